/*
 * Shows each camera frame passed to onPreviewFrame in a centered square ImageView and tries to
 * decode a code from it with ZXing. Decoded text goes, together with the frame, to the callback
 * set through setAnalyzeCallback. The view is built in code in onCreateView, so it must exist
 * before frames arrive. The square's size comes from the static screen values in ZxingLibrary,
 * which must be initialized before the view is created. Decoding runs on whichever thread calls
 * onPreviewFrame.
 */
package com.alvavia.hardware.scan.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvavia.hardware.scan.zxing.core.CodeUtils;
import com.alvavia.hardware.scan.zxing.core.ZxingLibrary;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 相机扫码。相机预览属于设备：每一帧交给 onPreviewFrame（设备上由相机送来），
 * 帧显示在扫码框里并用 ZXing 识别，识别出的码经 AnalyzeCallback 返回；没有码的帧跳过，继续等下一帧。
 */
public class CaptureFragment extends BaseSacnCodeFragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ImageView ivPreview;

    @Override
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        ivPreview = new ImageView(getContext());
        // 扫码框取屏幕短边的 2/3，居中
        int size = Math.min(ZxingLibrary.screenWidthPix, ZxingLibrary.screenHeightPix) * 2 / 3;
        frameLayout.addView(ivPreview, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frameLayout;
    }

    /**
     * 相机的一帧预览
     */
    public void onPreviewFrame(Bitmap frame) {
        ivPreview.setImageBitmap(frame);
        String result = decode(frame);
        // A frame with no code, or with no callback set yet, is only displayed.
        if (result != null && analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(frame, result);
        }
    }

    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel, row by row: a 640 by 480 frame fills 307200 entries, which
        // RGBLuminanceSource then turns into luminance values.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER gives up speed for a more thorough search of each frame.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // 条码模式只认一维码
        if (isBarCode) {
            // Without this hint the reader tries every format it supports, QR codes included.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        try {
            // HybridBinarizer turns luminance into black and white using local thresholds, which
            // copes with uneven lighting across the frame.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
