/*
 * ViewPager whose swiping can be turned off and whose cards can be scaled while it scrolls. With
 * touchable false, both touch hooks return false, so drags never move the pager, while
 * setCurrentItem still does.
 */
package com.talnevel.dgj.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pager.ShadowPagerAdapter;

public class BezierViewPager extends ViewPager {

    public boolean touchable = true;
    public ShadowTransformer pageTransformer;

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Does nothing unless the current adapter implements ShadowPagerAdapter, so call it after
     * setAdapter. Each call registers a further page change listener.
     */
    public void enableShadow(float maxScale){
        if (ShadowPagerAdapter.class.isInstance(getAdapter())){
            pageTransformer = new ShadowTransformer();
            pageTransformer.attach(this, (ShadowPagerAdapter) getAdapter());
            pageTransformer.setMaxScale(maxScale);
        }
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false here keeps the pager from taking the gesture away from its children.
        if (touchable)
            return super.onInterceptTouchEvent(arg0);
        else
            return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (touchable)
            return super.onTouchEvent(arg0);
        else
            return false;
    }

}
