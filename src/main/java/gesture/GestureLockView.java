/*
 * Wraps a GesturePanel that fills this view and adds itself full-size to a container given by the
 * screen; clearing is passed to the panel with a delay.
 */
package gesture;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码九宫格：放进界面给的容器里，画完一次把图案（如 "1235"）交给回调
 */
public class GestureLockView extends FrameLayout {
    private final GesturePanel panel;

    /**
     * @param isVerify     true 为验证已存的手势，false 为新设置；比对由界面在 onPatternComplete 里做
     * @param savedPattern 已存的手势，新设置时为空
     */
    public GestureLockView(Context context, boolean isVerify, String savedPattern,
                           GesturePanel.GestureLockCallbacks callbacks) {
        super(context);
        // The panel is created with its trail shown, and the pattern string reaches the callbacks
        // directly from the panel.
        this.panel = new GesturePanel(context, true, callbacks);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setParentView(FrameLayout parent) {
        // Call this once: adding a view that already has a parent throws an IllegalStateException.
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearWithDelay(long delayMillis) {
        panel.clearWithDelay(delayMillis);
    }
}
