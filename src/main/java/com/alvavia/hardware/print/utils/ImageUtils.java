/*
 * Bitmap helpers for printing: plain scaling, and JPEG re-encoding that lowers quality until the
 * bytes are small enough and then decodes them back into a bitmap.
 */
package com.alvavia.hardware.print.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 打印用图片处理
 */
public class ImageUtils {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 按 JPEG 压缩到 100KB 以内（质量每次降 10，最低 10），再解码成图片
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division floors the size, so encoding stops below 103424 bytes (101 KB). Quality
        // steps through 100, 90 and so on down to 10, which means at most nine re-encodes, and the
        // quality-10 result is kept even if it is still larger.
        while (baos.size() / 1024 > 100 && quality > 10) {
            // Cleared first; otherwise the new encoding would be appended after the old bytes.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
    }
}
