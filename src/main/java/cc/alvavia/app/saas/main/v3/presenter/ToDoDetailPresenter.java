package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountYwResponse;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.v3.view.ToDoDetailView;

import java.util.HashMap;
import java.util.Map;

public class ToDoDetailPresenter extends BasePresenter<ToDoDetailView> {
    /**
     * 提交待办处理结果
     *
     * @param id 待办id
     */
    public void checkSingular(String id, String value) {
        // No validation happens here, so the caller must supply both id and value.
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("id", id);
        paramsJson.put("value", value);
        addSubscription(apiClient.getService(HomeService.class).checkSingular(paramsJson), new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountYwResponse>>() {
            @Override
            public void onSuccess(BaseResponseEntity<StatisticsXjCountYwResponse> obj) {
                // The typed response body is not read; the view only learns that the call
                // succeeded.
                mvpView.checkSingularSuccess();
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
