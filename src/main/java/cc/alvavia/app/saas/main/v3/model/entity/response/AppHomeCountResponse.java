/*
 * Groups three home-screen counters, each a CountBean holding today's and the total count as
 * strings; no field has a setter, and a section that was never filled reads as null.
 */
package cc.alvavia.app.saas.main.v3.model.entity.response;

/**
 * 首页数量：事项、隐患、预警，各含今日数与总数。
 */
public class AppHomeCountResponse {

    private CountBean action;
    private CountBean problem;
    private CountBean warning;

    public CountBean getAction() {
        return action;
    }

    public CountBean getProblem() {
        return problem;
    }

    public CountBean getWarning() {
        return warning;
    }

    public static class CountBean {
        private String today;
        private String total;

        public String getToday() {
            return today;
        }

        public String getTotal() {
            return total;
        }
    }
}
