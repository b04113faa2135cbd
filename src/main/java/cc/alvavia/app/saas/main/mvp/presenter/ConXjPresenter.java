/*
 * Fetches well-flushing task data for the current user's root organization, filtered by a data
 * type. The single response object goes straight to the view, and a failure is reported through
 * onError.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.response.WebTaskSingularResponse;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.mvp.view.ConXjView;

import java.util.HashMap;
import java.util.Map;

public class ConXjPresenter extends BasePresenter<ConXjView> {


    /****************************************洗井链接start**********************************************/
    //获取洗井数据
    public void listWebTaskSingular(String dataType) {
        // Unlike the other home-card requests, this map is sent directly, without the
        // resource-code envelope.
        Map<String, Object> map = new HashMap<>(10);
        map.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        map.put("dataType", dataType);

        addSubscription(
                apiClient.getService(HomeService.class).listWebTaskSingular(map),
                new BaseEmptyCallback<BaseResponseEntity<WebTaskSingularResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<WebTaskSingularResponse> entity) {
                        // The result is read from getObj, a single object, rather than from the
                        // getData list.
                        mvpView.listWebTaskSingularSuccess(entity.getObj());
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is forwarded as is; no retry is made.
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }
    /****************************************洗井链接end**********************************************/
    
}
