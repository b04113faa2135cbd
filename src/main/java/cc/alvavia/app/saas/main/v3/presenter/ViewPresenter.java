/*
 * Fetches home-page statistics cards and hands them to an attached PandectView through showData or
 * onError. Most requests wrap an inner map, serialized with Gson into the jsonParam string, inside
 * a common envelope of version, empty project id, resource code and cert code. The requests go out
 * through MainService or HomeService, using the inherited apiClient and addSubscription. Several
 * cards need chained calls. The Wry card first resolves an spCode, inspection stats are topped up
 * with a record count, and the Yw card takes three steps that carry one response object forward
 * and fill it in. A view must be attached before any fetch, because every callback writes to
 * mvpView.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.response.GetSpCodeResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWfV3Response;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryCountV3Response;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjV3Response;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountTotalResponse;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountYwResponse;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.ui.home.PandectView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields of its own, so each public method starts an independent request chain, and two
 * chains running at once both deliver to the same view.
 */
public class ViewPresenter extends BasePresenter<PandectView> {
    /**
     * 先查询 spCode，再获取统计数据
     */
    public void getHomeCardStatisticsWry(String res) {
        // Inner query keyed by rootOrgId; it travels as the single jsonParam string rather than as
        // separate request fields.
        Map<String, Object> param = new HashMap<>(10);
        // Requires a logged-in user, because the user info is read here without a null check.
        param.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());
        Map<String, Object> params = new HashMap<>();
        // These envelope fields are the same in every enveloped request in this class; only
        // resCode and the inner map differ between calls.
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "BASE01_011");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));
        // Step one of two for the Wry card; this lookup goes through MainService, while every
        // other call in this class uses HomeService.
        addSubscription(apiClient.getService(MainService.class).getSpCode(params),
                new BaseEmptyCallback<BaseResponseEntity<GetSpCodeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<GetSpCodeResponse> responseV3) {
                        // Only the first returned row is used: with rows [{spCode:A},{spCode:B}]
                        // the count query runs for A alone.
                        if (responseV3.getData() != null && responseV3.getData().size() > 0) {
                            getHomeCardStatisticsWryCount(responseV3.getData().get(0).getSpCode());
                        } else {
                            // Without an spCode the count query is skipped, and the view is given
                            // a freshly constructed empty response.
                            mvpView.showData(new HomeCardStatisticsWryResponse());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure in either step reaches the view the same way, as onError with
                        // the message.
                        mvpView.onError(message);
                    }

                    // There is nothing to release per request, so onFinish is left empty here and
                    // in every other callback of this class.
                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Step two of the Wry chain, reached only with an spCode from the first call.
     */
    private void getHomeCardStatisticsWryCount(String spCode) {

        Map<String, Object> param = new HashMap<>(10);
        // tenantId carries the same root org id that step one sent as rootOrgId.
        param.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        param.put("spCode", spCode);

        Map<String, Object> params = new HashMap<>();
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "HOMEPAGE04_002");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));

        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsWryCountV3(params),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWryCountV3Response>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWryCountV3Response> responseV3) {
                        // Passes the returned data through unchanged, null included; ViewCardAir
                        // reads it as a list and uses its first element.
                        mvpView.showData(responseV3.getData());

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
     * 获取今日巡检统计数据，再补充巡检记录数
     */
    public void getHomeCardStatisticsXjV3() {
        // Unlike the other requests, this one sends a plain map with dataType=today directly, with
        // no envelope or jsonParam.
        Map<String, Object> param = new HashMap<>();
        param.put("dataType", "today");
        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsXjV3(param),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsXjV3Response>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsXjV3Response> responseV3) {
                        // This response is read from obj, not data, and a missing obj is replaced
                        // with an empty object so the follow-up count call always has something to
                        // fill.
                        if (responseV3.getObj() == null) {
                            responseV3.setObj(new HomeCardStatisticsXjV3Response());
                        }
                        // The count call is responsible for showing the result, so the view
                        // receives nothing until the second request finishes.
                        getHomeCardStatisticsXjCountTotal(responseV3.getObj());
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
     * 获取巡检记录数
     *
     * @param xjResponse 补充记录数后展示的巡检统计
     */
    public void getHomeCardStatisticsXjCountTotal(HomeCardStatisticsXjV3Response xjResponse) {
        // entId and userId both come from the logged-in user's info.
        Map<String, Object> param = new HashMap<>(10);
        param.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        param.put("userId", MyApp.getInstance().getUserInfo().getUserId());

        Map<String, Object> params = new HashMap<>();
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "ENVIRONMENT05_021");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));

        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsXjCountTotal(params),
                new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountTotalResponse>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<StatisticsXjCountTotalResponse> responseV3) {
                        // When rows are returned, countTotal is copied from the first row onto
                        // xjResponse; with no rows, xjResponse is shown as it arrived.
                        if (responseV3.getData() != null && responseV3.getData().size() > 0) {
                            xjResponse.setCountTotal(responseV3.getData().get(0).getCountTotal());
                        }
                        // Shown on every success, whether or not a count was added, so a passed
                        // object must not be null.
                        mvpView.showData(xjResponse);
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
     * Single-request card: one enveloped query by tenantId whose data goes straight to the view.
     */
    public void getHomeCardStatisticsWfV3() {

        Map<String, Object> param = new HashMap<>(10);
        param.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> params = new HashMap<>();
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "MELEC15_005");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));

        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsWfV3(params),
                new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWfV3Response>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWfV3Response> responseV3) {
                        mvpView.showData(responseV3.getData());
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
     * 获取运维记录数
     *
     */
    public void getHomeCardStatisticsYwCountTotal() {

        // Step one of three for the Yw card: fetches the row that later steps fill in and finally
        // show.
        Map<String, Object> param = new HashMap<>(10);
        param.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        param.put("userId", MyApp.getInstance().getUserInfo().getUserId());

        Map<String, Object> params = new HashMap<>();
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "MAINTENANCE01_007");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));

        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsYwCountTotal(params),
                new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountYwResponse>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<StatisticsXjCountYwResponse> responseV3) {
                        // The first row becomes the object carried through the remaining steps; an
                        // empty result stops the chain with a fixed error text.
                        if (responseV3.getData() != null && responseV3.getData().size() > 0) {
                            StatisticsXjCountYwResponse ywResponse = responseV3.getData().get(0);
                            getHomeCardStatisticsYwId(ywResponse);
                        } else {
                            // The view gets the fixed text 查询错误 (query error) here, not a server
                            // message.
                            mvpView.onError("查询错误");
                        }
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
     * Step two: looks up a row whose saasTenantId becomes entId for the final query, while
     * ywResponse is only passed along.
     */
    private void getHomeCardStatisticsYwId(StatisticsXjCountYwResponse ywResponse) {

        Map<String, Object> param = new HashMap<>(10);
        param.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        param.put("userId", MyApp.getInstance().getUserInfo().getUserId());

        Map<String, Object> params = new HashMap<>();
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "WATERANDAIR01_004");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));

        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsYwId(params),
                new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountYwResponse>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<StatisticsXjCountYwResponse> responseV3) {
                        if (responseV3.getData() != null && responseV3.getData().size() > 0) {
                            StatisticsXjCountYwResponse treeEntity = responseV3.getData().get(0);
                            getHomeCardStatisticsYw(treeEntity.getSaasTenantId(), ywResponse);
                        } else {
                            // Unlike steps one and three, an empty result here calls showData with
                            // null instead of onError.
                            mvpView.showData(null);
                        }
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
     * Step three: queries with the root org id as tenantId and the looked-up saasTenantId as
     * entId.
     */
    private void getHomeCardStatisticsYw(String saasTenantId, StatisticsXjCountYwResponse ywResponse) {

        Map<String, Object> param = new HashMap<>(10);
        param.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        param.put("entId", saasTenantId);

        Map<String, Object> params = new HashMap<>();
        params.put("resVer", "1");
        params.put("resProjectId", "");
        params.put("resCode", "EQUIP05_017");
        params.put("certCode", "CERT_CODE_PLACEHOLDER");
        params.put("jsonParam", GsonUtils.toJson(param));

        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsYw(params),
                new BaseEmptyCallback<BaseResponseEntity<StatisticsXjCountYwResponse>>() {

                    @Override
                    public void onSuccess(BaseResponseEntity<StatisticsXjCountYwResponse> responseV3) {
                        if (responseV3.getData() != null && responseV3.getData().size() > 0) {
                            StatisticsXjCountYwResponse response = responseV3.getData().get(0);
                            // Copies total, hasDoneCount and problemNum from the first row onto
                            // the step-one object and keeps its other fields; e.g. a row with
                            // total 8, hasDoneCount 5 and problemNum 2 sets just those three
                            // before the merged object is shown.
                            ywResponse.setTotal(response.getTotal());
                            ywResponse.setHasDoneCount(response.getHasDoneCount());
                            ywResponse.setProblemNum(response.getProblemNum());
                            mvpView.showData(ywResponse);
                        } else {
                            mvpView.onError("查询错误");
                        }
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
