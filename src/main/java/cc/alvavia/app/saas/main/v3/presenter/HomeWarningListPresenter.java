/*
 * Builds and sends the two requests behind the warning list: a paged, filtered list and the
 * per-tab counts. Both methods fill an inner map with tenant, optional user and date-range
 * filters, serialize it with Gson into the jsonParam field of an outer envelope whose resCode
 * selects the backend resource, and register the call with addSubscription. Results and failure
 * messages go to mvpView. The current user comes from MyApp, and the leader flag is read from
 * SPUtils on every call, so it must be stored before these methods run for it to take effect.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;
import cc.alvavia.app.saas.main.v3.view.HomeWarningListView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeWarningListPresenter extends BasePresenter<HomeWarningListView> {
    /**
     * 获取预警列表
     *
     * @param current        当前页
     * @param size           每页条数
     * @param queryStartDate 开始日期
     * @param queryEndDate   结束日期
     * @param keyWord        关键字
     * @param typeCode       类型
     */
    public void getList(int current, int size, String queryStartDate, String queryEndDate, String keyWord, String typeCode) {
        // Inner query map; it is sent as one JSON string inside the envelope, not as separate
        // fields.
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        // leaders see the whole tenant, others only their own warnings
        if (!SPUtils.getInstance().getBoolean("SP_APP_HOME_IS_LEADER", false)) {
            paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        }
        // Paging values are put in as ints, so Gson writes them as JSON numbers.
        paramsJson.put("size", size);
        paramsJson.put("current", current);
        if (!StringUtils.isEmpty(queryStartDate)) {
            // A bare date is padded to the first second of that day so the whole start day is
            // included; a null or empty date leaves the field out and the range open on that side.
            paramsJson.put("startTime", queryStartDate + " 00:00:00");
        }
        if (!StringUtils.isEmpty(queryEndDate)) {
            // The end date is padded to the last second of its day, which makes the range
            // inclusive at both ends.
            paramsJson.put("endTime", queryEndDate + " 23:59:59");
        }
        paramsJson.put("keyword", keyWord);
        paramsJson.put("typeCode", typeCode);
        // Outer envelope: resCode names the backend resource to run, and the inner map travels
        // serialized as text in jsonParam.
        Map<String, Object> paramsJsonAll = new HashMap<>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE02_012");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(HomeService.class).getHomeWarningList(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<HomeWarningEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<HomeWarningEntity> entity) {
                // Passes the page rows and the overall total reported by the server straight to
                // the view.
                mvpView.getListSuccess(entity.getData(), entity.getTotal());
            }

            @Override
            public void onFailure(String message) {
                // The failure text is forwarded unchanged to the view.
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the counts for the warning tabs over the same tenant, user and date filters as
     * getList but without paging, keyword or type; in the envelope, only the resCode differs.
     */
    public void getTabCount(String startDate, String endDate) {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        // Same leader check as getList, so the list and the tab counts are scoped to the same set
        // of warnings.
        if (!SPUtils.getInstance().getBoolean("SP_APP_HOME_IS_LEADER", false)) {
            paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        }
        if (!StringUtils.isEmpty(startDate)) {
            paramsJson.put("startTime", startDate + " 00:00:00");
        }
        if (!StringUtils.isEmpty(endDate)) {
            paramsJson.put("endTime", endDate + " 23:59:59");
        }
        Map<String, Object> paramsJsonAll = new HashMap<>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE02_011");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(HomeService.class).getHomeWarningCount(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<HomeWarningCountEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<HomeWarningCountEntity> entity) {
                // Only the data list is forwarded; the total field is not used for counts.
                mvpView.getTabCountSuccess(entity.getData());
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
