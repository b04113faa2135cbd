/*
 * Loads pages of the notice list for a NoticesListView and marks single notices as read. The list
 * request follows the same path as the advertisement presenter. It differs by adding busiStatus
 * "1" and the user's userType to the filters, and by using resCode BASE02_005. Marking a notice
 * read is fire-and-forget: all its callbacks are empty, so the view is never told how it turned
 * out.
 */
package cc.alvavia.app.saas.notices.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;
import cc.alvavia.app.saas.notices.model.service.NoticesAndInformationService;
import cc.alvavia.app.saas.notices.mvp.view.NoticesListView;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NoticesListPresenter extends BasePresenter<NoticesListView> {

    /**
     * 获取通知列表
     * @param pageNo
     * @param pageSize
     */
    public void getNoticesList(final int pageNo, final int pageSize){

        // Same user and page filters as the advertisement list, with busiStatus fixed to "1" and
        // userType taken from the logged-in user; a null getUserInfo() throws here.
        Map<String,Object> params = new HashMap<String,Object>(10);
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());
        params.put("busiStatus","1");
        params.put("userType",MyApp.getInstance().getUserInfo().getUserType());
        params.put("current",String.valueOf(pageNo));
        params.put("size",String.valueOf(pageSize));

        // Same shared endpoint and certCode as the advertisement list; resCode BASE02_005 selects
        // notices.
        Observable<BaseResponseEntity<NoticesInfoEntity>> advertingInfoList = apiClient.getService(NoticesAndInformationService.class).getNoticesList("1",
                "",
                "BASE02_005",
                NoticesAndInformationService.WEB_CERT_CODE,
                GsonUtils.toJson(params));

        //通过addSubscription()方法将Observable与Subscriber绑定在一起
        addSubscription(advertingInfoList, new BaseEmptyCallback<BaseResponseEntity<NoticesInfoEntity>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String message) {
                mvpView.onError(message);
            }

            @Override
            public void onSuccess(BaseResponseEntity<NoticesInfoEntity> noticesInfoEntity) {
                // Forwards getData() unchanged; paging state is left to the view.
                mvpView.getNoticesListSuccess(noticesInfoEntity.getData());
            }
        });
    }

    /**
     * 标记已读
     * @param noticeId
     */
    public void noticeReadMarkUpdate(String noticeId){

        // The response body is never read; only the request is needed.
        Observable<BaseResponseEntity> baseResponseObservable = apiClient.getService(NoticesAndInformationService.class).noticeReadMarkUpdate(noticeId);

        addSubscription(baseResponseObservable,new BaseEmptyCallback<BaseResponseEntity>() {
            // All three callbacks are empty, so a failed read-mark is neither shown nor retried,
            // and callers cannot learn whether it succeeded.
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {

            }

            @Override
            public void onFailure(String message) {

            }
        });

    }
}
