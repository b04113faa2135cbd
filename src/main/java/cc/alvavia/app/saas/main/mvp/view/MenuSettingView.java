/*
 * View callbacks for a menu settings screen that loads all menus and the selected menus, and
 * reports errors.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import java.util.List;

public interface MenuSettingView extends BaseView {
    void listMenuByUserSuccess(List<MenuEntity> allMenu, List<MenuEntity> selecedMenu);

    void onError(String error);

    /**
     * Kept apart from onError, so a failed user action can be shown differently from a failed
     * load.
     */
    void onActionError(String error);
}
