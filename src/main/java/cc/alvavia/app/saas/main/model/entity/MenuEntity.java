/*
 * Models one node of a menu tree that nests through children. It carries display data (names,
 * icon, background color, message count) and routing data (code, URL, path, app and module names).
 * menuFunc holds named on or off feature flags and is replaced whole by setMenuFunc.
 */
package cc.alvavia.app.saas.main.model.entity;

import java.util.List;
import java.util.Map;

/**
 * 菜单树节点。name 为空时显示 menuName；icon 为网络图片地址或 drawable 名称；
 * menuFunc 为菜单功能开关（如 "AIR_WRY"）。
 */
public class MenuEntity {

    private String id;
    private String name;
    private String menuName;
    private String menuCode;
    private String menuUrl;
    private String path;
    private String icon;
    private String bgColor;
    private String appName;
    private String moduleName;
    /**
     * A primitive int, so it reads 0 when unset rather than null.
     */
    private int msgCount;
    /**
     * Null until something sets it; the home presenter fills it for one menu from a separate
     * request.
     */
    private Map<String, Boolean> menuFunc;
    /**
     * Null on a node without children; the presenters check for null before flattening groups.
     */
    private List<MenuEntity> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getAppName() {
        return appName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public Map<String, Boolean> getMenuFunc() {
        return menuFunc;
    }

    public void setMenuFunc(Map<String, Boolean> menuFunc) {
        this.menuFunc = menuFunc;
    }

    public List<MenuEntity> getChildren() {
        return children;
    }
}
