/*
 * Envelope whose outcome is a string status compared with an ok code rather than a boolean. data
 * carries the typed result.
 */
package cc.alvavia.app.baselib.model.net;

/**
 * 版本/上传服务的返回体，status 为 "1" 时成功（ApiRequestErrorCodes.OK）。
 */
public class UploadResponseEntity<T> {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
