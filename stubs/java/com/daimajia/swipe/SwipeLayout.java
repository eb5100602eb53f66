// Stand-in for daimajia AndroidSwipeLayout (not served): a row whose top (last) child slides left to uncover the child under it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    /**
     * Only LayDown exists here; the library also has PullOut.
     */
    public enum ShowMode { LayDown }

    private ShowMode showMode = ShowMode.LayDown;
    private float downX;
    private float startX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /** LayDown: the bottom view stays in place while the surface slides off it. */
    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            press(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        View bottom = bottom();
        if (surface == null || bottom == null) {
            return super.onTouchEvent(ev);
        }
        int width = bottom.getWidth();
        // Only a left slide is possible, up to the bottom child's width, and it snaps open or shut
        // at half on release without animation; the library drags from any set edge and animates
        // the snap.
        float dx = Math.max(-width, Math.min(0, startX + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                press(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                slide(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slide(dx < -width / 2f ? -width : 0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void press(MotionEvent ev) {
        downX = ev.getX();
        startX = surface() != null ? surface().getTranslationX() : 0;
        dragging = false;
    }

    private void slide(float dx) {
        surface().setTranslationX(dx);
    }
}
