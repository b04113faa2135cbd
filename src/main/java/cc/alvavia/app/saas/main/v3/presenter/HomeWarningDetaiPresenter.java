/*
 * Records how a warning message was handled and then marks it as read. The view hears
 * submitSuccess only after both requests succeed. A failure in either step reports onError,
 * including a failed read mark that follows an already saved handling.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.net.servers.MsgEmptyCallback;
import cc.alvavia.app.baselib.model.net.servers.MsgResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.v3.view.HomeWarningDetaiView;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;

import java.util.HashMap;
import java.util.Map;

public class HomeWarningDetaiPresenter extends BasePresenter<HomeWarningDetaiView> {

    /**
     * 处理接口
     *
     * @param messageType
     * @param messageId
     * @param msgLevel
     * @param handleExplain
     * @param handleType
     */
    public void submit(String messageType, String messageId, String msgLevel, String handleExplain, String handleType) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", messageType);
        params.put("messageId", messageId);
        params.put("handleExplain", handleExplain);
        params.put("handleType", handleType);
        // The "-" check runs before any request is made, so such a message produces only the error
        // text. msgLevel is not part of the handling request and is kept for the read call.
        if ("-".equals(messageId)) {
            mvpView.onError("数据异常，未找到messageId，请联系管理员！");
            return;
        }
        addSubscription(apiClient.getService(HomeService.class).warningSaveOrUpdate(params),
                new BaseEmptyCallback<BaseResponseEntity>() {
                    @Override
                    public void onSuccess(BaseResponseEntity data) {
                        //标记已读
                        readOne(messageId, msgLevel);
                    }

                    @Override
                    public void onFailure(String message) {
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * 标记已读
     *
     * @param messageId
     * @param msgLevel
     */
    public void readOne(String messageId, String msgLevel) {
        Map<String, Object> paramsMap = new HashMap<>(10);
        paramsMap.put("msgLevel", msgLevel);
        // messageId goes into the URL path and msgLevel goes into the request body; a null
        // messageId would appear in the path as "null".
        String url = "message/api/receiver/read-one/" + messageId + "?isEncrypt=true";
        addSubscription(apiClient.getService(MsgService.class).readOne(url, paramsMap),
                new MsgEmptyCallback<MsgResponseEntity>() {
                    @Override
                    public void onSuccess(MsgResponseEntity body) {
                        // This is the only place submitSuccess is called, so a completed submit
                        // always includes the read mark.
                        mvpView.submitSuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }
}
