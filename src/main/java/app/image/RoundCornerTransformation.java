/*
 * Picasso transformation that clips a loaded bitmap to a rounded rectangle of the same size. The
 * result is drawn into a new ARGB bitmap, and the source is recycled.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundCornerTransformation implements com.squareup.picasso.Transformation {

    /**
     * Corner radius in pixels. The constructor value always replaces the default of 12.
     */
    public int radius = 12;

    public RoundCornerTransformation(Context context, int cornerRadius) {
        this.radius = cornerRadius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(new Rect(0, 0, width, height));
        // Draws the mask shape first. SRC_ATOP then keeps source pixels only where this shape has
        // alpha, which leaves the corners transparent.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_ATOP：只在已画出的圆角矩形区域内绘制原图
        Paint bitmapPaint = new Paint();
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, bitmapPaint);
        // The input is recycled because a new bitmap is returned in its place. The caller must not
        // use source afterwards.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The radius is part of the cache key, so radius 12 gives "roundcorner12" and other radii
        // are cached separately.
        return "roundcorner" + radius;
    }
}
