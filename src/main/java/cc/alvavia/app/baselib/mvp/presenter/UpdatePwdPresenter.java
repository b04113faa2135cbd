/*
 * Submits a password change: the old and new passwords are each hashed with MD5 into hex strings
 * before the request is sent. The view hears only success or the failure message.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.UpdatePwdView;

import com.blankj.utilcode.util.EncryptUtils;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {

    public UpdatePwdPresenter() {
    }

    public void updatePwd(String oldPwd, String newPwd) {
        //修改密码，新旧密码均以MD5形式提交
        String oldPassword = EncryptUtils.encryptMD5ToString(oldPwd);
        String newPassword = EncryptUtils.encryptMD5ToString(newPwd);

        addSubscription(apiClient.getService(BaseService.class).
                        changePassWord(newPassword, oldPassword)
                , new BaseEmptyCallback<BaseResponseEntity>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        mvpView.onUpdatePwdSuccess();
                    }


                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }
                });
    }
}
