/*
 * Backs the settings screen: it checks for a newer app version, logs out, reads, binds and unbinds
 * the user's BADGE card, and downloads reference data for offline use. The offline loaders store
 * their results as JSON strings in SPUtils under fixed keys rather than passing them to the view.
 * Only getOffLineUser notifies the view, through updateOffLineDate, after stamping the cache time.
 * Three loaders wrap their arguments in a resource-call map with resVer, resCode, certCode and a
 * jsonParam string, while getTempStorages sends its map as is. getOffLineDate, getOffLineUser and
 * getWasteConfig read the logged-in user from MyApp, so they need a logged-in session first.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.IcCardEntity;
import cc.alvavia.app.baselib.model.entity.UpdateRequestEntity;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.net.ApiCallback;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.net.UploadResponseEntity;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.RsaUtils;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.WasteConfigResponseEntity;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.mvp.view.SettingView;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.utils.HwDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter() {
    }

    /**
     * 检查更新
     */
    public void checkUpdateNew() {
        // msgBody is nested as a map here, not turned into a JSON string the way jsonParam is in
        // the offline loaders.
        Map<String, Object> msgBody = new HashMap<>(10);
        msgBody.put("appid", "APP_ID_PLACEHOLDER");
        Map<String, Object> map = new HashMap<>(10);
        map.put("msgType", "sd_pw_appverion");
        map.put("token", MyApp.getInstance().getToken());
        map.put("msgBody", msgBody);

        addSubscription(apiClient.getService(BaseService.class).checkUpdate(map), new ApiCallback<UploadResponseEntity<UpdateRequestEntity>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(UploadResponseEntity<UpdateRequestEntity> updateRequestEntity) {
                try {
                    // Only a strictly higher server version prompts the user. For example, server
                    // 42 against installed 41 shows the prompt, while 41 against 41 does nothing.
                    if (updateRequestEntity.getData().getVersion() > AppUtils.getAppVersionCode()) {
                        mvpView.showHasNewVersion();
                    }
                } catch (Exception e) {
                    // A reply without data throws inside the try and is only printed, so the view
                    // hears nothing, just as on a failed request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("onError: 获取更新数据出错" + msg);
            }
        });
    }

    /**
     * 登出
     */
    public void logout() {
        // loginOut is called from onFinish while both result handlers are empty, so the server's
        // answer is never inspected before the view signs out.
        addSubscription(apiClient.getService(BaseService.class).logout(), new ApiCallback<BaseResponseEntity>() {
            @Override
            public void onFinish() {
                mvpView.loginOut();
            }

            @Override
            public void onSuccess(BaseResponseEntity response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Asks for the user's BADGE card. The view is called only when obj exists and has a non-empty
     * thirdId; any other reply or a failure is silent.
     */
    public void listMyCard() {
        Map<String, String> map = new HashMap<>(10);
        map.put("thirdType", "BADGE");
        addSubscription(apiClient.getService(BaseService.class).listMyCard(map), new BaseEmptyCallback<BaseResponseEntity<IcCardEntity>>() {

            @Override
            public void onSuccess(BaseResponseEntity<IcCardEntity> response) {
                if (response.getObj() == null || StringUtils.isEmpty(response.getObj().getThirdId())) {
                    return;
                }
                mvpView.onListMyCardSuccess(response.getObj());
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
     * Binds the given card id as a BADGE with bindOrg "1". On success it echoes the caller's id
     * back to the view and ignores the returned user data.
     */
    public void bindICCard(String icCardID) {
        Map<String, String> map = new HashMap<>();
        map.put("thirdId", icCardID);
        map.put("thirdType", "BADGE");
        map.put("bindOrg", "1");
        addSubscription(apiClient.getService(BaseService.class).bindICCard(map), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {

            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> response) {
                mvpView.bindICCardSuccess(icCardID);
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
     * Sends only the card type, so no card id is named. Success is taken from the request
     * completing without error, and the response body is not examined.
     */
    public void unbindICCard() {
        Map<String, String> map = new HashMap<>();
        map.put("thirdType", "BADGE");
        addSubscription(apiClient.getService(BaseService.class).unbindICCard(map), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity response) {
                mvpView.unbindICCardSuccess();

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
     * Caches facility labels under SP_LABEL_OFFLINE. getUserInfo() must be non-null here. jsonParam
     * is a JSON string nested inside the outer map, not a nested object.
     */
    public void getOffLineDate() {

        //获取标签
        Map<String, Object> jsonParamMap = new HashMap<>(10);
        // The root org id is sent as both entId and tenantId.
        jsonParamMap.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        jsonParamMap.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        jsonParamMap.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> map = new HashMap<>();
        map.put("resVer", "1");
        map.put("resProjectId", "");
        map.put("resCode", "HLELEC04_049");
        map.put("certCode", "CERT_CODE_PLACEHOLDER");
        map.put("jsonParam", GsonUtils.toJson(jsonParamMap));

        addSubscription(apiClient.getService(HomeService.class).getOffLineDate(map), new BaseEmptyCallback<BaseResponseEntity<FacilityEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<FacilityEntity> response) {
                // A null list is replaced so the cache holds an empty JSON array instead of the
                // text "null", and readers can always parse a list.
                if (response.getData() == null) {
                    response.setData(new ArrayList<>());
                }
                SPUtils.getInstance().put("SP_LABEL_OFFLINE", GsonUtils.toJson(response.getData()));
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
     * Requests only the first page, with up to 1000 records whose busiStatus is "0", so any
     * records past the first 1000 are not cached. It needs no user info, and a null list is stored
     * as an empty array under SP_OFFLINE_TEMP_STORAGES.
     */
    public void getTempStorages() {
        Map<String, Object> jsonParamMap = new HashMap<>();
        jsonParamMap.put("busiStatus", "0");
        jsonParamMap.put("current", "1");
        jsonParamMap.put("size", "1000");

        addSubscription(apiClient.getService(HomeService.class).getTempStorages(jsonParamMap), new BaseEmptyCallback<BaseResponseEntity<TempStorage>>() {
            @Override
            public void onSuccess(BaseResponseEntity<TempStorage> response) {
                if (response.getData() == null) {
                    response.setData(new ArrayList<>());
                }
                SPUtils.getInstance().put("SP_OFFLINE_TEMP_STORAGES", GsonUtils.toJson(response.getData()));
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

    public void getOffLineUser() {
        Map<String, Object> jsonParamMap = new HashMap<>(10);
        jsonParamMap.put("thirdType", "BADGE");
        // The tenant is the logged-in user's root org id, so the downloaded badge users belong to
        // that tenant.
        jsonParamMap.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> map = new HashMap<>();
        map.put("resVer", "1");
        map.put("resProjectId", "");
        map.put("resCode", "BACKSTAGE04_013");
        map.put("certCode", "CERT_CODE_PLACEHOLDER");
        map.put("jsonParam", GsonUtils.toJson(jsonParamMap));
        addSubscription(apiClient.getService(HomeService.class).getOffLineUser(map), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> response) {

                if (response.getData() == null) {
                    response.setData(new ArrayList<>());
                }

                // Each user is stamped with the logged-in user's org name, root org name and root
                // org id, so cached records carry that organization whatever the server returned.
                for (UserInfoEntity userInfoEntity : response.getData()) {
                    userInfoEntity.setOrgName(MyApp.getInstance().getUserInfo().getOrgName());
                    userInfoEntity.setRootOrgName(MyApp.getInstance().getUserInfo().getRootOrgName());
                    userInfoEntity.setRootOrgId(MyApp.getInstance().getUserInfo().getRootOrgId());

                    if (userInfoEntity.getOrgs() != null) {
                        for (UserInfoEntity.OrgInfo orgInfo : userInfoEntity.getOrgs()) {
                            // Orgs with a null id are skipped, and only the one matching the root
                            // org id gets orgCode "-1".
                            if (orgInfo.getOrgId() != null && orgInfo.getOrgId().equals(MyApp.getInstance().getUserInfo().getRootOrgId())) {
                                orgInfo.setOrgCode("-1");
                            }
                        }
                    }
                }

                // The list is RSA-encrypted with the local public key before storage, so anything
                // reading SP_USER_OFF_LIST must decrypt it with the matching private key.
                String userOffList = RsaUtils.encrypt(GsonUtils.toJson(response.getData()), EncryptionKeyConstants.LOCAL_PUBLIC_KEY);
                SPUtils.getInstance().put("SP_USER_OFF_LIST", userOffList);

                ToastUtils.showShort("数据已缓存！");

                // The timestamp is written only after a successful download and after the list
                // itself, and the view is told last so it can show the new time.
                SPUtils.getInstance().put("SP_USER_OFF_LINE_DATE", HwDateUtils.todayYyyyMmDdHhMmSs());

                mvpView.updateOffLineDate();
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
     * Caches the waste configuration for offline use under SP_USER_OFF_WASTE_CONFIG.
     */
    public void getWasteConfig() {


        Map<String, Object> jsonParamMap = new HashMap<>(10);

        jsonParamMap.put("busiType", "1");
        jsonParamMap.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> map = new HashMap<>();
        map.put("resVer", "1");
        map.put("resProjectId", "");
        map.put("resCode", "HLELEC01_020");
        map.put("certCode", "CERT_CODE_PLACEHOLDER");
        map.put("jsonParam", GsonUtils.toJson(jsonParamMap));

        addSubscription(apiClient.getService(HomeService.class).getWasteConfig(map), new BaseEmptyCallback<BaseResponseEntity<WasteConfigResponseEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<WasteConfigResponseEntity> response) {
                // Only the first entry's configData is stored; with two configs returned, only
                // get(0) is kept. A missing or empty list stores "{}" so readers find an empty
                // object rather than no value.
                if (response.getData() != null && response.getData().size() > 0) {
                    WasteConfigResponseEntity wasteConfig = response.getData().get(0);
                    String configData = wasteConfig.getConfigData();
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
}
