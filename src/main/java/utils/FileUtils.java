/*
 * Finds the app's cache folder and checks or creates paths for share images. ImageUtils.save
 * relies on createOrExistsDir to prepare the folder of the file it writes.
 */
package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File helpers for the share images.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The app's external cache folder when external storage is mounted, else its internal one.
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        // External cache is used only while storage is mounted. getExternalCacheDir can still
        // return null, and that case falls through to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * True when the folder exists afterwards.
     */
    public static boolean createOrExistsDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // An existing plain file at the path gives false rather than being replaced. mkdirs also
        // creates missing parents, e.g. all of a/b/c when only a exists.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
