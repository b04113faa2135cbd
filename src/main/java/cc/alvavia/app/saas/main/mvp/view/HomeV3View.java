/*
 * View callbacks for the version-3 home screen: menus, quick menus, an enterprise switch, home
 * counters and a message total.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.v3.model.entity.response.AppHomeCountResponse;

import java.util.List;

public interface HomeV3View extends BaseView {
    void listMenuByUserSuccess(List<MenuEntity> menuList);

    /**
     * Quick menus arrive through a separate callback from the full menu list, so the two can be
     * rendered independently.
     */
    void listQuickMenu(List<MenuEntity> menuList);

    void onError(String error);

    void showChangeEntSuccess(UserInfoEntity user);

    void listAppHomeCountSuccess(AppHomeCountResponse response);

    /**
     * Only the message total is delivered here, not the messages themselves.
     */
    void getMsgListSuccess(int total);
}
