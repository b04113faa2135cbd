/*
 * A serializable record made of string fields (id, title, level name, timeliness, issuing agency,
 * release and effective dates, an ordering number and a recommend status) plus two lists of
 * uploaded-file entries. Its accessors store and return values exactly as given, with no
 * validation or copying, so callers share the same list instances with this object.
 */
package cc.alvavia.app.saas.module.shared.model.entity;

import cc.alvavia.app.saas.main.model.entity.response.FileUploadResponse;

import java.io.Serializable;
import java.util.List;

public class LawsEntity implements Serializable {

    private String id;
    private String title;
    private String levelName;
    private String timeliness;
    private String promulgatingAgency;
    /**
     * Dates are kept as received strings; nothing here parses them or checks their format.
     */
    private String releaseDate;
    private String effectiveDate;
    private String potencyLevelOrderNo;
    private String recommendStatus;
    /**
     * When an instance is serialized, the entries in both lists must themselves be serializable.
     * Either list stays null until it is set.
     */
    private List<FileUploadResponse.ObjBean.MessageBean> fileList;
    private List<FileUploadResponse.ObjBean.MessageBean> attachInfoList;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<FileUploadResponse.ObjBean.MessageBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileUploadResponse.ObjBean.MessageBean> fileList) {
        this.fileList = fileList;
    }

    public List<FileUploadResponse.ObjBean.MessageBean> getAttachInfoList() {
        return attachInfoList;
    }

    public void setAttachInfoList(List<FileUploadResponse.ObjBean.MessageBean> attachInfoList) {
        this.attachInfoList = attachInfoList;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPromulgatingAgency() {
        return promulgatingAgency;
    }

    public void setPromulgatingAgency(String promulgatingAgency) {
        this.promulgatingAgency = promulgatingAgency;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getTimeliness() {
        return timeliness;
    }

    public void setTimeliness(String timeliness) {
        this.timeliness = timeliness;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPotencyLevelOrderNo() {
        return potencyLevelOrderNo;
    }

    public void setPotencyLevelOrderNo(String potencyLevelOrderNo) {
        this.potencyLevelOrderNo = potencyLevelOrderNo;
    }

}
