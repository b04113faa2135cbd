/*
 * Logged-in user that BaseApp rebuilds from JSON saved in preferences. It is also used as the row
 * type for user and unit choice lists, such as the one passed to LoginView.choiceEnt. Most fields
 * have only getters and are therefore filled by mapping; setters exist only for orgName,
 * rootOrgId, rootOrgName and select. PhotoUploadService joins userId and rootOrgId into the
 * tenantry key of queued uploads, so changing rootOrgId changes which queued photos that service
 * finds.
 */
package cc.alvavia.app.baselib.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息（含所属组织），也用作用户、单位选择列表的行。
 */
public class UserInfoEntity implements Serializable {

    /**
     * A token travels here as well as in BaseApp's own token field. BaseApp restores the two from
     * different preference keys.
     */
    private String token;
    private String userId;
    private String userName;
    private String loginName;
    private String userType;
    private String thirdId;
    private String areaCode;
    private String orgId;
    private String orgName;
    private String orgType;
    private String rootOrgId;
    private String rootOrgName;
    private String rootOrgThirdCode;
    private List<OrgInfo> orgs;
    /**
     * Selection flag for list rows, toggled through setSelect.
     */
    private boolean select;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserType() {
        return userType;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getRootOrgId() {
        return rootOrgId;
    }

    public void setRootOrgId(String rootOrgId) {
        this.rootOrgId = rootOrgId;
    }

    public String getRootOrgName() {
        return rootOrgName;
    }

    public void setRootOrgName(String rootOrgName) {
        this.rootOrgName = rootOrgName;
    }

    public String getRootOrgThirdCode() {
        return rootOrgThirdCode;
    }

    public List<OrgInfo> getOrgs() {
        return orgs;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 用户所属部门
     */
    public static class OrgInfo implements Serializable {
        /**
         * Organisation the user belongs to. Only orgCode can be changed after mapping.
         */
        private String orgId;
        private String orgCode;
        private String orgName;

        public String getOrgId() {
            return orgId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
