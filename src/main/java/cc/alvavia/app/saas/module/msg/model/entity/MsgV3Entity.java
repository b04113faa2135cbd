/*
 * Carries one v3 message: the inherited warning fields, plus a read status that has only a getter
 * here and a to-do id that callers may also set.
 */
package cc.alvavia.app.saas.module.msg.model.entity;

import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;

/**
 * 消息（v3）。字段同预警消息 HomeWarningEntity，另有阅读状态（"UNREAD" 未读）和已转待办的 todoId。
 */
public class MsgV3Entity extends HomeWarningEntity {

    private String readStatus;
    private String todoId;

    public String getReadStatus() {
        return readStatus;
    }

    public String getTodoId() {
        return todoId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }
}
