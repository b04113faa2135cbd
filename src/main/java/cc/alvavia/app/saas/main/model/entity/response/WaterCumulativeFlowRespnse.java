/*
 * Holds this year's and last year's total values and a change percent, all as Strings with plain
 * accessors. changePercent is not computed from the two totals here, so a producer must fill it,
 * and whether the three agree depends on that producer.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class WaterCumulativeFlowRespnse {

    private String thisYearTotalValue;
    private String lastYearTotalValue;
    private String changePercent;

    public String getThisYearTotalValue() {
        return thisYearTotalValue;
    }

    public void setThisYearTotalValue(String thisYearTotalValue) {
        this.thisYearTotalValue = thisYearTotalValue;
    }

    public String getLastYearTotalValue() {
        return lastYearTotalValue;
    }

    public void setLastYearTotalValue(String lastYearTotalValue) {
        this.lastYearTotalValue = lastYearTotalValue;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }
}
