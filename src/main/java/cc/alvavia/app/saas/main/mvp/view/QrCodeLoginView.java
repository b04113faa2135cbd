/*
 * View callbacks for the QR code login flow, covering scanning, login confirmation and errors.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface QrCodeLoginView extends BaseView {
    void onError(String error);

    void appComfirmLoginSuccess();

    void appScanningSuccess();
}
