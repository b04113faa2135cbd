/*
 * Loads one message by group id and marks it read. getMsg asks the message list endpoint for the
 * first page of ten entries filtered by that group id and hands the first entry to the view. If
 * that entry's read state is not the read marker, it then calls updateBusiStatus with the
 * message's own group id. Failures from either request go to the view's onError.
 */
package cc.alvavia.app.saas.module.msg.mvp.presenter;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.net.servers.MsgEmptyCallback;
import cc.alvavia.app.baselib.model.net.servers.MsgResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntityResponse;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 */
public class MsgDetailPresenter extends BasePresenter<MsgDetailView> {

    /**
     * Read-state value meaning already read; any other value, including null, triggers the
     * mark-read call.
     */
    private final static String SATE_READ = "3";

    /**
     * 获取消息
     */
    public void getMsg(String groupId) {
        Map<String, Object> param = new HashMap<>(10);
        param.put("appId", AppConfig.MSG_APP_ID);
        // getUserInfo() must return a user here, or this throws before any request is made.
        param.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        // An empty readState is sent with the group id, and only the first of at most ten results
        // is used.
        param.put("readState", "");
        param.put("groupId", groupId);
        param.put("size", 10);
        param.put("current", 1);
        addSubscription(
                apiClient.getService(MsgService.class).getMsgList(param),
                new MsgEmptyCallback<MsgResponseEntity<MsgEntityResponse>>() {
                    @Override
                    public void onSuccess(MsgResponseEntity<MsgEntityResponse> model) {
                        // Any of the three levels can be missing; an empty list is treated the
                        // same as no data.
                        if (model.getData() != null && model.getData().getData() != null && model.getData().getData().size() != 0) {
                            MsgEntity msg = model.getData().getData().get(0);
                            // The view gets the message before the mark-read request is sent, so
                            // it is shown even if marking fails.
                            mvpView.getMsgSuccess(msg);
                            //自动批量已读
                            if (!SATE_READ.equals(msg.getReadState())) {
                                // Uses the group id carried on the returned message, not the one
                                // passed to getMsg.
                                updateBusiStatus(msg.getGroupId());
                            }
                        } else {
                            mvpView.onError("没有找到该消息");
                        }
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
     * Success is ignored, so the view only hears from this call when it fails, possibly after the
     * message is already shown.
     */
    public void updateBusiStatus(String groupId) {
        Map<String, Object> param = new HashMap<>(10);
        param.put("groupId", groupId);
        addSubscription(
                apiClient.getService(MsgService.class).updateBusiStatus(param),
                new MsgEmptyCallback<MsgResponseEntity>() {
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
