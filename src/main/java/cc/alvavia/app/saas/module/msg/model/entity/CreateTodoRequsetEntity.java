/*
 * Write-only request body: every field has a setter and none has a getter, so code builds it field
 * by field and only whatever serializes it reads the values. Time strings, level, tag and template
 * code are passed through exactly as given. templateParams holds the template values in list
 * order, and receivers holds one ReceiversBean per receiver.
 */
package cc.alvavia.app.saas.module.msg.model.entity;

import java.util.List;

/**
 * 消息转待办的请求体（提交成功后也作为事件发出）
 */
public class CreateTodoRequsetEntity {

    private String businessId;
    private String messageId;
    private String title;
    private String startTime;
    private String endTime;
    private String level;
    private String tag;
    private String templateCode;
    /**
     * The list passed in is stored by reference, not copied, so later changes to that list show up
     * in this request.
     */
    private List<String> templateParams;
    /**
     * Also stored by reference; an empty list and null are kept as they are, with no check here.
     */
    private List<ReceiversBean> receivers;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateParams(List<String> templateParams) {
        this.templateParams = templateParams;
    }

    public void setReceivers(List<ReceiversBean> receivers) {
        this.receivers = receivers;
    }

    /**
     * 待办接收人
     */
    public static class ReceiversBean {
        /**
         * Like the other fields of this bean, it can be set but not read back through a getter.
         */
        private String receiverId;
        private String receiverName;
        private String entId;

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }
    }
}
