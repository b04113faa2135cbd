/*
 * Gives the path for a downloaded install package inside the app's external apk folder.
 */
package cc.alvavia.app.baselib.utils;

import android.content.Context;

import java.io.File;

/**
 * 安装包下载位置
 */
public class AppUpdateUtils {

    public static File getDownAppFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir("apk");
        // getExternalFilesDir returns null when shared storage is unavailable, so the file then
        // goes under internal files storage.
        return new File(dir != null ? dir : context.getFilesDir(), fileName);
    }
}
