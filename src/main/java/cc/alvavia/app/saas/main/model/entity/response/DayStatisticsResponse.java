/*
 * Holds three nullable Integer counts and a lastStatisticsTime string, exposed only through plain
 * getters and setters with no derived values.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class DayStatisticsResponse {

    private Integer noPatrolNum;
    private Integer singularNum;
    private Integer normalNum;
    /**
     * The time is kept as a String with no parsing or format check, so whatever format the
     * producer writes reaches consumers unchanged.
     */
    private String lastStatisticsTime;

    public Integer getNoPatrolNum() {
        return noPatrolNum;
    }

    public void setNoPatrolNum(Integer noPatrolNum) {
        this.noPatrolNum = noPatrolNum;
    }

    public Integer getSingularNum() {
        return singularNum;
    }

    public void setSingularNum(Integer singularNum) {
        this.singularNum = singularNum;
    }

    public Integer getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(Integer normalNum) {
        this.normalNum = normalNum;
    }

    public String getLastStatisticsTime() {
        return lastStatisticsTime;
    }

    public void setLastStatisticsTime(String lastStatisticsTime) {
        this.lastStatisticsTime = lastStatisticsTime;
    }
}
