/*
 * Maps animation progress from 0 to 1 onto a viscous-fluid curve that rises quickly and then eases
 * toward 1.
 */
package app.util;

import android.view.animation.Interpolator;

/**
 * 描述：自定义插补器，使滑动更加流畅平缓
 */
public class ViscousInterpolator implements Interpolator {
    /**
     * viscousFluid(1) is about 0.99942, so this factor is about 1.00058 and lifts
     * getInterpolation(1) to about 1. The offset left over is near 0.
     */
    public static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
    public static final float VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);

    public static float viscousFluid(float f) {
        float scale = 8.0f;
        f *= scale;
        if (f < 1.0f) {
            return f - (1.0f - (float) Math.exp(-f));
        }
        // At scaled f = 1 both branches give 0.36787945, so the curve is continuous where they
        // meet.
        float start = 0.36787945f;
        return (((1.0f - (float) Math.exp(1.0f - f)) * (1.0f - start)) + start);
    }

    @Override
    public float getInterpolation(float f) {
        float f2 = VISCOUS_FLUID_NORMALIZE * viscousFluid(f);
        return (f2 > 0.0f) ? (f2 + VISCOUS_FLUID_OFFSET) : f2;
    }
}
