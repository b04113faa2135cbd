/*
 * Holds the Android target address read from a menu's JSON parameters.
 */
package cc.alvavia.app.saas.main.model.entity;

/**
 * 菜单地址为 JSON 时的参数
 */
public class MenuParamsEntity {

    private String androidUrl;

    public String getAndroidUrl() {
        return androidUrl;
    }
}
