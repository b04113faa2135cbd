/*
 * Builds the path of the app's private files directory with a trailing separator, so a file or
 * folder name can be appended directly.
 */
package com.alvavia.hardware.print.utils;

import android.content.Context;

import java.io.File;

public class MediaUtil {

    /**
     * 应用文件夹，以 "/" 结尾；打印用的图片复制到它的 image 目录下
     */
    public static String getAppFolder(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }
}
