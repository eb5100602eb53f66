/*
 * Reads and replaces one compound drawable of a TextView at a time. The four slots are indexed 0
 * start, 1 top, 2 end, 3 bottom. On API 17 and up the relative (start/end) methods are used, and
 * below that start and end map to left and right whatever the layout direction. Each setter reads
 * the other three current drawables and writes all four back, so only the named slot changes.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * UI 控件 Drawables 相关扩展函数
 */
public final class ViewDrawablesKt {

    public static final Drawable getDrawableEnd(final TextView $this$drawableEnd) {
        Intrinsics.checkParameterIsNotNull($this$drawableEnd, "$this$drawableEnd");
        // Index 2 is end on API 17+ and right below it, since both getters return arrays ordered
        // the same way.
        return getCompoundDrawablesCompat($this$drawableEnd)[2];
    }

    public static final Drawable getDrawableStart(final TextView $this$drawableStart) {
        Intrinsics.checkParameterIsNotNull($this$drawableStart, "$this$drawableStart");
        return getCompoundDrawablesCompat($this$drawableStart)[0];
    }

    public static final Drawable getDrawableTop(final TextView $this$drawableTop) {
        Intrinsics.checkParameterIsNotNull($this$drawableTop, "$this$drawableTop");
        return getCompoundDrawablesCompat($this$drawableTop)[1];
    }


    public static final Drawable getDrawableBottom(final TextView $this$drawableBottom) {
        Intrinsics.checkParameterIsNotNull($this$drawableBottom, "$this$drawableBottom");
        return getCompoundDrawablesCompat($this$drawableBottom)[3];
    }

    public static final void setDrawableEnd(final TextView $this$drawableEnd, final Drawable value) {
        Intrinsics.checkParameterIsNotNull($this$drawableEnd, "$this$drawableEnd");
        // Passing a null value clears only this slot, because the other three are re-read and
        // passed back unchanged.
        setCompoundDrawablesCompat($this$drawableEnd, getDrawableStart($this$drawableEnd), getDrawableTop($this$drawableEnd), value, getDrawableBottom($this$drawableEnd));
    }

    public static final void setDrawableStart(final TextView $this$drawableStart, final Drawable value) {
        Intrinsics.checkParameterIsNotNull($this$drawableStart, "$this$drawableStart");
        setCompoundDrawablesCompat($this$drawableStart, value, getDrawableTop($this$drawableStart), getDrawableEnd($this$drawableStart), getDrawableBottom($this$drawableStart));
    }

    public static final void setDrawableTop(final TextView $this$drawableTop, final Drawable value) {
        Intrinsics.checkParameterIsNotNull($this$drawableTop, "$this$drawableTop");
        setCompoundDrawablesCompat($this$drawableTop, getDrawableStart($this$drawableTop), value, getDrawableEnd($this$drawableTop), getDrawableBottom($this$drawableTop));
    }

    public static final void setDrawableBottom(final TextView $this$drawableBottom, final Drawable value) {
        Intrinsics.checkParameterIsNotNull($this$drawableBottom, "$this$drawableBottom");
        setCompoundDrawablesCompat($this$drawableBottom, getDrawableStart($this$drawableBottom), getDrawableTop($this$drawableBottom), getDrawableEnd($this$drawableBottom), value);
    }

    /**
     * Shared by every getter and setter in this class so that the slot mapping stays consistent.
     * Unlike the public getters, it does not null-check its receiver.
     */
    public static final Drawable[] getCompoundDrawablesCompat(final TextView $this$compoundDrawablesCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Drawable[] drawables = $this$compoundDrawablesCompat.getCompoundDrawablesRelative();
            Intrinsics.checkExpressionValueIsNotNull(drawables, "compoundDrawablesRelative");
            return drawables;
        } else {
            Drawable[] drawables = $this$compoundDrawablesCompat.getCompoundDrawables();
            Intrinsics.checkExpressionValueIsNotNull(drawables, "compoundDrawables");
            return drawables;
        }
    }


    public static final void setCompoundDrawablesCompat(final TextView $this$setCompoundDrawablesCompat, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The WithIntrinsicBounds variants size each drawable to its own intrinsic width and
            // height, so callers need not set bounds.
            $this$setCompoundDrawablesCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            $this$setCompoundDrawablesCompat.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }



    public static final Drawable drawable(final Context $this$drawable, int id) {
        Intrinsics.checkParameterIsNotNull($this$drawable, "$this$drawable");
        // On API 21 and up a null theme is passed, so theme attributes inside the drawable are not
        // resolved. Older versions use the one-argument overload.
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? $this$drawable.getResources().getDrawable(id, null): $this$drawable.getResources().getDrawable(id));
    }
}
