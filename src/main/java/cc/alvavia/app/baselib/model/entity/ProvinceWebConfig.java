/*
 * Bundles string settings for a province connection: a batch code replacement, an area code, a
 * resource URL, a resource cert code and a flag-like value.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * 省对接配置
 */
public class ProvinceWebConfig {

    /**
     * Every field is a String that stays null until set, with no defaults or checks.
     */
    private String batchCodeReplace;
    private String areaCode;
    private String resourceUrl;
    private String resourceCertCode;
    private String needGetBitMatrixFromCountry;

    /**
     * needGetBitMatrixFromCountry is held as text, not a boolean, so callers must parse or compare
     * it themselves.
     */
    public String getNeedGetBitMatrixFromCountry() {
        return needGetBitMatrixFromCountry;
    }

    public void setNeedGetBitMatrixFromCountry(String needGetBitMatrixFromCountry) {
        this.needGetBitMatrixFromCountry = needGetBitMatrixFromCountry;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getBatchCodeReplace() {
        return batchCodeReplace;
    }

    public void setBatchCodeReplace(String batchCodeReplace) {
        this.batchCodeReplace = batchCodeReplace;
    }

    public String getResourceCertCode() {
        return resourceCertCode;
    }

    public void setResourceCertCode(String resourceCertCode) {
        this.resourceCertCode = resourceCertCode;
    }
}
