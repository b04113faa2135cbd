/*
 * Holds a single url read through getUrl. There is no setter, so the value is set only by
 * reflection, such as JSON mapping.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * 统一认证登录地址
 */
public class SsoUrlResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
