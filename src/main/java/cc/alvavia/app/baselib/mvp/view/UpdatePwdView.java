/*
 * Reports whether a password change succeeded or why it failed.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

/**
 * 修改密码
 */
public interface UpdatePwdView extends BaseView {
    void onError(String msg);

    void onUpdatePwdSuccess();
}
