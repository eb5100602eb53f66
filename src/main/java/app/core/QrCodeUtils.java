/*
 * Renders text as a QR bitmap with configurable hints and colors. createQrBitmap is the default
 * form: UTF-8, error correction level H, a margin of 2, and opaque black on white.
 * createColoredQrBitmap returns null for empty content, a negative size or an encoding failure. It
 * adds each hint only when its string is non-empty and paints each matrix cell with onColor or
 * offColor.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap createQrBitmap(String content, int widthPix, int heightPix) {
        // -16777216 is 0xFF000000 and -1 is 0xFFFFFFFF, so the default colors are opaque black on
        // opaque white.
        return createColoredQrBitmap(content, widthPix, heightPix, "UTF-8", "H", "2", -16777216, -1);
    }

    public static Bitmap createColoredQrBitmap(String content, int widthPix, int heightPix, String characterSet, String errorCorrectionLevel, String margin, int onColor, int offColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else if (widthPix >= 0 && heightPix >= 0) {
            try {
                // An empty string leaves its hint out, so ZXing's own default applies for that
                // setting.
                Hashtable hashMap = new Hashtable();
                if (!TextUtils.isEmpty(characterSet)) {
                    hashMap.put(EncodeHintType.CHARACTER_SET, characterSet);
                }

                if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                    hashMap.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
                }

                if (!TextUtils.isEmpty(margin)) {
                    hashMap.put(EncodeHintType.MARGIN, margin);
                }

                BitMatrix matrix = (new QRCodeWriter()).encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hashMap);
                // Only the requested width and height are read from the matrix, so the bitmap
                // always has exactly the requested size.
                int[] pixels = new int[widthPix * heightPix];

                for (int y = 0; y < heightPix; ++y) {
                    for (int x = 0; x < widthPix; ++x) {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = onColor;
                        } else {
                            pixels[y * widthPix + x] = offColor;
                        }
                    }
                }


                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
