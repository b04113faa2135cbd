/*
 * Callbacks for the offline pre-label screen, each delivering one kind of lookup data. Types and
 * production lines arrive as general select items; users, facilities and temporary storage
 * locations arrive as their own entity lists.
 */
package cc.alvavia.app.saas.module.waste.mvp.view;

import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;

import java.util.List;

public interface PreLabelOffLineView extends BaseView {
    void onGetTypeSuccess(List<GeneralSelectItemEntity> list);

    void onGetProduceLineSuccess(List<GeneralSelectItemEntity> list);

    void onGetUsersSuccess(List<UserInfoEntity> list);

    void onGetFacilitySuccess(List<FacilityEntity> list);

    void onGetTempStorageSuccess(List<TempStorage> list);
}
