/*
 * Groups extra login data: a menu-load string, a home URL, a role-check flag and a list of
 * UserInfoEntity records.
 */
package cc.alvavia.app.baselib.model.entity;

import java.util.List;

/**
 *@ClassName LoginExtendEntity
 *@Description 登录信息拓展机构类 菜单类
 */
public class LoginExtendEntity{

    private String sysMenuLoad;
    private String homeUrl;
    private boolean checkRole;
    private List<UserInfoEntity> orgList;

    public String getSysMenuLoad() {
        return sysMenuLoad;
    }

    public void setSysMenuLoad(String sysMenuLoad) {
        this.sysMenuLoad = sysMenuLoad;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public boolean isCheckRole() {
        return checkRole;
    }

    public void setCheckRole(boolean checkRole) {
        this.checkRole = checkRole;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object; it is
     * null until setOrgList runs.
     */
    public List<UserInfoEntity> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<UserInfoEntity> orgList) {
        this.orgList = orgList;
    }


}
