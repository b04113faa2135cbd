/*
 * Application subclass that, at startup, restores the server address, login token and user from
 * shared preferences. It then initialises device settings, ARouter, the Sugar database and the
 * WeChat API. The single instance is published through a static field in onCreate, so getInstance
 * returns null until the process has created the application. Token and user are held only in
 * memory here, and neither setter writes them back to preferences.
 */
package cc.alvavia.app.baselib;

import android.app.Application;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.constant.SpKeyNameConstants;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orm.SugarContext;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用基类：保存登录令牌与用户，初始化各组件
 */
public class BaseApp extends Application {
    /**
     * Assigned in onCreate. Other classes, such as PhotoUploadService, reach the token and user
     * through it.
     */
    private static BaseApp instance;

    /**
     * 设备是否支持语音播报
     */
    public static boolean isSupportTTS = false;

    /**
     * 是否记录网页控制台日志
     */
    public boolean isWebConLog = false;

    private String token;
    private UserInfoEntity user;
    private IWXAPI api;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisers below run, so any call to getInstance made during them
        // already sees this object.
        instance = this;
        DeviceSetting.init(this);
        // Runs before ARouter and the database are set up, which is enough because it only reads
        // preferences.
        restoreConfig();
        ARouter.init(this);
        SugarContext.init(this);
        // The third argument asks the SDK to check the app signature. registerApp must then be
        // called with the same app id.
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        api.registerApp(AppConfig.WX_APP_ID);
    }

    /**
     * 从本地恢复服务器地址、令牌和用户
     */
    public void restoreConfig() {
        SPUtils config = SPUtils.getInstance(SpKeyNameConstants.SP_NAME_CONFIG);
        // A stored address takes precedence. If the key is absent, the default compiled into
        // AppConfig stays.
        AppConfig.BASE_URL_API = config.getString("SP_URL_API", AppConfig.BASE_URL_API);
        AppConfig.BASE_URL_API_NAME = config.getString("BASE_URL_API_NAME", AppConfig.BASE_URL_API_NAME);
        // Token and user come from the default preferences file, not the config file used above.
        token = SPUtils.getInstance().getString(SpKeyNameConstants.SP_TOKEN);
        String userJson = SPUtils.getInstance().getString(SpKeyNameConstants.SP_USER_INFO);
        // When nothing is saved, user is null, so getUserInfo can return null before a login.
        user = StringUtils.isEmpty(userJson) ? null : GsonUtils.fromJson(userJson, UserInfoEntity.class);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoEntity getUserInfo() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * https证书错误时是否忽略
     */
    public boolean isIgnoreHttpsError() {
        // Returns false here; a subclass can override it.
        return false;
    }
}
