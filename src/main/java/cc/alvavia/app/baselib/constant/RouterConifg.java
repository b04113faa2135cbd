/*
 * Route path strings are held as constants, grouped into nested classes whose names match each
 * path's first segment, so callers refer to a screen by constant rather than by a literal path.
 */
package cc.alvavia.app.baselib.constant;

public class RouterConifg {

    public static class Base {
        public static final String ACTIVITY_LOGIN = "/base/LoginActivity";
        public static final String ACTIVITY_LOGIN_CARD = "/base/LoginByCardActivity";
    }


    /**
     * Each path here starts with "/app/" and is unique, so two constants never name the same
     * screen.
     */
    public static class App {

        public static final String ACTIVITY_WEB = "/app/WebViewActivity";
        public static final String ACTIVITY_MAIN = "/app/MainActivity";
        public static final String ACTIVITY_MAIN_V3 = "/app/MainV3Activity";
        public static final String ACTIVITY_OFF_LINE_MAIN = "/app/OffLineMainActivity";
        public static final String ACTIVITY_OFF_LINE_UPLOAD = "/app/OfflineConPackageUploadActivity";
        public static final String ACTIVITY_PRE_LABEL_OFF_LINE = "/app/PreLabelOffLineActivity";
        public static final String ACTIVITY_URL_SETTING = "/app/UrlSettingActivity";
    }
}
