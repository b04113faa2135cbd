/*
 * Fetches pages of the advertisement list and single advertisement details for an
 * AdvertingListView. The list request builds a filter map from the logged-in user and the page
 * arguments, turns it into JSON and sends it to the shared resource endpoint with resCode
 * BASE02_014. The detail request sends only the id. Both requests are subscribed through
 * BasePresenter's addSubscription. List failures go to onError; detail failures and empty details
 * go to getAdvertingInfoDetailError.
 */
package cc.alvavia.app.saas.notices.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;
import cc.alvavia.app.saas.notices.model.service.NoticesAndInformationService;
import cc.alvavia.app.saas.notices.mvp.view.AdvertingListView;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AdvertingListPresenter extends BasePresenter<AdvertingListView> {

    /**
     * 获取广告列表
     * @param pageNo
     * @param pageSize
     */
    public void getAdvertingInfoList(final int pageNo, final int pageSize){

        // Page numbers are sent as strings, so pageNo 2 and pageSize 20 become "current":"2" and
        // "size":"20" in jsonParam; if getUserInfo() returns null, the next line throws before any
        // request is made.
        Map<String,Object> params = new HashMap<String,Object>(10);
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());
        params.put("current",String.valueOf(pageNo));
        params.put("size",String.valueOf(pageSize));

        // Sends resVer "1" and an empty resProjectId; only resCode and the JSON filters set this
        // apart from the notice list request.
        Observable<BaseResponseEntity<AdvertingInfoEntity>> advertingInfoList = apiClient.getService(NoticesAndInformationService.class).getAdvertingInfoList("1",
                "",
                "BASE02_014",
                NoticesAndInformationService.WEB_CERT_CODE,
                GsonUtils.toJson(params));

        //通过addSubscription()方法将Observable与Subscriber绑定在一起
        addSubscription(advertingInfoList, new BaseEmptyCallback<BaseResponseEntity<AdvertingInfoEntity>>() {
            // Nothing is reset on completion, so any loading state in the view must be cleared
            // from the success or failure callbacks.
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String message) {
                mvpView.onError(message);
            }

            @Override
            public void onSuccess(BaseResponseEntity<AdvertingInfoEntity> advertingInfoEntity) {
                // Passes the response's getData() list straight to the view.
                mvpView.getAdvertingInfoListSuccess(advertingInfoEntity.getData());
            }
        });
    }


    /**
     * Looks up one advertisement by its id; the outcome is reported only through the detail
     * callbacks, never through onError.
     */
    public void getAdvertingInfoDetail(String id){
        //得到接口service的实例
        Observable<BaseResponseEntity<AdvertingInfoEntity>> advertingInfoDetail = apiClient.getService(NoticesAndInformationService.class).getAdvertingInfoDetail(id);

        addSubscription(advertingInfoDetail, new BaseEmptyCallback<BaseResponseEntity<AdvertingInfoEntity>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String message) {
                mvpView.getAdvertingInfoDetailError(message);
            }

            @Override
            public void onSuccess(BaseResponseEntity<AdvertingInfoEntity> advertingInfoEntity) {
                // A successful response without obj is turned into an error, so
                // getAdvertingInfoDetailSuccess is never called with null.
                if (advertingInfoEntity.getObj() != null) {
                    mvpView.getAdvertingInfoDetailSuccess(advertingInfoEntity.getObj());
                } else {
                    mvpView.getAdvertingInfoDetailError("未找到公告详细");
                }
            }
        });
    }
}
