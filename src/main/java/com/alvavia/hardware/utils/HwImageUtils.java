/*
 * Bitmap helpers for printing: scaling, thresholding to pure black and white, and joining two
 * images side by side or one above the other on a white background. The thresholding and joining
 * methods draw into a new ARGB_8888 bitmap and leave their inputs as they are.
 */
package com.alvavia.hardware.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 打印用图片处理
 */
public class HwImageUtils {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 转为黑白图：透明处按白色，灰度小于 128 为黑，其余为白
     */
    public static Bitmap dealBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int alpha = Color.alpha(pixel);
            // Weighted luma in per mille for red, green and blue: pure green (0, 255, 0) gives 255
            // * 587 / 1000 = 149.
            int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            // Blends the gray toward white by transparency. Alpha 0 gives 255 (white).
            // Opaque-black color at alpha 128 gives 255 * 127 / 255 = 127 (black), while at alpha
            // 127 it gives 128 (white).
            gray = (gray * alpha + 255 * (255 - alpha)) / 255;
            pixels[i] = gray < 128 ? Color.BLACK : Color.WHITE;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 左右拼接，白色底
     */
    public static Bitmap addBitmapHorizontal(Bitmap left, Bitmap right) {
        Bitmap result = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
                Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Fills the uncovered area white: joining 100x50 and 80x70 images gives a 180x70 result,
        // and the strip below the left image would otherwise stay transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(left, 0, 0, null);
        canvas.drawBitmap(right, left.getWidth(), 0, null);
        return result;
    }

    /**
     * 上下拼接，白色底
     */
    public static Bitmap addBitmapVertical(Bitmap top, Bitmap bottom) {
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        // The bottom image starts at the top image's height, and both are aligned to the left
        // edge.
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }
}
