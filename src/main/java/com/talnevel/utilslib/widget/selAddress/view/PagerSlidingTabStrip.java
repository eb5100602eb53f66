/*
 * Shows one text tab per string and tints the tab at currentPosition with the selected colour.
 * Every style setter and setCurrentPosition reapplies the styles to the existing tabs. setTabsText
 * rebuilds the tabs and reapplies the stored styles, so the setters and setTabsText can be called
 * in any order. A tap reports the tab's index to the ViewClickListener.
 */
package com.talnevel.utilslib.widget.selAddress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ViewClickListener;

/**
 * 地区选择的层级标签：每级一个标签，当前级用选中色，点击标签回调其位置
 */
public class PagerSlidingTabStrip extends LinearLayout {
    /**
     * Not checked against the tab count; a value outside it leaves every tab in textColor.
     */
    private int currentPosition;
    private int textSize;
    private int selectedColor;
    private int textColor;
    private ViewClickListener tabOnClickListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * The value is in pixels; 0 or less leaves each tab at the TextView default size.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabs();
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        updateTabs();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabs();
    }

    public void setTabOnClickListener(ViewClickListener listener) {
        this.tabOnClickListener = listener;
    }

    public void setTabsText(String[] texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // A per-iteration copy of i, captured by the click listener, so each tab reports its
            // own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabOnClickListener != null) {
                        tabOnClickListener.onViewClicked(v, position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Applies size and colours set earlier to the newly created tabs.
        updateTabs();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // Only the tab at currentPosition gets selectedColor; all other tabs are reset to
            // textColor.
            tab.setTextColor(i == currentPosition ? selectedColor : textColor);
        }
    }
}
