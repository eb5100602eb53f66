/*
 * A ViewPager whose finger swiping can be switched off. While canScroll is false, both touch
 * handlers return false, so swipes are neither intercepted from child views nor consumed, and
 * pages change only from code.
 */
package com.talnevel.dgj.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UenViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setCanScroll(false) is called.
     */
    public boolean canScroll = true;

    public UenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
