/*
 * Holds one to-do item: its own and business ids, title and content, type code and name, level, a
 * start and end time, and the list of receivers, all read through getters with no setters in this
 * class.
 */
package cc.alvavia.app.saas.main.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 待办事项，经 Intent 传给详情页。时间格式 yyyy-MM-dd HH:mm:ss。
 */
public class ToDoEntity implements Serializable {

    private String id;
    private String businessId;
    private String title;
    private String content;
    private String typeCode;
    private String typeName;
    private String level;
    /**
     * Times stay as strings; nothing here parses or validates them.
     */
    private String startTime;
    private String endTime;
    /**
     * ReceiversBean also implements Serializable because serializing this object writes out each
     * list element too; a non-serializable element would make passing the item through an Intent
     * fail.
     */
    private List<ReceiversBean> receivers;

    public String getId() {
        return id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLevel() {
        return level;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ReceiversBean> getReceivers() {
        return receivers;
    }

    /**
     * 待办接收人
     */
    public static class ReceiversBean implements Serializable {
        private String receiverName;

        public String getReceiverName() {
            return receiverName;
        }
    }
}
