/*
 * Decodes Base64 text; malformed input becomes an IOException, a checked error that callers must
 * handle.
 */
package codec;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 文本转字节
 */
public final class TextToBytes {
    public byte[] decode(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
