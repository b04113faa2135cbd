/*
 * View callbacks for the home screen: user menus, to-do and approval counts, an enterprise switch,
 * notices, adverts and offline packages.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;

import java.util.List;

public interface HomeView extends BaseView {
    void listMenuByUserSuccess(List<MenuEntity> menuList);

    /**
     * Unlike listMenuByUserSuccess, this callback carries no data, so the view must already hold
     * whatever it redraws.
     */
    void listMenuFuncByUserSuccess();

    void getTodoTotalSuccess(int total);

    void getApproveCountSuccess(int total);

    void onError(String error);

    void showChangeEntSuccess(UserInfoEntity user);

    void getNoticesListSuccess(List<NoticesInfoEntity> noticesList);

    void getAdvertingInfoListSuccess(List<AdvertingInfoEntity> advertingInfoList);

    /**
     * Notices and adverts report failures through their own callbacks rather than the shared
     * onError, so one failing section need not affect the other.
     */
    void getNoticesListError(String error);

    void getAdvertingInfoListError(String error);

    void onGetOffLineSuccess(List<OffLineComPackage> packageList);
}
