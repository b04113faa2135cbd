/*
 * Fetches a scan task's result detail through getSingularDetail, sending the session token, the
 * fixed value "1" and the task id. It hands the response's obj to ScanResultView.onLoadSuccess, or
 * the error text to onLoadFail.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.response.ScanTaskDetailResponse;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.ScanResultView;

public class ScanResultPresenter extends BasePresenter<ScanResultView> {

    public ScanResultPresenter() {
    }

    /**
     * This uses the same response type as ScanDetailPresenter's query, but calls a different
     * service method.
     */
    public void queryScanTaskDetail(String id) {
        addSubscription(apiClient.getService(MainService.class).getSingularDetail(MyApp.getInstance().getToken(), "1", id), new BaseEmptyCallback<BaseResponseEntity<ScanTaskDetailResponse>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponseEntity<ScanTaskDetailResponse> data) {
                mvpView.onLoadSuccess(data.getObj());
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onLoadFail(msg);
            }
        });
    }

}
