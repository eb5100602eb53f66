/*
 * Static fields holding one image's path, bitmap and bytes, shared process-wide.
 */
package app.image2;

import android.graphics.Bitmap;

/**
 * 图像的静态缓存：文件路径、位图和字节数组。
 */
public class ImageBuffer {
    public static String imagePath;
    public static Bitmap bitmap;
    public static byte[] imageBytes;
}
