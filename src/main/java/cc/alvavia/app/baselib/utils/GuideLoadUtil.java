/*
 * Tracks whether the user guide has been shown, using a SharedPreferences boolean whose key ends
 * with the installed version code, so each new version code shows the guide again. The splash
 * delay and the end of the guide both lead to the same routing step. That step goes to the login
 * route when no token is stored, otherwise to the main activity, and then finishes the calling
 * activity.
 */
package cc.alvavia.app.baselib.utils;

import android.app.Activity;
import android.os.Handler;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.CommonConstants;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 获取APP的第一次启动（用户引导页面显示）
 */

public class GuideLoadUtil {

    public static boolean isNeedGuideShow() {
        // The default of true means a version code with no stored flag counts as needing the
        // guide.
        String versionCode = "cc.alvavia.erp.solidwaste.IS_FIRST_LOAD_" + AppUtils.getAppVersionCode();

        SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getBoolean(versionCode, true);
    }

    public static void setGuideIsShowed() {
        String versionCode = "cc.alvavia.erp.solidwaste.IS_FIRST_LOAD_" + AppUtils.getAppVersionCode();
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.put(versionCode, false);
    }


    public static void splashToNextPage(Activity activity) {
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            toNextPage(activity);
        }, CommonConstants.SPLASH_PAGE_STAY_MILLIS);
    }

    public static void guideToNextPage(Activity activity) {
        setGuideIsShowed();
        toNextPage(activity);
    }

    private static void toNextPage(Activity activity){
        if (StringUtils.isEmpty(BaseApp.getInstance().getToken())) {
            ARouter.getInstance().build("/base/LoginActivity").navigation();
        } else {
            RouterUtils.toMainActivity();
        }
        activity.finish();
    }
}
