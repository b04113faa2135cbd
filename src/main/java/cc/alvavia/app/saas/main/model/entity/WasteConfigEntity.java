/*
 * Holds the offline waste configuration's handover flag as a raw string.
 */
package cc.alvavia.app.saas.main.model.entity;

/**
 * 离线危废配置，successor 为 "1" 时需选择交接人。
 */
public class WasteConfigEntity {

    private String successor;

    public String getSuccessor() {
        return successor;
    }
}
