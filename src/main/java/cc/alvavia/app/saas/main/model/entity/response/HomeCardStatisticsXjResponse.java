/*
 * Carries the home inspection card: three counts kept as strings and a list of pending tasks, each
 * with an id, site name, task name and end time.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import java.util.List;

/**
 * 首页巡检卡片：待检、逾期、已完成数量及待检任务列表。
 */
public class HomeCardStatisticsXjResponse {

    /**
     * Counts are strings, so any numeric use needs parsing by the reader.
     */
    private String waitSumCount;
    private String expireSumCount;
    private String completeSumCount;
    /**
     * Null if the reply has no list.
     */
    private List<WaitCheckListDTO> waitCheckList;

    public String getWaitSumCount() {
        return waitSumCount;
    }

    public String getExpireSumCount() {
        return expireSumCount;
    }

    public String getCompleteSumCount() {
        return completeSumCount;
    }

    public List<WaitCheckListDTO> getWaitCheckList() {
        return waitCheckList;
    }

    public static class WaitCheckListDTO {
        private String id;
        private String siteName;
        private String taskName;
        /**
         * End time stays as unparsed text.
         */
        private String taskEndTime;

        public String getId() {
            return id;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }
    }
}
