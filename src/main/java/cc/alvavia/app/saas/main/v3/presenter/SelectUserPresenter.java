/*
 * Loads the data a user picker needs: the organization tree for the signed-in user and the users
 * under a given organization. Each method sends a flat parameter map straight to MsgService,
 * without the resCode envelope used by other presenters, and forwards either the result or the
 * failure message to mvpView. The two calls are independent of each other.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.v3.view.SelectUserView;
import cc.alvavia.app.saas.module.msg.model.entity.OrgTreeEntity;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;

import java.util.HashMap;
import java.util.Map;

public class SelectUserPresenter extends BasePresenter<SelectUserView> {

    public void listOrgTreeByLoginUser() {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("orgType", "ORG");
        paramsJson.put("rootName", "组织架构");
        addSubscription(apiClient.getService(MsgService.class).listOrgTreeByLoginUser(paramsJson), new BaseEmptyCallback<BaseResponseEntity<OrgTreeEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<OrgTreeEntity> obj) {
                // The tree is read from getObj rather than getData, so this response carries it as
                // a single object, not as a list.
                mvpView.listOrgTreeSuccess(obj.getObj());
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

    public void listUsersByRootOrgId(String orgId) {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("orgId", orgId);
        // Requests only the first page, with up to 1000 users; an organization with more members
        // is cut off at that size.
        paramsJson.put("current", "1");
        paramsJson.put("size", "1000");
        paramsJson.put("orgUserStatus", "1");
        // rootOrgId comes from the signed-in user, while the caller's orgId narrows the query to
        // one organization node.
        paramsJson.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());
        addSubscription(apiClient.getService(MsgService.class).listUsersByRootOrgId(paramsJson), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> entity) {
                mvpView.listUsersSuccess(entity.getData());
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
