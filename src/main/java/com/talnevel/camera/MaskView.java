/*
 * Draws the overlay for the camera screen from the values last passed to setMaskParams, which
 * stores them and invalidates the view. Mode 0 dims everything outside a centered frame and marks
 * its corners. Mode 1 dims the whole view and draws a bitmap on top, and any other mode draws
 * fully transparent. The frame is centered horizontally and within the space above the bottom
 * margin.
 */
package com.talnevel.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.talnevel.sxzfzs.R;

/**
 * 画出遮罩效果{@link MaskView}
 */
public class MaskView extends View {
    /**
     * Drawn only in mode 1; onDraw may replace it with a scaled copy.
     */
    public Bitmap maskBitmap;

    public Paint maskPaint;
    public Paint cornerPaint;
    public Paint bitmapPaint;

    public int viewWidth;
    public int viewHeight;
    public int frameWidth;
    public int frameHeight;
    public int maskMode;

    public int bottomMargin;

    /**
     * Field initializers run after the View constructor, so resources are available here. These
     * are the thickness and length, in pixels, of the corner bars.
     */
    public int cornerOffset = scaleDp(3);
    public int cornerLength = scaleDp(25);

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    /**
     * dp转px
     *
     * @param dp 值
     * @return px
     */
    public final int dpToPx(int dp) {
        // applyDimension multiplies by the display density and the cast truncates; at density 3,
        // 25 dp becomes 75 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp
                , getResources().getDisplayMetrics());
    }

    public final int scaleDp(int value) {
        return dpToPx(value);
    }

    public final void initPaints(Context context) {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        // Black at alpha 100 of 255 gives a partly see-through dim; onDraw sets the alpha again
        // for each mode.
        maskPaint.setAlpha(100);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setAlpha(0xff);
        // Default corner color; setCornerLineColor replaces it.
        cornerPaint.setColor(getResources().getColor(R.color.colorPrimary));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setAlpha(0xff);
    }

    public void setMaskParams(int width, int height, int frameWidth, int frameHeight,
                              int margin, int propState, Bitmap bitmap) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.bottomMargin = margin;
        this.maskBitmap = bitmap;
        this.maskMode = propState;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (frameHeight == 0 && frameWidth == 0) {
            return;
        }
        // Turns the frame's long side to match the view's, e.g. a 1296x810 frame on a 1080x1920
        // view becomes 810x1296. The swap is written back to the fields.
        if (viewHeight > viewWidth && (frameHeight < frameWidth)) {
            int temp = frameHeight;
            frameHeight = frameWidth;
            frameWidth = temp;
        } else if (viewHeight < viewWidth && (frameHeight > frameWidth)) {
            int temp = frameHeight;
            frameHeight = frameWidth;
            frameWidth = temp;
        }
        // Top and left offsets of the frame. With a 1080x1920 view, an 810x1296 frame and margin
        // 168, h = 228 and w = 135, so the frame spans y 228 to 1524 and x 135 to 945.
        int h = (viewHeight - frameHeight - bottomMargin) / 2;
        int w = (viewWidth - frameWidth) / 2;
        Log.d("MaskView", "onDraw: width=" + viewWidth + " height=" + viewHeight + " marginBottom=" + bottomMargin);
        Log.d("MaskView", "onDraw: maskWidth=" + frameWidth + " maskHeight=" + frameHeight);
        Log.d("MaskView", "onDraw: h=" + h + " w=" + w);

        if (maskMode == 0) {
            maskPaint.setAlpha(100);

            // Four dim strips: full-width top, the right side beside the frame, full-width bottom
            // including the margin, and the left side.
            canvas.drawRect(0, 0, (float) viewWidth, (float) h, maskPaint);
            canvas.drawRect((float) (viewWidth - w), (float) h, (float) viewWidth,
                    (float) (viewHeight - h - bottomMargin), maskPaint);
            canvas.drawRect(0, (float) (viewHeight - h - bottomMargin),
                    (float) viewWidth, (float) viewHeight, maskPaint);
            canvas.drawRect(0, (float) h, (float) w, (float) (frameHeight + h)
                    , maskPaint);

            // Eight bars, two per corner, each cornerOffset thick and cornerLength long. They sit
            // just outside the frame edges, so the frame itself stays uncovered.
            canvas.drawRect((float) w, (float) (h - cornerOffset), (float) (w + cornerLength), (float) h, cornerPaint);
            canvas.drawRect((float) (w - cornerOffset), (float) (h - cornerOffset), (float) w, (float) (h + cornerLength), cornerPaint);
            canvas.drawRect((float) (w + frameWidth - cornerLength), (float) (h - cornerOffset), (float) (w + frameWidth), (float) h, cornerPaint);
            canvas.drawRect((float) (w + frameWidth), (float) (h - cornerOffset), (float) (w + frameWidth + cornerOffset), (float) (h + cornerLength), cornerPaint);
            canvas.drawRect((float) (w - cornerOffset), (float) (h + frameHeight), (float) (w + cornerLength), (float) (h + frameHeight + cornerOffset), cornerPaint);
            canvas.drawRect((float) (w - cornerOffset), (float) (h + frameHeight - cornerLength), (float) w, (float) (h + frameHeight), cornerPaint);
            canvas.drawRect((float) (w + frameWidth - cornerLength), (float) (h + frameHeight), (float) (w + frameWidth + cornerOffset), (float) (h + frameHeight + cornerOffset), cornerPaint);
            canvas.drawRect((float) (w + frameWidth), (float) (h + frameHeight - cornerLength), (float) (w + frameWidth + cornerOffset), (float) (h + frameHeight), cornerPaint);
        } else if (maskMode == 1) {
            maskPaint.setAlpha(200);
            // A bitmap with positive margins is drawn at its centered position. Otherwise the
            // frame becomes two thirds of the view and the bitmap is scaled by 2/3 and kept. E.g.
            // a 1080x1920 view with margin 168 gives a 720x1280 frame drawn at w 180, h 236.
            if (h > 0 && w > 0) {
                canvas.drawRect(0, 0, (float) viewWidth, (float) viewHeight, maskPaint);
                canvas.drawBitmap(this.maskBitmap, (float) w, (float) h, bitmapPaint);
            } else {
                frameHeight = (2 * viewHeight) / 3;
                frameWidth = (2 * viewWidth) / 3;
                h = (viewHeight - frameHeight - bottomMargin) / 2;
                w = (viewWidth - frameWidth) / 2;
                Matrix matrix = new Matrix();
                matrix.setScale(2 / 3f, 2 / 3f);
                this.maskBitmap = Bitmap
                        .createBitmap(this.maskBitmap, 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), matrix, true);
                canvas.drawRect(0, 0, (float) viewWidth, (float) viewHeight, maskPaint);
                canvas.drawBitmap(this.maskBitmap, (float) w, (float) h, bitmapPaint);
            }
        } else {
            // Alpha 0 draws nothing visible, leaving the camera preview uncovered.
            maskPaint.setAlpha(0);
            canvas.drawRect(0, 0, (float) viewWidth, (float) viewHeight, maskPaint);
        }

        super.onDraw(canvas);
    }

    public void setCornerLineColor(int color) {
        // Takes effect on the next draw, which setMaskParams triggers.
        cornerPaint.setColor(color);
    }
}
