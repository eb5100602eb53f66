/*
 * Saves a bitmap by compressing it straight into a file stream at full quality, after making sure
 * the file's folder exists.
 */
package utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes the bitmap to filePath (making its folder when missing); false when nothing was written.
     */
    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // An empty bitmap, meaning 0 width or height, or a null path is rejected before any file
        // is touched.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A bare file name has no parent, so no folder is made and the name is resolved against
        // the working directory.
        if (parent != null && !FileUtils.createOrExistsDir(parent.getPath())) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // 100 is the top of compress's 0 to 100 quality range, and lossless formats such as
            // PNG ignore it; compress's own result is the return value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path, and a failing close does not change the result
            // already chosen.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
