/*
 * Compares the given context with the current top activity by reference, so an application context
 * or a wrapped activity context does not match.
 */
package com.alvavia.hardware.utils;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

public class ScanUtils {

    /**
     * 页面是否在最前（是应用当前的顶层页面）。扫码枪的结果和按键只交给最前的页面。
     *
     * @param context 页面
     */
    public static boolean isTopActivity(Context context) {
        return context == ActivityUtils.getTopActivity();
    }
}
