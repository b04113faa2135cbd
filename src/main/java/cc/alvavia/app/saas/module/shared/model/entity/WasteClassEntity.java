/*
 * Read-only catalog entry made of four strings (code, name, classification name and
 * characteristic), each exposed through a getter.
 */
package cc.alvavia.app.saas.module.shared.model.entity;

/**
 * 危废名录条目
 */
public class WasteClassEntity {

    private String code;
    private String name;
    private String classifyName;
    private String characteristic;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCharacteristic() {
        return characteristic;
    }
}
