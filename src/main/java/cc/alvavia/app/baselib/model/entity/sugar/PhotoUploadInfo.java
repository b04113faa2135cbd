/*
 * Row of the offline photo upload queue, persisted through Sugar ORM, which maps the fields to
 * table columns. PhotoUploadService picks rows with state 0 whose tenantry matches the current
 * user and uploads them one at a time with the stored businessCode, catalogId, dicPath, needThumb
 * and needCompress. After each upload it deletes the row on success, or saves state 1 with msg on
 * failure. Rows with a non-zero state are not picked up again by that query.
 */
package cc.alvavia.app.baselib.model.entity.sugar;

import com.orm.SugarRecord;

/**
 * 待上传图片（离线缓存队列）。state：0 待上传，其他为上传失败，msg 为失败原因。
 * tenantry 为 "userId_rootOrgId"，按登录用户区分。
 */
public class PhotoUploadInfo extends SugarRecord {

    private String fileName;
    private String filePath;
    private String createTime;
    /**
     * Named directly in the query text "state = 0" used by PhotoUploadService, so renaming this
     * field breaks that lookup.
     */
    private int state;
    private String msg;
    private String businessCode;
    private String catalogId;
    private String dicPath;
    /**
     * Kept as strings and passed unchanged to PhotoSelectorPresenter.uploadPicture together with
     * needCompress.
     */
    private String needThumb;
    private String needCompress;
    /**
     * Written only through setTenantry and read through the query text "tenantry = ?". For
     * example, user 12 in root organisation 3 gives "12_3".
     */
    private String tenantry;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getDicPath() {
        return dicPath;
    }

    public void setDicPath(String dicPath) {
        this.dicPath = dicPath;
    }

    public String getNeedThumb() {
        return needThumb;
    }

    public void setNeedThumb(String needThumb) {
        this.needThumb = needThumb;
    }

    public String getNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(String needCompress) {
        this.needCompress = needCompress;
    }

    public void setTenantry(String tenantry) {
        this.tenantry = tenantry;
    }
}
