/*
 * Draws a row of equal-width tabs joined by arrow-shaped separators, with the selected tab filled
 * in a highlight colour. The constructor reads colours, sizes and the tab count from XML
 * attributes and then builds the paints from them. onMeasure stores the resolved size in viewWidth
 * and viewHeight, which onDraw uses to lay out the tabs. The selection and titles are changed
 * through setters that trigger a redraw.
 */
package com.talnevel.dgj.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.attrs.StyleableIds;

import app.util.DimensionUtils;

public class ArrowProgressBar extends View {
    public Context context;

    public Paint barPaint;
    public Paint separatorPaint;
    public Paint textPaint;
    public Paint arrowPaint;
    public Paint.FontMetrics fontMetrics;
    public float textHeight;
    /**
     * Must stay below tabCount, or onDraw throws.
     */
    public int selectIndex = 0;

    /**
     * Written only by onMeasure and read by onDraw, so drawing depends on a prior measure pass.
     */
    public int viewWidth;
    public int viewHeight;
    public List<String> tabNames = new ArrayList<>();

    public int tabCount;             //选项卡个数
    public int tabGap;                 //选项卡间隔
    public int arrowWidth;                 //头部和尾部的三角形宽度

    public int bgColor;
    public int selectedColor;
    public int textColor;
    public int selectedTextColor;
    public int separatorColor;
    public float textSize;

