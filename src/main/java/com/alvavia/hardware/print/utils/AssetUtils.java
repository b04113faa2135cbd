/*
 * Recursively copies a path inside the app's assets to a filesystem path. A path whose asset
 * listing is empty is copied as one file through a 1024-byte buffer. Otherwise the destination
 * directory is created, and each child is copied by calling the method again with both paths
 * extended by the child name.
 */
package com.alvavia.hardware.print.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetUtils {

        /**
         *
         * @param context
         * @param srcPath 原路径
         * @param dstPath 目标路径
         */
        public static void copyAssetsToDst(Context context, String srcPath, String dstPath) {
            try {
                String fileNames[] = context.getAssets().list(srcPath);// 获取assets目录下的所有文件及目录名
                // An empty asset directory also lists as empty, so it lands here too; open then
                // fails and the exception goes to the catch below.
                if (fileNames.length <= 0) {// 如果是文件
                    File file = new File(dstPath);
                    InputStream is = context.getAssets().open(srcPath);
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[1024];
                            int byteCount = 0;
                            while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取
                                // buffer字节
                                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                            }
                            fos.flush();// 刷新缓冲区
                        } finally {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                } else {// 如果是目录
                    File file = new File(dstPath);
                    if (!file.exists()) {
                        // Creating the directory before recursing gives each child's
                        // FileOutputStream an existing parent; a top-level call on a single file
                        // needs dstPath's parent to exist already.
                        file.mkdirs();
                    }
                    for (String fileName : fileNames) {
                        if (!"".equals(srcPath)) {// 如果不是初次调用，则在目录后添加"/"
                            copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName);
                        } else {// 如果是初次调用
                            copyAssetsToDst(context, fileName, dstPath + File.separator + fileName);
                        }

                    }
                }
            }
            catch (Exception e) {
                // Every failure ends here, so the caller gets no signal that a copy stopped
                // partway.
                e.printStackTrace();
            }
        }

}
