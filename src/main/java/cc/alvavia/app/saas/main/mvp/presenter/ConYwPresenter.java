/*
 * Builds the network-usage card through three chained requests. The first one looks up an
 * enterprise id for the current user and tenant. The second fetches that enterprise's summary for
 * the current month. The third fetches the detail list. The enterprise id and the monthly summary
 * are carried forward as method arguments, and the view receives a single list with the monthly
 * summary first, followed by the detail rows. If no enterprise is found the chain stops and the
 * view gets null, and a failure at any step ends the chain with onError.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.response.ConYwResonse;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountYwResponse;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.mvp.view.ConYwView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConYwPresenter extends BasePresenter<ConYwView> {


    /****************************************用网链接start**********************************************/
    //获取用网数据
    public void getHomeCardStatisticsYwId() {
        // The user id is sent along with the tenant so that the backend can resolve which
        // enterprise belongs to this user.
        Map<String, Object> map = new HashMap<>(10);
        map.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        map.put("userId", MyApp.getInstance().getUserInfo().getUserId());

        // Every request in the chain uses the same envelope: version 1, an empty project id, a
        // certificate code, and the parameters as JSON. Only resCode differs from one request to
        // the next.
        Map<String, Object> paramWrapper = new HashMap<>();
        paramWrapper.put("resVer", "1");
        paramWrapper.put("resProjectId", "");
        paramWrapper.put("resCode", "WATERANDAIR01_004");
        paramWrapper.put("certCode", "CERT_CODE_PLACEHOLDER");
        paramWrapper.put("jsonParam", GsonUtils.toJson(map));

        addSubscription(
                apiClient.getService(HomeService.class).getHomeCardStatisticsYwId(paramWrapper),
                new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountYwResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<StatisticsXjCountYwResponse> entity) {
                        // Only the first returned record is used, and its saasTenantId becomes the
                        // enterprise id for the next two requests.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            String id = entity.getData().get(0).getSaasTenantId();
                            getMonthCount(id);
                        } else {
                            // Null here means that no enterprise was found. This is different from
                            // an empty list, which getList can deliver.
                            mvpView.onGetDataSuccess(null);
                        }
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

    //获取用网本月数据
    private void getMonthCount(String id) {
        Map<String, Object> map = new HashMap<>(10);
        map.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        // entId ties this request to the enterprise found in the first step, while tenantId stays
        // the user's root organization.
        map.put("entId", id);
        Map<String, Object> paramWrapper = new HashMap<>();
        paramWrapper.put("resVer", "1");
        paramWrapper.put("resProjectId", "");
        paramWrapper.put("resCode", "EQUIP05_015");
        paramWrapper.put("certCode", "CERT_CODE_PLACEHOLDER");
        paramWrapper.put("jsonParam", GsonUtils.toJson(map));

        addSubscription(
                apiClient.getService(HomeService.class).getConYwMonth(paramWrapper),
                new BaseEmptyCallback<BaseResponseEntity<ConYwResonse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<ConYwResonse> entity) {
                        // A missing monthly summary does not stop the chain. null is passed on, so
                        // the detail list is still fetched and simply has no summary row.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            getList(id, entity.getData().get(0));
                        } else {
                            getList(id, null);
                        }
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

    //获取用网数据列表
    private void getList(String id, ConYwResonse response) {
        // This request uses the same tenant and enterprise parameters as the monthly request; only
        // the resource code is different.
        Map<String, Object> map = new HashMap<>(10);
        map.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        map.put("entId", id);
        Map<String, Object> paramWrapper = new HashMap<>();
        paramWrapper.put("resVer", "1");
        paramWrapper.put("resProjectId", "");
        paramWrapper.put("resCode", "EQUIP05_016");
        paramWrapper.put("certCode", "CERT_CODE_PLACEHOLDER");
        paramWrapper.put("jsonParam", GsonUtils.toJson(map));

        addSubscription(
                apiClient.getService(HomeService.class).getConYwMonList(paramWrapper),
                new BaseEmptyCallback<BaseResponseEntity<ConYwResonse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<ConYwResonse> entity) {
                        // A new list is always built, so the view gets an empty list rather than
                        // null when there is neither a summary nor any details.
                        List<ConYwResonse> dataList = new ArrayList<>();
                        if (response != null) {
                            // The summary row reuses the instrument-name field as its label, so it
                            // can be shown as the first row of the same list as the instrument
                            // details.
                            response.setInstrumentName("本月统计");
                            dataList.add(response);
                        }
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            dataList.addAll(entity.getData());
                        }
                        // The order is fixed: the summary first if there is one, then the detail
                        // rows in the order the server returned them.
                        mvpView.onGetDataSuccess(dataList);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Because this is the last step, a failure here discards the monthly
                        // summary that was already fetched.
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }
    /****************************************用网链接end**********************************************/

}
