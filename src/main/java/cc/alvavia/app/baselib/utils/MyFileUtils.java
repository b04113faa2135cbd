/*
 * Loads photo or video images into ImageViews with Picasso and works out a folder for the app's
 * files. loadImage picks one source per item: a local file if its path exists, otherwise a server
 * download URL built from the file id with the token appended, otherwise the item's url. Thumbnail
 * loads are resized to 100 by 100 pixels, full loads are not.
 */
package cc.alvavia.app.baselib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.PhotoSelectEdInfo;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.UUID;

/**
 * 图片加载
 */

public class MyFileUtils {
    private static final String TYPE_VIDEO = "video";

    /**
     * A random UUID with its hyphens removed gives a 32-character hex string.
     */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 多种加载图片模式
     */
    public static void loadImage(PhotoSelectEdInfo imageData, ImageView photo, boolean isThumbnail) {
        // Order matters here. A non-empty path wins even when the file is gone from disk, and in
        // that case the id download is used. When path, id and url are all empty, nothing is
        // loaded and the view keeps its current image.
        if (!StringUtils.isEmpty(imageData.getPath())) {
            File file = new File(imageData.getPath());
            if (FileUtils.isFileExists(file)) {
                picassoLoadFile(file, photo, isThumbnail);
            } else {
                //可能文件上传完之后，但是原文件删除了。这时候就找id去那
                picassoLoadByFileId(imageData.getId(), photo, isThumbnail);
            }
        } else if (!StringUtils.isEmpty(imageData.getId())) {
            // Video items that have an id still load from their url instead of the id download.
            if (TYPE_VIDEO.equals(imageData.getType())) {
                picassoLoadByPath(imageData.getUrl(), photo, isThumbnail);
            } else {
                picassoLoadByFileId(imageData.getId(), photo, isThumbnail);
            }
        } else if (!StringUtils.isEmpty(imageData.getUrl())) {
            picassoLoadByPath(imageData.getUrl(), photo, isThumbnail);
        }
    }


    private static void picassoLoadFile(File file, ImageView photo, boolean isThumbnail) {
        if (isThumbnail) {
            Picasso.with(BaseApp.getInstance()).load(file).resize(100, 100).into(photo);
        } else {
            Picasso.with(BaseApp.getInstance()).load(file).into(photo);
        }
    }

    private static void picassoLoadByPath(String path, ImageView photo, boolean isThumbnail) {
        if (isThumbnail) {
            Picasso.with(BaseApp.getInstance()).load(path).resize(100, 100).into(photo);
        } else {
            Picasso.with(BaseApp.getInstance()).load(path).into(photo);
        }
    }


    /**
     * 默认为缩略图加载(宽长都是100)
     */
    public static void loadImage(PhotoSelectEdInfo imageData, ImageView photo) {
        loadImage(imageData, photo, true);
    }


    /**
     * @param isThumbnail 是否为缩略图（加载的宽高是不一样的）
     */
    public static void picassoLoadByFileId(String id, ImageView photo, boolean isThumbnail) {
        // The base URL is prefixed directly to "saas-file/...", so it must end with a slash. The
        // token travels as the ticketId query parameter.
        String path = String.format("%ssaas-file/upload/systemFile/download?fileId=%s&ticketId=%s&mobileFlag=1", AppConfig.BASE_URL_API, id, BaseApp.getInstance().getToken());
        if (isThumbnail) {
            Picasso.with(BaseApp.getInstance()).load(path).resize(100, 100).into(photo);
        } else {
            Picasso.with(BaseApp.getInstance()).load(path).into(photo);
        }

    }

    /**
     * Below Android 10 (Q), this uses an "AlvaViaEntService" folder on external storage when it is
     * mounted, otherwise one under the internal files directory, created with a single mkdir. From
     * Q upward, it uses the app-specific Downloads directory. The returned path ends with "/".
     */
    public static String getAppFolder(Context context) {
        String appDir = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 有内存卡
                appDir = Environment.getExternalStorageDirectory() + "/" + "AlvaViaEntService/";
            } else {// 无内存卡时
                appDir = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + "AlvaViaEntService/";
            }
            File appDirPath = new File(appDir);
            if (!appDirPath.exists()) {
                appDirPath.mkdir();
            }
        } else {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (file.exists()) {
                file.mkdir();
            }
            appDir = file.getPath() + "/";
        }
        return appDir;
    }

}
