/*
 * Holds one site reading as thirteen String fields: codes and names, a time, values, and several
 * state and warning fields, with accessors only. Every value is text, so nothing here parses
 * numbers or times or checks state codes.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class SiteStateResponse {

    private String spCode;
    /**
     * 数据来源
     */
    private String dataOrder;
    /**
     * 监测站点编码
     */
    private String monitorSiteCode;
    /**
     * 监测因子编码
     */
    private String monitorType;
    /**
     * 监测站点名称
     */
    private String monitorSiteName;
    /**
     * 监测时间
     */
    private String monitorTime;
    /**
     * 监测数值
     */
    private String monitorValue;

    /**
     * 运行状态
     */
    private String onlineState;

    /**
     * 异常状态
     */
    private String singularState;

    /**
     * warningContent, igCode, igName and monitorZSAvgValue carry no field comments; their meaning
     * is fixed only by whatever code fills them.
     */
    private String warningContent;

    private String igCode;

    private String igName;

    /**
     * monitorZSAvgValue is a separate String from monitorValue and is not computed from it, so one
     * can be set while the other stays null.
     */
    private String monitorZSAvgValue;

    public String getDataOrder() {
        return dataOrder;
    }

    public void setDataOrder(String dataOrder) {
        this.dataOrder = dataOrder;
    }

    public String getIgCode() {
        return igCode;
    }

    public void setIgCode(String igCode) {
        this.igCode = igCode;
    }

    public String getIgName() {
        return igName;
    }

    public void setIgName(String igName) {
        this.igName = igName;
    }

    public String getMonitorZSAvgValue() {
        return monitorZSAvgValue;
    }

    public void setMonitorZSAvgValue(String monitorZSAvgValue) {
        this.monitorZSAvgValue = monitorZSAvgValue;
    }

    public String getMonitorSiteCode() {
        return monitorSiteCode;
    }

    public void setMonitorSiteCode(String monitorSiteCode) {
        this.monitorSiteCode = monitorSiteCode;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public String getMonitorSiteName() {
        return monitorSiteName;
    }

    public void setMonitorSiteName(String monitorSiteName) {
        this.monitorSiteName = monitorSiteName;
    }

    /**
     * monitorTime is unparsed text. Sorting readings by this field compares characters, which
     * matches time order only when every producer uses the same zero-padded format.
     */
    public String getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(String monitorTime) {
        this.monitorTime = monitorTime;
    }

    public String getMonitorValue() {
        return monitorValue;
    }

    public void setMonitorValue(String monitorValue) {
        this.monitorValue = monitorValue;
    }

    /**
     * onlineState and singularState are independent Strings, so no combination is rejected, and a
     * consumer must handle cases such as both being unset.
     */
    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getSingularState() {
        return singularState;
    }

    public void setSingularState(String singularState) {
        this.singularState = singularState;
    }

    public String getWarningContent() {
        return warningContent;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }
}
