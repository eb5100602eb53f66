/*
 * Renders text as a black-on-white QR bitmap. createQrBitmap encodes at the requested size with
 * ZXing, then passes the matrix to addQuietZone, which crops the existing white border and adds a
 * fixed one. It then copies each cell to an ARGB pixel. The result is also stored in the static
 * bitmap field, which each call overwrites and sets to null on an encoding failure.
 */
package app.core;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeGenerator {

    public static Bitmap bitmap;

    public static Bitmap createQrBitmap(String qrUrl, int qr_width, int qr_height) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            //  生成二维矩阵,编码时指定大小
            BitMatrix matrix = multiFormatWriter.encode(qrUrl, BarcodeFormat.QR_CODE, qr_width, qr_height, hst);
            // The returned size is the dark area plus 24 in each dimension, not the requested
            // size: a code whose dark area spans 264 of 300 pixels comes out 288 wide.
            matrix = addQuietZone(matrix, 12);
            int width = matrix.getWidth(); // 二维矩阵的宽
            int height = matrix.getHeight(); // 二维矩阵的高
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) { // 遍历二维矩阵,为true的地方用二维码颜色情填充,false的地方用白色填充
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set cells become opaque black and clear cells opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff; // 白色填充
                    }
                }
            }
            bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e2) {
            e2.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    // 裁掉原有白边，按指定宽度重新留出四周白边
    public static BitMatrix addQuietZone(BitMatrix bitMatrix, int quietZone) {
        // The border is added on both sides, hence twice quietZone; its cells are pixels, because
        // encoding already scaled the code to the requested size.
        int margin = 2 * quietZone;
        // ZXing returns the left, top, width and height of the smallest box holding every set
        // cell.
        int[] rectangle = bitMatrix.getEnclosingRectangle();
        int width = rectangle[2] + margin;
        int height = rectangle[3] + margin;
        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();

        for (int outputLeft = quietZone; outputLeft < width - quietZone; ++outputLeft) {
            for (int outputTop = quietZone; outputTop < height - quietZone; ++outputTop) {
                // Output cell (x, y) inside the border copies source cell (x - quietZone + left, y
                // - quietZone + top), which shifts the cropped code so it starts at quietZone.
                if (bitMatrix.get(outputLeft - quietZone + rectangle[0], outputTop - quietZone + rectangle[1])) {
                    newMatrix.set(outputLeft, outputTop);
                }
            }
        }

        return newMatrix;
    }
}
