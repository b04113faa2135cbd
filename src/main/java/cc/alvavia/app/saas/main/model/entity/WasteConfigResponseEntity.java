/*
 * Wraps the waste configuration, which arrives as one unparsed JSON string.
 */
package cc.alvavia.app.saas.main.model.entity;

/**
 * 危废配置，configData 为配置 JSON 字符串。
 */
public class WasteConfigResponseEntity {

    private String configData;

    public String getConfigData() {
        return configData;
    }
}
