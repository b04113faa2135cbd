/*
 * Generic EventBus payload. PhotoUploadService posts it with obj set to the uploaded
 * PhotoUploadInfo and success set to the result, and leaves requestId at its default of 0.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * EventBus 事件基类：requestId 用于匹配发起页面的 REQUEST_ID。
 */
public class BaseEvent<T> {

    private long requestId;
    private boolean success;
    private T obj;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
