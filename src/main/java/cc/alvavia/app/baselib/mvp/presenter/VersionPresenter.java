/*
 * Backs the version screen: it asks the server for the latest release, shows either update details
 * or the current version, and downloads a new package on request. During a download the real
 * progress is only logged. The view instead gets a simulated percentage that a Handler advances
 * every three seconds while isDownIng stays true. downloadAPK sets that flag and resets the
 * counter, and the success and failure callbacks clear it, which ends the timer chain on its next
 * tick.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import android.os.Handler;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.UpdateRequestEntity;
import cc.alvavia.app.baselib.model.net.ApiCallback;
import cc.alvavia.app.baselib.model.net.DownloadListener;
import cc.alvavia.app.baselib.model.net.UploadResponseEntity;
import cc.alvavia.app.baselib.model.net.servers.DownloadService;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.VersionView;
import cc.alvavia.app.baselib.utils.AppUpdateUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VersionPresenter extends BasePresenter<VersionView> {

    /**
     * Upper bound of the simulated progress, so the bar stops at 99 and never shows completion on
     * its own.
     */
    private static final int MAX_COUNT = 99;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the presenter,
     * and the progress ticks run there.
     */
    private Handler myHandler = new Handler();
    /**
     * True from the start of a download until its success or failure callback. The progress timer
     * checks it before each further step.
     */
    private boolean isDownIng = false;
    /**
     * Last simulated value sent to the view. It is incremented before each report.
     */
    private int progress = 0;
    public VersionPresenter() {
    }

    public void checkUpdateNew() {
        //检查版本更新
        Map<String, String> msgBody = new HashMap<>(10);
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
                            // A server version above the installed version code shows the new
                            // version details and the dialog. An equal or lower version only shows
                            // the version info.
                            if (data.getVersion() > AppUtils.getAppVersionCode()) {
                                //需要更新时，显示版本信息，最新版本号，是否强制更新
                                mvpView.showNewVersion(result.getData());
                                // Only the remark, current version and forced flag go to the
                                // dialog; no download address is passed here.
                                mvpView.showDownAppDialog(data.getRemark(), data.getCurrentVersion(), data.getForcedUpdate());
                            } else {
                                //不需要更新
                                mvpView.showVersionInfo(result.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Falls back to an entity describing the installed version, such as
                            // "v" followed by the version name, with an empty remark. This way the
                            // screen still shows something when the response cannot be read.
                            UpdateRequestEntity entity = new UpdateRequestEntity();
                            entity.setDescription("v" + AppUtils.getAppVersionName());
                            entity.setRemark("");
                            mvpView.showVersionInfo(entity);
                        }

                    }


                    @Override
                    public void onFailure(String msg) {
                        //获取失败，不需要更新
                        UpdateRequestEntity entity = new UpdateRequestEntity();
                        entity.setDescription("v" + AppUtils.getAppVersionName());
                        entity.setRemark("");
                        mvpView.showVersionInfo(entity);
                        LogUtils.d("onError: 获取更新数据出错" + msg);
                    }
                });
    }

    /**
     * 下载APP更新包
     */
    public void downloadAPK(String url) {
        mvpView.showDownAppProgressDialog();
        File file = AppUpdateUtils.getDownAppFile(BaseApp.getInstance(), "new.apk");
        // Real progress is only logged here; the view's bar is driven by setDownAppProgress
        // instead.
        DownloadListener listener = (percent) -> {
            LogUtils.d("onProgress : " + percent);
        };
        // The flag and counter are set before the first tick, so that tick reports 1 and schedules
        // the next one.
        isDownIng = true;
        progress = 0;
        setDownAppProgress();
        addDownloadSubscription(file, apiClient.getDownloadService(DownloadService.class, listener)
                        .downloadFile(url),
                new ApiCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.d("onSuccess : ");
                        mvpView.installApk(file.toString());
                        // Clearing the flag stops the simulated progress at its next tick. The
                        // dialog itself is dismissed in onFinish.
                        isDownIng = false;
                    }


                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("onFailure : " + msg);
                        ToastUtils.showShort(R.string.splash_new_down_app_err, msg);
                        isDownIng = false;
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.d("onFinish : ");
                        mvpView.dismissDownAppProgressDialog();
                    }

                });
    }

    // 下载期间每3秒推进一次模拟进度，最多到MAX_COUNT
    private void setDownAppProgress() {
        // The pre-increment makes the first call report 1. Each tick 3000 ms later continues only
        // while a download is running and the next value would not exceed 99. From 1 it takes 98
        // more ticks, about 294 seconds, to reach 99, where it stops.
        mvpView.setDownAppProgress(++progress);
        myHandler.postDelayed(() -> {
            if (isDownIng) {
                if ((progress + 1) > MAX_COUNT) {
                } else {
                    setDownAppProgress();
                }
            }
        }, 3000);
    }
}
