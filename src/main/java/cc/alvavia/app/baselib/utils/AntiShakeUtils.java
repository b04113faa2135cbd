/*
 * Filters repeated clicks by remembering the last clicked view id and time in static fields shared
 * by every caller.
 */
package cc.alvavia.app.baselib.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击
 */
public class AntiShakeUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private static int lastViewId = View.NO_ID;
    private static long lastClickTime;

    /**
     * 同一控件在间隔内再次点击视为无效点击
     *
     * @return true 无效点击，应忽略
     */
    public static boolean isInvalidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // E.g. clicks on one view at 0, 600 and 1100 ms: the second is ignored and does not move
        // lastClickTime, so the third is accepted. A click on another id always passes and resets
        // the pair.
        if (view.getId() == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastViewId = view.getId();
        lastClickTime = now;
        return false;
    }
}
