/*
 * Pages through the user's messages and marks all of them read. getMsgList sends the page number,
 * page size and read-state filter, scoped by app id and root org id, and passes the list with its
 * total to the view. allRead posts the same scope to the read-all endpoint and tells the view when
 * it succeeds. Both report failures through onError.
 */
package cc.alvavia.app.saas.module.msg.mvp.presenter;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.net.servers.MsgEmptyCallback;
import cc.alvavia.app.baselib.model.net.servers.MsgResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntityResponse;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息列表
 */
public class MsgListPresenter extends BasePresenter<MsgListView> {

    /**
     * current and size are sent unchanged, so the caller owns paging; groupId is sent empty here,
     * unlike the detail lookup.
     */
    public void getMsgList(int current, int size, String readSate) {
        Map<String, Object> param = new HashMap<>(10);
        param.put("appId", AppConfig.MSG_APP_ID);
        param.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        param.put("readState", readSate);
        param.put("groupId", "");
        param.put("size", size);
        param.put("current", current);
        addSubscription(
                apiClient.getService(MsgService.class).getMsgList(param),
                new MsgEmptyCallback<MsgResponseEntity<MsgEntityResponse>>() {
                    @Override
                    public void onSuccess(MsgResponseEntity<MsgEntityResponse> model) {
                        // Only the outer data is checked; the inner list may be null and is passed
                        // on as is, together with the total.
                        if (model.getData() != null) {
                            mvpView.getMsgListSuccess(model.getData().getData(), model.getData().getTotal());
                        } else {
                            // A response without data is reported as an error rather than as an
                            // empty page.
                            mvpView.onError("获取消息异常");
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
     * 全部标记为已读
     */
    public void allRead() {
        // Scoped by app id and the user's root org id. getUserInfo() must not be null here.
        Map<String, Object> param = new HashMap<>(10);
        param.put("appId", AppConfig.MSG_APP_ID);
        param.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        addSubscription(
                apiClient.getService(MsgService.class).allRead(param),
                new MsgEmptyCallback<MsgResponseEntity>() {
                    @Override
                    public void onSuccess(MsgResponseEntity model) {
                        // Fired only after the server confirms; this presenter keeps no list, so
                        // updating the display is left to the view.
                        mvpView.allReadSuccess();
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
