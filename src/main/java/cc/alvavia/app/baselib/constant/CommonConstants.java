/*
 * Shared constants used as menu codes, to-do type codes, Intent extra keys and the splash delay,
 * so that senders and receivers compare the same values.
 */
package cc.alvavia.app.baselib.constant;

/**
 * 通用常量：菜单与待办类型编码、页面传值键
 */
public class CommonConstants {
    /**
     * 启动页停留时间
     */
    public static final long SPLASH_PAGE_STAY_MILLIS = 1500L;

    /**
     * Intent extra keys whose values equal their constant names.
     */
    public static final String INTENT_CONTENT = "INTENT_CONTENT";
    public static final String INTENT_WEB_LOG = "INTENT_WEB_LOG";

    /**
     * 菜单编码：危废、污染源、巡检、巡检V2、运维
     */
    public static final String MNUE_TYPE_WF = "MENU_WF";
    /**
     * Codes are compared as plain strings, so changing a value changes every match made against
     * it.
     */
    public static final String MNUE_TYPE_WRY = "MENU_WRY";
    public static final String MNUE_TYPE_XJ = "MENU_XJ";
    public static final String MNUE_TYPE_XJ_V2 = "MENU_XJ_V2";
    public static final String MNUE_TYPE_YW = "MENU_YW";

    /**
     * 待办类型编码：合规、日常、巡检、运维
     */
    public static final String TODO_TYPE_HG = "TODO_HG";
    public static final String TODO_TYPE_RC = "TODO_RC";
    public static final String TODO_TYPE_XJ = "TODO_XJ";
    public static final String TODO_TYPE_YW = "TODO_YW";
}
