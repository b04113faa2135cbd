package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.ToDoView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ToDoPresenter extends BasePresenter<ToDoView> {
    /**
     * status 1 is sent as busiStatus "3" and any other value as "1", so 0 and 2 both give "1".
     * current and pageSize are sent as strings, and the time range is fixed to the current month
     * up to the end of today.
     */
    public void getTodoList(int status, int current, int pageSize) {
        Map<String, Object> jsonParam = new HashMap<>(10);
        jsonParam.put("userId", MyApp.getInstance().getUserInfo().getUserId());//userId必填,用户ID
        jsonParam.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());//entId必填
        jsonParam.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());//tenantId必填
        jsonParam.put("busiStatus", status == 1 ? "3" : "1");//busiStatus必填,1、待处理 2、审批中3、已审批4、取消任务 5、超期 6、我的任务7、委托的任务 8、取消审批
        jsonParam.put("userType", MyApp.getInstance().getUserInfo().getUserType());//userType必填,3个人用户 1企业用户 2、环保人员
        jsonParam.put("current", current+"");//current必填,当前页
        jsonParam.put("size", pageSize+"");//size必填,每页条数
        // The range starts on day 01 of the month from DateUtil.todayYyyyMm and ends at 23:59:59
        // on the date from todayYyyyMmDd.
        jsonParam.put("startTime", DateUtil.todayYyyyMm()+"-01 00:00:00");//startTime必填,起始时间
        jsonParam.put("endTime", DateUtil.todayYyyyMmDd()+" 23:59:59");//endTime必填,结束时间

        //APP实际请求
        Map<String, Object> param = new HashMap<>();
        param.put("resVer", "1");//资源版本,否
        param.put("resProjectId", "");//调用方所属项目ID,否
        param.put("resCode", "INDEX01_001");//资源编码必填
        param.put("certCode", "CERT_CODE_PLACEHOLDER");//平台分配的密钥码必填
        // The inner map becomes one JSON string at this point, so the server gets jsonParam as
        // text and not as nested fields; anything put into jsonParam after this line would not be
        // sent.
        param.put("jsonParam", GsonUtils.toJson(jsonParam));//用户信息数据必填
        addSubscription(apiClient.getService(MainService.class).getTodoList(param)
                , new BaseEmptyCallback<BaseResponseEntity<ToDoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<ToDoEntity> entity) {
                        // Only the data part of the response reaches the view, and onFinish does
                        // nothing here.
                        mvpView.getTodoListSuccess(entity.getData());
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        mvpView.onError(errMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }



    /**
     * Both menu codes are fixed to "APP"; the encrypted endpoint is tried first.
     */
    public void listMenuByUser() {
        final Map<String, String> params = new HashMap<>();
        params.put("parentMenuCode", "APP");
        params.put("belongCode", "APP");
        addSubscription(apiClient.getService(MainService.class).listMenuEncrypt(params), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> deviceEntity) {
                // A successful response is passed on as non-null, which makes
                // listMenuByUserNoEncrypt skip its own request.
                listMenuByUserNoEncrypt(deviceEntity);
            }

            @Override
            public void onFailure(String errMsg) {
                // Passing null is what starts the plain fallback request; this first error message
                // is dropped and never reaches the view.
                listMenuByUserNoEncrypt(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //APP请求
    private void listMenuByUserNoEncrypt(BaseResponseEntity<MenuEntity> deviceEntity) {
        // Non-null means the encrypted call already succeeded, so its result goes straight to the
        // view and no second request is made.
        if (deviceEntity != null) {
            onGetMenuResult(deviceEntity);
            return;
        }
        addSubscription(apiClient.getService(MainService.class).listMenuOrder("APP", "APP"), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                onGetMenuResult(entity);
            }

            @Override
            public void onFailure(String errMsg) {
                // onError is reached only after the encrypted call and this fallback have both
                // failed.
                mvpView.onError(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Both menu paths end here, and only the data part is forwarded.
     */
    private void onGetMenuResult(BaseResponseEntity<MenuEntity> entity) {
        mvpView.listMenuByUserSuccess(entity.getData());
    }
}
