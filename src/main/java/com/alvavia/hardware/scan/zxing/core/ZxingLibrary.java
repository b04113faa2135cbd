/*
 * Holds the screen size in pixels as static fields. initDisplayOpinion fills them from the
 * application's display metrics, and the scan view reads them later to size itself; until that
 * call both values are 0.
 */
package com.alvavia.hardware.scan.zxing.core;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 扫码界面的屏幕参数
 */
public class ZxingLibrary {
    public static int screenWidthPix;
    public static int screenHeightPix;

    /**
     * 记下屏幕宽高，扫码框按它确定大小
     */
    public static void initDisplayOpinion(Application application) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        screenWidthPix = dm.widthPixels;
        screenHeightPix = dm.heightPixels;
    }
}
