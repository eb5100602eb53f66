/*
 * ViewFilter that decides whether a view may be pulled up or down. When a delegate is set, it
 * answers both questions. Otherwise ScrollUtils judges using the last event passed to setEvent,
 * which should be set before each query.
 */
package app.touch2;

import android.view.MotionEvent;
import android.view.View;

import app.pull.ViewFilter;
import app.util.ScrollUtils;

public class TouchFilter implements ViewFilter {
    public MotionEvent event;
    public ViewFilter delegate;
    public boolean reversed;

    @Override
    public boolean canPullUp(View v) {
        if (delegate != null)
            return delegate.canPullUp(v);
        // Reversed mode negates the push-up test, and only pulling up is affected.
        if (reversed)
            return !ScrollUtils.canPushUp(v, event);
        else
            return ScrollUtils.canPullUp(v, event);
    }

    @Override
    public boolean canPullDown(View v) {
        if (delegate != null)
            return delegate.canPullDown(v);
        else
            return ScrollUtils.canPullDown(v, event);
    }

    public void setEvent(MotionEvent event) {
        this.event = event;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setDelegate(ViewFilter delegate) {
        this.delegate = delegate;
    }
}
