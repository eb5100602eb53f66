/*
 * Small TextView and View helpers for setting a right-side icon, setting the text color from a
 * color resource, and switching visibility among VISIBLE, INVISIBLE and GONE.
 */
package app.ui.helpers;

import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * view 控件相关扩展函数
 */
public final class ViewExtKt {

    public static final void rightIcon(TextView $this$rightIcon, int resId) {
        Intrinsics.checkParameterIsNotNull($this$rightIcon, "$this$rightIcon");

        Drawable drawable = ContextCompat.getDrawable($this$rightIcon.getContext(), resId);
        // This also clears any left, top and bottom drawables, because all four slots are set at
        // once.
        $this$rightIcon.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, drawable, (Drawable)null);

    }

    public static final void textColor(TextView $this$textColor, int colorRes) {
        Intrinsics.checkParameterIsNotNull($this$textColor, "$this$textColor");
        // The single-argument Resources.getColor takes no theme, so theme-dependent color
        // resources are not resolved.
        int color = $this$textColor.getResources().getColor(colorRes);
        $this$textColor.setTextColor(color);
    }

    public static final void invisible(View $this$invisible) {
        Intrinsics.checkParameterIsNotNull($this$invisible, "$this$invisible");
        // INVISIBLE keeps the view's layout space, whereas hide uses GONE, which removes the
        // space.
        $this$invisible.setVisibility(View.INVISIBLE);
    }

    public static final void hide(View $this$hide) {
        Intrinsics.checkParameterIsNotNull($this$hide, "$this$hide");
        $this$hide.setVisibility(View.GONE);
    }

    public static final void show(View $this$show) {
        Intrinsics.checkParameterIsNotNull($this$show, "$this$show");
        $this$show.setVisibility(View.VISIBLE);
    }
}
