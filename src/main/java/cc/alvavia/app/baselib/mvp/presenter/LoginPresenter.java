/*
 * Drives the app's login routes and funnels each successful response into loginResult. The routes
 * are password, SSO from a JSON payload or a web callback, WeChat code and binding, badge card
 * online and offline, and third-party auth. The fields isSavePwd, phoneNum and password hold the
 * credentials of the current password attempt, and the routes that take no password clear them
 * first so saveUserInfo never writes a previous attempt's password. loginResult either hands a
 * list of several organizations to the view and waits for changeOrg, or calls saveUserInfo.
 * saveUserInfo puts the token and user on BaseApp, writes them and the encrypted password to
 * SharedPreferences, then reports the login through behaviorLogin.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import android.view.View;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.LoginExtendEntity;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.net.ApiCallback;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.model.servers.BehaviorService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.RsaUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests go through addSubscription with callbacks, and results reach the screen through
 * mvpView, both inherited from BasePresenter.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Takes an SSO response that has already been fetched, as JSON, and makes no request. An empty
     * string fails at once with a fixed message, and a parsed response whose success flag is false
     * reports the server's msg instead.
     */
    public void ssoBack(String json) {
        clearPwdLogin();

        if (StringUtils.isEmpty(json)) {
            mvpView.loginFail("登录失败");
            return;
        }

        // The TypeToken keeps the generic UserInfoEntity type, which Gson would otherwise lose to
        // erasure.
        BaseResponseEntity<UserInfoEntity> baseResponseEntity = GsonUtils.fromJson(json, new TypeToken<BaseResponseEntity<UserInfoEntity>>() {
        }.getType());

        if (!baseResponseEntity.isSuccess()) {
            mvpView.loginFail(baseResponseEntity.getMsg());
            return;
        }

        loginResult(baseResponseEntity);
    }

    /**
     * These hold the last password login between doLogin and a later changeOrg(orgId, rootOrgId),
     * so the organization chosen afterwards is saved with the same phone number and remember
     * choice.
     */
    private boolean isSavePwd;
    private String password;
    private String phoneNum;

    /**
     * With password null, saveUserInfo skips its password branch, but it still writes
     * IS_REMEMBER_PWD as false and a null phone number.
     */
    private void clearPwdLogin() {
        this.isSavePwd = false;
        this.phoneNum = null;
        this.password = null;
    }

    /**
     * 登录
     *
     * @param phoneNum   登录名
     * @param password   密码
     * @param isSavePwd  是否保存密码
     */
    public void doLogin(String phoneNum, String password, boolean isSavePwd) {
        // The values are stored before the request because loginResult reads them only after the
        // asynchronous callback.
        this.isSavePwd = isSavePwd;
        this.phoneNum = phoneNum;
        this.password = password;
        // The button is disabled with the "logging in" text while the request runs, and both
        // callbacks below re-enable it.
        mvpView.setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);
        mvpView.setLoadingIndicator(View.VISIBLE);
        // The hex MD5 digest is sent only by the else branch; the other branch sends the plain
        // password.
        String pwd = EncryptUtils.encryptMD5ToString(password);
        //请求参数Map
        Map<String, String> map = new HashMap<>(10);
        map.put("phoneNum", phoneNum);
        // The endpoint is chosen by the configured API name. If the name contains the fixed
        // marker, the plain password goes to ssoForApp; otherwise the digest goes to login. Both
        // branches restore the button and indicator inside onSuccess and onFailure and leave
        // onFinish empty.
        if (AppConfig.BASE_URL_API_NAME.contains("恒远")) {

            map.put("password", password);

            addSubscription(apiClient.getService(BaseService.class)
                            .ssoForApp(map),
                    new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                        @Override
                        public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                            // The button is restored after loginResult, which may already have
                            // opened the organization chooser or reported success.
                            loginResult(baseResponseEntity);
                            mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                            mvpView.setLoadingIndicator(View.INVISIBLE);
                        }

                        @Override
                        public void onFailure(String msg) {
                            mvpView.loginFail(msg);
                            mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                            mvpView.setLoadingIndicator(View.INVISIBLE);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {

            //参数封装
            map.put("password", pwd);

            addSubscription(apiClient.getService(BaseService.class)
                            .login(map),
                    new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                        @Override
                        public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                            loginResult(baseResponseEntity);
                            mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                            mvpView.setLoadingIndicator(View.INVISIBLE);
                        }

                        @Override
                        public void onFailure(String msg) {
                            mvpView.loginFail(msg);
                            mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                            mvpView.setLoadingIndicator(View.INVISIBLE);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }


    }

    //微信扫码登录
    public void loginByCode(String code) {
        // Exchanges a WeChat scan code, sent with the fixed type argument "102", for a login.
        // Password fields are cleared because this route has no password to save.
        clearPwdLogin();
        mvpView.setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);
        mvpView.setLoadingIndicator(View.VISIBLE);
        addSubscription(apiClient.getService(BaseService.class)
                        .loginByCode(code, "102"),
                new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                        //清除一次App_ENt
                        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_ENTIS", "");
                        // A null obj means the WeChat identity is not bound to an account. The
                        // extend payload is serialized and read back as a string map so its
                        // unionId and openId can go to the view.
                        if (baseResponseEntity.getObj() == null) {
                            //未绑定微信
                            Map<String, String> extend = GsonUtils.fromJson(GsonUtils.toJson(baseResponseEntity.getExtend()), new TypeToken<Map<String, String>>() {
                            }.getType());
                            mvpView.onWxLoginBack(extend.get("unionId"), extend.get("openId"));
                        } else {
                            loginResult(baseResponseEntity);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.loginFail(msg);
                    }

                    // Unlike doLogin, this route restores the button and indicator once in
                    // onFinish rather than in each branch.
                    @Override
                    public void onFinish() {
                        mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                        mvpView.setLoadingIndicator(View.INVISIBLE);
                    }
                });
    }

    /**
     * retString may be a bare code or a URL or query holding "code=". The code becomes a path
     * segment of a full URL, which is passed whole to the ssoForWeb endpoint with isEncrypt=true.
     */
    public void ssoForWeb(String retString) {
        clearPwdLogin();

        if (StringUtils.isEmpty(retString)) {
            mvpView.loginFail("登录失败");
            return;
        }

        //提取code
        String code = retString;
        if (retString.contains("code=")) {
            code = MyStringUtils.getUrlValueByName(retString, "code");
        }

        mvpView.setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);
        mvpView.setLoadingIndicator(View.VISIBLE);
        // For code "abc" this gives BASE_URL_API + "saas/third/sso/ssoForWeb/abc?isEncrypt=true".
        // The code is concatenated without URL encoding.
        String url = AppConfig.BASE_URL_API + "saas/third/sso/ssoForWeb/" + code + "?isEncrypt=true";
        addSubscription(apiClient.getService(BaseService.class)
                        .ssoForWeb(url),
                new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                        //清除一次App_ENt
                        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_ENTIS", "");
                        // A response without obj reports the server's msg. The button is restored
                        // here and again by onFinish.
                        if (baseResponseEntity.getObj() == null) {
                            mvpView.loginFail(baseResponseEntity.getMsg());
                            mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                            mvpView.setLoadingIndicator(View.INVISIBLE);
                        } else {
                            loginResult(baseResponseEntity);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.loginFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                        mvpView.setLoadingIndicator(View.INVISIBLE);
                    }
                });
    }

    //微信绑定
    public void loginForWeChat(String phone, String password, String wechatObj, boolean ifSavePwd) {
        // Binds the WeChat identity in wechatObj, passed through unchanged, to a phone and
        // password account. The MD5 digest is sent, and the plain credentials are stored so
        // loginResult saves them as doLogin does.
        this.isSavePwd = ifSavePwd;
        this.phoneNum = phone;
        this.password = password;
        mvpView.setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);
        mvpView.setLoadingIndicator(View.VISIBLE);
        String pwd = EncryptUtils.encryptMD5ToString(password);
        addSubscription(apiClient.getService(BaseService.class)
                        .loginForWeChat(phone, pwd, wechatObj),
                new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                        loginResult(baseResponseEntity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.loginFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        mvpView.setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                        mvpView.setLoadingIndicator(View.INVISIBLE);
                    }
                });
    }

    /**
     * Badge login: the card code is sent as authCode with authType BADGE. Only the button state is
     * changed here; the loading indicator is not shown.
     */
    public void loginByIC(String code) {
        clearPwdLogin();

        mvpView.setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);

        // A final copy lets the anonymous callback append the card number to the failure text,
        // after a full-width comma.
        final String icNo = code;
        //登录类型：BADGE 工牌
        String authType = "BADGE";
        Map<String, String> map = new HashMap<>();
        map.put("authType", authType);
        map.put("authCode", code);

        addSubscription(apiClient.getService(BaseService.class)
                        .loginByIC(map),
                new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                        loginResult(baseResponseEntity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.loginFail(msg + "，" + icNo);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Third-party login: authType, authCode and token are sent unchanged in one map, and the
     * button is left disabled on both outcomes.
     */
    public void loginForThird(String authType, String authCode, String token) {
        clearPwdLogin();

        mvpView.setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);

        Map<String, String> map = new HashMap<>();
        map.put("authType", authType);
        map.put("authCode", authCode);
        map.put("token", token);

        addSubscription(apiClient.getService(BaseService.class)
                        .loginForThird(map),
                new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                        loginResult(baseResponseEntity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.loginFail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Offline badge login that makes no request. It RSA-decrypts the cached SP_USER_OFF_LIST with
     * the local private key, parses it as a user list and logs in the first user whose thirdId
     * equals the card code. An empty cache, a failed decryption and no match each give a different
     * message.
     */
    public void loginByICOffLine(String code) {
        clearPwdLogin();

        String encryptStr = SPUtils.getInstance().getString("SP_USER_OFF_LIST", "");
        if (StringUtils.isEmpty(encryptStr)) {
            mvpView.loginFail("登录失败，未获取到缓存离线信息，请在有网情况在【个人中心】缓存数据！");
            return;
        }
        String jsonStr = RsaUtils.dencrypt(encryptStr, EncryptionKeyConstants.LOCAL_PRIVATE_KEY);
        if (StringUtils.isEmpty(jsonStr)) {
            mvpView.loginFail("登录失败，离线数据异常，请在有网情况在【个人中心】重新缓存数据！");
            return;
        }

        BaseResponseEntity<UserInfoEntity> baseResponseEntity;
        List<UserInfoEntity> list = GsonUtils.fromJson(jsonStr, new TypeToken<List<UserInfoEntity>>() {
        }.getType());
        for (UserInfoEntity info : list
        ) {
            // An exact, case-sensitive match, and code must be non-null or equals throws.
            if (code.equals(info.getThirdId())) {
                // This response carries only obj, so extend is null and loginResult skips the
                // organization chooser and saves the user directly.
                baseResponseEntity = new BaseResponseEntity<>();
                baseResponseEntity.setObj(info);
                loginResult(baseResponseEntity);
                return;
            }
        }
        mvpView.loginFail("登录失败，卡片未绑定用户或用户数据未同步！");
    }

    /**
     * 登录成功 操作
     *
     * @param baseResponseEntity
     */
    private void loginResult(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {

        //登录成功，清除App_Ent
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_ENTIS", "");

        // The extend payload is serialized and read back as LoginExtendEntity. When it has an org
        // list, the list is cached as JSON, replacing the empty value written above. With more
        // than one organization, only the token is set and the view picks one; the full save waits
        // for changeOrg. For example, 3 organizations open choiceEnt, while 1 organization or no
        // extend saves at once.
        if (baseResponseEntity.getExtend() != null) {
            LoginExtendEntity loginExtendEntity = GsonUtils.fromJson(GsonUtils.toJson(baseResponseEntity.getExtend()), LoginExtendEntity.class);
            if (loginExtendEntity.getOrgList() != null) {
                //缓存Org列表
                SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_ENTIS",
                        GsonUtils.toJson(loginExtendEntity.getOrgList()));

                if (loginExtendEntity.getOrgList().size() > 1) {
                    //保存token
                    BaseApp.getInstance().setToken(baseResponseEntity.getObj().getToken());
                    mvpView.choiceEnt(loginExtendEntity.getOrgList());
                    //选择组织
                    return;
                }
            }
        }

        // These are the credential fields, which are null after any route that called
        // clearPwdLogin.
        saveUserInfo(phoneNum, password, baseResponseEntity.getObj(), isSavePwd);
        mvpView.loginSuccess();
    }

    /**
     * 切换组织
     */
    public void changeOrg(String phoneNum, String password, boolean isSavePwd, String orgId, String rootOrgId) {
        // Calls the ApiCenter singleton rather than apiClient. On success it saves the credentials
        // passed in, not the fields, and then reports loginSuccess.
        addSubscription(ApiCenter.getInstance().getService(BaseService.class)
                        .changeOrg(orgId, rootOrgId),
                new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                        saveUserInfo(phoneNum, password, baseResponseEntity.getObj(), isSavePwd);
                        mvpView.loginSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.loginFail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Forwards the credentials kept from the last password login, or the cleared values after any
     * other route.
     */
    public void changeOrg(String orgId, String rootOrgId) {
        changeOrg(phoneNum, password, isSavePwd, orgId, rootOrgId);
    }

    /**
     * 保存用户信息到本地
     */
    private void saveUserInfo(String phoneNum, String password, UserInfoEntity userInfoEntity, boolean isSavePwd) {
        // The token and user are set on BaseApp first, because behaviorLogin at the end reads
        // BaseApp.getUserInfo().
        BaseApp.getInstance().setToken(userInfoEntity.getToken());
        BaseApp.getInstance().setUser(userInfoEntity);
        // The password is RSA-encrypted with the local public key. It goes to USER_PWD only when
        // remember is on, but to SP_USER_PWD_FOR_FINGER whenever a password exists. An empty
        // password skips both writes and leaves earlier values in place.
        if (!StringUtils.isEmpty(password)) {
            //加密 存入
            password = RsaUtils.encrypt(password, EncryptionKeyConstants.LOCAL_PUBLIC_KEY);
            if (isSavePwd) {
                SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PWD", password);
            }
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER", password);
        }
        // The remember flag and phone number are written even when there was no password, so a
        // non-password login turns remember off.
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD", isSavePwd);
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PHONE_NUM", phoneNum);
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.TOKEN", userInfoEntity.getToken());
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_ENT_NAME", userInfoEntity.getRootOrgName());
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.DPORGNAME", userInfoEntity.getOrgName());
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_NAME", userInfoEntity.getUserName());
        SPUtils.getInstance().put("SP_USER_ENT_ID", userInfoEntity.getOrgId());
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_INFO", GsonUtils.toJson(userInfoEntity));
        behaviorLogin();
    }

    //获取本地登录信息
    public void getPhoneNumAndPwd() {
        // The remembered password is decrypted with the local private key. Each input box is
        // filled only when its value is non-empty, so a failed decryption leaves the password box
        // untouched.
        String password = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
        String userPhoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        if (!StringUtils.isEmpty(password)) {
            password = RsaUtils.dencrypt(password, EncryptionKeyConstants.LOCAL_PRIVATE_KEY);
            if (!StringUtils.isEmpty(password)) {
                mvpView.setPwdInputText(password);
            }
        }
        if (!StringUtils.isEmpty(userPhoneNum)) {
            mvpView.setPhoneMumInputText(userPhoneNum);
        }
    }

    //获取App设置 是否记住密码
    public boolean isRememberPwd() {
        // Reads false when the key was never written, which is SPUtils' default for getBoolean.
        return SPUtils.getInstance().getBoolean("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD");
    }

    /**
     * Fetches a web config entry using a fixed encoded key. The response obj is Base64 text of a
     * JSON string map. A numeric "app.version.update" entry is stored as a long under
     * SP_APP_VERSION; otherwise 2 is stored. A failed request stores nothing.
     */
    public void getConfig() {
        addSubscription(apiClient.getService(BaseService.class)
                        .getWebConfig("YXBwLnZlcnNpb24udXBkYXRl"),
                new ApiCallback<BaseResponseEntity<String>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        try {
                            // A null obj, bad Base64 or bad JSON throws here and is caught below,
                            // which leads to the default.
                            String decodeStr = new String(EncodeUtils.base64Decode(baseResponseEntity.getObj()));
                            Map<String, String> extend = GsonUtils.fromJson(decodeStr, new TypeToken<Map<String, String>>() {
                            }.getType());
                            if (extend.containsKey("app.version.update")) {
                                String versionStr = extend.get("app.version.update");
                                if (!StringUtils.isEmpty(versionStr)) {
                                    // For example, "5" stores 5L, while "abc" throws
                                    // NumberFormatException, is caught, and 2L is stored.
                                    long version = Long.parseLong(versionStr);
                                    SPUtils.getInstance().put("SP_APP_VERSION", version);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs on every path that did not return above: a missing key, an empty
                        // value or any caught exception.
                        SPUtils.getInstance().put("SP_APP_VERSION", 2L);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //记录登录行为
    public void behaviorLogin() {
        // Posts a login-behavior record of type APP_A with user ids and names from BaseApp and the
        // platform code from SP_APP_TRACKING. A failed post is only logged and the user never sees
        // it. It runs whenever saveUserInfo completes.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", BaseApp.getInstance().getUserInfo().getUserId());
        map.put("tenantId", BaseApp.getInstance().getUserInfo().getRootOrgId());
        map.put("platCode", SPUtils.getInstance().getString("SP_APP_TRACKING"));
        map.put("type", "APP_A");
        map.put("userName", BaseApp.getInstance().getUserInfo().getUserName());
        map.put("loginName", BaseApp.getInstance().getUserInfo().getLoginName());
        map.put("orgName", BaseApp.getInstance().getUserInfo().getRootOrgName());

        addSubscription(apiClient.getService(BehaviorService.class).behaviorLogin(map),
                new ApiCallback<BaseResponseEntity>() {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("记录登录日志异常" + msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
