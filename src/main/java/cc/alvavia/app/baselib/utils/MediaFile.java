/*
 * Maps file extensions to MIME types through a table filled once in the static block, then sorts a
 * MIME type into image, audio or video by its prefix. getMimeTypeForFile feeds
 * getFileTypeForMimeType, whose integer result isVideoFileType tests. The integer codes are
 * private, so other classes can use a result only through that check.
 */
package cc.alvavia.app.baselib.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 按文件扩展名判断 MIME 类型及文件类别
 */
public class MediaFile {

    private static final int FILE_TYPE_UNKNOWN = 0;
    private static final int FILE_TYPE_IMAGE = 1;
    private static final int FILE_TYPE_AUDIO = 2;
    private static final int FILE_TYPE_VIDEO = 3;

    /**
     * Keyed by lower-case extension without the dot; it is written only in the static block below.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] types = {
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"heic", "image/heic"},
                {"mp3", "audio/mpeg"}, {"aac", "audio/aac"}, {"amr", "audio/amr"}, {"wav", "audio/x-wav"},
                {"m4a", "audio/mp4"}, {"ogg", "audio/ogg"},
                {"mp4", "video/mp4"}, {"m4v", "video/mp4"}, {"3gp", "video/3gpp"}, {"3gpp", "video/3gpp"},
                {"mkv", "video/x-matroska"}, {"webm", "video/webm"}, {"avi", "video/avi"},
                {"mov", "video/quicktime"}, {"wmv", "video/x-ms-wmv"}, {"flv", "video/x-flv"},
                {"ts", "video/mp2ts"}, {"mpg", "video/mpeg"}, {"mpeg", "video/mpeg"}
        };
        for (String[] type : types) {
            MIME_TYPES.put(type[0], type[1]);
        }
    }

    /**
     * @return 文件的 MIME 类型，未知扩展名返回 null
     */
    public static String getMimeTypeForFile(String path) {
        // Only the last dot counts, so archive.tar.gz looks up gz and a name with no dot gives
        // null. A dot only in a folder name yields a key like v/file, which also misses and gives
        // null.
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // Lower-casing with Locale.ROOT lets PHOTO.JPG find jpg whatever the device language.
        return MIME_TYPES.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static int getFileTypeForMimeType(String mimeType) {
        if (mimeType == null) {
            return FILE_TYPE_UNKNOWN;
        }
        // Only the prefix is checked, so a type from outside the table, such as image/svg+xml,
        // still counts as an image.
        if (mimeType.startsWith("image/")) {
            return FILE_TYPE_IMAGE;
        }
        if (mimeType.startsWith("audio/")) {
            return FILE_TYPE_AUDIO;
        }
        if (mimeType.startsWith("video/")) {
            return FILE_TYPE_VIDEO;
        }
        return FILE_TYPE_UNKNOWN;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }
}
