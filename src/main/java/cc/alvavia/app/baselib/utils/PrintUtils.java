/*
 * Helpers for handing content to PrinterShare: they check whether either of its two packages is
 * installed, and write a bitmap, plain text or HTML into a new temp file under a "temp" folder on
 * external storage. Each save method gets the folder from getTempDir, makes a uniquely named file
 * with createTempFile, writes the content and closes the stream in a finally block through close.
 * When the folder can't be made, the save methods return null instead of throwing, so callers must
 * check for null as well as handle IOException.
 */
package cc.alvavia.app.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PrintUtils {


    private static final String PACKAGE_NAME = "com.dynamixsoftware.printershare.amazon";
    private static final String PACKAGE_NAME2 = "com.dynamixsoftware.printershare";
    private static final String TAG = "PrintUtils";


    /**
     * @return true if either of the PrinterShare packages is installed
     */
    public static boolean isPrinterInstalled(Context context) {
        // Both lookups always run; the non-short-circuit | gives the same result as || here.
        boolean isSend2PrinterInstalled = isSend2PrinterInstalled(context);
        boolean isSendPrinterInstalled = isSendPrinterInstalled(context);
        return isSend2PrinterInstalled | isSendPrinterInstalled;
    }


    public static boolean isSend2PrinterInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pInfo = null;
        // getPackageInfo throws NameNotFoundException when the package is absent; the empty catch
        // leaves pInfo null, which becomes false.
        try {
            pInfo = packageManager.getPackageInfo(PACKAGE_NAME2, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pInfo != null;
    }

    public static boolean isSendPrinterInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = packageManager.getPackageInfo(PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pInfo != null;
    }


    /**
     * Thrown by saveBitmapToTempFile for any compress format other than JPEG or PNG.
     */
    public static class UnknownFormatException extends Exception {
        public UnknownFormatException(String detailMessage) {
            super(detailMessage);
        }
    }


    public static File saveBitmapToTempFile(Bitmap bitmap, Bitmap.CompressFormat format) throws IOException, UnknownFormatException {
        File tmpFile = null;
        FileOutputStream out = null;
        File tmpDir = getTempDir();
        if (tmpDir != null) {
            try {
                String extension;
                // JPEG maps to ".jpgx" and PNG to ".pngx"; any other format throws before a file
                // is created, and the finally block then runs with out still null.
                switch (format) {
                    case JPEG:
                        extension = ".jpgx";
                        break;
                    case PNG:
                        extension = ".pngx";
                        break;
                    default:
                        throw new PrintUtils.UnknownFormatException("unknown format: " + format);
                }
                tmpFile = File.createTempFile("bitmap", extension, tmpDir);
                out = new FileOutputStream(tmpFile);
                // Quality 100 is the highest JPEG setting; PNG is lossless and ignores the value.
                bitmap.compress(format, 100 /* highest quality*/, out);
            } finally {
                close(out);
            }
        }
        return tmpFile;
    }


    public static File saveTextToTempFile(String text) throws IOException {
        File tmpFile = null;
        FileOutputStream out = null;
        File tmpDir = getTempDir();
        if (tmpDir != null) {
            try {
                tmpFile = File.createTempFile("text", ".txt", tmpDir);
                out = new FileOutputStream(tmpFile);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                out.write(text.getBytes());
            } finally {
                close(out);
            }
        }
        return tmpFile;
    }


    public static File saveHtmlToTempFile(String text) throws IOException {
        File tmpFile = null;
        FileOutputStream out = null;
        File tmpDir = getTempDir();
        if (tmpDir != null) {
            try {
                tmpFile = File.createTempFile("html", ".html", tmpDir);
                out = new FileOutputStream(tmpFile);
                out.write(text.getBytes());
            } finally {
                close(out);
            }
        }
        return tmpFile;
    }


    /**
     * Returns the "temp" folder under external storage, creating it with any parents if absent. It
     * returns null and logs only when the folder did not exist and mkdirs failed.
     */
    public static File getTempDir() {
        File tmpDir = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!tmpDir.exists()) {
            boolean res = tmpDir.mkdirs();
            if (!res) {
                Log.e(TAG, "failed to get/create temp directory");
                tmpDir = null;
            }
        }

        return tmpDir;
    }


    /**
     * Accepts null and swallows IOException so it can run in a finally block without replacing an
     * exception already thrown.
     */
    public static void close(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

}
