/*
 * Serializable holder for one thirdId string, which stays null until setThirdId is called.
 */
package cc.alvavia.app.baselib.model.entity;

import java.io.Serializable;

/**
 * IC卡信息实体
 */
public class IcCardEntity implements Serializable {

    private  String thirdId;

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }
}
