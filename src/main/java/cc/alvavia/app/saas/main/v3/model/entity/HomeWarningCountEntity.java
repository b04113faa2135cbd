/*
 * Base count record keyed by type code and name, with the count kept as a string; subclasses reuse
 * these three fields, and only code and name can be changed after creation.
 */
package cc.alvavia.app.saas.main.v3.model.entity;

/**
 * 按类型统计的数量（预警页签）；问题页签、待办数量沿用此类。
 */
public class HomeWarningCountEntity {

    private String typeCode;
    private String typeName;
    private String typeCount;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCount() {
        return typeCount;
    }
}
