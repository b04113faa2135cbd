/*
 * Callbacks a login presenter uses to report success or failure, update the login button and input
 * fields, offer a list of units to choose from, and return WeChat identifiers.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;

import java.util.List;

/**
 * 登录
 */
public interface LoginView extends BaseView {
    void loginSuccess();

    void loginFail(String msg);

    void setLoginBtnState(String content, boolean isEnable);

    void setPhoneMumInputText(String phoneNum);

    void setPwdInputText(String pwd);

    void choiceEnt(List<UserInfoEntity> entList);

    void onWxLoginBack(String unionId, String openId);
}
