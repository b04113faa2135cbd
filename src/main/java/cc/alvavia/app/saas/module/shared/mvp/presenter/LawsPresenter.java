/*
 * Loads the regulation list and a single regulation's detail for a LawsView. A list request needs
 * the canton and industry lists from the entity-info call first. getLawsList fetches them once,
 * caches them in lawEntInfoEntity, and is then re-entered with the same paging arguments, so later
 * pages reuse the cache. Both resource requests wrap their query as a JSON string under jsonParam
 * inside an outer map that names the resource code and version. Results and errors go back to the
 * view through its callbacks.
 */
package cc.alvavia.app.saas.module.shared.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.module.shared.model.entity.LawEntInfoEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsDetailEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;
import cc.alvavia.app.saas.module.shared.model.service.SharedService;
import cc.alvavia.app.saas.module.shared.mvp.view.LawsView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 法规
 */
public class LawsPresenter extends BasePresenter<LawsView> {

    /**
     * Null until the first successful entity-info reply and non-null after it. An empty reply is
     * replaced by a blank instance, so getLawsList stops re-fetching once any success has arrived.
     */
    private LawEntInfoEntity lawEntInfoEntity;

    /**
     * 得到行业、辖区
     */
    private void queryEntInfo(int current, int size, String keyword) {
        // The body is empty. Paging and keyword are not sent here but are carried through the
        // callback into the follow-up list call.
        Map<String, Object> request = new HashMap<>(10);
        addSubscription(apiClient.getService(SharedService.class).queryEntInfo(request), new BaseEmptyCallback<BaseResponseEntity<LawEntInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<LawEntInfoEntity> entity) {
                lawEntInfoEntity = entity.getObj();
                // A null obj is swapped for an empty entity so the field becomes non-null and the
                // call below takes the list branch instead of looping back here.
                if (lawEntInfoEntity == null) {
                    lawEntInfoEntity = new LawEntInfoEntity();
                }
                getLawsList(current, size, keyword);
            }

            @Override
            public void onFailure(String message) {
                // A failure leaves the field null, so the next getLawsList call tries the
                // entity-info request again.
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void getLawsList(int current, int size, String keyword) {
        // On the first call, or after a failed entity-info request, this fetches the filters and
        // returns; queryEntInfo re-enters this method on success.
        if (lawEntInfoEntity == null) {
            queryEntInfo(current, size, keyword);
            return;
        }

        // Inner query: keyword may be empty, current is the page number starting at 1 from the
        // activities, and size is the page length, 10 from the activities.
        Map<String, Object> json = new HashMap<String, Object>(10);
        json.put("keyword", keyword);
        json.put("current", current);
        json.put("size", size);
        json.put("orderBy", "a.recommendStatus desc,case a.recommendStatus when '1' then f.parentId+0 else potencyLevelOrderNo is null end asc,case a.recommendStatus when '1' then f.orderNo else potencyLevelOrderNo is null end asc,potencyLevelOrderNo");
        json.put("resVer", 2);
        // The canton and industry filters come from the cached reply, so every page after the
        // first lookup uses the same filters.
        json.put("cantonList", lawEntInfoEntity.getCantonList());
        json.put("industryList", lawEntInfoEntity.getIndustryList());

        Map<String, Object> request = new HashMap<>(10);
        request.put("resVer", "2");
        request.put("resProjectId", "");
        request.put("resCode", "LAW_ENTERPRISE_01_001");
        request.put("certCode", SharedService.WEB_CERT_CODE);
        // The inner map is serialized by Gson, so the server receives the whole query as one
        // string field.
        request.put("jsonParam", GsonUtils.toJson(json));

        addSubscription(apiClient.getService(SharedService.class).getLawsList(request), new BaseEmptyCallback<BaseResponseEntity<LawsEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<LawsEntity> entity) {
                // The data list may be null; the activity checks for that before appending.
                mvpView.getLawsListSuccess(entity.getData());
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
     * 跳转法规详情。
     */
    public void getLawsDetail(final LawsEntity entity) {
        // Only the row id is sent to look up the detail.
        Map<String, Object> json = new HashMap<String, Object>(10);
        json.put("id", entity.getId());

        Map<String, Object> request = new HashMap<>(10);
        request.put("resVer", "1");
        request.put("resProjectId", "");
        request.put("resCode", "LAW_ENTERPRISE_01_002");
        request.put("certCode", SharedService.WEB_CERT_CODE);
        request.put("jsonParam", GsonUtils.toJson(json));
        addSubscription(apiClient.getService(SharedService.class).getLawsDetail(request), new BaseEmptyCallback<BaseResponseEntity<LawsDetailEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<LawsDetailEntity> response) {
                // Only the first record is used. A null or empty list is reported through the
                // detail error callback with a fixed message, not through onError.
                if (response.getData() != null && response.getData().size() > 0) {
                    // The tapped list entity is handed back with the detail so the view can pass
                    // both on.
                    mvpView.getLawsDetailSuccess(entity, response.getData().get(0));
                } else {
                    mvpView.onGetLawsDetailError("该法规暂未录入！");
                }
            }

            @Override
            public void onFailure(String message) {
                // Detail failures use their own callback, separate from onError, so the activity's
                // paging counter is not rolled back.
                mvpView.onGetLawsDetailError(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }


}
