// Stand-in for SmartRefreshLayout 1.x (not served): a layout around one content view (a list) that
// starts a refresh when the content is pulled down at its top (or on autoRefresh()) and a load-more
// when it is pulled up at its bottom; finishRefresh/finishLoadMore end them. No header or footer
// art: while a refresh or load-more runs the content stays moved by the trigger distance.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    /** How far the content must be pulled (and is held while running), 60dp. */
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;

    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private float offset;

    /**
     * Only this constructor exists, and no srl XML attributes are read, so srlEnableRefresh or
     * srlEnableLoadMore in a layout have no effect, unlike in the library.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** Starts a refresh as if the user had pulled; false when refresh is off or one is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        startRefresh();
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** Without a header there is nothing to show for success, so both outcomes end alike. */
    public void finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            setOffset(0);
        }
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            setOffset(0);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        setOffset(triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Only a pull past the trigger starts this; the library by default also starts load-more when
     * the list scrolls to its end.
     */
    private void startLoadMore() {
        state = LOADING;
        setOffset(-triggerDistance);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * The content jumps straight to the value; the library animates it to the held position and
     * back.
     */
    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    /** Begins a drag once the finger has moved past the slop where the content can't scroll on. */
    private boolean startDrag(float y) {
        View content = content();
        float dy = y - downY;
        if (state != IDLE || content == null) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && refreshListener != null && !content.canScrollVertically(-1)) {
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1)) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    // Half the finger's travel, never past the start in the other direction.
                    float travel = (ev.getY() - downY) / 2;
                    setOffset(pullingDown ? Math.max(0, travel) : Math.min(0, travel));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && pullingDown && offset >= triggerDistance) {
                        startRefresh();
                    } else if (released && !pullingDown && -offset >= triggerDistance) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
