/*
 * View callbacks for a screen that receives the user's menu list from its presenter, or an error
 * message when that fails.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import java.util.List;

public interface ConView extends BaseView {
    void onError(String error);

    void listMenuByUserSuccess(List<MenuEntity> menuList);
}
