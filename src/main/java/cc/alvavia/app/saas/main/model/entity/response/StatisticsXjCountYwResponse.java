/*
 * Holds six String values, several counts, a total and a saasTenantId, through accessors that do
 * no conversion or checks.
 */
package cc.alvavia.app.saas.main.model.entity.response;

/**
 * 运维首页  本月巡检情况  dto
 */
public class StatisticsXjCountYwResponse {

    /**
     * count, total and countTotal are three independent fields. None is computed from another, so
     * a consumer must know which one the producer filled.
     */
    private String count;
    private String total;
    /**
     * saasTenantId is stored alongside the counts, and nothing here requires it to be set, so it
     * may be null.
     */
    private String saasTenantId;
    private String countTotal;
    private String hasDoneCount;
    private String problemNum;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSaasTenantId() {
        return saasTenantId;
    }

    public void setSaasTenantId(String saasTenantId) {
        this.saasTenantId = saasTenantId;
    }

    public String getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(String countTotal) {
        this.countTotal = countTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getHasDoneCount() {
        return hasDoneCount;
    }

    public void setHasDoneCount(String hasDoneCount) {
        this.hasDoneCount = hasDoneCount;
    }

    public String getProblemNum() {
        return problemNum;
    }

    public void setProblemNum(String problemNum) {
        this.problemNum = problemNum;
    }
}
