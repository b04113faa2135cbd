/*
 * Empties the app's external cache folder and reports a file or folder size as text through the
 * utilcode FileUtils helpers.
 */
package cc.alvavia.app.baselib.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 缓存清理
 */
public class DataCleanUtil {

    /**
     * 清除外部存储中的应用缓存（/sdcard/Android/data/包名/cache）
     */
    public static void cleanExternalCache(Context context) {
        // Skipped unless external storage is mounted, because the external cache directory cannot
        // be used then.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtils.deleteAllInDir(context.getExternalCacheDir());
        }
    }

    /**
     * 目录大小，带单位，如 "1.234MB"
     */
    public static String getCacheSize(File file) {
        return FileUtils.getSize(file);
    }
}
