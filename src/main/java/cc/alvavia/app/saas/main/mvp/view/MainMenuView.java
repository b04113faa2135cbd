/*
 * View callbacks for a main menu screen that receives the user's menu list, or an error message.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import java.util.List;

public interface MainMenuView extends BaseView {
    void onError(String error);

    void listMenuByUserSuccess(List<MenuEntity> menuList);
}
