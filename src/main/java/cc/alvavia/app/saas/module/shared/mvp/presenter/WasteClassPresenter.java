/*
 * Fetches one page of waste categories for a WasteClassView. The query goes in as a JSON string
 * under jsonParam of an outer map naming resource BASE0501_024 at version 1. It is posted through
 * SharedService, and the list or error message is handed back to the view. Unlike the regulation
 * list, it needs no prior lookup and keeps no state between calls.
 */
package cc.alvavia.app.saas.module.shared.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.module.shared.model.entity.WasteClassEntity;
import cc.alvavia.app.saas.module.shared.model.service.SharedService;
import cc.alvavia.app.saas.module.shared.mvp.view.WasteClassView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 废弃类别
 */
public class WasteClassPresenter extends BasePresenter<WasteClassView> {

    /**
     * 得到废弃类别列表。
     */
    public void getWasteClassList(int current, int size, String keyword) {
        Map<String, Object> json = new HashMap<String, Object>(10);
        // The search text is sent as name; current is the page number and size the page length.
        json.put("name", keyword);
        json.put("current", current);
        json.put("size", size);

        Map<String, Object> request = new HashMap<>(10);
        request.put("resVer", "1");
        request.put("resProjectId", "");
        request.put("resCode", "BASE0501_024");
        request.put("certCode", SharedService.WEB_CERT_CODE);
        request.put("jsonParam", GsonUtils.toJson(json));
        addSubscription(apiClient.getService(SharedService.class).getWasteClassList(request), new BaseEmptyCallback<BaseResponseEntity<WasteClassEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<WasteClassEntity> entity) {
                // The list may be null; the activity checks for null before using it.
                mvpView.getWasteClassListSuccess(entity.getData());
            }

            @Override
            public void onFailure(String message) {
                // Failures go to onError, where the activity decides whether to step the page
                // number back.
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
