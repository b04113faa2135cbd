/*
 * Read-only record of one v2 message. readState and params stay raw strings, so unread and
 * message-kind checks are string comparisons made by the caller, and a field that was never filled
 * reads as null.
 */
package cc.alvavia.app.saas.module.msg.model.entity;

/**
 * 消息（v2）。readState 为 "0" 时未读；params 含 "check"/"wry" 时区分消息类型。
 */
public class MsgEntity {

    private String groupId;
    private String templateName;
    private String content;
    private String params;
    private String readState;
    private String createTime;

    public String getGroupId() {
        return groupId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getContent() {
        return content;
    }

    public String getParams() {
        return params;
    }

    public String getReadState() {
        return readState;
    }

    public String getCreateTime() {
        return createTime;
    }
}
