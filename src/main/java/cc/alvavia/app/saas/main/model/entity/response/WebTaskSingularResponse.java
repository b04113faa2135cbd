/*
 * Holds the reply of HomeService.listWebTaskSingular as a plain bean tree: one SumCountBean plus a
 * list of TaskListBean rows, and both nested classes carry the same seven String fields. Instances
 * are filled through the setters or by whatever converter reads the response, and are read back
 * through the getters. Nothing validates or defaults a field, so each one stays null until it is
 * set. Counts are stored as text, so any arithmetic on them needs a parse step that copes with
 * null and non-numeric strings.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import java.util.List;

/**
 * HomeService.listWebTaskSingular returns this class inside BaseResponseEntity, and
 * getHomeCardStatisticsXjV3 posts to the same path. The two calls differ only in which class the
 * same reply is read into.
 */
public class WebTaskSingularResponse {

    /**
     * Holds one object rather than a list, and is null until set, so callers must null-check it
     * before reading any count.
     */
    private SumCountBean sumCount;
    /**
     * The setter stores the caller's list reference without copying it, and the getter hands back
     * that same list, so a change made through either side shows up here. The field is null when
     * never set, which callers must tell apart from an empty list.
     */
    private List<TaskListBean> taskList;

    public SumCountBean getSumCount() {
        return sumCount;
    }

    public void setSumCount(SumCountBean sumCount) {
        this.sumCount = sumCount;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Has the same seven fields as TaskListBean but is a separate type. A field added to one class
     * is not seen through the other, and code cannot pass one where the other is expected.
     */
    public static class SumCountBean {
        /**
         * completedCount
         * 已完成数量
         * completedCount
         */

        private String completedCount;
        /**
         * expireCount
         * 过期任务
         * expireCount
         */

        private String expireCount;
        /**
         * singularCount
         * 异常值任务
         * singularCount
         */

        private String singularCount;
        /**
         * taskId
         * 任务id
         * taskId
         */

        private String taskId;
        /**
         * taskName
         * 任务名称
         * taskName
         */

        private String taskName;
        /**
         * taskSingular
         * 任务异常值
         * taskSingular
         */

        private String taskSingular;
        /**
         * waitCount
         * 进行中任务
         * waitCount
         */

        private String waitCount;

        /**
         * Each getter returns the stored String as it is, whether null or empty. Turning a value
         * such as "12" into a number is left to the caller.
         */
        public String getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(String completedCount) {
            this.completedCount = completedCount;
        }

        public String getExpireCount() {
            return expireCount;
        }

        public void setExpireCount(String expireCount) {
            this.expireCount = expireCount;
        }

        public String getSingularCount() {
            return singularCount;
        }

        public void setSingularCount(String singularCount) {
            this.singularCount = singularCount;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        /**
         * taskSingular is a String like the counts, so it can hold any text that is set, not only
         * digits.
         */
        public String getTaskSingular() {
            return taskSingular;
        }

        public void setTaskSingular(String taskSingular) {
            this.taskSingular = taskSingular;
        }

        public String getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(String waitCount) {
            this.waitCount = waitCount;
        }
    }

    /**
     * One row of WebTaskSingularResponse.taskList. Row order is the order the rows were added or
     * decoded in, and nothing here merges rows that share a taskId.
     */
    public static class TaskListBean {
        /**
         * completedCount
         * 已完成数量
         * completedCount
         */

        private String completedCount;
        /**
         * expireCount
         * 过期任务
         * expireCount
         */

        private String expireCount;
        /**
         * singularCount
         * 异常值任务
         * singularCount
         */

        private String singularCount;
        /**
         * taskId
         * 任务id
         * taskId
         */

        private String taskId;
        /**
         * taskName
         * 任务名称
         * taskName
         */

        private String taskName;
        /**
         * taskSingular
         * 任务异常值
         * taskSingular
         */

        private String taskSingular;
        /**
         * waitCount
         * 进行中任务
         * waitCount
         */

        private String waitCount;

        /**
         * These accessors mirror SumCountBean one for one with no checks, so any value, null
         * included, is stored and returned unchanged.
         */
        public String getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(String completedCount) {
            this.completedCount = completedCount;
        }

        public String getExpireCount() {
            return expireCount;
        }

        public void setExpireCount(String expireCount) {
            this.expireCount = expireCount;
        }

        public String getSingularCount() {
            return singularCount;
        }

        public void setSingularCount(String singularCount) {
            this.singularCount = singularCount;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskSingular() {
            return taskSingular;
        }

        public void setTaskSingular(String taskSingular) {
            this.taskSingular = taskSingular;
        }

        public String getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(String waitCount) {
            this.waitCount = waitCount;
        }
    }
}
