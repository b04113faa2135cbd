/*
 * Loads the figures for a home-page pollution card of a given monitoring type through a chain of
 * requests. It first looks up the spCode list for the user's root organisation, then uses the
 * first spCode to request the warning count, the site state and the schedule data. For "air" the
 * schedule is the discharge list alone. For any other type, a yearly plan value and this year's
 * cumulative flow are fetched first, joined into a built "流量" row, and placed in front of the
 * discharge list. Each part reports through its own WaterView success and error callbacks, so one
 * part can fail while the others still show data.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.response.GetSpCodeResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryCountV3Response;
import cc.alvavia.app.saas.main.model.entity.response.SiteStateResponse;
import cc.alvavia.app.saas.main.model.entity.response.WaterCumulativeFlowRespnse;
import cc.alvavia.app.saas.main.model.entity.response.WaterPlanResponse;
import cc.alvavia.app.saas.main.model.entity.response.WaterYearScheduleResponse;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.WaterView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterPresenter extends BasePresenter<WaterView> {
    /**
     * type is passed unchanged as the monitor type to every follow-up request that carries one,
     * and the value "air" picks the shorter schedule path.
     */
    public void getHomeCardStatisticsWry(final String type) {
        final Map<String, String> jsonParam = new HashMap<>(10);
        jsonParam.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());//必填参数
        //APP实际请求
        Map<String, Object> param = new HashMap<>();
        param.put("resVer", "1");//资源版本,否
        param.put("resProjectId", "");//调用方所属项目ID,否
        param.put("resCode", "BASE01_011");//资源编码必填
        param.put("certCode", "CERT_CODE_PLACEHOLDER");//平台分配的密钥码必填
        param.put("jsonParam", GsonUtils.toJson(jsonParam));//用户信息数据必填
        addSubscription(apiClient.getService(MainService.class).getSpCode(param)
                , new BaseEmptyCallback<BaseResponseEntity<GetSpCodeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<GetSpCodeResponse> entity) {
                        // Only the first entry's spCode is used; any further entries are ignored.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            String spCode = entity.getData().get(0).getSpCode();
                            getWryWarningCount(spCode, type);
                            // These requests start one after another without waiting, so their
                            // callbacks can arrive in any order and the view has to handle each on
                            // its own.
                            getHomeConWrySiteState(spCode, type);
                            if ("air".equals(type)){
                                // null as the third argument means no flow row is put in front of
                                // the discharge rows.
                                listTotalDischargeAmount(spCode, type, null);
                            } else {
                                getWaterPlan(spCode, type);
                            }
                        } else {
                            // Without an spCode no follow-up request runs, so the schedule and
                            // site-state parts are both set to an error; the warning count gets no
                            // callback at all.
                            mvpView.onGetScheduleError("数据异常");
                            mvpView.onGetSiteStateError("数据异常");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A failed lookup goes to the same two error callbacks, and the warning
                        // count again gets no callback.
                        mvpView.onGetScheduleError(errMsg);
                        mvpView.onGetSiteStateError(errMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取异常数量
     */
    private void getWryWarningCount(String spCode, String monitorType) {
        final Map<String, String> jsonParam = new HashMap<>(10);
        jsonParam.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());//必填参数
        jsonParam.put("spCode", spCode);//必填参数
        jsonParam.put("monitorType", monitorType);//必填参数
        //APP实际请求
        Map<String, Object> param = new HashMap<>();
        param.put("resVer", "1");//资源版本,否
        param.put("resProjectId", "");//调用方所属项目ID,否
        param.put("resCode", "HOMEPAGE04_004");//资源编码必填
        param.put("certCode", "CERT_CODE_PLACEHOLDER");//平台分配的密钥码必填
        param.put("jsonParam", GsonUtils.toJson(jsonParam));//用户信息数据必填
        addSubscription(apiClient.getService(HomeService.class).getHomeCardStatisticsWryCountV3(param)
                , new BaseEmptyCallback<BaseResponseEntity<HomeCardStatisticsWryCountV3Response>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeCardStatisticsWryCountV3Response> entity) {
                        // The count falls back to "0" when the list is missing or empty, so the
                        // view receives a value on every successful response.
                        String warningCount = "0";
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            warningCount = entity.getData().get(0).getWarningCount();
                        }
                        mvpView.onGetWarningCountSuccess(warningCount);
                    }

                    // No view callback is made when the count request fails.
                    @Override
                    public void onFailure(String errMsg) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取站点状态
     */
    private void getHomeConWrySiteState(final String spCode, String type) {
        // Unlike the wrapped calls, these fields are sent directly, with no resCode and no JSON
        // string.
        Map<String, Object> params = new HashMap<>(10);

        params.put("spCode", spCode);
        params.put("monitorType", type);
        addSubscription(apiClient.getService(HomeService.class).getHomeConWrySiteState(params)
                , new BaseEmptyCallback<BaseResponseEntity<SiteStateResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<SiteStateResponse> entity) {
                        // The spCode used for the query is passed back together with the data.
                        mvpView.onGetSiteStateSuccess(entity.getData(), spCode);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        mvpView.onGetSiteStateError(errMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询计划污染总量
     */
    private void getWaterPlan(final String spCode, final String type) {
        final Map<String, String> jsonParam = new HashMap<>(10);
        jsonParam.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());//必填参数
        jsonParam.put("spCode", spCode);//必填参数
        // APP实际请求
        Map<String, Object> param = new HashMap<>();
        param.put("resVer", "1");//资源版本,否
        param.put("resProjectId", "");//调用方所属项目ID,否
        param.put("resCode", "WATERANDAIR03_006");//资源编码必填
        param.put("certCode", "CERT_CODE_PLACEHOLDER");//平台分配的密钥码必填
        param.put("jsonParam", GsonUtils.toJson(jsonParam));//用户信息数据必填
        addSubscription(apiClient.getService(HomeService.class).getWaterPlan(param)
                , new BaseEmptyCallback<BaseResponseEntity<WaterPlanResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<WaterPlanResponse> entity) {
                        // flowValue stays "" when the plan list is missing or empty. The chain
                        // still goes on to the cumulative flow, where parsing "" throws and the
                        // percent is left unset.
                        String flowValue = "";
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            flowValue = entity.getData().get(0).getFlowValue();
                        }
                        // The plan value is passed along as an argument because the schedule row
                        // is only built once the cumulative flow arrives.
                        getWaterCumulativeFlow(spCode, type, flowValue);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        mvpView.onGetScheduleError(errMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取累计流量
     */
    private void getWaterCumulativeFlow(final String spCode, final String type, final String flowValue) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("spCode", spCode);
        // Only spCode is sent here, as a plain field map.
        addSubscription(apiClient.getService(HomeService.class).getWaterCumulativeFlow(params)
                , new BaseEmptyCallback<BaseResponseEntity<WaterCumulativeFlowRespnse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<WaterCumulativeFlowRespnse> entity) {
                        String thisYearTotalValue = "";
                        // This endpoint returns its result in obj instead of the data list that
                        // the other calls read.
                        if (entity.getObj() != null) {
                            thisYearTotalValue = entity.getObj().getThisYearTotalValue();
                        }
                        //累计总流量
                        WaterYearScheduleResponse yearSchedule = new WaterYearScheduleResponse();
                        yearSchedule.setYearPlanCou(flowValue);
                        yearSchedule.setIgName("流量");
                        yearSchedule.setCurrentRealCou(thisYearTotalValue);
                        // When there is no cumulative value, the percent shows "-" and no division
                        // is tried.
                        if (StringUtils.isEmpty(thisYearTotalValue)) {
                            yearSchedule.setCurrentRealPercent("-");
                        } else {
                            try {
                                // percent = cumulative / plan × 100, then passed to formatLimit2.
                                // For example, a cumulative 250 against a plan of 1000 gives 25.0
                                // before formatting. A plan of "0" does not throw, because the
                                // division is done in double arithmetic.
                                yearSchedule.setCurrentRealPercent(MyStringUtils.formatLimit2(
                                        Double.parseDouble(thisYearTotalValue) / Double.parseDouble(flowValue) * 100) + "");
                            } catch (Exception e) {
                                // If either string is not a number, parsing throws, the percent
                                // stays unset and the row is still passed on below.
                                e.printStackTrace();
                            }
                        }
                        // The built flow row goes into the discharge request so the two can be
                        // shown as one list.
                        listTotalDischargeAmount(spCode, type, yearSchedule);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        mvpView.onGetScheduleError(errMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 查询仅次污染物排放信息
     */
    private void listTotalDischargeAmount(String spCode, String monitorType, final WaterYearScheduleResponse yearScheduleResponse) {
        // tenantId, spCode and monitorType are sent as a plain map and not wrapped in a JSON
        // string.
        Map<String, Object> params = new HashMap<>(10);
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        params.put("spCode", spCode);
        params.put("monitorType", monitorType);
        addSubscription(apiClient.getService(HomeService.class).listTotalDischargeAmount(params)
                , new BaseEmptyCallback<BaseResponseEntity<WaterYearScheduleResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<WaterYearScheduleResponse> entity) {
                        // When a flow row is present it comes first, followed by the server's
                        // rows. The view still gets a list, possibly empty, when neither exists.
                        List<WaterYearScheduleResponse> list = new ArrayList<>();
                        if (yearScheduleResponse != null) {
                            list.add(yearScheduleResponse);
                        }
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            list.addAll(entity.getData());
                        }
                        mvpView.onGetScheduleSuccess(list);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A failed discharge request also drops any flow row already built, since
                        // only the error reaches the view.
                        mvpView.onGetScheduleError(errMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
