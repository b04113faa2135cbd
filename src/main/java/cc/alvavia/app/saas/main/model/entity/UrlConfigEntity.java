/*
 * Pairs a display name with a server address. The name is fixed at construction, while the address
 * can be changed later through setUrl.
 */
package cc.alvavia.app.saas.main.model.entity;

/**
 * 服务器地址历史记录
 */
public class UrlConfigEntity {

    private String name;
    private String url;

    public UrlConfigEntity(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
