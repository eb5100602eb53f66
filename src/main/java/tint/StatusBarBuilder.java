/*
 * Changes the status bar of one activity's window as soon as each setter is called, and returns
 * itself so that settings can be chained. Each setter checks the API level first and does nothing
 * on older systems.
 */
package tint;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式：深色图标与背景颜色，设置后立即生效
 */
public final class StatusBarBuilder {
    private final Activity activity;

    public StatusBarBuilder(Activity activity) {
        this.activity = activity;
    }

    public StatusBarBuilder setDarkFont(boolean darkFont) {
        // The light-status-bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags first, so only the light-status-bar bit changes and the
            // other system UI flags stay as they were.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return this;
    }

    public StatusBarBuilder setBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only when translucent status is off and the window
            // draws system bar backgrounds, so both flags are set before the color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        return this;
    }
}
