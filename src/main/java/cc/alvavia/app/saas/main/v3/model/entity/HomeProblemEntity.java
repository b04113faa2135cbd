/*
 * Carries one hazard problem as string fields plus a list of handling users. busiStatusName is the
 * only field with a setter, so it is the one value code fills in after the object exists, derived
 * from the raw status code in busiStatus. Creation time, handling time and deadline stay unparsed
 * strings.
 */
package cc.alvavia.app.saas.main.v3.model.entity;

import java.util.List;

/**
 * 隐患问题。busiStatusName 由字典 QUESTION_LIST_STATE 按 busiStatus 填入。
 */
public class HomeProblemEntity {

    private String id;
    private String problemTitle;
    private String problemSourceName;
    private String severityName;
    private String busiStatus;
    private String busiStatusName;
    private String confirmUserId;
    private String createTime;
    private String handleTime;
    private String reformDeadline;
    /**
     * Not initialized here, so it is null unless set when the object is filled; each entry carries
     * only a user id and no name.
     */
    private List<HandleUser> handleUserList;

    public String getId() {
        return id;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public String getProblemSourceName() {
        return problemSourceName;
    }

    public String getSeverityName() {
        return severityName;
    }

    public String getBusiStatus() {
        return busiStatus;
    }

    public String getBusiStatusName() {
        return busiStatusName;
    }

    public void setBusiStatusName(String busiStatusName) {
        this.busiStatusName = busiStatusName;
    }

    public String getConfirmUserId() {
        return confirmUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getReformDeadline() {
        return reformDeadline;
    }

    public List<HandleUser> getHandleUserList() {
        return handleUserList;
    }

    /**
     * 处理人
     */
    public static class HandleUser {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
