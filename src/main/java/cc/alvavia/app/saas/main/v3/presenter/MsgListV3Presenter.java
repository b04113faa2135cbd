/*
 * Drives the message list view: an unread count, a paged message list and a mark-all-read action.
 * The count and list calls wrap their filters in the resCode envelope with a Gson-serialized
 * jsonParam. allRead instead posts a flat map through MsgEmptyCallback, which uses a different
 * callback and response type. Each request is registered with addSubscription and reports back
 * through mvpView. The three calls are independent, so a view that wants a fresh count after
 * allRead has to request it itself.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.net.servers.MsgEmptyCallback;
import cc.alvavia.app.baselib.model.net.servers.MsgResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.v3.view.MsgListV3View;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3CountEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgListV3Presenter extends BasePresenter<MsgListV3View> {

    /**
     * Requests the unread total as a one-row page: current and size are both the string "1", so at
     * most one count record is expected back.
     */
    public void getMsgCount() {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        paramsJson.put("typeCode", "UNREAD");
        paramsJson.put("readStatus", "UNREAD");
        paramsJson.put("current", "1");
        paramsJson.put("size", "1");
        Map<String, Object> paramsJsonAll = new HashMap<String, Object>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE02_005");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(MsgService.class).getMsgCountV3List(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<MsgV3CountEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MsgV3CountEntity> entity) {
                // A null or empty data list is dropped silently; neither success nor error reaches
                // the view, which keeps whatever it showed before.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    mvpView.getMsgCountSuccess(entity.getData().get(0));
                }
            }

            @Override
            public void onFailure(String message) {
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Loads one page of messages of the given type; paging values go in as ints here, unlike the
     * string values in getMsgCount.
     */
    public void getMsgList(int current, int size, String typeCode) {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        paramsJson.put("typeCode", typeCode);
        // The same typeCode is also sent as the read-status filter, so these two fields always
        // carry the same value.
        paramsJson.put("readStatus", typeCode);
        paramsJson.put("size", size);
        paramsJson.put("current", current);
        Map<String, Object> paramsJsonAll = new HashMap<String, Object>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE02_007");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(MsgService.class).getMsgV3List(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<MsgV3Entity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MsgV3Entity> entity) {
                // Unlike getMsgCount, a null data list is reported to the view as an error instead
                // of being dropped; an empty list still counts as success.
                if (entity.getData() != null) {
                    mvpView.getMsgListSuccess(entity.getData(), entity.getTotal());
                } else {
                    mvpView.onError("获取消息异常");
                }
            }

            @Override
            public void onFailure(String message) {
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 全部已读
     */
    public void allRead() {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        // This payload is not wrapped in the resCode envelope; it names the tenant as entId and
        // takes the app id from AppConfig.
        paramsJson.put("appId", AppConfig.MSG_APP_ID);
        paramsJson.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("msgLevel", "NORMAL");
        addSubscription(apiClient.getService(MsgService.class).allReadV3(paramsJson), new MsgEmptyCallback<MsgResponseEntity>() {
            @Override
            public void onSuccess(MsgResponseEntity entity) {
                // The response body is not inspected; reaching onSuccess is enough to trigger the
                // view update.
                mvpView.allReadSuccess();
            }

            @Override
            public void onFailure(String message) {
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
