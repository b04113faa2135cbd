/*
 * Sugar ORM record for a package handled offline: a batch number, scanned code, valuation and
 * tenant text, a selection flag, and string fields for department, facility, waste, handover,
 * creator and receiver. Every value is a String except isSelect, so weight is kept as text rather
 * than the double used by ComPackage. Accessors only read or write their field, with no defaults,
 * parsing or checks, so each String reads null until set. Unlike in ComPackage, batchNumber
 * carries no @Unique, so Sugar puts no unique constraint on it.
 */
package cc.alvavia.app.baselib.model.entity.sugar;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Extends SugarRecord, so saving and querying go through Sugar ORM, with each column named after
 * its field.
 */
public class OffLineComPackage extends SugarRecord implements Serializable {


        private String batchNumber;
        private String  codeStr;
        private String valuationMode;
        private String tenantry;
        /**
         * Starts false until setSelect runs.
         */
        private boolean isSelect;

    /**
     * Declared ahead of its field featuresType; Java lets a method read a field declared later in
     * the class.
     */
    public String getFeaturesType() {
        return featuresType;
    }

    /**
     * state is a String here, while ComPackage keeps state as an int starting at 0.
     */
    private String state;
    private String  deptName;
    private String  deptId;
        /**
         * facilityId, facilityCode and facilityName are separate strings, and nothing here keeps
         * them consistent with each other.
         */
        private String 	facilityId;
    private String 	facilityCode;
    private String 	tempStorageId;
    private String 	tempStorageName;
    private String 	handoverUserId;
    private String 	handoverUserName;
    private String 	facilityName;
    private String 	unit;
    private String 	wasteCode;
    private String 	wasteName;
    private String 	features;
    private String 	entName;
    private String 	packTime;
    private String 	rootWasteName;
    private String 	produceLine;
    /**
     * weight is text here; a caller needing arithmetic must parse it, and nothing here checks that
     * it holds a number.
     */
    private String 	weight;
    private String 	wasteId;
    private String 	createBy;
    private String 	createByName;
    private String 	receiverBy;
    private String 	receiverByName;
    private String 	receiverTime;
    private String featuresType;
    /**
     * msg is a free-form string with plain accessors, null until setMsg runs.
     */
    private  String msg;

    public void setFeaturesType(String featuresType) {
        this.featuresType = featuresType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Plain string with no default; null until setTenantry runs.
     */
    public String getTenantry() {
        return tenantry;
    }

    public void setTenantry(String tenantry) {
        this.tenantry = tenantry;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * setSelect writes isSelect directly, and no other field changes with it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * receiverTime, like packTime, is plain text with no date parsing.
     */
    public String getReceiverTime() {
        return receiverTime;
    }

    public void setReceiverTime(String receiverTime) {
        this.receiverTime = receiverTime;
    }

    public String getReceiverBy() {
        return receiverBy;
    }

    public void setReceiverBy(String receiverBy) {
        this.receiverBy = receiverBy;
    }

    public String getReceiverByName() {
        return receiverByName;
    }

    public void setReceiverByName(String receiverByName) {
        this.receiverByName = receiverByName;
    }

    /**
     * tempStorageId and handoverUserId pair with their name fields, but each is set separately, so
     * an id and its name can disagree.
     */
    public String getTempStorageId() {
        return tempStorageId;
    }

    public void setTempStorageId(String tempStorageId) {
        this.tempStorageId = tempStorageId;
    }

    public String getTempStorageName() {
        return tempStorageName;
    }

    public void setTempStorageName(String tempStorageName) {
        this.tempStorageName = tempStorageName;
    }

    public String getHandoverUserId() {
        return handoverUserId;
    }

    public void setHandoverUserId(String handoverUserId) {
        this.handoverUserId = handoverUserId;
    }

    public String getHandoverUserName() {
        return handoverUserName;
    }

    public void setHandoverUserName(String handoverUserName) {
        this.handoverUserName = handoverUserName;
    }

    public String getRootWasteName() {
        return rootWasteName;
    }

    public void setRootWasteName(String rootWasteName) {
        this.rootWasteName = rootWasteName;
    }

    public String getCodeStr() {
        return codeStr;
    }

    public void setCodeStr(String codeStr) {
        this.codeStr = codeStr;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }



    public String getBatchNumber() {
        return batchNumber;
    }

    /**
     * Nothing here or in the schema checks uniqueness, so two records may share a batch number.
     */
    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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



    public String getPackTime() {
        return packTime;
    }

    public void setPackTime(String packTime) {
        this.packTime = packTime;
    }



    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }



    /**
     * Returns the stored text unchanged, with no numeric formatting like
     * ComPackage.getFormatWeight.
     */
    public String getWeight() {
        return weight;
    }

    /**
     * Accepts any string, including null or non-numeric text.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }



    public String getProduceLine() {
        return produceLine;
    }

    public void setProduceLine(String produceLine) {
        this.produceLine = produceLine;
    }


    public String getWasteId() {
        return wasteId;
    }

    public void setWasteId(String wasteId) {
        this.wasteId = wasteId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }


    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getValuationMode() {
        return valuationMode;
    }

    /**
     * valuationMode is stored exactly as given; no set of allowed values is enforced here.
     */
    public void setValuationMode(String valuationMode) {
        this.valuationMode = valuationMode;
    }
}
