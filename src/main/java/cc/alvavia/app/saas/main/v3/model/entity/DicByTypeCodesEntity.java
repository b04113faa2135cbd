/*
 * Holds the QUESTION_LIST_STATE dictionary as a list of code/value pairs; with no setters, the
 * class only exposes values for reading.
 */
package cc.alvavia.app.saas.main.v3.model.entity;

import java.util.List;

/**
 * 按类型编码查询的字典，字段名即类型编码。
 */
public class DicByTypeCodesEntity {

    private List<TypeCode> QUESTION_LIST_STATE;

    public List<TypeCode> getQUESTION_LIST_STATE() {
        return QUESTION_LIST_STATE;
    }

    public static class TypeCode {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
