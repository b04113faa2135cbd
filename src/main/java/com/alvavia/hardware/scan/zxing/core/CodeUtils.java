/*
 * Encodes text as a QR code image and declares the callback that reports scan results. createImage
 * copies the encoder's bit matrix into an ARGB pixel array and then into a new bitmap of the
 * requested size.
 */
package com.alvavia.hardware.scan.zxing.core;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具
 */
public class CodeUtils {

    /**
     * 生成二维码图片：黑色码点，白色底
     *
     * @param text 内容
     * @param w    宽
     * @param h    高
     * @return 二维码图片，生成失败为 null
     */
    public static Bitmap createImage(String text, int w, int h) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded and then read back unchanged by
            // a reader that uses the same charset.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major index: in a 200-pixel-wide image the module at x 3, y 2 lands at 2
                    // * 200 + 3 = 403; set bits become opaque black and clear bits opaque white.
                    pixels[y * w + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Only WriterException becomes a null result, after its stack trace is printed.
            return null;
        }
    }

    /**
     * 扫码结果回调
     */
    public interface AnalyzeCallback {

        /**
         * Receives the scanned frame together with the decoded text.
         */
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
