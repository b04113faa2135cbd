/*
 * Version-check data that VersionView receives whole. Only description and remark have setters.
 * forcedUpdate is an int flag rather than a boolean, matching the int isForce and state parameters
 * taken by SplashView and VersionView.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * 版本更新信息。version 为版本号（versionCode），currentVersion 为版本名，
 * forcedUpdate 为是否强制更新，address 为安装包下载地址。
 */
public class UpdateRequestEntity {

    private int version;
    private String currentVersion;
    private int forcedUpdate;
    private String address;
    private String description;
    private String remark;

    public int getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
