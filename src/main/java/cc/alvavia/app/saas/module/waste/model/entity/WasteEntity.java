/*
 * Waste item under a facility, Serializable so it can travel inside FacilityEntity. Every field
 * except id and remark has a setter, so identity, names and valuation mode can be changed after
 * loading.
 */
package cc.alvavia.app.saas.module.waste.model.entity;

import java.io.Serializable;

/**
 * 产生源下的危废。valuationMode 为 "1" 时按件计（只），否则按重量（千克）；
 * remark 为危废类型名称。
 */
public class WasteEntity implements Serializable {

    private String id;
    private String wasteId;
    private String wasteCode;
    private String wasteName;
    private String rootWasteName;
    /**
     * Compared as a string: only "1" means counting by piece, and any other value, null included,
     * falls to weight.
     */
    private String valuationMode;
    private String remark;

    public String getId() {
        return id;
    }

    public String getWasteId() {
        return wasteId;
    }

    public void setWasteId(String wasteId) {
        this.wasteId = wasteId;
    }

    public String getWasteCode() {
        return wasteCode;
    }

    public void setWasteCode(String wasteCode) {
        this.wasteCode = wasteCode;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public String getRootWasteName() {
        return rootWasteName;
    }

    public void setRootWasteName(String rootWasteName) {
        this.rootWasteName = rootWasteName;
    }

    public String getValuationMode() {
        return valuationMode;
    }

    public void setValuationMode(String valuationMode) {
        this.valuationMode = valuationMode;
    }

    public String getRemark() {
        return remark;
    }
}
