/*
 * Holds a water-use plan's planned flow as an unparsed string.
 */
package cc.alvavia.app.saas.main.model.entity.response;

/**
 * 用水计划，flowValue 为计划流量。
 */
public class WaterPlanResponse {

    private String flowValue;

    public String getFlowValue() {
        return flowValue;
    }
}
