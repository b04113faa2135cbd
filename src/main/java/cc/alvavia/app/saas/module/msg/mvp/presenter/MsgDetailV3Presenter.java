/*
 * Marks a single notice as read by posting to a URL built from its group id, with the message
 * level in the body.
 */
package cc.alvavia.app.saas.module.msg.mvp.presenter;

import cc.alvavia.app.baselib.model.net.servers.MsgEmptyCallback;
import cc.alvavia.app.baselib.model.net.servers.MsgResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgDetailV3View;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 */
public class MsgDetailV3Presenter extends BasePresenter<MsgDetailV3View> {


    public void readOne(String groupId, String msgLevel) {
        Map<String, Object> param = new HashMap<>(10);
        param.put("msgLevel", msgLevel);
        String url = "message/api/receiver/read-one/" + groupId + "?isEncrypt=true";
        addSubscription(
                apiClient.getService(MsgService.class).readOne(url, param),
                new MsgEmptyCallback<MsgResponseEntity>() {
                    // Nothing is reported on success; only failures reach the view.
                    @Override
                    public void onSuccess(MsgResponseEntity model) {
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
