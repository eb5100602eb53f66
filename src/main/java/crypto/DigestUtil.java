/*
 * Small hashing and randomness helpers that share no state. md5 hashes the UTF-8 bytes of a string
 * and renders the 16-byte digest as 32 uppercase hex characters through toHexUpper.
 * openCertificate opens a bundled asset stream, and randomBytes fills a buffer from SecureRandom.
 */
package crypto;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class DigestUtil {

    /**
     * 将已知的byte数组，换成大写16进制的字符串形式
     */
    public static String toHexUpper(byte[] md) {
        String dest = "";
        for (int i = 0; i < md.length; i++) {
            // Masking keeps negative bytes positive, and a single digit gets a leading zero so
            // each byte gives two characters: 0x0A becomes "0a", then "0A" after the final
            // uppercase.
            int v = md[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                dest += "0" + hv;
            } else {
                dest += hv;
            }
        }
        return dest.toUpperCase();
    }

    public static String md5(String content) {
        byte[] digesta = null;
        try {
            /**
             * 得到一个信息摘要器
             */
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes("utf-8"));
            digesta = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return toHexUpper(digesta);
    }

    public static InputStream openCertificate(Context context) {
        try {
            // Returns an open stream that the caller must close; null when the asset cannot be
            // opened.
            return context.getResources().getAssets().open("uen.cer");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] randomBytes(int length) {
        // A length of 0 gives an empty array; each call creates its own SecureRandom.
        byte[] buf = new byte[length];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(buf);
        return buf;
    }



}
