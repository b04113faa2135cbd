/*
 * Carries a result name and id as strings, alongside the BaseEvent state typed to a list of
 * GeneralChecksItemEntity.
 */
package cc.alvavia.app.baselib.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GeneralChecksResultEntity extends BaseEvent<ArrayList<GeneralChecksItemEntity>> implements Serializable {

    /**
     * Both strings start empty rather than null, so getters return "" until a setter runs, though
     * a setter may still store null.
     */
    private String resultNameStr = "";
    private String resultIdStr = "";

    public String getResultNameStr() {
        return resultNameStr;
    }

    public void setResultNameStr(String resultNameStr) {
        this.resultNameStr = resultNameStr;
    }

    public String getResultIdStr() {
        return resultIdStr;
    }

    public void setResultIdStr(String resultIdStr) {
        this.resultIdStr = resultIdStr;
    }
}
