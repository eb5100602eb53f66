/*
 * Wraps a compression routine in a lazy Observable: nothing is decoded until subscription. Input
 * already within the limit is returned unchanged. Otherwise the bitmap is re-encoded as JPEG at
 * falling quality until it fits or quality 10 has been tried.
 */
package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 图片压缩：把 JPEG 逐步降低质量，直到不超过给定的 KB 数（质量最低 10）
 */
public final class ImageCompressor {
    private static final ImageCompressor INSTANCE = new ImageCompressor();

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    public Observable<byte[]> compress(final byte[] data, final int maxSizeKb) {
        // fromCallable defers the work to subscription time, so the subscriber's scheduler decides
        // which thread does the decoding.
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                // This path returns the caller's own array, not a copy.
                if (data.length <= maxSizeKb * 1024) {
                    return data;
                }
                // Decoded once and reused for every quality step.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                byte[] result = data;
                // Qualities tried are 90, 80, … 10, at most 9 encodes, and the loop stops at the
                // first result within the limit. If even quality 10 is too large, that last result
                // is returned over the limit.
                for (int quality = 90; quality >= 10 && result.length > maxSizeKb * 1024; quality -= 10) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    result = out.toByteArray();
                }
                return result;
            }
        });
    }
}
