/*
 * View callbacks for a to-do screen that receives both the user's menus and the to-do list, with
 * one shared error callback.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;

import java.util.List;

public interface ToDoView extends BaseView {
    void onError(String error);

    void listMenuByUserSuccess(List<MenuEntity> menuList);

    /**
     * Arrives separately from the menu list, so either can be shown before the other.
     */
    void getTodoListSuccess(List<ToDoEntity> toDoEntityList);
}
