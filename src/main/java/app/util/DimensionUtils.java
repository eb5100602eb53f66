/*
 * Turns dimen resources, dp and sp into whole pixels for the current display; sp also follows the
 * user's font-size setting.
 */
package app.util;

import android.content.Context;

/**
 * 尺寸换算：dimen 资源的像素值，dp 转像素
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds positive values: at density 2.75, 10 dp gives 27.5 + 0.5, truncated to
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
