/*
 * Fetches home dashboard statistics for the logged-in user's root organisation and passes each
 * result to the view through showData, and each failure through onError. Two flows chain requests.
 * The enterprise flow first resolves an spCode, then queries with it and retries an unencrypted
 * endpoint if that query fails. The inspection flow fetches V3 data and then merges a count total
 * from a second call before showing it. Several requests share one shape: resVer, resProjectId,
 * resCode and certCode, plus jsonParam holding a Gson-encoded inner map. showData receives several
 * different response types, so the view has to tell them apart.
 */
package cc.alvavia.app.saas.main.ui.home;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.HomeCardStatisticsWfResponse;
import cc.alvavia.app.saas.main.model.entity.response.GetSpCodeResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjV3Response;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountTotalResponse;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.model.service.MainService;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PandectPresenter extends BasePresenter<PandectView> {

    /***
     *  首页企业统计：先获取spCode，再获取首页企业数据
     */
    public void getHomeCardStatisticsWry() {
        // Inner parameters, which are serialized into jsonParam rather than sent as top-level
        // keys; 10 is only the initial map capacity.
        Map<String, Object> jsonParams = new HashMap<>(10);
        jsonParams.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());
        Map<String, Object> paramsJSON = new HashMap<>();
        paramsJSON.put("resVer","1");
        paramsJSON.put("resProjectId","");
        // resCode chooses the backend resource; the other request builders use the same layout
        // with their own resCode.
        paramsJSON.put("resCode","BASE01_011");
        paramsJSON.put("certCode","CERT_CODE_PLACEHOLDER");
        paramsJSON.put("jsonParam", GsonUtils.toJson(jsonParams));
        addSubscription(apiClient.getService(MainService.class)
                        .getSpCode(paramsJSON),
                new BaseEmptyCallback<BaseResponseEntity<GetSpCodeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<GetSpCodeResponse> entity) {
                        // Only the first entry's spCode is used. A null or empty list gives the
                        // view an empty HomeCardStatisticsWryResponse instead of an error.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            getHomeCardStatisticsWry(entity.getData().get(0).getSpCode());
                        }else{
                            mvpView.showData(new HomeCardStatisticsWryResponse());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed spCode lookup goes straight to onError; the unencrypted retry
                        // exists only for the second step.
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /***
     * 根据spCode获取首页企业数据，失败时改用非加密接口
     * @param spCode spCode
     */
    public void getHomeCardStatisticsWry(String spCode) {
        // The spCode is the only parameter of this query.
        Map<String, Object> paramsJSON = new HashMap<>();
        paramsJSON.put("spCode", spCode);

        addSubscription(apiClient.getService(HomeService.class)
                        .getHomeCardStatisticsWry(paramsJSON),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWryResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWryResponse> entity) {
                        // getObj is passed on unchecked, so the view may receive null.
                        mvpView.showData(entity.getObj());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // This failure is not reported. The same spCode is retried on the
                        // unencrypted endpoint, and only that retry's failure reaches onError.
                        getHomeCardStatisticsWryNoEncrypt(spCode);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Last step of the enterprise flow; its failure ends the chain with onError.
     */
    public void getHomeCardStatisticsWryNoEncrypt(String spCode){
        Map<String, Object> paramsJSON = new HashMap<>();
        paramsJSON.put("spCode", spCode);

        addSubscription(apiClient.getService(HomeService.class)
                        .getHomeCardStatisticsWryNoEncrypt(paramsJSON),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWryResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWryResponse> entity) {
                        mvpView.showData(entity.getObj());
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /***
     *  首页巡检相关统计
     */
    public void getHomeCardStatisticsXj() {
        // rootOrgId is passed directly as the service argument instead of inside a parameter map.
        addSubscription(apiClient.getService(HomeService.class)
                        .getHomeCardStatisticsXj(MyApp.getInstance().getUserInfo().getRootOrgId()),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWryResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWryResponse> entity) {
                        mvpView.showData(entity.getObj());
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * First step of the inspection flow; dataType is always "today" here.
     */
    public void getHomeCardStatisticsXjV3() {
        final Map<String, Object> paramsJSON = new HashMap<>();
        paramsJSON.put("dataType", "today");

        addSubscription(apiClient.getService(HomeService.class)
                        .getHomeCardStatisticsXjV3(paramsJSON),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsXjV3Response>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsXjV3Response> entity) {
                        // A null result is replaced with an empty object, so the next step always
                        // has something to fill and this chain never shows null.
                        if (entity.getObj() == null) {
                            entity.setObj(new HomeCardStatisticsXjV3Response());
                        }
                        // Nothing is shown yet; getHomeCardStatisticsXjCountTotal calls showData
                        // once the count total is merged.
                        getHomeCardStatisticsXjCountTotal(entity.getObj());
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fills countTotal on the obj passed in from the V3 step and then shows that same obj.
     */
    public void getHomeCardStatisticsXjCountTotal(HomeCardStatisticsXjV3Response obj) {
        Map<String, Object> jsonParams = new HashMap<>(10);
        // entId carries the same rootOrgId used elsewhere, alongside the user id.
        jsonParams.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        jsonParams.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        Map<String, Object> paramsJSON = new HashMap<>();
        paramsJSON.put("resVer","1");
        paramsJSON.put("resProjectId","");
        paramsJSON.put("resCode","ENVIRONMENT05_021");
        paramsJSON.put("certCode","CERT_CODE_PLACEHOLDER");
        paramsJSON.put("jsonParam", GsonUtils.toJson(jsonParams));

        addSubscription(apiClient.getService(HomeService.class)
                        .getHomeCardStatisticsXjCountTotal(paramsJSON),
                new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountTotalResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<StatisticsXjCountTotalResponse> entity) {
                        // Only the first entry's countTotal is copied; with no entries obj is
                        // shown without it.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            obj.setCountTotal(entity.getData().get(0).getCountTotal());
                        }

                        mvpView.showData(obj);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the V3 data already fetched is discarded and the view gets
                        // only onError.
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /***
     *  电子联单总统计
     */
    public void getHomeCardStatisticsWf() {
        Map<String, Object> jsonParams = new HashMap<>(10);
        // tenantId is also the rootOrgId.
        jsonParams.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        Map<String, Object> paramsJSON = new HashMap<>();
        paramsJSON.put("resVer","1");
        paramsJSON.put("resProjectId","");
        paramsJSON.put("resCode","MELEC15_005");
        paramsJSON.put("certCode","CERT_CODE_PLACEHOLDER");
        paramsJSON.put("jsonParam", GsonUtils.toJson(jsonParams));

        addSubscription(apiClient.getService(HomeService.class)
                        .getHomeCardStatisticsWf(paramsJSON),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWfResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWfResponse> entity) {
                        mvpView.showData(entity.getObj());
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
