/*
 * Serves the offline labeling screen without any network call. Temp storages, handover users and
 * facilities are parsed from JSON that OfflineConPackageUploadPresenter cached in
 * SharedPreferences. The type and production-line choices are fixed lists built in code. Each
 * method calls its view callback synchronously, and the cached lists are empty until the matching
 * fetch has succeeded once.
 */
package cc.alvavia.app.saas.module.waste.mvp.presenter;

import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.RsaUtils;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;
import cc.alvavia.app.saas.module.waste.mvp.view.PreLabelOffLineView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreLabelOffLinePresenter extends BasePresenter<PreLabelOffLineView> {
    public void getTempStorages(){
        // The "[]" default covers a key that was never written, giving an empty list rather than
        // null.
        String tempStorage = SPUtils.getInstance().getString("SP_OFFLINE_TEMP_STORAGES","[]");
        Type type = new TypeToken<List<TempStorage>>() {}.getType();
        List<TempStorage> tempStorageList = GsonUtils.fromJson(tempStorage,type);
        mvpView.onGetTempStorageSuccess(tempStorageList);
    }

    /**
     * @Description 获取交接人
     */
    public void getHandoverUsers(){
        String userOffStr = SPUtils.getInstance().getString("SP_USER_OFF_LIST",null);
        // A missing entry becomes "[]" without decryption. A stored value was encrypted with the
        // local public key and is decrypted here with the matching private key.
        userOffStr = userOffStr == null ? "[]" : RsaUtils.dencrypt(userOffStr, EncryptionKeyConstants.LOCAL_PRIVATE_KEY);
        Type type = new TypeToken<List<UserInfoEntity>>() {}.getType();
        List<UserInfoEntity> userInfoEntities = GsonUtils.fromJson(userOffStr,type);
        mvpView.onGetUsersSuccess(userInfoEntities);
    }

    /**
     * @Description 获取设备信息
     */
    public void getFacility(){
        // Same pattern as the temp storages: a key that was never written yields an empty list.
        String facilityStr = SPUtils.getInstance().getString("SP_LABEL_OFFLINE","[]");
        Type type = new TypeToken<List<FacilityEntity>>() {}.getType();
        List<FacilityEntity> facilityEntities = GsonUtils.fromJson(facilityStr,type);
        mvpView.onGetFacilitySuccess(facilityEntities);
    }

    /**
     * @Description 获取废物类型
     */
    public void getType(){
        // A new fixed list is built on every call, with string ids "1" to "4" as the values sent
        // onward.
        List<GeneralSelectItemEntity> types = new ArrayList<>();
        types.add(new GeneralSelectItemEntity("1","酸"));
        types.add(new GeneralSelectItemEntity("2","碱"));
        types.add(new GeneralSelectItemEntity("3","有机"));
        types.add(new GeneralSelectItemEntity("4","氧化"));
        mvpView.onGetTypeSuccess(types);
    }

    public void getProduceLine(){
        // Fixed production lines with ids "1" to "3", built fresh on each call like the types.
        List<GeneralSelectItemEntity> produceLines = new ArrayList<>();
        produceLines.add(new GeneralSelectItemEntity("1","产线1"));
        produceLines.add(new GeneralSelectItemEntity("2","产线2"));
        produceLines.add(new GeneralSelectItemEntity("3","产线3"));
        mvpView.onGetProduceLineSuccess(produceLines);
    }
}
