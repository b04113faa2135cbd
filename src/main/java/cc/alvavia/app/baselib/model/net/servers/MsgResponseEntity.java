/*
 * Envelope for message-centre calls with a boolean success, a message and typed data, all
 * read-only.
 */
package cc.alvavia.app.baselib.model.net.servers;

/**
 * 消息中心接口的返回体。
 */
public class MsgResponseEntity<T> {

    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
