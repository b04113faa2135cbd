/*
 * Drives the account security screen through four independent server calls: unbinding WeChat,
 * exchanging an authorisation code for an openId, reading the bind count, and disabling the
 * account. Each request is queued with addSubscription against BaseService. Each reports back only
 * through the view, either with its own success callback or with onError carrying the failure
 * message. None of the onFinish hooks do anything. Every call reads the user id from the
 * application's current user info, so a signed-in user is expected.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.WxBindInfoResponse;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.SecuritySettingView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SecuritySettingPresenter extends BasePresenter<SecuritySettingView> {

    public SecuritySettingPresenter() {
    }

    /**
     * 解绑
     */
    public void saveForUnbinding() {
        // Unbinds using only the current user id. The response body is ignored, and success just
        // notifies the view.
        addSubscription(apiClient.getService(BaseService.class)
                        .saveForUnbinding(BaseApp.getInstance().getUserInfo().getUserId())
                , new BaseEmptyCallback<BaseResponseEntity>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        mvpView.onSaveForUnbindingSuccess();
                    }


                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }
                }
        );
    }

    /**
     * 获取openid的授权码
     */
    public void getOpenId(String code) {
        // The authorisation code is sent together with the fixed client value "102".
        addSubscription(apiClient.getService(BaseService.class)
                        .loginByCode(code, "102")
                , new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity<UserInfoEntity> result) {
                        // The value under this preference key is cleared on every successful
                        // response, before the branch below decides the outcome.
                        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_ENTIS", "");
                        // A null obj means no account is linked to this WeChat identity yet, so
                        // the openId is taken from the extend data. A non-null obj means the
                        // identity is already bound and is reported as an error.
                        if (result.getObj() == null) {

                            // Round-trips extend through JSON to turn whatever type it holds into
                            // a string map. If the map has no openId key, the view receives null.
                            Map<String, String> extend = GsonUtils.fromJson(GsonUtils.toJson(result.getExtend()),
                                    new TypeToken<Map<String, String>>() {
                                    }.getType());
                            mvpView.onGetOpenIdSuccess(extend.get("openId"));
                        } else {
                            //该微信号已绑定其他账号
                            mvpView.onError("微信已绑定，请解绑后再操作！");
                        }
                    }


                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }
                }
        );
    }

    /**
     * 获取绑定信息
     */
    public void getBindInfo() {
        // The request parameter is a JSON object holding just the user id, for example
        // {"userId":"42"}.
        HashMap<String, String> jsonObject = new HashMap<>(10);
        jsonObject.put("userId", BaseApp.getInstance().getUserInfo().getUserId());
        addSubscription(apiClient.getService(BaseService.class)
                        .getBindInfo(1, "", "BASE01_025", "YOUR_CERT_CODE", GsonUtils.toJson(jsonObject))
                , new BaseEmptyCallback<BaseResponseEntity<WxBindInfoResponse>>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity<WxBindInfoResponse> result) {
                        // Only the first record's bind count is used. An empty or missing list
                        // leaves the view without any callback.
                        if (result.getData() != null && result.getData().size() > 0) {
                            mvpView.getBindInfoSuccess(result.getData().get(0).getBindCount());
                        }
                    }


                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }
                }
        );
    }


    /**
     * 停用账号
     */
    public void stopUserAccount() {
        // Sends business status "0" for the current user within the current root organisation. The
        // response body is ignored on success.
        addSubscription(apiClient.getService(BaseService.class)
                        .changeUserBusiStatus(BaseApp.getInstance().getUserInfo().getUserId(), "0", BaseApp.getInstance().getUserInfo().getRootOrgId())
                , new BaseEmptyCallback<BaseResponseEntity>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        mvpView.onStopUserAccountSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }
                }
        );
    }


}
