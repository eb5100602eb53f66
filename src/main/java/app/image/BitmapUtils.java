/*
 * Static Bitmap helpers that never change their source: decode bytes, make a gray copy, scale, and
 * center-crop to an aspect ratio. cropBitmap finishes through resizeBitmap, and both pass a null
 * bitmap or a non-positive side straight back.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 图片处理：解码、灰度
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 转为灰度图
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives each pixel the same weighted luminance in red, green and blue, while
        // alpha is kept.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    /**
     * 缩放到 width x height；尺寸未知（0）时原样返回
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 按 width:height 的比例居中裁剪，再缩放到 width x height；尺寸未知（0）时原样返回
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int cropWidth = bitmap.getWidth();
        // Full width is tried first: a 1000x800 source with target 300x200 gives cropHeight
        // 1000*200/300 = 666, which fits, so a 1000x666 area is cut out; when the height would not
        // fit, it is capped and the width is derived from it.
        int cropHeight = cropWidth * height / width;
        if (cropHeight > bitmap.getHeight()) {
            cropHeight = bitmap.getHeight();
            cropWidth = cropHeight * width / height;
        }
        // Half the leftover on each axis centers the cut: (800 - 666) / 2 = 67 rows above.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return resizeBitmap(cropped, width, height);
    }
}
