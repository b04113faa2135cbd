/*
 * Carries a network error message and a flag that tells consumers whether to skip it; there is no
 * no-argument constructor, so a message argument is required at creation.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * @ClassName HttpErrorEvent
 * @Description 网络错误事件
 */
public class HttpErrorEvent {


    /**
     * 是否忽略该事件
     */
    private boolean isIgnore;

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    /**
     * Leaves isIgnore at its default of false.
     */
    public HttpErrorEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public HttpErrorEvent(String errorMsg, boolean isIgnore) {
        this.errorMsg = errorMsg;
        this.isIgnore = isIgnore;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    private String errorMsg;
}
