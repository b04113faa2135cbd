/*
 * Looks up drawable or mipmap resource ids by bare name in the app's own package through
 * Resources.getIdentifier.
 */
package cc.alvavia.app.baselib.utils;

import android.content.Context;

/**
 * 按名称取资源 id，找不到时返回 0
 */
public class GetResourcesUtils {

    public static int getDrableId(Context context, String name) {
        // Takes the resource name alone, e.g. ic_logo, with no extension.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
