/*
 * Event carrying recognised speech text and the requestId of the page that asked for it, so a
 * subscriber can ignore results meant for another page. success can be set but is not read through
 * this class.
 */
package cc.alvavia.app.baselib.model.entity.event;

/**
 * 语音输入结果，result 为识别出的文字。
 * 不继承 BaseEvent：EventBus 会把子类事件也发给 BaseEvent 的订阅者（如 WebViewActivity 的选图回调）。
 */
public class VoiceInputEvent {

    private long requestId;
    private boolean success;
    private String result;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
