/*
 * Runs the two server calls of a web QR login from the phone: reporting the scan, then confirming.
 * The presenter does not chain them, so the caller issues the confirm after the scan report
 * succeeds. Each failure goes to onError.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.QrCodeLoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录网页端：先上报已扫码，再确认登录
 */
public class QrCodeLoginPresenter extends BasePresenter<QrCodeLoginView> {

    /**
     * 上报二维码已被扫描
     */
    public void appScanning(String qrCode) {
        Map<String, Object> body = new HashMap<>();
        // The scanned text is sent as the token field of a request body.
        body.put("token", qrCode);
        addSubscription(apiClient.getService(MainService.class).appScanning(body), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity entity) {
                mvpView.appScanningSuccess();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 确认登录
     */
    public void appComfirmLogin(String qrCode) {
        // Here the same scanned text is passed directly as an argument instead of inside a body.
        addSubscription(apiClient.getService(MainService.class).appComfirmLogin(qrCode), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity entity) {
                mvpView.appComfirmLoginSuccess();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
