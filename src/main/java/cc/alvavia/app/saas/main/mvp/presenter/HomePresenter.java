/*
 * Drives the home screen. Each public method reads local data or sends one request through
 * addSubscription, then either passes the result to mvpView or caches it in SPUtils. Most requests
 * share one envelope: resVer, resProjectId, resCode and certCode, plus the business parameters
 * serialized into a single jsonParam string. Menus are loaded from the encrypted endpoint first
 * and fall back to the plain endpoint when that fails. The offline-cache refreshes (assets, users,
 * temporary storages, waste config) write to preferences and only log failures, so the view never
 * hears about them. changeOrg saves the returned user through saveUserInfo before it notifies the
 * view.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.RsaUtils;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.model.entity.WasteConfigResponseEntity;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.HomeView;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;
import cc.alvavia.app.saas.notices.model.service.NoticesAndInformationService;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.alvavia.hardware.utils.HwDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页逻辑处理
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * 查询离线包列表
     **/
    public void listOffLineData() {
        // Despite its name, this holds the root org id, which is bound to the tenantry placeholder
        // below.
        String userId = BaseApp.getInstance().getUserInfo().getRootOrgId();
        // Only rows whose state is one of 0, 1, 2 or 5 and whose tenantry matches are kept; every
        // other state is left out.
        String sql = " (state = '0' or  state = '1' or state = '2' or state = '5') and tenantry = ?";
        // The empty group-by, "id desc" ordering and null limit return every matching row, highest
        // id first.
        List<OffLineComPackage> listAll = OffLineComPackage.find(OffLineComPackage.class, sql, new String[]{userId}, "", "id desc ", null);
        // The query runs on the calling thread, so the view gets the list before this method
        // returns.
        mvpView.onGetOffLineSuccess(listAll);
    }

    /**
     * 主页根据登陆人获取权限菜单
     **/
    public void listMenuByUser() {
        Map<String, String> map = new HashMap<>();
        map.put("parentMenuCode", "APP");
        map.put("belongCode", "APP");
        // The encrypted menu endpoint is tried first; both of its outcomes go on to
        // listMenuByUserNoEncrypt.
        addSubscription(apiClient.getService(MainService.class).listMenuEncrypt(map), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                listMenuByUserNoEncrypt(entity);
            }

            @Override
            public void onFailure(String msg) {
                // Passing null tells listMenuByUserNoEncrypt to retry on the plain endpoint, so a
                // failure here never reaches the view.
                listMenuByUserNoEncrypt(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Does two jobs. A non-null entity from the encrypted call goes straight to the view; null
     * starts the plain request.
     */
    private void listMenuByUserNoEncrypt(BaseResponseEntity<MenuEntity> entity) {
        if (entity != null) {
            onGetMenuResult(entity);
            return;
        }
        // Sends the same two "APP" codes as the encrypted call, here as positional arguments.
        addSubscription(apiClient.getService(MainService.class).listMenuOrder( "APP","APP"), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                onGetMenuResult(entity);
            }

            @Override
            public void onFailure(String msg) {
                // Only this second failure is shown to the view, so onError fires once even when
                // both endpoints fail.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Both menu paths end here, and the view receives the response's data list.
     */
    private void onGetMenuResult(BaseResponseEntity<MenuEntity> entity) {
        mvpView.listMenuByUserSuccess(entity.getData());
    }

    /**
     * 获取待办消息总数
     **/
    public void getTodoTotal() {
        Map<String, String> params = new HashMap<>(10);
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());  //单位id
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        params.put("busiStatus", "1");
        params.put("userType", MyApp.getInstance().getUserInfo().getUserType());
        // A page of one row is enough because onSuccess reads only the total count, not the rows.
        params.put("current", "1");
        params.put("size", "1");
        // The suffixes build a window from day 01 of the month from todayYyyyMm at 00:00:00 to
        // 23:59:59 of the day from todayYyyyMmDd. If today is the 15th, the window covers the 1st
        // through the 15th.
        params.put("startTime", DateUtil.todayYyyyMm() + "-01 00:00:00");
        params.put("endTime", DateUtil.todayYyyyMmDd() + " 23:59:59");

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("resVer", "1");
        requestBody.put("resProjectId", "");
        requestBody.put("resCode", "INDEX01_001");
        requestBody.put("certCode", "YOUR_CERT_CODE");
        // The parameters go in as one JSON string, not a nested object; resCode picks the backend
        // resource.
        requestBody.put("jsonParam", GsonUtils.toJson(params));
        addSubscription(apiClient.getService(MainService.class).getTodoList(requestBody), new BaseEmptyCallback<BaseResponseEntity<ToDoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<ToDoEntity> entity) {
                // getTotal is the server's count of all matching items, unaffected by the page
                // size of 1.
                mvpView.getTodoTotalSuccess(entity.getTotal());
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
     * 获取审批总数
     **/
    public void getApproveCount() {
        // Uses the same getTodoList endpoint as getTodoTotal, but with resCode FLOW_001, a meLevel
        // flag and no date window.
        Map<String, String> params = new HashMap<>(10);
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        params.put("current", "1");
        params.put("size", "1");
        params.put("meLevel", "1");

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("resVer", "1");
        requestBody.put("resProjectId", "");
        requestBody.put("resCode", "FLOW_001");
        requestBody.put("certCode", "YOUR_CERT_CODE");
        requestBody.put("jsonParam", GsonUtils.toJson(params));
        addSubscription(apiClient.getService(MainService.class).getTodoList(requestBody), new BaseEmptyCallback<BaseResponseEntity<ToDoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<ToDoEntity> entity) {
                // Only the total is used, now sent to the approval-count callback instead of the
                // to-do one.
                mvpView.getApproveCountSuccess(entity.getTotal());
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
     * 标记为已读
     **/
    public void noticeReadMarkUpdate(String id) {
        // Fire-and-forget: success and failure are both ignored, and the view is never told.
        addSubscription(apiClient.getService(NoticesAndInformationService.class).noticeReadMarkUpdate(id), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity entity) {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取广告信息
     **/
    public void getAdvertingInfoList() {
        // Makes no request; the view always gets a one-item list whose filePath is "default".
        ArrayList<AdvertingInfoEntity> advertingInfoEntities = new ArrayList<>();
        AdvertingInfoEntity defaultAdverting = new AdvertingInfoEntity();
        defaultAdverting.setFilePath("default");
        advertingInfoEntities.add(defaultAdverting);

        mvpView.getAdvertingInfoListSuccess(advertingInfoEntities);
    }

    /**
     * 主页切换单位
     **/

    public void changeOrg(UserInfoEntity entity) {
        // Goes through the ApiCenter singleton instead of apiClient and sends the chosen unit's
        // orgId and rootOrgId.
        addSubscription(ApiCenter.getInstance().getService(BaseService.class).changeOrg(entity.getOrgId(), entity.getRootOrgId()), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> entityBaseResponseEntity) {
                // The switched user arrives in getObj, a single object, not in the getData list.
                UserInfoEntity user = entityBaseResponseEntity.getObj();
                // The user is saved before the view is told, so any view code reading BaseApp or
                // preferences sees the new unit. The view gets the entity it passed in, not the
                // server's copy.
                saveUserInfo(user);
                mvpView.showChangeEntSuccess(entity);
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
     * 存用户信息
     */
    static void saveUserInfo(UserInfoEntity user) {
        // Updates the in-memory BaseApp state first, then preferences; the token ends up in both
        // places.
        BaseApp.getInstance().setToken(user.getToken());
        BaseApp.getInstance().setUser(user);
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.TOKEN", user.getToken());  //存token
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_ENT_NAME", user.getRootOrgName()); //单位名称
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.DPORGNAME", user.getOrgName()); //部门名称
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_NAME", user.getUserName()); //用户名称
        // This key has no package-style prefix, unlike the others; readers must use exactly this
        // string.
        SPUtils.getInstance().put("SP_USER_ENT_ID", user.getOrgId()); //单位id
        // The full user is stored as JSON as well as the separate fields above.
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_INFO", GsonUtils.toJson(user));
    }

    /**
     * 获取资产 接口 -- 更新本地资产列表
     */
    public void getOffLineDate() {
        Map<String, String> params = new HashMap<>(10);
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());  //单位id
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("resVer", "1");
        requestBody.put("resProjectId", "");
        requestBody.put("resCode", "HLELEC04_049");
        requestBody.put("certCode", "YOUR_CERT_CODE");
        requestBody.put("jsonParam", GsonUtils.toJson(params));
        // Refreshes the cached asset list used offline; the view is not involved.
        addSubscription(apiClient.getService(HomeService.class).getOffLineDate(requestBody), new BaseEmptyCallback<BaseResponseEntity<FacilityEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<FacilityEntity> baseResponseEntity) {
                // Swapping null for an empty list makes the cache hold "[]" instead of "null", so
                // stale assets are still overwritten.
                if (baseResponseEntity.getData() == null) {
                    baseResponseEntity.setData(new ArrayList<>());
                }
                SPUtils.getInstance().put("SP_LABEL_OFFLINE", GsonUtils.toJson(baseResponseEntity.getData()));
            }

            @Override
            public void onFailure(String msg) {
                // On failure the earlier cached list is left as it was, and the error is only
                // logged.
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }




    /**
     * 获取用户 接口 -- 更新本地用户列表
     */
    public void getOffLineUser() {
        Map<String, String> params = new HashMap<>(10);
        // Asks the server for the users of this tenant that match the BADGE third type.
        params.put("thirdType", "BADGE");
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId()); //单位id

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("resVer", "1");
        requestBody.put("resProjectId", "");
        requestBody.put("resCode", "BACKSTAGE04_013");
        requestBody.put("certCode", "YOUR_CERT_CODE");
        requestBody.put("jsonParam", GsonUtils.toJson(params));
        addSubscription(apiClient.getService(HomeService.class).getOffLineUser(requestBody), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> baseResponseEntity) {
                if (baseResponseEntity.getData() == null) {
                    baseResponseEntity.setData(new ArrayList<>());
                }
                // Every cached user is stamped with the logged-in user's org name, root org name
                // and root org id, whatever the server sent for those fields.
                for (UserInfoEntity userInfoEntity : baseResponseEntity.getData()) {
                    userInfoEntity.setOrgName(MyApp.getInstance().getUserInfo().getOrgName());
                    userInfoEntity.setRootOrgName(MyApp.getInstance().getUserInfo().getRootOrgName());
                    userInfoEntity.setRootOrgId(MyApp.getInstance().getUserInfo().getRootOrgId()); //单位id
                    if (userInfoEntity.getOrgs() != null) {
                        for (UserInfoEntity.OrgInfo orgs : userInfoEntity.getOrgs()) {
                            // Any org whose id equals the current root org id gets orgCode "-1".
                            // The null check skips orgs without an id instead of throwing.
                            if (orgs.getOrgId() != null && orgs.getOrgId().equals(MyApp.getInstance().getUserInfo().getRootOrgId())) {
                                orgs.setOrgCode("-1");
                            }
                        }
                    }
                }
                // The user list is RSA-encrypted with the local public key before it is stored, so
                // the preference never holds plain JSON.
                String encrypt = RsaUtils.encrypt(GsonUtils.toJson(baseResponseEntity.getData()), EncryptionKeyConstants.LOCAL_PUBLIC_KEY);
                SPUtils.getInstance().put("SP_USER_OFF_LIST", encrypt);
                // Records when the encrypted user list was last refreshed.
                SPUtils.getInstance().put("SP_USER_OFF_LINE_DATE", HwDateUtils.todayYyyyMmDdHhMmSs());
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取 临存仓库 列表
     */
    public void getTempStorages() {
        // These parameters are sent directly, without the resCode/jsonParam envelope the other
        // calls use.
        Map<String, Object> params = new HashMap<>();
        params.put("busiStatus", "0");
        params.put("current", "1");
        // Only the first page of up to 1000 storages is requested; rows past 1000 are not fetched.
        params.put("size", "1000");

        addSubscription(apiClient.getService(HomeService.class).getTempStorages(params), new BaseEmptyCallback<BaseResponseEntity<TempStorage>>() {
            @Override
            public void onSuccess(BaseResponseEntity<TempStorage> baseResponseEntity) {
                // As with the asset cache, null becomes an empty list so the stored JSON is "[]".
                if (baseResponseEntity.getData() == null) {
                    baseResponseEntity.setData(new ArrayList<>());
                }
                SPUtils.getInstance().put("SP_OFFLINE_TEMP_STORAGES", GsonUtils.toJson(baseResponseEntity.getData()));
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Caches the waste configuration for offline use: only the first returned entry's configData
     * string is stored. A missing or empty result stores "{}", so readers always find a value
     * under the key.
     */
    public void getWasteConfig() {
        Map<String, String> params = new HashMap<>(10);
        params.put("busiType", "1"); // 废物
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("resVer", "1");
        requestBody.put("resProjectId", "");
        requestBody.put("resCode", "HLELEC01_020");
        requestBody.put("certCode", "YOUR_CERT_CODE");
        requestBody.put("jsonParam", GsonUtils.toJson(params));
        addSubscription(apiClient.getService(HomeService.class).getWasteConfig(requestBody), new BaseEmptyCallback<BaseResponseEntity<WasteConfigResponseEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<WasteConfigResponseEntity> baseResponseEntity) {
                // If the server returns two config entries, only index 0 is used and the second is
                // ignored.
                if (baseResponseEntity.getData() != null && baseResponseEntity.getData().size() > 0) {
                    WasteConfigResponseEntity wasteConfigResponseEntity = baseResponseEntity.getData().get(0);
                    String configData = wasteConfigResponseEntity.getConfigData();
                    // configData is stored as the raw string the server sent, without being
                    // parsed.
                    SPUtils.getInstance().put("SP_USER_OFF_WASTE_CONFIG", configData);
                } else {
                    SPUtils.getInstance().put("SP_USER_OFF_WASTE_CONFIG", "{}");
                }

            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 根据登陆人获取权限菜单--扣数
     **/
    public void listMenuFuncByUser(String entName) {
        addSubscription(apiClient.getService(MainService.class).listMenuFuncByUser(entName), new BaseEmptyCallback<BaseResponseEntity<Object>>() {
            @Override
            public void onSuccess(BaseResponseEntity<Object> objectBaseResponseEntity) {
                // The untyped obj is turned back into JSON and then parsed as Map<String,
                // Boolean>, so its values are read as booleans.
                String json = GsonUtils.toJson(objectBaseResponseEntity.getObj());
                Map map = GsonUtils.fromJson(json, new TypeToken<Map<String, Boolean>>() {
                }.getType());
                // The flag defaults to false when the key is absent.
                // {"AUTO_UPLOAD_OFF_LINE_PACKAGE": true} stores true; {} stores false.
                boolean autoUpload = false;
                if (map.containsKey("AUTO_UPLOAD_OFF_LINE_PACKAGE")) {
                    autoUpload = (boolean) map.get("AUTO_UPLOAD_OFF_LINE_PACKAGE");
                }
                SPUtils.getInstance().put("SP_APP_AUTO_UPLOAD_OFF_LINE_PACKAGE", autoUpload);
                // The preference is written before the view is notified, so the view can read the
                // new flag at once.
                mvpView.listMenuFuncByUserSuccess();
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

    public void addLog(String content, String token) {
    }

    public void getNoticesList() {
        Map<String, Object> params = new HashMap<>(10);
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("rootOrgId", MyApp.getInstance().getUserInfo().getRootOrgId());
        params.put("busiStatus", "1");
        params.put("userType", MyApp.getInstance().getUserInfo().getUserType());
        params.put("current", "1");
        // Only the first five notices are requested, with busiStatus 1.
        params.put("size", "5");
        // Here the envelope fields are passed as separate arguments, and the cert code comes from
        // NoticesAndInformationService.WEB_CERT_CODE.
        addSubscription(apiClient.getService(NoticesAndInformationService.class).getNoticesList("1", "", "BASE02_005",
                NoticesAndInformationService.WEB_CERT_CODE, GsonUtils.toJson(params)), new BaseEmptyCallback<BaseResponseEntity<NoticesInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<NoticesInfoEntity> entity) {
                mvpView.getNoticesListSuccess(entity.getData());
            }

            @Override
            public void onFailure(String msg) {
                // Notice failures use a separate error callback rather than onError, so the view
                // can handle them apart from other errors.
                mvpView.getNoticesListError(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
