/*
 * Connects the local offline package store with the server for the current tenant, identified by
 * the root org id. list and reUpload read and change local records synchronously, while upload
 * posts one package and reports the outcome to the view. The four fetch methods pull facility,
 * temp storage, user and waste-config data and cache each as a string in SharedPreferences under
 * fixed keys, which PreLabelOffLinePresenter reads back when offline. Fetch failures are only
 * logged, so the earlier cached value stays in place.
 */
package cc.alvavia.app.saas.module.waste.mvp.presenter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.RsaUtils;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.WasteConfigResponseEntity;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;
import cc.alvavia.app.saas.module.waste.mvp.view.OfflineConPackageUploadView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alvavia.hardware.utils.HwDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineConPackageUploadPresenter extends BasePresenter<OfflineConPackageUploadView> {
    public void list(){

        String tenantry = BaseApp.getInstance().getUserInfo().getRootOrgId();

        // Only states '0', '1', '2' and '5' are listed. Rows in state '4' stay hidden until
        // reUpload moves them to '5'. No limit is passed, so every matching row is loaded at once.
        String where = " (state = '0' or  state = '1' or state = '2' or state = '5') and tenantry='" + tenantry +"'";
        String orderBy = "id desc ";
        List<OffLineComPackage> list = OffLineComPackage.find(OffLineComPackage.class,where,null,"",orderBy,null);
        mvpView.onListSuccess(list);
    }


    public void upload(final OffLineComPackage item){
        // The keys are the server's field names. Values are copied from the item unchanged, so a
        // missing field goes in as null.
        Map<String, Object> reqJson = new HashMap<>();

        reqJson.put("offlineSourceTag","1");
        reqJson.put("packageNo",item.getBatchNumber());
        reqJson.put("produceId",item.getFacilityCode());
        reqJson.put("wasteId",item.getWasteId());
        reqJson.put("qty",item.getWeight());
        reqJson.put("createBy",item.getCreateBy());
        reqJson.put("tempStockId",item.getTempStorageId());
        reqJson.put("operatorId",item.getHandoverUserId());
        reqJson.put("produceTime",item.getPackTime());
        reqJson.put("featuresType",item.getFeaturesType());
        reqJson.put("receiverTime",item.getReceiverTime());
        // The temp storage id is sent both in the URL path and in the body as tempStockId.
        String reqUrl = AppConfig.BASE_URL_API + "eleczbhl/enterprise/enterpriseProducePackage/saveProdPkgByOfflineTag" + "/" + item.getTempStorageId() +"?isEncrypt=true";
        addSubscription(apiClient.getService(HomeService.class).saveProdPkgByOfflineTag(reqUrl,reqJson), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity obj) {

                // A reply without obj counts as a failure even though the call itself returned. On
                // success the view gets the same item back so it can update that record.
                if (obj.getObj() == null){
                    mvpView.uploadError("上传失败");
                }else{
                    mvpView.uploadSuccess(item);

                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.uploadError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Every state '4' record of the tenant is set to '5' and saved one at a time, which makes it
     * appear in list again. isConfirm is handed back to the view unchanged.
     */
    public void reUpload(boolean isConfirm){
        String tenantry = BaseApp.getInstance().getUserInfo().getRootOrgId();
        String where = " state = '4' and tenantry='" + tenantry +"'";
        String orderBy = "id desc ";
        List<OffLineComPackage> list = OffLineComPackage.find(OffLineComPackage.class,where,null,"",orderBy,null);
        for (OffLineComPackage olcp:list){
            olcp.setState("5");
            olcp.save();
        }
        mvpView.reUploadSuccess(isConfirm);
    }

    /***
     * @Description 拉取离线设施数据
     */
    public void getOffLineDate(){
        // 10 is only the initial capacity hint of the map.
        Map<String, Object> jsonMap = new HashMap<>(10);
        jsonMap.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        jsonMap.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        // entId and tenantId both carry the root org id.
        jsonMap.put("tenantId",MyApp.getInstance().getUserInfo().getRootOrgId());

        // The inner map is serialized to a JSON string under jsonParam, next to the fixed resource
        // fields the service expects.
        Map<String, Object> params = new HashMap<>();
        params.put("resVer","1");
        params.put("resProjectId","");
        params.put("resCode", "HLELEC04_049");
        params.put("certCode","YOUR_CERT_CODE");
        params.put("jsonParam", GsonUtils.toJson(jsonMap));
        addSubscription(apiClient.getService(HomeService.class).getOffLineDate(params), new BaseEmptyCallback<BaseResponseEntity<FacilityEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<FacilityEntity> entity) {
                // Null data is replaced with an empty list so the cache holds "[]" rather than
                // "null", which getFacility would otherwise parse as no list.
                if (entity.getData() == null){
                    entity.setData(new ArrayList<FacilityEntity>());
                }
                // Overwrites the previous cache each time. PreLabelOffLinePresenter.getFacility
                // reads this key.
                SPUtils.getInstance().put("SP_LABEL_OFFLINE",GsonUtils.toJson(entity.getData()));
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
     * @Description 获取暂存间信息
     */
    public void getTempStorages(){
        Map<String, Object> params = new HashMap<>();
        // Only the first page is requested, with a size of 1000, so at most 1000 temp storages are
        // cached.
        params.put("busiStatus","0");
        params.put("current","1");
        params.put("size","1000");
        addSubscription(apiClient.getService(HomeService.class).getTempStorages(params), new BaseEmptyCallback<BaseResponseEntity<TempStorage>>() {
            @Override
            public void onSuccess(BaseResponseEntity<TempStorage> entity) {
                if (entity.getData() == null){
                    entity.setData(new ArrayList<TempStorage>());
                }
                // PreLabelOffLinePresenter.getTempStorages reads this key, defaulting to "[]"
                // until the first successful fetch.
                SPUtils.getInstance().put("SP_OFFLINE_TEMP_STORAGES",GsonUtils.toJson(entity.getData()));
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

    /***
     * @Description 获取用户信息
     */
    public void getOffLineUser(){
        Map<String, Object> jsonMap = new HashMap<>(10);
        jsonMap.put("thirdType","BADGE");
        jsonMap.put("tenantId",MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> params = new HashMap<>();
        params.put("resVer","1");
        params.put("resProjectId","");
        params.put("resCode", "BACKSTAGE04_013");
        params.put("certCode","YOUR_CERT_CODE");
        params.put("jsonParam", GsonUtils.toJson(jsonMap));
        addSubscription(apiClient.getService(HomeService.class).getOffLineUser(params), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> entity) {
                if (entity.getData() == null){
                    entity.setData(new ArrayList<UserInfoEntity>());
                }
                // Each fetched user gets the current user's org name, root org name and root org
                // id, so the cached entries share the logged-in org context.
                for (UserInfoEntity item:entity.getData()){
                    item.setOrgName(MyApp.getInstance().getUserInfo().getOrgName());
                    item.setRootOrgName(MyApp.getInstance().getUserInfo().getRootOrgName());
                    item.setRootOrgId(MyApp.getInstance().getUserInfo().getRootOrgId());
                    if (item.getOrgs() != null){
                        for (UserInfoEntity.OrgInfo org:item.getOrgs()){
                            // The null check keeps orgs without an id from being compared. Only
                            // the org matching the root org id gets its code set to "-1".
                            if (org.getOrgId() != null && org.getOrgId().equals(MyApp.getInstance().getUserInfo().getRootOrgId())){
                                org.setOrgCode("-1");
                            }
                        }
                    }
                }
                // The JSON is RSA-encrypted with the local public key before storing.
                // PreLabelOffLinePresenter.getHandoverUsers decrypts it with the matching private
                // key.
                String text = RsaUtils.encrypt(GsonUtils.toJson(entity.getData()), EncryptionKeyConstants.LOCAL_PUBLIC_KEY);
                SPUtils.getInstance().put("SP_USER_OFF_LIST",text);
                // The fetch time is written only on success, next to the list it describes.
                SPUtils.getInstance().put("SP_USER_OFF_LINE_DATE",HwDateUtils.todayYyyyMmDdHhMmSs());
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

    /***
     * @Description 获取废物配置
     */
    public void getWasteConfig(){
        Map<String, Object> jsonMap = new HashMap<>(10);
        jsonMap.put("busiType","1");
        jsonMap.put("tenantId",MyApp.getInstance().getUserInfo().getRootOrgId());

        Map<String, Object> params = new HashMap<>();
        params.put("resVer","1");
        params.put("resProjectId","");
        params.put("resCode", "HLELEC01_020");
        params.put("certCode","YOUR_CERT_CODE");
        params.put("jsonParam", GsonUtils.toJson(jsonMap));
        addSubscription(apiClient.getService(HomeService.class).getWasteConfig(params), new BaseEmptyCallback<BaseResponseEntity<WasteConfigResponseEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<WasteConfigResponseEntity> entity) {
                // Only the first entry's configData is kept. Null or empty data stores "{}", so
                // readers get an empty JSON object instead of a stale config.
                if (entity.getData() != null && entity.getData().size() > 0){
                    WasteConfigResponseEntity wasteConfig = entity.getData().get(0);
                    String config =wasteConfig.getConfigData();
                    SPUtils.getInstance().put("SP_USER_OFF_WASTE_CONFIG",config);
                }else{
                    SPUtils.getInstance().put("SP_USER_OFF_WASTE_CONFIG","{}");
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure is only logged and the key is left as it was.
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
