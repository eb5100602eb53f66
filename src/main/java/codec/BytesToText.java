/*
 * Encodes bytes as one line of Base64; NO_WRAP adds no line breaks.
 */
package codec;

import android.util.Base64;

/**
 * 字节转 Base64 文本
 */
public final class BytesToText {
    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
