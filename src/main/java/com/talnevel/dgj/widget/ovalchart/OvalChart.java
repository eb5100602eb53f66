/*
 * Draws a ring-shaped chart of two values as gradient arcs, with a shadow and optional centred
 * text. The constructor sets up the paints and reads colours and text from XML attributes.
 * setValues stores the pair and invalidates, and onDraw turns their ratio into two arc sweeps.
 * onDraw then picks one of three layouts: an empty grey ring, a single full-ring gradient, or two
 * segments separated by a 10-degree gap. Each layout is drawn inside the same frame rectangle.
 */
package com.talnevel.dgj.widget.ovalchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talnevel.sxzfzs.R;

import app.ui.attrs.StyleableIds;

import android.support.v4.content.ContextCompat;
import app.core.TextPaintUtils;

/**
 * 椭圆形自定义控件
 */
public class OvalChart extends View {

    /**
     * Only the ratio of the two values matters. When both are 0, onDraw shows an empty shadow ring
     * instead of dividing by zero.
     */
    public double firstValue = 0;
    public double secondValue = 0;
    public Context context;
    public Paint arcPaint, textPaint;
    /**
     * Both shaders are rebuilt on every onDraw from the current size and colours, so they hold no
     * state between frames.
     */
    public Shader sweepShader, warnSweepShader;
    public int startColor;
    public int endColor;
    public int warnStartColor;
    public int warnEndColor;
    public String text;

