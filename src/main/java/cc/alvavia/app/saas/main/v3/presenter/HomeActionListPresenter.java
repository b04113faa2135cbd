/*
 * Requests one page of home action entries and hands the result or error message to
 * HomeActionListView. getList builds a filter map and serializes it as JSON into the jsonParam
 * slot of a request envelope with a fixed resource code. The envelope is then sent through
 * HomeService under addSubscription.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.v3.model.entity.HomeActionEntity;
import cc.alvavia.app.saas.main.v3.view.HomeActionListView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeActionListPresenter extends BasePresenter<HomeActionListView> {


    public void getList(int current, int size, String startDate, String endDate, String keyword) {
        // tenantId comes from the logged-in user's root organisation id.
        Map<String, Object> paramsMap = new HashMap<>(10);
        paramsMap.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        // When the leader flag is false, or has never been stored, the query is narrowed to the
        // current user's id; a leader's request omits userId and is not narrowed this way.
        if (!SPUtils.getInstance().getBoolean("SP_APP_HOME_IS_LEADER", false)) {
            paramsMap.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        }
        paramsMap.put("size", size);
        paramsMap.put("current", current);
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("keyword", keyword);
        // The filters travel only inside jsonParam; the outer map carries the version, resource
        // and certificate codes.
        Map<String, Object> defStd = new HashMap<>();
        defStd.put("resVer", "1");
        defStd.put("resProjectId", "");
        defStd.put("resCode", "HOMEPAGE04_008");
        defStd.put("certCode", "sc-res-18888888888");
        defStd.put("jsonParam", GsonUtils.toJson(paramsMap));
        addSubscription(apiClient.getService(HomeService.class).getHomeActionList(defStd),
                new BaseEmptyCallback<BaseResponseEntity<HomeActionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeActionEntity> data) {
                        // Only the data is forwarded; any total in the response is not passed to
                        // the view.
                        mvpView.getListSuccess(data.getData());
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
