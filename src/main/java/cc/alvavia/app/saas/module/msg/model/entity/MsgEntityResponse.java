/*
 * One page of messages; total is a primitive int, so a missing total reads as 0, while a missing
 * data list is null.
 */
package cc.alvavia.app.saas.module.msg.model.entity;

import java.util.List;

/**
 * 消息分页结果
 */
public class MsgEntityResponse {

    private List<MsgEntity> data;
    private int total;

    public List<MsgEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
