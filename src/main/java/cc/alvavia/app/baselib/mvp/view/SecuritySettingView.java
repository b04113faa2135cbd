/*
 * Security settings results. Each success method answers one request, and onError reports
 * failures.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

/**
 * 安全设置：微信绑定/解绑、注销账号
 */
public interface SecuritySettingView extends BaseView {
    void onError(String msg);

    void getBindInfoSuccess(int count);

    void onGetOpenIdSuccess(String openId);

    void onSaveForUnbindingSuccess();

    void onStopUserAccountSuccess();
}
