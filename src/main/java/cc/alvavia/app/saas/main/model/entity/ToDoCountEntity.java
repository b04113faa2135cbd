/*
 * Adds the menu code of the matching to-do type to the inherited warning count.
 */
package cc.alvavia.app.saas.main.model.entity;

import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningCountEntity;

/**
 * 待办数量（按类型），menuCode 为该类型对应的菜单编码。
 */
public class ToDoCountEntity extends HomeWarningCountEntity {

    private String menuCode;

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
