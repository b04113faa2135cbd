/*
 * Holds eleven String fields: an igCode and igName, plan and real counts, percentages, a progress
 * value, two exist fields and a warning count, with getters and setters only.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class WaterYearScheduleResponse {

    private String igCode;
    private String igName;
    private String yearPlanCou;
    /**
     * existRealData and existChangeData are Strings rather than booleans, so any text is accepted,
     * and a reader must compare against whatever values the producer uses.
     */
    private String existRealData;
    private String currentRealCou;
    /**
     * currentRealPercent and currentPlanPercent are not derived from the counts here. Nothing
     * computes, for example, currentRealCou over yearPlanCou, so a percent and its counts can
     * disagree.
     */
    private String currentRealPercent;
    /**
     * currentRealProgress is a separate field from currentRealPercent, and the two are set
     * independently.
     */
    private String currentRealProgress;
    private String currentPlanCou;
    private String currentPlanPercent;
    private String existChangeData;
    private String warningCount;

    /**
     * The accessors are ordered alphabetically rather than by field order, and each one only reads
     * or writes its own field.
     */
    public String getCurrentPlanCou() {
        return currentPlanCou;
    }

    public void setCurrentPlanCou(String currentPlanCou) {
        this.currentPlanCou = currentPlanCou;
    }

    public String getCurrentPlanPercent() {
        return currentPlanPercent;
    }

    public void setCurrentPlanPercent(String currentPlanPercent) {
        this.currentPlanPercent = currentPlanPercent;
    }

    public String getCurrentRealCou() {
        return currentRealCou;
    }

    public void setCurrentRealCou(String currentRealCou) {
        this.currentRealCou = currentRealCou;
    }

    public String getCurrentRealPercent() {
        return currentRealPercent;
    }

    public void setCurrentRealPercent(String currentRealPercent) {
        this.currentRealPercent = currentRealPercent;
    }

    public String getCurrentRealProgress() {
        return currentRealProgress;
    }

    public void setCurrentRealProgress(String currentRealProgress) {
        this.currentRealProgress = currentRealProgress;
    }

    public String getExistChangeData() {
        return existChangeData;
    }

    public void setExistChangeData(String existChangeData) {
        this.existChangeData = existChangeData;
    }

    public String getExistRealData() {
        return existRealData;
    }

    public void setExistRealData(String existRealData) {
        this.existRealData = existRealData;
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

    public String getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(String warningCount) {
        this.warningCount = warningCount;
    }

    public String getYearPlanCou() {
        return yearPlanCou;
    }

    public void setYearPlanCou(String yearPlanCou) {
        this.yearPlanCou = yearPlanCou;
    }
}
