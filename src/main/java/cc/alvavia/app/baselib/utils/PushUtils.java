/*
 * Stores push settings in a named SharedPreferences file through SPUtils: whether push is enabled,
 * plus the start and end values of the push time range. Nothing is cached in the object; each
 * getter reads the stored value and falls back to a default when the key was never written.
 */
package cc.alvavia.app.baselib.utils;

import com.blankj.utilcode.util.SPUtils;

public class PushUtils {
    private final String HW_SP_NAME = "com.alvavia.Hardware.setting.HW_SP_NAME"; //硬件配置SharedPreferences名称
    private static final String SP_KEY_NAME_IS_PUSH = "com.alvavia.Hardware.setting.SP_KEY_NAME_IS_PUSH";//是否允许推送
    private static final String SP_KEY_NAME_PUSH_START = "com.alvavia.Hardware.setting.SP_KEY_NAME_PUSH_START";//推送时间范围,开始
    private static final String SP_KEY_NAME_PUSH_END = "com.alvavia.Hardware.setting.SP_KEY_NAME_PUSH_END";//推送时间范围,结束

    private static PushUtils setting;

    public PushUtils() {

    }


    /**
     * Lazily creates one shared instance, synchronized so concurrent first calls get the same
     * object. The constructor is public, yet any instance reads and writes the same preferences
     * file.
     */
    public static synchronized PushUtils getInstance() {
        if (setting == null) {
            setting = new PushUtils();
        }
        return setting;
    }

    public void setIsPush(boolean isPush) {
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_IS_PUSH, isPush);
    }

    public boolean getIsPush() {
        // Push counts as enabled until setIsPush stores otherwise.
        return SPUtils.getInstance(HW_SP_NAME).getBoolean(SP_KEY_NAME_IS_PUSH, true);
    }

    public void setPushStart(int pos) {
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PUSH_START, pos);
    }

    /**
     * Start defaults to 0 and end to 23 when never saved; values are stored as given with no range
     * check, so start may be greater than end.
     */
    public int getPushStart() {
        return SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PUSH_START, 0);
    }

    public void setPushEnd(int pos) {
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PUSH_END, pos);
    }

    public int getPushEnd() {
        return SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PUSH_END, 23);
    }
}
