/*
 * Runs the splash screen's startup network work: it loads remote configuration, checks for a newer
 * app version, and either asks the view to offer a download or moves on to the next page.
 * checkUpdateAndGetConfig fetches the version-update config and, from its onFinish hook, can start
 * checkUpdate. checkUpdate ends in showDownAppDialog when the lookup reports a newer version, and
 * in toNextPage otherwise, including when it throws or fails. downloadAPK streams the package to a
 * local file with real progress and hands the path to the view for installation. getSsoUrl and
 * getTrackingConfig store their results in AppConfig and shared preferences.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.SsoUrlResponse;
import cc.alvavia.app.baselib.model.entity.UpdateRequestEntity;
import cc.alvavia.app.baselib.model.net.ApiCallback;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.net.DownloadListener;
import cc.alvavia.app.baselib.model.net.UploadResponseEntity;
import cc.alvavia.app.baselib.model.net.servers.DownloadService;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.SplashView;
import cc.alvavia.app.baselib.utils.AppUpdateUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter() {
    }

    public void checkUpdate() {
        //检查版本更新
        Map<String, String> msgBody = new HashMap<>(16);
        // The request is a message envelope with a type, the stored token as is, and a body naming
        // the app id.
        msgBody.put("appid", "cc.alvavia.solidwaste.app.saas_privatization_issue");

        Map<String, Object> param = new HashMap<>(10);
        param.put("msgType", "sd_pw_appverion");
        param.put("token", BaseApp.getInstance().getToken());
        param.put("msgBody", msgBody);
        addSubscription(apiClient.getService(BaseService.class)
                        .checkUpdate(param)
                , new ApiCallback<UploadResponseEntity<UpdateRequestEntity>>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(UploadResponseEntity<UpdateRequestEntity> result) {
                        try {
                            //检测是否需要更新
                            UpdateRequestEntity data = result.getData();
                            // Compares the server's integer version with the installed version
                            // code. A server version of 12 against installed 11 shows the download
                            // dialog; 11 or lower goes straight to the next page.
                            if (data.getVersion() > AppUtils.getAppVersionCode()) {
                                //需要更新时，显示版本信息，最新版本号，是否强制更新，地址
                                mvpView.showDownAppDialog(data.getDescription(), data.getCurrentVersion(), data.getForcedUpdate(), data.getAddress());
                            } else {
                                //不需要更新
                                toNextPage();
                            }
                        } catch (Exception e) {
                            // Any problem reading the response, such as missing data, still lets
                            // startup continue instead of leaving the splash screen waiting.
                            e.printStackTrace();
                            toNextPage();
                        }

                    }


                    @Override
                    public void onFailure(String msg) {
                        //获取失败，不需要更新
                        toNextPage();
                        LogUtils.d("onError: 获取更新数据出错" + msg);
                    }
                });
    }

    public void checkUpdateAndGetConfig(boolean isCheckUpdate) {
        //查询配置信息
        addSubscription(apiClient.getService(BaseService.class)
                        .getWebConfig("YXBwLnZlcnNpb24udXBkYXRl"),
                new ApiCallback<BaseResponseEntity<String>>() {

                    @Override
                    public void onFinish() {
                        // Chained from onFinish instead of onSuccess, so the update check is not
                        // tied to the config result. Passing false skips it entirely.
                        if (isCheckUpdate) {
                            checkUpdate();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity<String> result) {
                        try {
                            // The config arrives as Base64 text that decodes to a flat JSON map of
                            // string keys and string values.
                            String configStr = new String(EncodeUtils.base64Decode(result.getObj()));
                            Map<String, String> configMap = GsonUtils.fromJson(configStr,
                                    new TypeToken<Map<String, String>>() {
                                    }.getType());
                            // This is the default when the key is absent or blank. A value of "3"
                            // stores 3 and a missing key stores 2. A non-numeric value throws and
                            // falls into the catch, which also stores 2.
                            long web_app_version = 2L;
                            if (configMap.containsKey("app.version.update")) {
                                String configStr_web_app_version = configMap.get("app.version.update");
                                if (!StringUtils.isEmpty(configStr_web_app_version)) {
                                    web_app_version = Long.parseLong(configStr_web_app_version);
                                }

                            }
                            //把值存入sp，未配置时默认为2
                            SPUtils.getInstance().put("SP_APP_VERSION", web_app_version);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Keeps SP_APP_VERSION defined even when decoding or parsing fails,
                            // for example with malformed JSON or a non-numeric value.
                            SPUtils.getInstance().put("SP_APP_VERSION", 2L);
                        }
                    }


                    // A failed config request leaves any previously stored SP_APP_VERSION
                    // unchanged.
                    @Override
                    public void onFailure(String msg) {

                    }
                }
        );
    }

    /**
     * 获取登录链接
     */
    public void getSsoUrl() {
        // 如果前置基础地址包含正式生产环境的地址，则还需要需要初始化统一登录的地址，以便后续程序可以动态获取统一登录地址
        if (AppConfig.BASE_URL_API.contains("customer-prod.example")) {
            // Serialised as jsonParam below, so the server receives an empty JSON object "{}".
            HashMap<String, String> jsonObject = new HashMap<>(10);
            Map<String, Object> param = new HashMap<>();
            param.put("resVer", "1");
            param.put("resProjectId", "");
            param.put("resCode", "MELEC01_LOGIN_01");
            param.put("certCode", "YOUR_CERT_CODE");
            param.put("jsonParam", GsonUtils.toJson(jsonObject));
            addSubscription(apiClient.getService(BaseService.class)
                            .getSsoUrl(param)
                    , new BaseEmptyCallback<BaseResponseEntity<SsoUrlResponse>>() {

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(BaseResponseEntity<SsoUrlResponse> result) {
                            // Only the first entry's URL is kept. An empty result leaves
                            // AppConfig.TY_SSO_LINE as it was, and failures are only logged.
                            if (result.getData() != null && result.getData().size() > 0) {
                                AppConfig.TY_SSO_LINE = result.getData().get(0).getUrl();
                            }
                        }


                        @Override
                        public void onFailure(String msg) {
                            LogUtils.d(msg);
                        }
                    }
            );
        }
    }

    public void toNextPage() {
        //结束等待跳入下一个页面
        boolean isLogin = StringUtils.isEmpty(BaseApp.getInstance().getToken());
        mvpView.toNextPage(isLogin);
    }

    /**
     * 下载APP更新包
     */
    public void downloadAPK(String url) {
        // The progress dialog is shown before the request is queued. The onFinish hook below is
        // where it is dismissed.
        mvpView.showDownAppProgressDialog();
        // The package goes to a file named new.apk located by AppUpdateUtils. The same file object
        // later supplies the path given to installApk.
        File file = AppUpdateUtils.getDownAppFile(BaseApp.getInstance(), "new.apk");
        // The percentage reported by the download service is forwarded to the view as real
        // progress on each update.
        DownloadListener listener = (percent) -> {
            mvpView.setDownAppProgress(percent);
            LogUtils.d("onProgress : " + percent);
        };
        addDownloadSubscription(file, apiClient.getDownloadService(DownloadService.class, listener)
                        .downloadFile(url),
                new ApiCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.d("onSuccess : ");
                        mvpView.installApk(file.toString());
                    }


                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("onFailure : " + msg);
                        ToastUtils.showShort(R.string.splash_new_down_app_err, msg);
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.d("onFinish : ");
                        mvpView.dismissDownAppProgressDialog();
                    }

                });
    }

    public void getTrackingConfig() {
        // Reads a second config entry in the same Base64-encoded JSON map format as the version
        // config.
        addSubscription(apiClient.getService(BaseService.class)
                        .getWebConfig("dHJhY2tpbmcuc2hlbmNhaS5rZXk="),
                new ApiCallback<BaseResponseEntity<String>>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity<String> result) {
                        String configStr = new String(EncodeUtils.base64Decode(result.getObj()));
                        Map<String, String> configMap = GsonUtils.fromJson(configStr,
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        // The tracking key is stored under SP_APP_TRACKING only when present. A
                        // missing key, a null map or a failed request leaves the stored value
                        // untouched.
                        if (configMap != null && configMap.containsKey("tracking.alvavia.key")) {
                            String configStr_web_track_key = configMap.get("tracking.alvavia.key");
                            SPUtils.getInstance().put("SP_APP_TRACKING", configStr_web_track_key);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }
        );
    }
}