    public ArrowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // loadAttributes must run before initPaints, because the paints copy the colours and text
        // size it loads. loadAttributes also recycles the array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.idGroupH);
        loadAttributes(typedArray);
        initPaints();
    }

    //加载属性
    public final void loadAttributes(TypedArray typedArray) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        tabCount = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabCount, dm);
        tabGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabGap, dm);
        arrowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arrowWidth, dm);

        // The defaults are 3 tabs, a 3 dp gap, 10 dp arrows and 14 sp text.
        tabCount = typedArray.getInt(3, 3);
        tabGap = (int) typedArray.getDimension(8, DimensionUtils.dpToPx(context, 3));
        arrowWidth = (int) typedArray.getDimension(7, DimensionUtils.dpToPx(context, 10));
        bgColor = typedArray.getColor(1, getResources().getColor(R.color.arrowProgressBarBg));
        selectedColor = typedArray.getColor(4, getResources().getColor(R.color.colorAccent));
        textColor = typedArray.getColor(2, getResources().getColor(R.color.commonTextColor));
        selectedTextColor = typedArray.getColor(5, getResources().getColor(R.color.white));
        separatorColor = typedArray.getColor(0, getResources().getColor(R.color.white));
        textSize = typedArray.getDimension(6, DimensionUtils.spToPx(context, 14));
        typedArray.recycle();
    }


    //初始化画笔
    public final void initPaints() {
        barPaint = new Paint();
        barPaint.setColor(bgColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        //初始化分隔符画笔
        arrowPaint = new Paint();
        arrowPaint.setColor(separatorColor);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);

        //初始化分隔符画笔
        separatorPaint = new Paint();
        separatorPaint.setColor(separatorColor);
        separatorPaint.setAntiAlias(true);
        separatorPaint.setStyle(Paint.Style.FILL);

        //初始化文本画笔
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        //文字居中
        textPaint.setTextAlign(Paint.Align.CENTER);

        fontMetrics = textPaint.getFontMetrics();
        //计算字体高度
        textHeight = fontMetrics.descent - fontMetrics.ascent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //每个选项卡的宽度
        int avgWidth = (viewWidth - tabGap * (tabCount - 1)) / tabCount;
        int move = avgWidth;
        if (selectIndex > tabCount - 1) {
            throw new RuntimeException("select index must less than count");
        }

        int left = 0;
        //绘制矩形
        for (int k = 0; k < tabCount; k++) {
            // The text colour is switched per tab before its title is drawn, so only the selected
            // tab uses selectedTextColor.
            if (selectIndex == k) {
                barPaint.setColor(selectedColor);
                canvas.drawRect(left, 0, left + avgWidth, viewHeight, barPaint);
                textPaint.setColor(selectedTextColor);
            } else {
                barPaint.setColor(bgColor);
                canvas.drawRect(left, 0, left + avgWidth, viewHeight, barPaint);
                textPaint.setColor(textColor);
            }
            //绘制标题
            if (tabNames.size() > k && tabNames.get(k) != null) {
                String text = tabNames.get(k);
                // The title is shifted right by half the arrow width, because the previous tab's
                // arrow cuts into this tab's left edge. For example, 96 and 20 give 58 from the
                // tab's left.
                float textX = (avgWidth + arrowWidth) / 2 + left;
                // This baseline centres the text line vertically. For example, height 40,
                // textHeight 20 and descent 4 give 40-10-4 = 26.
                float textY = viewHeight - (viewHeight - textHeight) / 2 - fontMetrics.descent;
                canvas.drawText(text, textX, textY, textPaint);
            }


            left = left + avgWidth + tabGap;
        }


        //绘制分隔符
        //画笔分隔符的位置
        for (int k = 0; k < tabCount - 1; k++) {
            //分隔符的左边界
            float strokeRectLeft = move;
            // Fills the gap between tab k and tab k+1 with the separator colour.
            canvas.drawRect(strokeRectLeft, 0, move + tabGap, viewHeight, separatorPaint);
            // This separator-coloured triangle extends into tab k+1 and outlines the arrow drawn
            // next.
            Path rightPath = new Path();
            rightPath.moveTo(move + tabGap, 0);
            rightPath.lineTo(move + tabGap + arrowWidth, viewHeight / 2);
            rightPath.lineTo(move + tabGap, viewHeight);
            rightPath.close();
            arrowPaint.setColor(separatorColor);
            canvas.drawPath(rightPath, arrowPaint);

            // Tab k's own arrow tip reaches arrowWidth past its right edge. It is drawn last so it
            // covers the gap strip and sits inside the outline.
            Path leftPath = new Path();
            leftPath.moveTo(strokeRectLeft, 0);
            leftPath.lineTo(move + arrowWidth, viewHeight / 2);
            leftPath.lineTo(strokeRectLeft, viewHeight);
            leftPath.close();
            if (selectIndex == k) {
                arrowPaint.setColor(selectedColor);
                canvas.drawPath(leftPath, arrowPaint);
            } else {
                arrowPaint.setColor(bgColor);
                canvas.drawPath(leftPath, arrowPaint);
            }
            move = move + tabGap + avgWidth;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST width takes the whole limit. An unspecified width falls back to the current
        // getWidth(), which is 0 before the first layout.
        if (widthModel != MeasureSpec.EXACTLY) {
            if (widthModel == MeasureSpec.AT_MOST) {
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                widthSize = getWidth();
            }
        }

        // Height is recomputed only when neither dimension is EXACTLY. With an exact width, the
        // height spec's size is used as given, whatever its mode.
        if ((heightModel != MeasureSpec.EXACTLY) && (widthModel != MeasureSpec.EXACTLY)) {
            if (heightModel == MeasureSpec.AT_MOST) {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                heightSize = getHeight();
            }
        }


        viewWidth = widthSize;
        viewHeight = heightSize;
        setMeasuredDimension(widthSize, heightSize);
    }


    //设置当前选择项
    public void setSelectIndex(int selectIndex) {
        // Values at or above tabCount are ignored, with no redraw.
        if (selectIndex < tabCount) {
            this.selectIndex = selectIndex;
            invalidate();
        }

    }

    //设置标题列表
    public void setTabNameList(List<String> tabNames) {
        // The caller's list is kept by reference, so later changes to it appear on the next
        // redraw.
        this.tabNames = tabNames;
        invalidate();
    }

    public void setTabNameList(String... tabArray) {
        // Copies the array into a fresh list, so later changes to the array are not seen.
        tabNames = new ArrayList<>();
        for (String item : tabArray) {
            tabNames.add(item);
        }
        invalidate();
    }
}
