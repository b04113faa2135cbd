/*
 * Opens the main screen through ARouter, picking the V3 route only when the stored SP_APP_VERSION
 * equals 3.
 */
package cc.alvavia.app.baselib.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;

/**
 * 登录后进入主页：服务器配置 app.version.update 为 3 时进入V3主页，否则进入主页
 */
public class RouterUtils {

    public static void toMainActivity() {
        // A missing value defaults to 2, so the plain main route is used until 3 has been stored.
        if (SPUtils.getInstance().getLong("SP_APP_VERSION", 2L) == 3L) {
            ARouter.getInstance().build("/app/MainV3Activity").navigation();
        } else {
            ARouter.getInstance().build("/app/MainActivity").navigation();
        }
    }
}