    public OvalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
        loadAttributes(attrs);
    }

    /**
     * Stroke width 14 and text size 60 are raw pixel values, not scaled by screen density. Round
     * caps make each arc end rounded rather than square.
     */
    public final void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(14);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(60);
    }

    public void loadAttributes(AttributeSet attrs) {
        // Attribute indexes are positions in StyleableIds.idGroupE. The finally block recycles
        // the array even if a lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.idGroupE);
        try {
            startColor = typedArray.getColor(1, getResources().getColor(R.color.orange));
            endColor = typedArray.getColor(0, getResources().getColor(R.color.orange));
            warnStartColor = typedArray.getColor(3, getResources().getColor(R.color.colorAccent));
            warnEndColor = typedArray.getColor(2, getResources().getColor(R.color.colorAccent));
            text = typedArray.getString(4);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 设置当前值
     *
     * @param firstValue  第一段数值
     * @param secondValue 第二段数值
     */
    public void setValues(double firstValue, double secondValue) {
        // invalidate() schedules onDraw, which recomputes the sweeps from these two fields.
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int firstSweep;
        int secondSweep;
        int style = 0;

        // Style 1 draws the ring without the shadow offset or gradients, and leaves the sweeps at
        // 0.
        if (firstValue == 0 && secondValue == 0) {
            style = 1;
            firstSweep = 0;
            secondSweep = 0;
        } else {

            //firstSweep为第一个弧度，则secondSweep=340-firstSweep
            firstSweep = (int) (340 * firstValue / (firstValue + secondValue));
            secondSweep = 340 - firstSweep;

            // The difference is 2*firstSweep - 340, so firstSweep >= 335 selects style 2 (normal
            // colours only). firstSweep <= 5 selects style 3 (warning colours only). In both cases
            // the minor segment would be too short, so one full ring is drawn instead.
            if (Math.abs(firstSweep - secondSweep) >= 330) {
                if (firstSweep > secondSweep) {
                    style = 2;
                } else {
                    style = 3;
                }
            }
        }

        switch (style) {
            case 1:
                arcPaint.setColor(ContextCompat.getColor(context, R.color.oval_chart_shadow));
                arcPaint.setShader(null);

                // The frame is inset 10 px at top and left but 30 px at right and bottom. This
                // leaves room for the shadow copy, which is shifted 12 px down and right.
                RectF mRectFrame = new RectF(10, 10, width - 30, height - 30);
                // Android arc angles run clockwise from 3 o'clock. Starting at 230 with a
                // 350-degree sweep ends at 220, leaving the 10-degree opening.
                canvas.drawArc(mRectFrame, 230, 350, false, arcPaint);
                break;

            case 2:
            case 3:
                //先绘制阴影
                arcPaint.setColor(ContextCompat.getColor(context, R.color.oval_chart_shadow));
                arcPaint.setShader(null);

                RectF mRectFrame3 = new RectF(10, 10, width - 30, height - 30);
                canvas.save();
                // The translation applies only to the shadow. restore() puts the canvas back so
                // the coloured arc sits 12 px up-left of it.
                canvas.translate(12, 12);
                canvas.drawArc(mRectFrame3, 230, 350, false, arcPaint);
                canvas.restore();

                int[] colors3 = {startColor, endColor};
                if (style == 3) {
                    //警告
                    colors3[0] = warnStartColor;
                    colors3[1] = warnEndColor;
                }
                // (width-40)/2+10 is the centre of the frame rectangle. For width 200, it gives
                // 90, the midpoint of 10..170.
                sweepShader = new SweepGradient((width - 40) / 2 + 10, (height - 40) / 2 + 10, colors3, new float[]{0f, 1f});
                Matrix gradientMatrix3 = new Matrix();
                // A SweepGradient starts at 0 degrees. Rotating it by -130 moves its start to 230,
                // so the colours run from the arc's start to its end.
                gradientMatrix3.setRotate(-130, (width - 40) / 2 + 10, (height - 40) / 2 + 10);
                sweepShader.setLocalMatrix(gradientMatrix3);
                arcPaint.setShader(sweepShader);
                canvas.drawArc(mRectFrame3, 230, 350, false, arcPaint);
                break;

            default:
                // 绘制圆形
                //先绘制阴影
                arcPaint.setColor(ContextCompat.getColor(context, R.color.oval_chart_shadow));
                arcPaint.setShader(null);

                RectF mRectFrame1 = new RectF(10, 10, width - 30, height - 30);
                //内部x, y坐标增加一点，来模拟出微小的阴影
                canvas.save();
                canvas.translate(12, 12);
                //230+第一段+10（空隙）
                canvas.drawArc(mRectFrame1, 230, firstSweep, false, arcPaint);
                canvas.drawArc(mRectFrame1, 230 + firstSweep + 10, secondSweep, false, arcPaint);
                canvas.restore();

                arcPaint.setColor(getResources().getColor(R.color.color_pressed));

                // 数据正常
                //绘制第一个
                int[] colors1 = {startColor, endColor};
                //xy坐标为中心
                sweepShader = new SweepGradient((width - 40) / 2 + 10, (height - 40) / 2 + 10, colors1, new float[]{0f, 1f});
                Matrix gradientMatrix = new Matrix();
                gradientMatrix.setRotate(-130, (width - 40) / 2 + 10, (height - 40) / 2 + 10);
                sweepShader.setLocalMatrix(gradientMatrix);
                arcPaint.setShader(sweepShader);
                canvas.drawArc(mRectFrame1, 230, firstSweep, false, arcPaint);

                //绘制第二个
                int[] colors2 = {warnStartColor, warnEndColor};
                warnSweepShader = new SweepGradient((width - 40) / 2 + 10, (height - 40) / 2 + 10, colors2, new float[]{0f, 1f});
                Matrix gradientMatrix2 = new Matrix();
                int offset = 0;
                // The second segment starts at 240+firstSweep. Rotating by -(120-firstSweep) puts
                // the warning gradient's start exactly there. For example, firstSweep 80 gives
                // offset 40, and both the segment and the gradient start at 320.
                if (firstSweep < 120) {
                    offset = 120 - firstSweep;
                }
                // With firstSweep >= 120, no rotation is applied. The segment then runs from
                // firstSweep-120 to 220 degrees, never crossing the gradient's seam at 0.
                if (offset > 0) {
                    gradientMatrix2.setRotate(-offset, (width - 40) / 2 + 10, (height - 40) / 2 + 10);
                    warnSweepShader.setLocalMatrix(gradientMatrix2);
                }
                arcPaint.setShader(warnSweepShader);

                canvas.drawArc(mRectFrame1, 230 + firstSweep + 10, secondSweep, false, arcPaint);
                break;
        }
        //绘制文字
        if (!TextUtils.isEmpty(text)) {
            Rect textRect = TextPaintUtils.getTextBounds(textPaint, text);
            float textX = (width - 40 - textRect.width()) / 2 + 10;
            float textY = (height - textRect.height() - 40) / 2 + 10 + TextPaintUtils.getCenteredBaseline(textPaint, textRect.height());
            canvas.drawText(text, textX, textY, textPaint);
        }
    }
}
