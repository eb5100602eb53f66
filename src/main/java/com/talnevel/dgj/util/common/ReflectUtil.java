/*
 * Walks the children of the tab strip and applies the given margins to each one. Does nothing for
 * a null layout, a layout with no children, or a first child that is not a ViewGroup.
 * setIndicatorMargin makes the same call.
 */
package com.talnevel.dgj.util.common;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Spacing for TabLayout tabs: sets left/right margins on each tab view in the tab strip (the
 * layout's first child). The indicator follows the tab view's width, so the same margins narrow
 * it.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * Margins are in pixels, as LayoutParams margins are; tabs whose params are not
     * LinearLayout.LayoutParams are skipped.
     */
    public static void setTabMargin(TabLayout tabLayout, int left, int right) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                params.leftMargin = left;
                params.rightMargin = right;
                tab.setLayoutParams(params);
            }
        }
        // Asks the strip to lay out again once all the tabs are set.
        tabs.requestLayout();
    }

    public static void setIndicatorMargin(TabLayout tabLayout, int left, int right) {
        setTabMargin(tabLayout, left, right);
    }
}
