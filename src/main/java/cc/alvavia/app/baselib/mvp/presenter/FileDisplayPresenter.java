/*
 * Downloads a file for a FileDisplayView through the presenter's inherited apiClient, choosing
 * between two request forms by whether params is empty. With no params it streams progress to the
 * view; with params it decodes them as a JSON map for downloadFileJm and reports no progress. Both
 * paths report the result the same way: success passes savePath back, failure shows a toast and an
 * error, and finish always dismisses the view's progress.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.net.ApiCallback;
import cc.alvavia.app.baselib.model.net.DownloadListener;
import cc.alvavia.app.baselib.model.net.servers.DownloadService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.FileDisplayView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Map;

public class FileDisplayPresenter extends BasePresenter<FileDisplayView> {
    public void downloadFile(String filePath, String params, final String savePath) {
        // The File built from savePath goes to addDownloadSubscription together with the request.
        final File file = new File(savePath);
        if (StringUtils.isEmpty(params)) {
            // Each progress value from the download service is forwarded straight to the view.
            DownloadListener downloadListener = progress -> mvpView.showProgress(progress);
            addDownloadSubscription(file, apiClient.getDownloadService(DownloadService.class, downloadListener).downloadFile(filePath), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    // The view gets savePath back rather than the response model.
                    mvpView.onDownloadSuccess(savePath);
                }

                @Override
                public void onFailure(String msg) {
                    // The error text fills the format argument of the download-failure string
                    // resource.
                    ToastUtils.showShort(R.string.splash_new_down_app_err, msg);
                    mvpView.onDownloadError(msg);
                }

                @Override
                public void onFinish() {
                    mvpView.dismissProgress();
                }
            });
        } else {
            // 带参数的下载不显示进度
            DownloadListener downloadListener = progress -> {
            };
            // params must be a JSON object, for example {"id":5}; Gson throws on malformed text
            // before any request is made.
            Map<String, Object> map = GsonUtils.fromJson(params, new TypeToken<Map<String, Object>>() {
            }.getType());
            addDownloadSubscription(file, apiClient.getDownloadService(DownloadService.class, downloadListener).downloadFileJm(filePath, map), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    mvpView.onDownloadSuccess(savePath);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showShort(R.string.splash_new_down_app_err, msg);
                    mvpView.onDownloadError(msg);
                }

                @Override
                public void onFinish() {
                    mvpView.dismissProgress();
                }
            });
        }
    }
}
