/*
 * Static image helpers that keep no state. Base64 text decodes to a Bitmap, and a Bitmap
 * compresses to JPEG bytes that encodeBase64 turns into one line of text. saveImageToGallery
 * writes a Bitmap through MediaStore and returns the new content Uri as text. The decode and save
 * paths report the failures they catch as null or an empty string.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * 图片与 Base64 的互转、压缩，保存到相册
 */
public final class PicUtil {
    private PicUtil() {
    }

    public static Bitmap base64ToBitmap(String base64) {
        try {
            // Everything up to the first comma is skipped, so a data URI prefix such as
            // data:image/png;base64, is dropped; with no comma, indexOf gives -1 and decoding
            // starts at index 0.
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 保存到相册，返回图片地址；失败返回空串
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return "";
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return uri.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * JPEG 压缩，质量 80
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public static String encodeBase64(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
