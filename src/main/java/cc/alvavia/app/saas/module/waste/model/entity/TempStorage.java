/*
 * Temporary storage point with a code and a name, Serializable so it can be passed as an Intent
 * extra.
 */
package cc.alvavia.app.saas.module.waste.model.entity;

import java.io.Serializable;

/**
 * 暂存点
 */
public class TempStorage implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
