/*
 * Draws an animated loading spinner: twelve rounded spokes arranged in a circle, each one more
 * opaque than the last. A repeating ValueAnimator updates angle and calls invalidateSelf, and draw
 * rotates the whole set by that angle. start and stop control the animator only, so a stopped
 * spinner keeps drawing at its last angle.
 */
package app.widget.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends Drawable implements Animatable {
    public Paint paint;
    public ValueAnimator animator;
    public int angle = 0;
    public Path path = new Path();
    public SpinnerDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
        initAnimator();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public final void initAnimator() {
        // Runs from 30 to 3600 over 10 s, linear and restarting forever: about ten turns per cycle
        // in 30° steps.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // 角度按30°一格跳动
                angle = value /30 * 30;
                // Every update asks for a redraw, even when the snapped angle has not changed.
                invalidateSelf();
            }
        });
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        // 画布旋转一定的角度
        canvas.save();
        canvas.rotate(angle, width / 2, height / 2);


        // Spoke thickness unit: width 100 gives mr 5, and width under 20 is clamped to 1 so the
        // shapes never collapse.
        int mr = Math.max(1, (width/20));

        // 画12条放射状线条
        for (int i = 0; i < 12; i++) {
            path.reset();
            // With width 100 and mr 5, the spoke is a circle at x=95, a bar from x=75 to 95 and a
            // circle at x=75, spanning x=70 to 100, all on the vertical centre line.
            path.addCircle(width - mr, height / 2, mr, Path.Direction.CW);
            path.addRect(width - 5 * mr, height / 2 - mr, width - mr,
                    height / 2 + mr, Path.Direction.CW);
            path.addCircle(width - 5 * mr, height / 2, mr, Path.Direction.CW);

            // Opacity climbs by 17 per spoke from 85, up to 255, which gives the trailing fade.
            paint.setAlpha(Math.min(255, (i + 5) * 17));

            // 画布旋转30°
            canvas.rotate(30, width / 2, height / 2);

            // 画一条线
            canvas.drawPath(path, paint);
        }
        // Undoes every rotation made in this draw call, so the canvas is unchanged for other
        // drawing.
        canvas.restore();

    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // The check stops a second start from restarting the animator from 30.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // cancel leaves angle at its last value rather than resetting it.
            animator.cancel();
        }
    }
}
