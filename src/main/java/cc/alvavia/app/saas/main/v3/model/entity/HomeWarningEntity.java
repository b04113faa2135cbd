/*
 * Holds one warning message as plain string properties with getters and setters that store and
 * return values unchanged, so nulls pass straight through. Serializable lets an instance travel
 * whole in an Intent extra or Bundle. The nested MonitorInfo is a separate serializable bean that
 * no field of the outer class references.
 */
package cc.alvavia.app.saas.main.v3.model.entity;

import java.io.Serializable;

/**
 * Serialization works because every field is a String. No serialVersionUID is declared, so Java
 * computes a default from the class shape, and adding or removing fields changes it; a stream
 * written before such a change then fails to deserialize.
 */
public class HomeWarningEntity implements Serializable {

    private String id;
    private String tag;
    private String businessId;
    private String content;
    /**
     * params is kept as raw text; nothing in this class parses or checks its format.
     */
    private String params;
    private String msgLevel;
    /**
     * createTime is stored as an unparsed string, so any date handling happens where it is read.
     */
    private String createTime;
    private String baseUrl;
    private String messageId;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getMsgLevel() {
        return msgLevel;
    }

    public void setMsgLevel(String msgLevel) {
        this.msgLevel = msgLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * As a static nested class, MonitorInfo holds no reference to an outer HomeWarningEntity and
     * can be created and serialized on its own. All of its fields are Strings as well, which keeps
     * it serializable.
     */
    public static class MonitorInfo implements Serializable {
        private String monitorTime;
        private String monitorType;
        private String monitorSiteCode;
        private String igCode;
        private String igName;
        private String monitorSiteName;
        private String monitorFlag;
        private String monitorValue;
        private String factoryArea;
        private String entId;
        private String spCode;
        private String warningType;

        /**
         * The accessors are listed in a different order from the fields, but each pair simply
         * reads or writes its own field with no conversion.
         */
        public String getFactoryArea() {
            return factoryArea;
        }

        public void setFactoryArea(String factoryArea) {
            this.factoryArea = factoryArea;
        }

        public String getMonitorTime() {
            return monitorTime;
        }

        public void setMonitorTime(String monitorTime) {
            this.monitorTime = monitorTime;
        }

        public String getWarningType() {
            return warningType;
        }

        public void setWarningType(String warningType) {
            this.warningType = warningType;
        }

        public String getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public String getIgCode() {
            return igCode;
        }

        public void setIgCode(String igCode) {
            this.igCode = igCode;
        }

        public String getMonitorSiteName() {
            return monitorSiteName;
        }

        public void setMonitorSiteName(String monitorSiteName) {
            this.monitorSiteName = monitorSiteName;
        }

        public String getIgName() {
            return igName;
        }

        public void setIgName(String igName) {
            this.igName = igName;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getMonitorFlag() {
            return monitorFlag;
        }

        public void setMonitorFlag(String monitorFlag) {
            this.monitorFlag = monitorFlag;
        }

        public String getMonitorSiteCode() {
            return monitorSiteCode;
        }

        public void setMonitorSiteCode(String monitorSiteCode) {
            this.monitorSiteCode = monitorSiteCode;
        }

        public String getMonitorValue() {
            return monitorValue;
        }

        public void setMonitorValue(String monitorValue) {
            this.monitorValue = monitorValue;
        }

        public String getSpCode() {
            return spCode;
        }

        public void setSpCode(String spCode) {
            this.spCode = spCode;
        }

    }

}
