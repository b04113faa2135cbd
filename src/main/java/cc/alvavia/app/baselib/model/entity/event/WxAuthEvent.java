/*
 * Immutable event wrapping the code passed to its constructor.
 */
package cc.alvavia.app.baselib.model.entity.event;

/**
 * 微信授权回调，code 为授权码。
 */
public class WxAuthEvent {

    private String code;

    public WxAuthEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
