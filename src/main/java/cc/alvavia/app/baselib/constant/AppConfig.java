/*
 * Environment settings held as static fields. The two BASE_URL_API fields are mutable, and
 * BaseApp.restoreConfig overwrites them from the config preferences at startup.
 */
package cc.alvavia.app.baselib.constant;

/**
 * 运行环境配置；服务器地址可在地址设置页修改
 */
public class AppConfig {
    /**
     * 服务器地址，以 "/" 结尾
     */
    public static String BASE_URL_API = "https://api.example/";
    /**
     * Display name paired with BASE_URL_API, restored with it from the key BASE_URL_API_NAME.
     */
    public static String BASE_URL_API_NAME = "默认服务器";

    public static final String MSG_APP_ID = "YOUR_MSG_APP_ID";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String PRIVACY_URL = "https://api.example/privacy.html";
    public static final String PRIVACY_CANCELLATION_URL = "https://api.example/cancellation.html";

    /**
     * 统一登录地址（测试环境固定，正式环境启动时由服务器下发）
     */
    public static final String TY_SSO = "https://apps-qa.customer-one.example/sso/login";
    public static String TY_SSO_LINE = "";
}
