/*
 * Read-only holder for one action item: four string fields exposed only through getters, with no
 * setters, so calling code can read them but not change them; the due day stays an unparsed
 * string.
 */
package cc.alvavia.app.saas.main.v3.model.entity;

/**
 * 合规事项，endDay 为截止日期。
 */
public class HomeActionEntity {

    private String actionId;
    private String actionTitle;
    private String measureDescription;
    private String endDay;

    public String getActionId() {
        return actionId;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getMeasureDescription() {
        return measureDescription;
    }

    public String getEndDay() {
        return endDay;
    }
}
