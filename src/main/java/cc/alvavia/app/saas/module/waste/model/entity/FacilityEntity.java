/*
 * Source facility with its code, name and the wastes it can produce. It and WasteEntity are both
 * Serializable, so a facility and its waste list can be put into an Intent extra in one piece, as
 * long as the runtime list type is serializable too.
 */
package cc.alvavia.app.saas.module.waste.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产生源（设施）及其可产生的危废，离线缓存后作为选择项经 Intent 传递。
 */
public class FacilityEntity implements Serializable {

    private String id;
    private String produceCode;
    private String produceName;
    private List<WasteEntity> wasteList;

    public String getId() {
        return id;
    }

    public String getProduceCode() {
        return produceCode;
    }

    public String getProduceName() {
        return produceName;
    }

    public List<WasteEntity> getWasteList() {
        return wasteList;
    }
}
