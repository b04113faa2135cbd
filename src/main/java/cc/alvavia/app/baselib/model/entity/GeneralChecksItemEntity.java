/*
 * One row of a multi-select list. id and name are read-only, and check is the row's toggled state,
 * changed through setCheck. Serializable so rows can be placed in a Bundle or Intent.
 */
package cc.alvavia.app.baselib.model.entity;

import java.io.Serializable;

/**
 * 多选列表的一行
 */
public class GeneralChecksItemEntity implements Serializable {

    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
