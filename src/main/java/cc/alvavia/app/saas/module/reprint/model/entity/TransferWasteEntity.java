/*
 * Holds one transfer record and its nested detail, waste-line and package data as plain mutable
 * Java objects with no behaviour beyond reading and writing fields. The outer object carries
 * record-level strings, one DetailBean and a list of WasteListBeanX items, and each WasteListBeanX
 * carries a list of PackListBean entries. DetailBean in turn carries its own TransferManifestBean
 * and a list of WasteListBean items. Every setter stores the given value or reference as-is and
 * every getter hands it back, so nested objects and lists are shared with the caller rather than
 * copied. No method validates, converts or synchronises anything, so same-named fields at
 * different levels only agree when a caller sets each one.
 */
package cc.alvavia.app.saas.module.reprint.model.entity;

import java.util.List;

/**
 * Top-level record, in which almost every field is a String, so quantities, counts, flags and
 * times stay as text and must be parsed by whoever reads them. A new instance has every String,
 * the detail and the wasteList set to null. The class declares no constructor, so only the
 * implicit public no-argument one exists. It does not override equals, hashCode or toString, so
 * two instances with identical field values are still unequal and print in the default identity
 * form.
 */
public class TransferWasteEntity {


    /**
     * 处置方式
     */
    private String dispositionType;
    //相关原因
    private String reason;
    /**
     * 是否转运人确认
     */
    private String isTransConfirm;
    /**
     * 转移处置单位id
     */
    private String transEnterpriseId;
    /**
     * Kept apart from driverPhone further down. Setting one leaves the other null unless it is set
     * too, so a reader wanting any phone number has to check both.
     */
    private String transferDriverPhone;
    private String tmGPSId;

    /**
     * transAreaCode and transAreaName are two separate Strings. This class never looks a name up
     * from a code, so updating only the code leaves the previous name in place.
     */
    private String transAreaCode;
    /**
     * epaId and epaParentId are independent Strings, and no link between records is resolved here.
     * Both start null.
     */
    private String epaId;
    private String arriveStatus;
    private String transportEnterpriseName;
    /**
     * Status fields such as busiStatus, transportBusiStatus, arriveStatus, finishStatus and
     * cancelStatus are free Strings with no allowed-value check. Comparisons have to use equals on
     * text, and a null means the status was never set. Calling equals on a null status throws
     * NullPointerException, so the literal should be on the left, as in
     * "x".equals(getBusiStatus()).
     */
    private String busiStatus;
    /**
     * Times here, like editedTime, transDate and receiveDate, are held as text with no parsing.
     * Comparing two of them with compareTo orders them by characters, which matches time order
     * only when every value uses the same fixed-width layout.
     */
    private String createdTime;
    /**
     * The record identifier is kept as text. Because equals and hashCode are not overridden, two
     * entities with the same id are still different keys in a HashSet or HashMap, so
     * de-duplication has to compare getId() values explicitly.
     */
    private String id;
    private String transportBusiStatus;
    private String overallSituation;
    /**
     * The sign and transfer aggregates (signQuantityCount, signQuantitySum, signQuantitySumStr and
     * the transferQuantityQuantity fields) are plain Strings that nothing in this class computes.
     * They are not recalculated when wasteList or its items change, so they can disagree with
     * per-item quantities unless the caller refreshes them after editing the list.
     */
    private String signQuantityCount;
    private String signQuantitySumStr;
    private String transferQuantityQuantityCount;
    private String systemLogs;
    private String outFactoryStatus;
    private String transportContactsTel;
    private String transferPlanNo;
    /**
     * A nested object that holds its own copies of many names also present here (manifestId,
     * busiStatus, shipmentStatus, needArrive and others). It stays null until setDetail is called,
     * so a chain such as getDetail().getManifestId() needs a null check on getDetail() first.
     */
    private DetailBean detail;
    /**
     * Although named like collections, progressUpdateList, parcelList and systemLogs are single
     * Strings. Any list structure inside them is whatever text the producer put there, and this
     * class neither splits nor parses it.
     */
    private String progressUpdateList;
    private String transferPlanId;
    /**
     * receiveEnterpriseAttr and transEnterpriseAttr are separate text attributes. No lookup fills
     * them from the matching enterprise ids, so each must be set directly.
     */
    private String receiveEnterpriseAttr;
    /**
     * wasteType and wasteTypeName are kept as two Strings, and a name is never derived from the
     * type value here. Changing one leaves the other as it was.
     */
    private String wasteType;
    private String transportContacts;
    private String pattern;
    private String manifestType;
    /**
     * The fields ending in EntId (fillOutEntId, arriveEntId, finishEntId, updateEntId,
     * outFactoryEntId, cancelEntId) are independent Strings, each set on its own. None is filled
     * from another or from the enterprise ids above.
     */
    private String fillOutEntId;
    private String isSubGm;
    private String startingPoString;
    /**
     * At this level the transfer quantity is a String. WasteListBeanX.transferQuantity and
     * PackListBean.transferQuantity are double, and WasteListBean.transferQuantity is again a
     * String, so moving a value between levels needs explicit conversion. For example,
     * Double.parseDouble("12.5") gives 12.5 and String.valueOf(12.5) gives "12.5". parseDouble
     * throws NumberFormatException on text such as "abc" and NullPointerException on null.
     */
    private String transferQuantity;
    private String equipmentAddress;
    private String receiveEnterpriseId;
    private String transferQuantityQuantitySumStr;
    private String transEnterpriseAttr;
    private String arriveEntId;
    /**
     * Copies named manifestNo also live on WasteListBeanX, PackListBean, WasteListBean and
     * TransferManifestBean, and countryManifestNo is a further separate string. This one is not
     * kept in step with any of them.
     */
    private String manifestNo;
    private String transportLine;
    private String manifestGPS;
    /**
     * numberPlate exists here, on WasteListBeanX, on WasteListBean and on TransferManifestBean.
     * The four are separate fields, and setting this one leaves the item-level and manifest-level
     * plates unchanged.
     */
    private String numberPlate;
    private String finishStatus;
    private String deliverMessage;
    private String finishEntId;
    private String transAreaName;
    private String receiveRemark;
    /**
     * Held as text like the status fields, with no range or format check. Any numeric reading of
     * it must be parsed by the caller.
     */
    private String progress;
    private String updateEntId;
    private String shipmentStatus;
    private String approvalCode;
    private String cancelStatus;
    private String fillOutStatus;
    private String parcelList;
    private String transEnterpriseName;
    /**
     * Like the other flag-like fields here (isSubGm, isNeedTransfer, needArrive,
     * needDockingCountry, haveDockingCountry), this is a String rather than a boolean.
     * Boolean.parseBoolean on it returns true only for "true" in any letter case and returns false
     * for every other text, including null.
     */
    private String isRetroactive;
    private String deliverStatus;
    private String harmfulComponents;
    private String signQuantitySum;
    private String needDockingCountry;
    private String containerName;
    private String countryManifestNo;
    /**
     * manifestId is repeated on WasteListBeanX, PackListBean, DetailBean, WasteListBean and, as
     * id, on TransferManifestBean. Nothing here links these values, so a caller matching items to
     * this record must compare the strings itself.
     */
    private String manifestId;
    private String receiveAreaName;
    private String attachmentFlag;
    private String transportAddress;
    private String unitName;
    private String receiveDispositionType;
    /**
     * receiveDate is stored as text. TransferManifestBean has its own receiveDate, arriveDate and
     * deliveryDate, and none of them is copied into this field.
     */
    private String receiveDate;
    private String epaParentId;
    private String haveDockingCountry;
    /**
     * unit and unitName are separate Strings. Setting unit does not update unitName, and the
     * per-item unit fields are separate again.
     */
    private String unit;
    private String receiveEnterpriseName;
    private String needArrive;
    private String signQuantity;
    private String transportMode;
    private String driverName;
    private String evaluateId;
    private String wasteNameStr;
    private String countrySignUnit;
    private String editedById;
    /**
     * A count held as text. Integer.parseInt("3") yields 3, but parseInt(null) and parseInt("")
     * throw NumberFormatException, so readers should handle null and blank values before parsing.
     */
    private String parcelNum;
    private String editedByName;
    private String outFactoryEntId;
    private String transferQuantityQuantitySum;
    private String transportQualification;
    private String transportEnterpriseId;
    /**
     * Transfer time as raw text, with no parsing or time-zone handling in this class. It is
     * independent of TransferManifestBean.transDate.
     */
    private String transDate;
    private String exemptionType;
    private String wasteTypeName;
    /**
     * conversion appears on this class, WasteListBeanX, PackListBean and WasteListBean, and in all
     * four it is a String. No code here multiplies a quantity by it, so any arithmetic using it is
     * left to the reader after parsing.
     */
    private String conversion;
    private String transferEnterpriseId;
    /**
     * The Str fields (wasteNameStr, medicalWasteTypeStr, wasteCodeStr) sit beside wasteName and
     * are not built from the wasteList items. They change only when their own setters are called.
     */
    private String medicalWasteTypeStr;
    private String wasteCodeStr;
    private String transportCity;
    private String cancelEntId;
    private String wasteName;
    private String editedTime;
    private String updateStatus;
    private String transferType;
    /**
     * driverPhone is one of three phone-like strings at this level, alongside transferDriverPhone
     * and transportContactsTel. Each is set and read independently.
     */
    private String driverPhone;
    private String terminalPoString;
    /**
     * A String despite the is prefix, so its accessors are getIsNeedTransfer and
     * setIsNeedTransfer. TransferManifestBean has a separate isNeedTransfer that this field does
     * not follow.
     */
    private String isNeedTransfer;

    /**
     * The accessors from here down to getIsNeedTransfer are straight field reads and writes. There
     * are no null checks, trimming or defaults, so a getter returns null for any field never set,
     * and a setter accepts null and overwrites a previous value with it.
     */
    public String getDispositionType() {
        return dispositionType;
    }

    public void setDispositionType(String dispositionType) {
        this.dispositionType = dispositionType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIsTransConfirm() {
        return isTransConfirm;
    }

    public void setIsTransConfirm(String isTransConfirm) {
        this.isTransConfirm = isTransConfirm;
    }

    public String getTransEnterpriseId() {
        return transEnterpriseId;
    }

    public void setTransEnterpriseId(String transEnterpriseId) {
        this.transEnterpriseId = transEnterpriseId;
    }

    public String getTransferDriverPhone() {
        return transferDriverPhone;
    }

    public void setTransferDriverPhone(String transferDriverPhone) {
        this.transferDriverPhone = transferDriverPhone;
    }

    public String getTmGPSId() {
        return tmGPSId;
    }

    public void setTmGPSId(String tmGPSId) {
        this.tmGPSId = tmGPSId;
    }

    public String getTransAreaCode() {
        return transAreaCode;
    }

    public void setTransAreaCode(String transAreaCode) {
        this.transAreaCode = transAreaCode;
    }

    public String getEpaId() {
        return epaId;
    }

    public void setEpaId(String epaId) {
        this.epaId = epaId;
    }

    public String getArriveStatus() {
        return arriveStatus;
    }

    public void setArriveStatus(String arriveStatus) {
        this.arriveStatus = arriveStatus;
    }

    public String getTransportEnterpriseName() {
        return transportEnterpriseName;
    }

    public void setTransportEnterpriseName(String transportEnterpriseName) {
        this.transportEnterpriseName = transportEnterpriseName;
    }

    public String getBusiStatus() {
        return busiStatus;
    }

    public void setBusiStatus(String busiStatus) {
        this.busiStatus = busiStatus;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the text id exactly as stored. Because String equality is by content,
     * getId().equals(other.getId()) is the way to match records, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransportBusiStatus() {
        return transportBusiStatus;
    }

    public void setTransportBusiStatus(String transportBusiStatus) {
        this.transportBusiStatus = transportBusiStatus;
    }

    public String getOverallSituation() {
        return overallSituation;
    }

    public void setOverallSituation(String overallSituation) {
        this.overallSituation = overallSituation;
    }

    public String getSignQuantityCount() {
        return signQuantityCount;
    }

    public void setSignQuantityCount(String signQuantityCount) {
        this.signQuantityCount = signQuantityCount;
    }

    public String getSignQuantitySumStr() {
        return signQuantitySumStr;
    }

    public void setSignQuantitySumStr(String signQuantitySumStr) {
        this.signQuantitySumStr = signQuantitySumStr;
    }

    public String getTransferQuantityQuantityCount() {
        return transferQuantityQuantityCount;
    }

    public void setTransferQuantityQuantityCount(String transferQuantityQuantityCount) {
        this.transferQuantityQuantityCount = transferQuantityQuantityCount;
    }

    public String getSystemLogs() {
        return systemLogs;
    }

    public void setSystemLogs(String systemLogs) {
        this.systemLogs = systemLogs;
    }

    public String getOutFactoryStatus() {
        return outFactoryStatus;
    }

    public void setOutFactoryStatus(String outFactoryStatus) {
        this.outFactoryStatus = outFactoryStatus;
    }

    public String getTransportContactsTel() {
        return transportContactsTel;
    }

    public void setTransportContactsTel(String transportContactsTel) {
        this.transportContactsTel = transportContactsTel;
    }

    public String getTransferPlanNo() {
        return transferPlanNo;
    }

    public void setTransferPlanNo(String transferPlanNo) {
        this.transferPlanNo = transferPlanNo;
    }

    /**
     * Returns the live DetailBean, not a copy. Changes made through the returned object are
     * therefore immediately visible in this entity.
     */
    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Stores the given reference. Passing the same DetailBean to two entities makes them share it,
     * so editing one entity's detail also edits the other's.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getProgressUpdateList() {
        return progressUpdateList;
    }

    public void setProgressUpdateList(String progressUpdateList) {
        this.progressUpdateList = progressUpdateList;
    }

    public String getTransferPlanId() {
        return transferPlanId;
    }

    public void setTransferPlanId(String transferPlanId) {
        this.transferPlanId = transferPlanId;
    }

    public String getReceiveEnterpriseAttr() {
        return receiveEnterpriseAttr;
    }

    public void setReceiveEnterpriseAttr(String receiveEnterpriseAttr) {
        this.receiveEnterpriseAttr = receiveEnterpriseAttr;
    }

    public String getWasteType() {
        return wasteType;
    }

    public void setWasteType(String wasteType) {
        this.wasteType = wasteType;
    }

    public String getTransportContacts() {
        return transportContacts;
    }

    public void setTransportContacts(String transportContacts) {
        this.transportContacts = transportContacts;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getManifestType() {
        return manifestType;
    }

    public void setManifestType(String manifestType) {
        this.manifestType = manifestType;
    }

    public String getFillOutEntId() {
        return fillOutEntId;
    }

    public void setFillOutEntId(String fillOutEntId) {
        this.fillOutEntId = fillOutEntId;
    }

    public String getIsSubGm() {
        return isSubGm;
    }

    public void setIsSubGm(String isSubGm) {
        this.isSubGm = isSubGm;
    }

    public String getStartingPoString() {
        return startingPoString;
    }

    public void setStartingPoString(String startingPoString) {
        this.startingPoString = startingPoString;
    }

    /**
     * Returns the top-level quantity as text, for example "12.5", or null if it was never set. Sum
     * or compare it only after parsing, since "9" > "10" under String.compareTo.
     */
    public String getTransferQuantity() {
        return transferQuantity;
    }

    public void setTransferQuantity(String transferQuantity) {
        this.transferQuantity = transferQuantity;
    }

    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public String getReceiveEnterpriseId() {
        return receiveEnterpriseId;
    }

    public void setReceiveEnterpriseId(String receiveEnterpriseId) {
        this.receiveEnterpriseId = receiveEnterpriseId;
    }

    public String getTransferQuantityQuantitySumStr() {
        return transferQuantityQuantitySumStr;
    }

    public void setTransferQuantityQuantitySumStr(String transferQuantityQuantitySumStr) {
        this.transferQuantityQuantitySumStr = transferQuantityQuantitySumStr;
    }

    public String getTransEnterpriseAttr() {
        return transEnterpriseAttr;
    }

    public void setTransEnterpriseAttr(String transEnterpriseAttr) {
        this.transEnterpriseAttr = transEnterpriseAttr;
    }

    public String getArriveEntId() {
        return arriveEntId;
    }

    public void setArriveEntId(String arriveEntId) {
        this.arriveEntId = arriveEntId;
    }

    /**
     * Returns this level's manifest number only. The number held in
     * getDetail().getTransferManifest() may differ, because nothing copies one into the other.
     */
    public String getManifestNo() {
        return manifestNo;
    }

    public void setManifestNo(String manifestNo) {
        this.manifestNo = manifestNo;
    }

    public String getTransportLine() {
        return transportLine;
    }

    public void setTransportLine(String transportLine) {
        this.transportLine = transportLine;
    }

    public String getManifestGPS() {
        return manifestGPS;
    }

    public void setManifestGPS(String manifestGPS) {
        this.manifestGPS = manifestGPS;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(String finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getDeliverMessage() {
        return deliverMessage;
    }

    public void setDeliverMessage(String deliverMessage) {
        this.deliverMessage = deliverMessage;
    }

    public String getFinishEntId() {
        return finishEntId;
    }

    public void setFinishEntId(String finishEntId) {
        this.finishEntId = finishEntId;
    }

    public String getTransAreaName() {
        return transAreaName;
    }

    public void setTransAreaName(String transAreaName) {
        this.transAreaName = transAreaName;
    }

    public String getReceiveRemark() {
        return receiveRemark;
    }

    public void setReceiveRemark(String receiveRemark) {
        this.receiveRemark = receiveRemark;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getUpdateEntId() {
        return updateEntId;
    }

    public void setUpdateEntId(String updateEntId) {
        this.updateEntId = updateEntId;
    }

    public String getShipmentStatus() {
        return shipmentStatus;
    }

    public void setShipmentStatus(String shipmentStatus) {
        this.shipmentStatus = shipmentStatus;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getFillOutStatus() {
        return fillOutStatus;
    }

    public void setFillOutStatus(String fillOutStatus) {
        this.fillOutStatus = fillOutStatus;
    }

    public String getParcelList() {
        return parcelList;
    }

    public void setParcelList(String parcelList) {
        this.parcelList = parcelList;
    }

    public String getTransEnterpriseName() {
        return transEnterpriseName;
    }

    public void setTransEnterpriseName(String transEnterpriseName) {
        this.transEnterpriseName = transEnterpriseName;
    }

    public String getIsRetroactive() {
        return isRetroactive;
    }

    public void setIsRetroactive(String isRetroactive) {
        this.isRetroactive = isRetroactive;
    }

    public String getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(String deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public String getHarmfulComponents() {
        return harmfulComponents;
    }

    public void setHarmfulComponents(String harmfulComponents) {
        this.harmfulComponents = harmfulComponents;
    }

    public String getSignQuantitySum() {
        return signQuantitySum;
    }

    public void setSignQuantitySum(String signQuantitySum) {
        this.signQuantitySum = signQuantitySum;
    }

    public String getNeedDockingCountry() {
        return needDockingCountry;
    }

    public void setNeedDockingCountry(String needDockingCountry) {
        this.needDockingCountry = needDockingCountry;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getCountryManifestNo() {
        return countryManifestNo;
    }

    public void setCountryManifestNo(String countryManifestNo) {
        this.countryManifestNo = countryManifestNo;
    }

    public String getManifestId() {
        return manifestId;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    public String getReceiveAreaName() {
        return receiveAreaName;
    }

    public void setReceiveAreaName(String receiveAreaName) {
        this.receiveAreaName = receiveAreaName;
    }

    public String getAttachmentFlag() {
        return attachmentFlag;
    }

    public void setAttachmentFlag(String attachmentFlag) {
        this.attachmentFlag = attachmentFlag;
    }

    public String getTransportAddress() {
        return transportAddress;
    }

    public void setTransportAddress(String transportAddress) {
        this.transportAddress = transportAddress;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getReceiveDispositionType() {
        return receiveDispositionType;
    }

    public void setReceiveDispositionType(String receiveDispositionType) {
        this.receiveDispositionType = receiveDispositionType;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getEpaParentId() {
        return epaParentId;
    }

    public void setEpaParentId(String epaParentId) {
        this.epaParentId = epaParentId;
    }

    public String getHaveDockingCountry() {
        return haveDockingCountry;
    }

    public void setHaveDockingCountry(String haveDockingCountry) {
        this.haveDockingCountry = haveDockingCountry;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getReceiveEnterpriseName() {
        return receiveEnterpriseName;
    }

    public void setReceiveEnterpriseName(String receiveEnterpriseName) {
        this.receiveEnterpriseName = receiveEnterpriseName;
    }

    public String getNeedArrive() {
        return needArrive;
    }

    public void setNeedArrive(String needArrive) {
        this.needArrive = needArrive;
    }

    public String getSignQuantity() {
        return signQuantity;
    }

    public void setSignQuantity(String signQuantity) {
        this.signQuantity = signQuantity;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getWasteNameStr() {
        return wasteNameStr;
    }

    public void setWasteNameStr(String wasteNameStr) {
        this.wasteNameStr = wasteNameStr;
    }

    public String getCountrySignUnit() {
        return countrySignUnit;
    }

    public void setCountrySignUnit(String countrySignUnit) {
        this.countrySignUnit = countrySignUnit;
    }

    public String getEditedById() {
        return editedById;
    }

    public void setEditedById(String editedById) {
        this.editedById = editedById;
    }

    public String getParcelNum() {
        return parcelNum;
    }

    public void setParcelNum(String parcelNum) {
        this.parcelNum = parcelNum;
    }

    public String getEditedByName() {
        return editedByName;
    }

    public void setEditedByName(String editedByName) {
        this.editedByName = editedByName;
    }

    public String getOutFactoryEntId() {
        return outFactoryEntId;
    }

    public void setOutFactoryEntId(String outFactoryEntId) {
        this.outFactoryEntId = outFactoryEntId;
    }

    public String getTransferQuantityQuantitySum() {
        return transferQuantityQuantitySum;
    }

    public void setTransferQuantityQuantitySum(String transferQuantityQuantitySum) {
        this.transferQuantityQuantitySum = transferQuantityQuantitySum;
    }

    public String getTransportQualification() {
        return transportQualification;
    }

    public void setTransportQualification(String transportQualification) {
        this.transportQualification = transportQualification;
    }

    public String getTransportEnterpriseId() {
        return transportEnterpriseId;
    }

    public void setTransportEnterpriseId(String transportEnterpriseId) {
        this.transportEnterpriseId = transportEnterpriseId;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getExemptionType() {
        return exemptionType;
    }

    public void setExemptionType(String exemptionType) {
        this.exemptionType = exemptionType;
    }

    public String getWasteTypeName() {
        return wasteTypeName;
    }

    public void setWasteTypeName(String wasteTypeName) {
        this.wasteTypeName = wasteTypeName;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getTransferEnterpriseId() {
        return transferEnterpriseId;
    }

    public void setTransferEnterpriseId(String transferEnterpriseId) {
        this.transferEnterpriseId = transferEnterpriseId;
    }

    public String getMedicalWasteTypeStr() {
        return medicalWasteTypeStr;
    }

    public void setMedicalWasteTypeStr(String medicalWasteTypeStr) {
        this.medicalWasteTypeStr = medicalWasteTypeStr;
    }

    public String getWasteCodeStr() {
        return wasteCodeStr;
    }

    public void setWasteCodeStr(String wasteCodeStr) {
        this.wasteCodeStr = wasteCodeStr;
    }

    public String getTransportCity() {
        return transportCity;
    }

    public void setTransportCity(String transportCity) {
        this.transportCity = transportCity;
    }

    public String getCancelEntId() {
        return cancelEntId;
    }

    public void setCancelEntId(String cancelEntId) {
        this.cancelEntId = cancelEntId;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public String getEditedTime() {
        return editedTime;
    }

    public void setEditedTime(String editedTime) {
        this.editedTime = editedTime;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getTerminalPoString() {
        return terminalPoString;
    }

    public void setTerminalPoString(String terminalPoString) {
        this.terminalPoString = terminalPoString;
    }

    /**
     * Returns the text as stored, so callers testing it must compare strings. It is null when
     * never set.
     */
    public String getIsNeedTransfer() {
        return isNeedTransfer;
    }

    public void setIsNeedTransfer(String isNeedTransfer) {
        this.isNeedTransfer = isNeedTransfer;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this entity.
     * It is null, not empty, until setWasteList is called, so iterating over it needs a null
     * check.
     */
    public List<WasteListBeanX> getWasteList() {
        return wasteList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getWasteList. If an unmodifiable list is passed, a later add or remove through the
     * getter throws UnsupportedOperationException.
     */
    public void setWasteList(List<WasteListBeanX> wasteList) {
        this.wasteList = wasteList;
    }

    /**
     * Declared after its accessors, which Java allows anywhere in a class body, and it starts null
     * with no initializer. Its element type, WasteListBeanX, differs from DetailBean's
     * WasteListBean, so items cannot move between the two lists without copying field by field.
     */
    private List<WasteListBeanX> wasteList;

    /**
     * One waste line of the transfer, with its own list of packs. As a static nested class it
     * needs no outer TransferWasteEntity instance and can be created with new
     * TransferWasteEntity.WasteListBeanX(). Unlike the outer class it mixes types:
     * transferQuantity is a double, isSelect and checkIsUpdatePallet are booleans, packList is a
     * list, and the rest are Strings.
     */
    public static class WasteListBeanX {
        /**
         * wasteId, generatedWasteId and planWasteID are separate identifiers stored side by side.
         * None is derived from another here, and each pack in packList carries its own wasteId and
         * generatedWasteId that are not synced with these.
         */
        private String wasteId;
        private String dispositionType;
        /**
         * 处置方式名称
         */
        private String dispositionTypeName;

        /**
         * Several ids packed into one String. No separator is defined in this class, so code that
         * splits it must agree with whoever filled it. palletIdList and storageIdList follow the
         * same pattern.
         */
        private String inventoryIds;

        /**
         * The child pack entries, null until setPackList is called. The field is declared here,
         * but its accessors are near the end of the class.
         */
        private List<PackListBean> packList;
        /**
         * The capital ID in the name carries into the accessors getPlanWasteID and setPlanWasteID.
         * Under JavaBeans naming this gives a property called planWasteID, matching the field
         * exactly.
         */
        private String planWasteID;

        private String conversion;
        private String wasteName;
        private String wasteCode;
        private String containerName;

        public String getInventoryIds() {
            return inventoryIds;
        }

        public void setInventoryIds(String inventoryIds) {
            this.inventoryIds = inventoryIds;
        }

        public String getPlanWasteID() {
            return planWasteID;
        }

        public void setPlanWasteID(String planWasteID) {
            this.planWasteID = planWasteID;
        }

        public String getDispositionType() {
            return dispositionType;
        }

        public void setDispositionType(String dispositionType) {
            this.dispositionType = dispositionType;
        }

        /**
         * The pallet ids are returned as one raw String, or null when unset. No list is built from
         * it here.
         */
        public String getPalletIdList() {
            return palletIdList;
        }

        public void setPalletIdList(String palletIdList) {
            this.palletIdList = palletIdList;
        }

        /**
         * Declared between accessor pairs, which has no effect on behaviour. Like the other
         * Strings it starts null.
         */
        private String palletIdList;

        public String getWasteCode() {
            return wasteCode;
        }

        public void setWasteCode(String wasteCode) {
            this.wasteCode = wasteCode;
        }

        /**
         * exemption is a String here, but a boolean in DetailBean.WasteListBean, whose
         * isExemption() returns it. Code copying between the two must map text to true or false
         * explicitly, for example via Boolean.parseBoolean, which gives false for null.
         */
        public String getExemption() {
            return exemption;
        }

        public void setExemption(String exemption) {
            this.exemption = exemption;
        }

        public String getHarmfulComponents() {
            return harmfulComponents;
        }

        public void setHarmfulComponents(String harmfulComponents) {
            this.harmfulComponents = harmfulComponents;
        }

        public String getQuantitySum() {
            return quantitySum;
        }

        public void setQuantitySum(String quantitySum) {
            this.quantitySum = quantitySum;
        }

        public String getCrossApprovalCount() {
            return crossApprovalCount;
        }

        public void setCrossApprovalCount(String crossApprovalCount) {
            this.crossApprovalCount = crossApprovalCount;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getFeaturesText() {
            return featuresText;
        }

        public void setFeaturesText(String featuresText) {
            this.featuresText = featuresText;
        }

        public String getContainerName() {
            return containerName;
        }

        public void setContainerName(String containerName) {
            this.containerName = containerName;
        }

        public String getBusiStatus() {
            return busiStatus;
        }

        public void setBusiStatus(String busiStatus) {
            this.busiStatus = busiStatus;
        }

        public String getGeneratedWasteName() {
            return generatedWasteName;
        }

        public void setGeneratedWasteName(String generatedWasteName) {
            this.generatedWasteName = generatedWasteName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Item-level id, separate from wasteId and from the outer record's id. Since equals is not
         * overridden, compare ids to find the same item in two lists.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getManifestId() {
            return manifestId;
        }

        public void setManifestId(String manifestId) {
            this.manifestId = manifestId;
        }

        public String getContainerSize() {
            return containerSize;
        }

        public void setContainerSize(String containerSize) {
            this.containerSize = containerSize;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getDispositionTypeName() {
            return dispositionTypeName;
        }

        public void setDispositionTypeName(String dispositionTypeName) {
            this.dispositionTypeName = dispositionTypeName;
        }

        /**
         * writeTransQty and writeTransUnit are a separate pair from the double transferQuantity
         * and from countryTransQty. Nothing here converts between them.
         */
        public String getWriteTransQty() {
            return writeTransQty;
        }

        public void setWriteTransQty(String writeTransQty) {
            this.writeTransQty = writeTransQty;
        }

        public String getReceiveDispositionType() {
            return receiveDispositionType;
        }

        public void setReceiveDispositionType(String receiveDispositionType) {
            this.receiveDispositionType = receiveDispositionType;
        }

        /**
         * Weight kept as text with no unit attached. Any unit would come from unit, unitName or
         * the write/country unit fields, none of which is linked to this one here.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCountrySignQty() {
            return countrySignQty;
        }

        public void setCountrySignQty(String countrySignQty) {
            this.countrySignQty = countrySignQty;
        }

        public String getTransPlanEnd() {
            return transPlanEnd;
        }

        public void setTransPlanEnd(String transPlanEnd) {
            this.transPlanEnd = transPlanEnd;
        }

        public String getTransportNo() {
            return transportNo;
        }

        public void setTransportNo(String transportNo) {
            this.transportNo = transportNo;
        }

        public String getAnalysisFlag() {
            return analysisFlag;
        }

        public void setAnalysisFlag(String analysisFlag) {
            this.analysisFlag = analysisFlag;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public String getPlanConfig() {
            return planConfig;
        }

        public void setPlanConfig(String planConfig) {
            this.planConfig = planConfig;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCountryTransQty() {
            return countryTransQty;
        }

        public void setCountryTransQty(String countryTransQty) {
            this.countryTransQty = countryTransQty;
        }

        public String getHasAssociation() {
            return hasAssociation;
        }

        public void setHasAssociation(String hasAssociation) {
            this.hasAssociation = hasAssociation;
        }

        public String getSignQuantity() {
            return signQuantity;
        }

        public void setSignQuantity(String signQuantity) {
            this.signQuantity = signQuantity;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getWriteTransUnit() {
            return writeTransUnit;
        }

        public void setWriteTransUnit(String writeTransUnit) {
            this.writeTransUnit = writeTransUnit;
        }

        /**
         * Returns the String form stored in isExemption. The separate isExemptionString field is
         * not consulted, so the two can hold different texts.
         */
        public String getIsExemption() {
            return isExemption;
        }

        public void setIsExemption(String isExemption) {
            this.isExemption = isExemption;
        }

        /**
         * A boolean accessor pair. The field defaults to false, so a freshly built item reports
         * false until setCheckIsUpdatePallet(true) is called.
         */
        public boolean isCheckIsUpdatePallet() {
            return checkIsUpdatePallet;
        }

        public void setCheckIsUpdatePallet(boolean checkIsUpdatePallet) {
            this.checkIsUpdatePallet = checkIsUpdatePallet;
        }

        public String getWasteId() {
            return wasteId;
        }

        public void setWasteId(String wasteId) {
            this.wasteId = wasteId;
        }

        public String getCountrySignUnit() {
            return countrySignUnit;
        }

        public void setCountrySignUnit(String countrySignUnit) {
            this.countrySignUnit = countrySignUnit;
        }

        public String getReCheckStatus() {
            return reCheckStatus;
        }

        public void setReCheckStatus(String reCheckStatus) {
            this.reCheckStatus = reCheckStatus;
        }

        public String getGeneratedWasteId() {
            return generatedWasteId;
        }

        public void setGeneratedWasteId(String generatedWasteId) {
            this.generatedWasteId = generatedWasteId;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getWriteSignQty() {
            return writeSignQty;
        }

        public void setWriteSignQty(String writeSignQty) {
            this.writeSignQty = writeSignQty;
        }

        public String getCrossApprovalCodeUnit() {
            return crossApprovalCodeUnit;
        }

        public void setCrossApprovalCodeUnit(String crossApprovalCodeUnit) {
            this.crossApprovalCodeUnit = crossApprovalCodeUnit;
        }

        /**
         * Returns a primitive double, so an item whose quantity was never set reads as 0.0 rather
         * than null. For example, a new WasteListBeanX gives 0.0 here while getSignQuantity()
         * gives null, and summing items therefore counts unset lines as zero.
         */
        public double getTransferQuantity() { //这是个转移废物的 数量
            return transferQuantity;
        }

        /**
         * Takes a double, so a textual value such as the top-level String transferQuantity must be
         * parsed first. Double.parseDouble("3.20") stores 3.2, and the original text form with its
         * trailing zero is lost.
         */
        public void setTransferQuantity(double transferQuantity) {
            this.transferQuantity = transferQuantity;
        }

        public String getGeneratedWasteUnitName() {
            return generatedWasteUnitName;
        }

        public void setGeneratedWasteUnitName(String generatedWasteUnitName) {
            this.generatedWasteUnitName = generatedWasteUnitName;
        }

        public String getSignParcelCnt() {
            return signParcelCnt;
        }

        public void setSignParcelCnt(String signParcelCnt) {
            this.signParcelCnt = signParcelCnt;
        }

        public String getCodeUnit() {
            return codeUnit;
        }

        public void setCodeUnit(String codeUnit) {
            this.codeUnit = codeUnit;
        }

        public String getContainerMaterial() {
            return containerMaterial;
        }

        public void setContainerMaterial(String containerMaterial) {
            this.containerMaterial = containerMaterial;
        }

        public String getEmergencyEquipment() {
            return emergencyEquipment;
        }

        public void setEmergencyEquipment(String emergencyEquipment) {
            this.emergencyEquipment = emergencyEquipment;
        }

        public String getParcelCnt() {
            return parcelCnt;
        }

        public void setParcelCnt(String parcelCnt) {
            this.parcelCnt = parcelCnt;
        }

        public String getWasteTypeName() {
            return wasteTypeName;
        }

        public void setWasteTypeName(String wasteTypeName) {
            this.wasteTypeName = wasteTypeName;
        }

        public String getConversion() {
            return conversion;
        }

        public void setConversion(String conversion) {
            this.conversion = conversion;
        }

        public String getWriteSignUnit() {
            return writeSignUnit;
        }

        public void setWriteSignUnit(String writeSignUnit) {
            this.writeSignUnit = writeSignUnit;
        }

        public String getContainerNum() {
            return containerNum;
        }

        public void setContainerNum(String containerNum) {
            this.containerNum = containerNum;
        }

        /**
         * Returns the selection flag, which starts true because of the field initializer.
         * Filtering a list of newly created items on isSelect() keeps every item until
         * setSelect(false) is called on some of them.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select while the field is isSelect, so the assignment needs no
         * this. prefix. Under JavaBeans naming, the pair isSelect()/setSelect() forms a boolean
         * property called select, not isSelect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * isExemption and isExemptionString are two independent Strings, and setting one does not
         * fill the other. Readers choose which to trust.
         */
        public String getIsExemptionString() {
            return isExemptionString;
        }

        public void setIsExemptionString(String isExemptionString) {
            this.isExemptionString = isExemptionString;
        }

        public String getEditedBy() {
            return editedBy;
        }

        public void setEditedBy(String editedBy) {
            this.editedBy = editedBy;
        }

        public String getContainerType() {
            return containerType;
        }

        public void setContainerType(String containerType) {
            this.containerType = containerType;
        }

        public String getMedicalWasteType() {
            return medicalWasteType;
        }

        public void setMedicalWasteType(String medicalWasteType) {
            this.medicalWasteType = medicalWasteType;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public String getEditedTime() {
            return editedTime;
        }

        public void setEditedTime(String editedTime) {
            this.editedTime = editedTime;
        }

        public String getTransPlanStart() {
            return transPlanStart;
        }

        public void setTransPlanStart(String transPlanStart) {
            this.transPlanStart = transPlanStart;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        /**
         * Storage ids as one raw String, or null. This is separate from each pack's own storageId,
         * which is not derived from it.
         */
        public String getStorageIdList() {
            return storageIdList;
        }

        public void setStorageIdList(String storageIdList) {
            this.storageIdList = storageIdList;
        }

        /**
         * Initialised to true during construction, before any setter runs, so its position among
         * the fields does not matter. It is the only field in WasteListBeanX with a non-default
         * starting value.
         */
        private boolean isSelect = true;
        private String generatedWasteId;
        /**
         * A String here, but PackListBean.signQuantity is a double. Rolling pack sign quantities
         * up into this field needs formatting back to text: for example, 1.5 + 2.0 gives 3.5,
         * which String.valueOf turns into "3.5".
         */
        private String signQuantity; //签收量
        private String driverName;
        private String unitName;
        private String receiveDispositionType;
        private String weight;
        private String countrySignQty;
        private String transPlanEnd;
        private String transportNo;
        private String analysisFlag;
        private String emergencyMeasure;
        private String planConfig;
        private String unit;
        private String countryTransQty;
        private String hasAssociation;
        private String harmfulComponents;
        private String quantitySum;
        private String crossApprovalCount;
        private String deleteFlag;
        private String features;
        private String featuresText;
        private String exemption;
        private String busiStatus;
        private String generatedWasteName;
        private String reCheckStatus;
        private String countrySignUnit;
        private String pattern;
        private String storageIdList;
        /**
         * Separate from signQuantity and countrySignQty. The three sign quantities are independent
         * Strings, and none is copied into another here.
         */
        private String writeSignQty; //申报签收量
        private String createdBy;
        private String createdTime;
        private String id;
        private String manifestId;

        public String getManifestNo() {
            return manifestNo;
        }

        public void setManifestNo(String manifestNo) {
            this.manifestNo = manifestNo;
        }

        /**
         * 转移联单编号
         */
        private String manifestNo;
        private String crossApprovalCodeUnit;
        /**
         * A primitive double that defaults to 0.0, the only numeric field in this class. The other
         * levels keep their transfer quantity as text or in separate objects.
         */
        private double transferQuantity;
        private String generatedWasteUnitName;
        private String signParcelCnt;
        private String codeUnit;
        private String containerMaterial;
        private String emergencyEquipment;
        private String parcelCnt;
        private String wasteTypeName;
        private String writeSignUnit;
        private String writeTransQty;

        /**
         * wasteName is declared among the early fields, but its accessors sit here. At item level
         * it is separate from generatedWasteName and from the top-level wasteName and
         * wasteNameStr.
         */
        public String getWasteName() {
            return wasteName;
        }

        public void setWasteName(String wasteName) {
            this.wasteName = wasteName;
        }

        private String containerNum;
        private String isExemption;
        /**
         * A boolean that starts false, with no initializer. This differs from isSelect, which
         * starts true.
         */
        private boolean checkIsUpdatePallet;
        private String isExemptionString;
        private String editedBy;
        private String containerSize;
        private String containerType;
        private String medicalWasteType;
        private String numberPlate;
        private String writeTransUnit;
        private String editedTime;
        private String transPlanStart;

        /**
         * Returns the stored list, or null if it was never set. Changes made through the returned
         * list alter this item's packs directly.
         */
        public List<PackListBean> getPackList() {
            return packList;
        }

        /**
         * Stores the reference without copying. The packs' own manifestId, manifestNo, wasteId and
         * wasteName are not synced to this item's values, so code that builds packs must set them
         * on each pack.
         */
        public void setPackList(List<PackListBean> packList) {
            this.packList = packList;
        }

        /**
         * One package belonging to a waste line. Being static and nested inside WasteListBeanX, it
         * is created with new TransferWasteEntity.WasteListBeanX.PackListBean(). transferQuantity
         * and signQuantity are doubles that default to 0.0, while every other field is a String
         * that defaults to null. Besides copies of line-level ids, it holds several grouping-key
         * Strings that callers fill in and read back.
         */
        public static class PackListBean {

            private String id;
            private String createdBy;
            private String createdTime;
            private String editedBy;
            private String editedTime;
            private String deleteFlag;
            private String inventoryBillDetailId;
            /**
             * index is a String, so sorting packs by it is lexicographic: "10" sorts before "9".
             * Use Integer.parseInt on each value for numeric order, after checking for null.
             */
            private String index;
            private String inventoryTime;
            private String wasteId;
            private String countrySignUnit;
            private String countrySignQty;
            private String generatedWasteId;
            private String wasteName;
            private String conversion;
            /**
             * A double quantity per pack. A pack never given a quantity contributes 0.0 to any sum
             * over packList.
             */
            private double transferQuantity;
            private String storageId;
            private String tid;
            /**
             * The battery-related Strings here, together with batteryUnName and batteryCode
             * further down, are stored independently. Setting batteryBrand does not fill
             * batteryBrandName, and no code pairs a code with its name.
             */
            private String batteryUncode;
            private String batteryBrand;
            private String batteryBrandName;
            private String batteryTime;
            private String batteryProductor;
            private String productType;
            /**
             * A primitive double, so an unsigned pack reads 0.0, the same as one signed with zero.
             * The two cases cannot be told apart from this field alone.
             */
            private double signQuantity;
            private String planConfig;
            private String parcelId;
            private String recordVer;
            private String inventoryId;
            private String wasteType;
            private String parentId;
            private String manifestId;
            private String manifestNo;
            private String manifestWasteId;
            private String unit;
            private String wasteNameChanged;
            private String storageTime;
            private String wasteSourceEnterpriseId;
            /**
             * Kept as text, so any day arithmetic needs parsing first, and null means unset.
             * Integer.parseInt("30") gives 30, but a blank value throws NumberFormatException.
             */
            private String limitday;
            private String containerType;
            private String containerSize;
            private String containerMaterial;
            private String batchCode;
            private String rfid;
            /**
             * 组合key
             */
            private String groupByStr;


            private String storageName;

            /**
             * Another grouping key held as plain text. It is filled by callers and never
             * recomputed when unit or the other fields change.
             */
            private String groupByUnitStr;

            public String getGroupByUnitStr() {
                return groupByUnitStr;
            }

            public void setGroupByUnitStr(String groupByUnitStr) {
                this.groupByUnitStr = groupByUnitStr;
            }

            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }


            public String getDispositionType() {
                return dispositionType;
            }

            public void setDispositionType(String dispositionType) {
                this.dispositionType = dispositionType;
            }

            /**
             * Declared below its accessors, which Java permits. At pack level it is independent of
             * the owning item's dispositionType.
             */
            private String dispositionType;

            /**
             * 组合key（废物名称和编码）
             */
            private String groupsByCodeAndName;


            /**
             * Distinct from groupByStr and groupsByCodeAndName despite the similar names. Each key
             * is a separate String that is set independently.
             */
            private String groupByStrs;


            /**
             * Pack status as free text with no allowed-value check. A null means it was never set.
             */
            private String status;

            /**
             * 分组字段，根据编码、处置方式和单位分组（废物名称/编码/处置方式/单位）
             */


            private String groupByCodeAndUnitAndDispositionType;

            /**
             * 分组字段，根据编码和单位分组
             */

            private String groupByCodeAndUnit;

            /**
             * batteryUnName and batteryCode are separate from batteryUncode and batteryBrand
             * above. All of them are set independently.
             */
            private String batteryUnName;
            private String batteryCode;
            /**
             * The pack-level waste code is not copied from WasteListBeanX.wasteCode. Grouping keys
             * built from it must be rebuilt by the caller if it changes.
             */
            private String wasteCode;

            /**
             * Returns whatever key a caller last set. Because String equality is by content, packs
             * can be bucketed in a HashMap<String, List<PackListBean>>: two packs whose keys are
             * both equal text land in one list, while a pack with a null key goes under the null
             * key.
             */
            public String getGroupByCodeAndUnit() {
                return groupByCodeAndUnit;
            }

            public void setGroupByCodeAndUnit(String groupByCodeAndUnit) {
                this.groupByCodeAndUnit = groupByCodeAndUnit;
            }

            public String getBatteryUnName() {
                return batteryUnName;
            }

            public void setBatteryUnName(String batteryUnName) {
                this.batteryUnName = batteryUnName;
            }

            public String getBatteryCode() {
                return batteryCode;
            }

            public void setBatteryCode(String batteryCode) {
                this.batteryCode = batteryCode;
            }

            public String getWasteCode() {
                return wasteCode;
            }

            public void setWasteCode(String wasteCode) {
                this.wasteCode = wasteCode;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }


            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getManifestId() {
                return manifestId;
            }

            public void setManifestId(String manifestId) {
                this.manifestId = manifestId;
            }

            public String getContainerSize() {
                return containerSize;
            }

            public void setContainerSize(String containerSize) {
                this.containerSize = containerSize;
            }

            /**
             * Returns the index as text, for example "2". Compare the values numerically only
             * after parsing.
             */
            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getCountrySignQty() {
                return countrySignQty;
            }

            public void setCountrySignQty(String countrySignQty) {
                this.countrySignQty = countrySignQty;
            }

            /**
             * A version value kept as text. Nothing here compares it or increments it on change.
             */
            public String getRecordVer() {
                return recordVer;
            }

            public void setRecordVer(String recordVer) {
                this.recordVer = recordVer;
            }

            public String getPlanConfig() {
                return planConfig;
            }

            public void setPlanConfig(String planConfig) {
                this.planConfig = planConfig;
            }

            public String getInventoryBillDetailId() {
                return inventoryBillDetailId;
            }

            public void setInventoryBillDetailId(String inventoryBillDetailId) {
                this.inventoryBillDetailId = inventoryBillDetailId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getBatteryUncode() {
                return batteryUncode;
            }

            public void setBatteryUncode(String batteryUncode) {
                this.batteryUncode = batteryUncode;
            }

            public String getBatteryProductor() {
                return batteryProductor;
            }

            public void setBatteryProductor(String batteryProductor) {
                this.batteryProductor = batteryProductor;
            }

            /**
             * Returns 0.0 for a pack whose sign quantity was never set. Summing over packList
             * therefore treats such packs as zero.
             */
            public double getSignQuantity() {
                return signQuantity;
            }

            /**
             * Stores a double directly. Text from WasteListBeanX.signQuantity must be parsed
             * first, for example Double.parseDouble("4") stores 4.0.
             */
            public void setSignQuantity(double signQuantity) {
                this.signQuantity = signQuantity;
            }

            public String getGroupByCodeAndUnitAndDispositionType() {
                return groupByCodeAndUnitAndDispositionType;
            }

            public void setGroupByCodeAndUnitAndDispositionType(String groupByCodeAndUnitAndDispositionType) {
                this.groupByCodeAndUnitAndDispositionType = groupByCodeAndUnitAndDispositionType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getGroupByStrs() {
                return groupByStrs;
            }

            public void setGroupByStrs(String groupByStrs) {
                this.groupByStrs = groupByStrs;
            }

            /**
             * This class never builds groupByStr from other fields. After wasteName, wasteCode,
             * unit or dispositionType changes, the caller must rebuild the key, or grouping will
             * use the old value.
             */
            public String getGroupByStr() {
                return groupByStr;
            }

            public void setGroupByStr(String groupByStr) {
                this.groupByStr = groupByStr;
            }

            /**
             * Returns the name-and-code key exactly as last set, or null. It is independent of
             * groupByStr and groupByStrs.
             */
            public String getGroupsByCodeAndName() {
                return groupsByCodeAndName;
            }

            public void setGroupsByCodeAndName(String groupsByCodeAndName) {
                this.groupsByCodeAndName = groupsByCodeAndName;
            }

            public String getWasteId() {
                return wasteId;
            }

            public void setWasteId(String wasteId) {
                this.wasteId = wasteId;
            }

            public String getWasteType() {
                return wasteType;
            }

            public void setWasteType(String wasteType) {
                this.wasteType = wasteType;
            }

            public String getStorageTime() {
                return storageTime;
            }

            public void setStorageTime(String storageTime) {
                this.storageTime = storageTime;
            }

            public String getCountrySignUnit() {
                return countrySignUnit;
            }

            public void setCountrySignUnit(String countrySignUnit) {
                this.countrySignUnit = countrySignUnit;
            }

            public String getGeneratedWasteId() {
                return generatedWasteId;
            }

            public void setGeneratedWasteId(String generatedWasteId) {
                this.generatedWasteId = generatedWasteId;
            }

            /**
             * Returns a primitive double, never null. For example, a new pack yields 0.0 here.
             */
            public double getTransferQuantity() {
                return transferQuantity;
            }

            /**
             * Overwrites the pack quantity. The owning item's transferQuantity is not adjusted, so
             * totals across packs and items are kept in line by the caller.
             */
            public void setTransferQuantity(double transferQuantity) {
                this.transferQuantity = transferQuantity;
            }

            public String getContainerMaterial() {
                return containerMaterial;
            }

            public void setContainerMaterial(String containerMaterial) {
                this.containerMaterial = containerMaterial;
            }

            /**
             * Returns the brand name as stored. It is not looked up from batteryBrand.
             */
            public String getBatteryBrandName() {
                return batteryBrandName;
            }

            public void setBatteryBrandName(String batteryBrandName) {
                this.batteryBrandName = batteryBrandName;
            }

            public String getInventoryTime() {
                return inventoryTime;
            }

            public void setInventoryTime(String inventoryTime) {
                this.inventoryTime = inventoryTime;
            }

            public String getBatteryBrand() {
                return batteryBrand;
            }

            public void setBatteryBrand(String batteryBrand) {
                this.batteryBrand = batteryBrand;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getConversion() {
                return conversion;
            }

            public void setConversion(String conversion) {
                this.conversion = conversion;
            }

            public String getStorageId() {
                return storageId;
            }

            public void setStorageId(String storageId) {
                this.storageId = storageId;
            }

            public String getBatteryTime() {
                return batteryTime;
            }

            public void setBatteryTime(String batteryTime) {
                this.batteryTime = batteryTime;
            }

            /**
             * This accessor pair comes before its field, which is declared further down. The key
             * is independent of groupByCodeAndUnitAndDispositionType, so code grouping by name as
             * well as code must use this one.
             */
            public String getGroupByNameAndCodeAndUnitAndDispositionType() {
                return groupByNameAndCodeAndUnitAndDispositionType;
            }

            public void setGroupByNameAndCodeAndUnitAndDispositionType(String groupByNameAndCodeAndUnitAndDispositionType) {
                this.groupByNameAndCodeAndUnitAndDispositionType = groupByNameAndCodeAndUnitAndDispositionType;
            }

            /**
             * 分组字段，根据名称、编码、单位和处置方式分组（废物名称/编码/单位/处置方式）
             */

            private String groupByNameAndCodeAndUnitAndDispositionType;

            public String getEditedBy() {
                return editedBy;
            }

            public void setEditedBy(String editedBy) {
                this.editedBy = editedBy;
            }

            public String getContainerType() {
                return containerType;
            }

            public void setContainerType(String containerType) {
                this.containerType = containerType;
            }

            public String getManifestNo() {
                return manifestNo;
            }

            public void setManifestNo(String manifestNo) {
                this.manifestNo = manifestNo;
            }

            public String getBatchCode() {
                return batchCode;
            }

            public void setBatchCode(String batchCode) {
                this.batchCode = batchCode;
            }

            /**
             * Separate from wasteName, and neither replaces the other here. A reader wanting the
             * changed name must read this field explicitly.
             */
            public String getWasteNameChanged() {
                return wasteNameChanged;
            }

            public void setWasteNameChanged(String wasteNameChanged) {
                this.wasteNameChanged = wasteNameChanged;
            }

            /**
             * Returns the text, or null when unset. There is no numeric default.
             */
            public String getLimitday() {
                return limitday;
            }

            public void setLimitday(String limitday) {
                this.limitday = limitday;
            }

            public String getWasteSourceEnterpriseId() {
                return wasteSourceEnterpriseId;
            }

            public void setWasteSourceEnterpriseId(String wasteSourceEnterpriseId) {
                this.wasteSourceEnterpriseId = wasteSourceEnterpriseId;
            }

            public String getManifestWasteId() {
                return manifestWasteId;
            }

            public void setManifestWasteId(String manifestWasteId) {
                this.manifestWasteId = manifestWasteId;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * The parcel id is stored per pack and is not linked to the outer record's parcelList
             * or parcelNum.
             */
            public String getParcelId() {
                return parcelId;
            }

            public void setParcelId(String parcelId) {
                this.parcelId = parcelId;
            }

            public String getWasteName() {
                return wasteName;
            }

            public void setWasteName(String wasteName) {
                this.wasteName = wasteName;
            }

            public String getEditedTime() {
                return editedTime;
            }

            public void setEditedTime(String editedTime) {
                this.editedTime = editedTime;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getInventoryId() {
                return inventoryId;
            }

            public void setInventoryId(String inventoryId) {
                this.inventoryId = inventoryId;
            }

            /**
             * The tag value is returned as stored. No format or uniqueness check is applied.
             */
            public String getRfid() {
                return rfid;
            }

            public void setRfid(String rfid) {
                this.rfid = rfid;
            }

        }
    }

    /**
     * Detail block of the record, static and nested in the outer class. Its fields are Strings
     * except four booleans (checkedLimitAccept, manifestIsPalletTransfer, parentOrgIsSD, planFlag)
     * that default to false, plus transferManifest and wasteList, which start null. Many names
     * repeat fields of the outer record, but the two levels are stored separately.
     */
    public static class DetailBean {
        private String applyNo;
        private String arriveDate;
        private String arriveType;
        private String billDate;
        /**
         * Ids kept as one String, with no splitting here. The paired bufferToStorageParam is
         * likewise raw text.
         */
        private String bufferIdList;
        private String bufferToStorageParam;
        private String busiStatus;
        private String callbackCountryFlag;
        private String changeWaitArrive;
        private String channelC;
        private String checkIsReturn;
        /**
         * A boolean that starts false, so an unset detail reads as not checked. The getter is
         * isCheckedLimitAccept, following the is-prefix naming for booleans.
         */
        private boolean checkedLimitAccept;
        private String consultReturn;
        private String countryManifestProgress;
        private String countryManifestWebBackParam;
        private String countryPlanNo;
        private String countrySignQty;
        /**
         * Several ids in one String. This class neither parses nor validates it.
         */
        private String deleteIds;
        private String dispositionType;
        private String excludeManifest;
        private String exemptionType;
        private String generatedWasteId;
        private String inStockEndDate;
        private String inStorageType;
        private String isForCountrySys;
        private String isNeedReportCountry;
        private String isToStorage;
        private String joinGeneratedWasteId;
        private String keepWaitSign;
        private String ksldbh;
        private String log;
        private String manifestGPS;
        private String manifestId;
        /**
         * Starts false. Its getter is isManifestIsPalletTransfer, built from the full field name.
         */
        private boolean manifestIsPalletTransfer;
        private String manifestType;
        private String mobileFlag;
        private String needArrive;
        /**
         * A count as text, stored next to the needArrive text flag. The two are independent, and
         * neither is derived from the other.
         */
        private String needArriveNum;
        private String operatingStatus;
        private String otherTransportInfo;
        private String packageSelectedList;
        /**
         * A boolean that defaults to false, with the getter isParentOrgIsSD. It is stored only
         * here, and nothing sets it from other fields.
         */
        private boolean parentOrgIsSD;
        private String planConfig;
        /**
         * A boolean that defaults to false. It is separate from planId, planType and planConfig,
         * which are text.
         */
        private boolean planFlag;
        private String planId;
        private String planType;
        private String platformC;
        private String realRollOutEntId;
        private String reason;
        private String receiveEnterpriseId;
        private String remark;
        private String reportCountryManifestType;
        private String requestType;
        private String shipmentStatus;
        private String signType;
        private String significantDifferences;
        private String sourceType;
        private String status;
        private String storageId;
        /**
         * Two separate quantity totals kept as Strings. Nothing here adds
         * WasteListBean.transferQuantity values into them, so they only change through their
         * setters.
         */
        private String sumTransferQuantityOne;
        private String sumTransferQuantityTwo;
        private String transEnterpriseId;
        /**
         * Null until set. It holds its own manifestNo, transEnterpriseId, receiveEnterpriseId and
         * more, separate from both this DetailBean's fields and the outer record's.
         */
        private TransferManifestBean transferManifest;
        /**
         * Although named like nested objects or lists, these transferManifest fields are typed as
         * String, so their content stays as raw text. Only transferManifest itself is a structured
         * object.
         */
        private String transferManifestPlan;
        private String transferManifestTransport;
        private String transferManifestWasteDetails;
        private String transferManifestWasteInfoDetails;
        private String transferManifestWastes;
        private String transferVehicleList;
        private String transportBusiStatus;
        private String transportMode;
        private String unit;
        private String wasteCode;
        /**
         * A list of WasteListBean, a different class from the outer WasteListBeanX, and the two
         * lists are not linked. It is null until setWasteList is called.
         */
        private List<WasteListBean> wasteList;
        private String wasteName;

        /**
         * Returns the raw String, even though the name suggests a list. A null means nothing was
         * set.
         */
        public String getPackageSelectedList() {
            return packageSelectedList;
        }

        public void setPackageSelectedList(String packageSelectedList) {
            this.packageSelectedList = packageSelectedList;
        }

        public String getTransferManifestWastes() {
            return transferManifestWastes;
        }

        public void setTransferManifestWastes(String transferManifestWastes) {
            this.transferManifestWastes = transferManifestWastes;
        }

        public String getDispositionType() {
            return dispositionType;
        }

        public void setDispositionType(String dispositionType) {
            this.dispositionType = dispositionType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Reads the boolean directly, so it returns false both when never set and when explicitly
         * cleared.
         */
        public boolean isCheckedLimitAccept() {
            return checkedLimitAccept;
        }

        public void setCheckedLimitAccept(boolean checkedLimitAccept) {
            this.checkedLimitAccept = checkedLimitAccept;
        }

        public String getCountryPlanNo() {
            return countryPlanNo;
        }

        public void setCountryPlanNo(String countryPlanNo) {
            this.countryPlanNo = countryPlanNo;
        }

        public String getOtherTransportInfo() {
            return otherTransportInfo;
        }

        public void setOtherTransportInfo(String otherTransportInfo) {
            this.otherTransportInfo = otherTransportInfo;
        }

        public String getSignificantDifferences() {
            return significantDifferences;
        }

        public void setSignificantDifferences(String significantDifferences) {
            this.significantDifferences = significantDifferences;
        }

        public String getIsForCountrySys() {
            return isForCountrySys;
        }

        public void setIsForCountrySys(String isForCountrySys) {
            this.isForCountrySys = isForCountrySys;
        }

        public String getTransEnterpriseId() {
            return transEnterpriseId;
        }

        public void setTransEnterpriseId(String transEnterpriseId) {
            this.transEnterpriseId = transEnterpriseId;
        }

        public String getWasteCode() {
            return wasteCode;
        }

        public void setWasteCode(String wasteCode) {
            this.wasteCode = wasteCode;
        }

        public String getTransferVehicleList() {
            return transferVehicleList;
        }

        public void setTransferVehicleList(String transferVehicleList) {
            this.transferVehicleList = transferVehicleList;
        }

        public String getDeleteIds() {
            return deleteIds;
        }

        public void setDeleteIds(String deleteIds) {
            this.deleteIds = deleteIds;
        }

        public String getBusiStatus() {
            return busiStatus;
        }

        public void setBusiStatus(String busiStatus) {
            this.busiStatus = busiStatus;
        }

        public String getJoinGeneratedWasteId() {
            return joinGeneratedWasteId;
        }

        public void setJoinGeneratedWasteId(String joinGeneratedWasteId) {
            this.joinGeneratedWasteId = joinGeneratedWasteId;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getSumTransferQuantityOne() {
            return sumTransferQuantityOne;
        }

        public void setSumTransferQuantityOne(String sumTransferQuantityOne) {
            this.sumTransferQuantityOne = sumTransferQuantityOne;
        }

        public String getBufferIdList() {
            return bufferIdList;
        }

        public void setBufferIdList(String bufferIdList) {
            this.bufferIdList = bufferIdList;
        }

        public String getManifestId() {
            return manifestId;
        }

        public void setManifestId(String manifestId) {
            this.manifestId = manifestId;
        }

        public String getTransportBusiStatus() {
            return transportBusiStatus;
        }

        public void setTransportBusiStatus(String transportBusiStatus) {
            this.transportBusiStatus = transportBusiStatus;
        }

        public String getOperatingStatus() {
            return operatingStatus;
        }

        public void setOperatingStatus(String operatingStatus) {
            this.operatingStatus = operatingStatus;
        }

        /**
         * Returns the live manifest object or null. Edits through it change this detail in place.
         */
        public TransferManifestBean getTransferManifest() {
            return transferManifest;
        }

        /**
         * Stores the reference. Sharing one TransferManifestBean between details makes every edit
         * show up in all of them.
         */
        public void setTransferManifest(TransferManifestBean transferManifest) {
            this.transferManifest = transferManifest;
        }

        public String getMobileFlag() {
            return mobileFlag;
        }

        public void setMobileFlag(String mobileFlag) {
            this.mobileFlag = mobileFlag;
        }

        public String getArriveType() {
            return arriveType;
        }

        public void setArriveType(String arriveType) {
            this.arriveType = arriveType;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }

        public String getKeepWaitSign() {
            return keepWaitSign;
        }

        public void setKeepWaitSign(String keepWaitSign) {
            this.keepWaitSign = keepWaitSign;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public String getCountrySignQty() {
            return countrySignQty;
        }

        public void setCountrySignQty(String countrySignQty) {
            this.countrySignQty = countrySignQty;
        }

        public String getBufferToStorageParam() {
            return bufferToStorageParam;
        }

        public void setBufferToStorageParam(String bufferToStorageParam) {
            this.bufferToStorageParam = bufferToStorageParam;
        }

        public String getCallbackCountryFlag() {
            return callbackCountryFlag;
        }

        public void setCallbackCountryFlag(String callbackCountryFlag) {
            this.callbackCountryFlag = callbackCountryFlag;
        }

        public String getPlanConfig() {
            return planConfig;
        }

        public void setPlanConfig(String planConfig) {
            this.planConfig = planConfig;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Returns false unless setParentOrgIsSD(true) was called.
         */
        public boolean isParentOrgIsSD() {
            return parentOrgIsSD;
        }

        public void setParentOrgIsSD(boolean parentOrgIsSD) {
            this.parentOrgIsSD = parentOrgIsSD;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getNeedArrive() {
            return needArrive;
        }

        public void setNeedArrive(String needArrive) {
            this.needArrive = needArrive;
        }

        public String getInStockEndDate() {
            return inStockEndDate;
        }

        public void setInStockEndDate(String inStockEndDate) {
            this.inStockEndDate = inStockEndDate;
        }

        public String getCountryManifestWebBackParam() {
            return countryManifestWebBackParam;
        }

        public void setCountryManifestWebBackParam(String countryManifestWebBackParam) {
            this.countryManifestWebBackParam = countryManifestWebBackParam;
        }

        public String getTransportMode() {
            return transportMode;
        }

        public void setTransportMode(String transportMode) {
            this.transportMode = transportMode;
        }

        public String getKsldbh() {
            return ksldbh;
        }

        public void setKsldbh(String ksldbh) {
            this.ksldbh = ksldbh;
        }

        /**
         * Returns a String flag, not a boolean. Callers must compare text, and null means unset.
         */
        public String getIsToStorage() {
            return isToStorage;
        }

        public void setIsToStorage(String isToStorage) {
            this.isToStorage = isToStorage;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getChannelC() {
            return channelC;
        }

        public void setChannelC(String channelC) {
            this.channelC = channelC;
        }

        public String getCheckIsReturn() {
            return checkIsReturn;
        }

        public void setCheckIsReturn(String checkIsReturn) {
            this.checkIsReturn = checkIsReturn;
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getGeneratedWasteId() {
            return generatedWasteId;
        }

        public void setGeneratedWasteId(String generatedWasteId) {
            this.generatedWasteId = generatedWasteId;
        }

        public String getManifestType() {
            return manifestType;
        }

        public void setManifestType(String manifestType) {
            this.manifestType = manifestType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSumTransferQuantityTwo() {
            return sumTransferQuantityTwo;
        }

        public void setSumTransferQuantityTwo(String sumTransferQuantityTwo) {
            this.sumTransferQuantityTwo = sumTransferQuantityTwo;
        }

        public String getTransferManifestPlan() {
            return transferManifestPlan;
        }

        public void setTransferManifestPlan(String transferManifestPlan) {
            this.transferManifestPlan = transferManifestPlan;
        }

        /**
         * false by default. Only setManifestIsPalletTransfer changes it.
         */
        public boolean isManifestIsPalletTransfer() {
            return manifestIsPalletTransfer;
        }

        public void setManifestIsPalletTransfer(boolean manifestIsPalletTransfer) {
            this.manifestIsPalletTransfer = manifestIsPalletTransfer;
        }

        public String getExcludeManifest() {
            return excludeManifest;
        }

        public void setExcludeManifest(String excludeManifest) {
            this.excludeManifest = excludeManifest;
        }

        public String getTransferManifestWasteDetails() {
            return transferManifestWasteDetails;
        }

        public void setTransferManifestWasteDetails(String transferManifestWasteDetails) {
            this.transferManifestWasteDetails = transferManifestWasteDetails;
        }

        public String getReceiveEnterpriseId() {
            return receiveEnterpriseId;
        }

        public void setReceiveEnterpriseId(String receiveEnterpriseId) {
            this.receiveEnterpriseId = receiveEnterpriseId;
        }

        public String getInStorageType() {
            return inStorageType;
        }

        public void setInStorageType(String inStorageType) {
            this.inStorageType = inStorageType;
        }

        public String getTransferManifestTransport() {
            return transferManifestTransport;
        }

        public void setTransferManifestTransport(String transferManifestTransport) {
            this.transferManifestTransport = transferManifestTransport;
        }

        public String getExemptionType() {
            return exemptionType;
        }

        public void setExemptionType(String exemptionType) {
            this.exemptionType = exemptionType;
        }

        public String getPlatformC() {
            return platformC;
        }

        public void setPlatformC(String platformC) {
            this.platformC = platformC;
        }

        public String getStorageId() {
            return storageId;
        }

        public void setStorageId(String storageId) {
            this.storageId = storageId;
        }

        public String getCountryManifestProgress() {
            return countryManifestProgress;
        }

        public void setCountryManifestProgress(String countryManifestProgress) {
            this.countryManifestProgress = countryManifestProgress;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public String getNeedArriveNum() {
            return needArriveNum;
        }

        public void setNeedArriveNum(String needArriveNum) {
            this.needArriveNum = needArriveNum;
        }

        public String getManifestGPS() {
            return manifestGPS;
        }

        public void setManifestGPS(String manifestGPS) {
            this.manifestGPS = manifestGPS;
        }

        /**
         * Returns the primitive flag, so it is false when never set.
         */
        public boolean isPlanFlag() {
            return planFlag;
        }

        public void setPlanFlag(boolean planFlag) {
            this.planFlag = planFlag;
        }

        public String getIsNeedReportCountry() {
            return isNeedReportCountry;
        }

        public void setIsNeedReportCountry(String isNeedReportCountry) {
            this.isNeedReportCountry = isNeedReportCountry;
        }

        public String getWasteName() {
            return wasteName;
        }

        public void setWasteName(String wasteName) {
            this.wasteName = wasteName;
        }

        public String getChangeWaitArrive() {
            return changeWaitArrive;
        }

        public void setChangeWaitArrive(String changeWaitArrive) {
            this.changeWaitArrive = changeWaitArrive;
        }

        public String getApplyNo() {
            return applyNo;
        }

        public void setApplyNo(String applyNo) {
            this.applyNo = applyNo;
        }

        public String getReportCountryManifestType() {
            return reportCountryManifestType;
        }

        public void setReportCountryManifestType(String reportCountryManifestType) {
            this.reportCountryManifestType = reportCountryManifestType;
        }

        public String getRealRollOutEntId() {
            return realRollOutEntId;
        }

        public void setRealRollOutEntId(String realRollOutEntId) {
            this.realRollOutEntId = realRollOutEntId;
        }

        public String getTransferManifestWasteInfoDetails() {
            return transferManifestWasteInfoDetails;
        }

        public void setTransferManifestWasteInfoDetails(String transferManifestWasteInfoDetails) {
            this.transferManifestWasteInfoDetails = transferManifestWasteInfoDetails;
        }

        public String getConsultReturn() {
            return consultReturn;
        }

        public void setConsultReturn(String consultReturn) {
            this.consultReturn = consultReturn;
        }

        public String getShipmentStatus() {
            return shipmentStatus;
        }

        public void setShipmentStatus(String shipmentStatus) {
            this.shipmentStatus = shipmentStatus;
        }

        /**
         * Returns the stored List<WasteListBean>, or null if never set. Its element type differs
         * from the list returned by the outer getWasteList.
         */
        public List<WasteListBean> getWasteList() {
            return wasteList;
        }

        /**
         * Keeps the caller's list reference without copying. Edits the caller makes afterwards are
         * seen here.
         */
        public void setWasteList(List<WasteListBean> wasteList) {
            this.wasteList = wasteList;
        }

        /**
         * Waste line inside DetailBean. Compared with WasteListBeanX it has no pack list and no
         * selection flag, keeps transferQuantity as a String, and holds exemption and isExemption
         * as two booleans. No field has an initializer, so every String starts null and every
         * boolean starts false.
         */
        public static class WasteListBean {
            private String analysisFlag;
            private String busiStatus;
            private boolean checkIsUpdatePallet;
            private String codeUnit;
            private String containerMaterial;
            private String containerName;
            private String containerNum;
            private String containerSize;
            private String containerType;
            private String conversion;
            private String countrySignQty;
            private String countrySignUnit;
            private String countryTransQty;
            private String createdBy;
            private String createdTime;
            private String crossApprovalCodeUnit;
            private String crossApprovalCount;
            private String deleteFlag;
            private String dispositionType;
            private String dispositionTypeName;
            private String driverName;
            private String editedBy;
            private String editedTime;
            private String emergencyEquipment;
            private String emergencyMeasure;
            /**
             * A boolean here, unlike the String exemption on WasteListBeanX. It reads false until
             * set.
             */
            private boolean exemption;
            private String features;
            private String featuresText;
            private String generatedWasteId;
            private String generatedWasteName;
            private String generatedWasteUnitName;
            private String harmfulComponents;
            private String hasAssociation;
            private String id;
            private String inventoryIds;
            /**
             * A boolean field named isExemption, whose accessors are isIsExemption and
             * setIsExemption. The method isExemption() above returns the exemption field instead,
             * so that method name does not read this field.
             */
            private boolean isExemption;
            private String isExemptionString;
            private String manifestId;
            private String manifestNo;
            private String medicalWasteType;
            private String numberPlate;
            private String palletIdList;
            private String parcelCnt;
            private String pattern;
            private String planConfig;
            private String planWasteID;
            private String quantitySum;
            private String reCheckStatus;
            private String receiveDispositionType;
            private String signParcelCnt;
            private String signQuantity;
            private String storageIdList;
            private String transPlanEnd;
            private String transPlanStart;
            /**
             * Kept as text here, unlike the double on WasteListBeanX and PackListBean. Null means
             * unset.
             */
            private String transferQuantity;
            private String transportNo;
            private String unit;
            private String unitName;
            private String wasteCode;
            private String wasteId;
            private String wasteName;
            private String wasteTypeName;
            private String weight;
            private String writeSignQty;
            private String writeSignUnit;
            private String writeTransQty;
            private String writeTransUnit;

            public String getDispositionType() {
                return dispositionType;
            }

            public void setDispositionType(String dispositionType) {
                this.dispositionType = dispositionType;
            }

            public String getPalletIdList() {
                return palletIdList;
            }

            public void setPalletIdList(String palletIdList) {
                this.palletIdList = palletIdList;
            }

            public String getWasteCode() {
                return wasteCode;
            }

            public void setWasteCode(String wasteCode) {
                this.wasteCode = wasteCode;
            }

            /**
             * Despite the name, this returns the exemption field, not the isExemption field. Use
             * isIsExemption to read the latter.
             */
            public boolean isExemption() {
                return exemption;
            }

            public void setExemption(boolean exemption) {
                this.exemption = exemption;
            }

            public String getHarmfulComponents() {
                return harmfulComponents;
            }

            public void setHarmfulComponents(String harmfulComponents) {
                this.harmfulComponents = harmfulComponents;
            }

            public String getQuantitySum() {
                return quantitySum;
            }

            public void setQuantitySum(String quantitySum) {
                this.quantitySum = quantitySum;
            }

            public String getCrossApprovalCount() {
                return crossApprovalCount;
            }

            public void setCrossApprovalCount(String crossApprovalCount) {
                this.crossApprovalCount = crossApprovalCount;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getFeatures() {
                return features;
            }

            public void setFeatures(String features) {
                this.features = features;
            }

            public String getFeaturesText() {
                return featuresText;
            }

            public void setFeaturesText(String featuresText) {
                this.featuresText = featuresText;
            }

            public String getContainerName() {
                return containerName;
            }

            public void setContainerName(String containerName) {
                this.containerName = containerName;
            }

            public String getBusiStatus() {
                return busiStatus;
            }

            public void setBusiStatus(String busiStatus) {
                this.busiStatus = busiStatus;
            }

            public String getGeneratedWasteName() {
                return generatedWasteName;
            }

            public void setGeneratedWasteName(String generatedWasteName) {
                this.generatedWasteName = generatedWasteName;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getManifestId() {
                return manifestId;
            }

            public void setManifestId(String manifestId) {
                this.manifestId = manifestId;
            }

            public String getContainerSize() {
                return containerSize;
            }

            public void setContainerSize(String containerSize) {
                this.containerSize = containerSize;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getDispositionTypeName() {
                return dispositionTypeName;
            }

            public void setDispositionTypeName(String dispositionTypeName) {
                this.dispositionTypeName = dispositionTypeName;
            }

            public String getWriteTransQty() {
                return writeTransQty;
            }

            public void setWriteTransQty(String writeTransQty) {
                this.writeTransQty = writeTransQty;
            }

            public String getReceiveDispositionType() {
                return receiveDispositionType;
            }

            public void setReceiveDispositionType(String receiveDispositionType) {
                this.receiveDispositionType = receiveDispositionType;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getCountrySignQty() {
                return countrySignQty;
            }

            public void setCountrySignQty(String countrySignQty) {
                this.countrySignQty = countrySignQty;
            }

            public String getTransPlanEnd() {
                return transPlanEnd;
            }

            public void setTransPlanEnd(String transPlanEnd) {
                this.transPlanEnd = transPlanEnd;
            }

            public String getTransportNo() {
                return transportNo;
            }

            public void setTransportNo(String transportNo) {
                this.transportNo = transportNo;
            }

            public String getAnalysisFlag() {
                return analysisFlag;
            }

            public void setAnalysisFlag(String analysisFlag) {
                this.analysisFlag = analysisFlag;
            }

            public String getEmergencyMeasure() {
                return emergencyMeasure;
            }

            public void setEmergencyMeasure(String emergencyMeasure) {
                this.emergencyMeasure = emergencyMeasure;
            }

            public String getPlanConfig() {
                return planConfig;
            }

            public void setPlanConfig(String planConfig) {
                this.planConfig = planConfig;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getCountryTransQty() {
                return countryTransQty;
            }

            public void setCountryTransQty(String countryTransQty) {
                this.countryTransQty = countryTransQty;
            }

            public String getHasAssociation() {
                return hasAssociation;
            }

            public void setHasAssociation(String hasAssociation) {
                this.hasAssociation = hasAssociation;
            }

            public String getSignQuantity() {
                return signQuantity;
            }

            public void setSignQuantity(String signQuantity) {
                this.signQuantity = signQuantity;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getWriteTransUnit() {
                return writeTransUnit;
            }

            public void setWriteTransUnit(String writeTransUnit) {
                this.writeTransUnit = writeTransUnit;
            }

            /**
             * The doubled is in the name comes from the field being called isExemption. It reads
             * false until setIsExemption(true) is called.
             */
            public boolean isIsExemption() {
                return isExemption;
            }

            public void setIsExemption(boolean isExemption) {
                this.isExemption = isExemption;
            }

            /**
             * Same meaning and default as on WasteListBeanX: false until set. The two classes'
             * flags are separate.
             */
            public boolean isCheckIsUpdatePallet() {
                return checkIsUpdatePallet;
            }

            public void setCheckIsUpdatePallet(boolean checkIsUpdatePallet) {
                this.checkIsUpdatePallet = checkIsUpdatePallet;
            }

            public String getWasteId() {
                return wasteId;
            }

            public void setWasteId(String wasteId) {
                this.wasteId = wasteId;
            }

            public String getInventoryIds() {
                return inventoryIds;
            }

            public void setInventoryIds(String inventoryIds) {
                this.inventoryIds = inventoryIds;
            }

            public String getPlanWasteID() {
                return planWasteID;
            }

            public void setPlanWasteID(String planWasteID) {
                this.planWasteID = planWasteID;
            }

            public String getCountrySignUnit() {
                return countrySignUnit;
            }

            public void setCountrySignUnit(String countrySignUnit) {
                this.countrySignUnit = countrySignUnit;
            }

            public String getReCheckStatus() {
                return reCheckStatus;
            }

            public void setReCheckStatus(String reCheckStatus) {
                this.reCheckStatus = reCheckStatus;
            }

            public String getGeneratedWasteId() {
                return generatedWasteId;
            }

            public void setGeneratedWasteId(String generatedWasteId) {
                this.generatedWasteId = generatedWasteId;
            }

            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }

            public String getWriteSignQty() {
                return writeSignQty;
            }

            public void setWriteSignQty(String writeSignQty) {
                this.writeSignQty = writeSignQty;
            }

            public String getCrossApprovalCodeUnit() {
                return crossApprovalCodeUnit;
            }

            public void setCrossApprovalCodeUnit(String crossApprovalCodeUnit) {
                this.crossApprovalCodeUnit = crossApprovalCodeUnit;
            }

            /**
             * Returns text such as "12.5". Unlike on WasteListBeanX, nothing has been parsed here,
             * and a null means unset, so Double.parseDouble on it would throw
             * NullPointerException.
             */
            public String getTransferQuantity() {
                return transferQuantity;
            }

            /**
             * Stores the text unchanged, with no numeric check, so "abc" is accepted here and
             * fails only when a reader parses it.
             */
            public void setTransferQuantity(String transferQuantity) {
                this.transferQuantity = transferQuantity;
            }

            public String getGeneratedWasteUnitName() {
                return generatedWasteUnitName;
            }

            public void setGeneratedWasteUnitName(String generatedWasteUnitName) {
                this.generatedWasteUnitName = generatedWasteUnitName;
            }

            public String getSignParcelCnt() {
                return signParcelCnt;
            }

            public void setSignParcelCnt(String signParcelCnt) {
                this.signParcelCnt = signParcelCnt;
            }

            public String getCodeUnit() {
                return codeUnit;
            }

            public void setCodeUnit(String codeUnit) {
                this.codeUnit = codeUnit;
            }

            public String getContainerMaterial() {
                return containerMaterial;
            }

            public void setContainerMaterial(String containerMaterial) {
                this.containerMaterial = containerMaterial;
            }

            public String getEmergencyEquipment() {
                return emergencyEquipment;
            }

            public void setEmergencyEquipment(String emergencyEquipment) {
                this.emergencyEquipment = emergencyEquipment;
            }

            public String getParcelCnt() {
                return parcelCnt;
            }

            public void setParcelCnt(String parcelCnt) {
                this.parcelCnt = parcelCnt;
            }

            public String getWasteTypeName() {
                return wasteTypeName;
            }

            public void setWasteTypeName(String wasteTypeName) {
                this.wasteTypeName = wasteTypeName;
            }

            public String getConversion() {
                return conversion;
            }

            public void setConversion(String conversion) {
                this.conversion = conversion;
            }

            public String getWriteSignUnit() {
                return writeSignUnit;
            }

            public void setWriteSignUnit(String writeSignUnit) {
                this.writeSignUnit = writeSignUnit;
            }

            public String getContainerNum() {
                return containerNum;
            }

            public void setContainerNum(String containerNum) {
                this.containerNum = containerNum;
            }

            /**
             * Returns the string form as stored. It is not derived from the boolean exemption
             * fields.
             */
            public String getIsExemptionString() {
                return isExemptionString;
            }

            public void setIsExemptionString(String isExemptionString) {
                this.isExemptionString = isExemptionString;
            }

            public String getEditedBy() {
                return editedBy;
            }

            public void setEditedBy(String editedBy) {
                this.editedBy = editedBy;
            }

            public String getContainerType() {
                return containerType;
            }

            public void setContainerType(String containerType) {
                this.containerType = containerType;
            }

            public String getManifestNo() {
                return manifestNo;
            }

            public void setManifestNo(String manifestNo) {
                this.manifestNo = manifestNo;
            }

            public String getMedicalWasteType() {
                return medicalWasteType;
            }

            public void setMedicalWasteType(String medicalWasteType) {
                this.medicalWasteType = medicalWasteType;
            }

            public String getNumberPlate() {
                return numberPlate;
            }

            public void setNumberPlate(String numberPlate) {
                this.numberPlate = numberPlate;
            }

            public String getWasteName() {
                return wasteName;
            }

            public void setWasteName(String wasteName) {
                this.wasteName = wasteName;
            }

            public String getEditedTime() {
                return editedTime;
            }

            public void setEditedTime(String editedTime) {
                this.editedTime = editedTime;
            }

            public String getTransPlanStart() {
                return transPlanStart;
            }

            public void setTransPlanStart(String transPlanStart) {
                this.transPlanStart = transPlanStart;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getStorageIdList() {
                return storageIdList;
            }

            public void setStorageIdList(String storageIdList) {
                this.storageIdList = storageIdList;
            }
        }

        /**
         * Manifest header held by DetailBean, with every field a String that defaults to null. It
         * repeats many outer-record names (manifestNo, driverName, driverPhone, numberPlate,
         * transEnterpriseName, receiveEnterpriseName and others), and nothing here copies them to
         * or from the outer TransferWasteEntity.
         */
        public static class TransferManifestBean {
            private String approvalCode;
            private String arriveDate;
            private String attachmentFlag;
            private String busiStatus;
            private String countryManifestNo;
            private String createdBy;
            private String createdTime;
            private String deleteFlag;
            private String deliveryDate;
            private String dockingSource;
            private String driverName;
            private String driverPhone;
            private String editedBy;
            private String editedTime;
            private String emergencyContactsTel;
            private String exemptionType;
            private String haveDockingCountry;
            /**
             * The manifest's own id. It is compared with DetailBean.manifestId or the outer
             * manifestId only by callers, since no link exists in this code.
             */
            private String id;
            private String ifStringact;
            private String isAnalysis;
            private String isDocking;
            private String isNeedTransfer;
            private String isRetroactive;
            private String isSubGm;
            private String isTransConfirm;
            /**
             * A third copy of the manifest number, alongside the outer record's and the item-level
             * ones. Each is set separately.
             */
            private String manifestNo;
            private String manifestType;
            private String needDockingCountry;
            private String numberPlate;
            private String reason;
            /**
             * The receive-side contact and location fields (address, area code, full code, name,
             * contacts, phone) are independent Strings. None is derived from receiveEnterpriseId.
             */
            private String receiveAddress;
            private String receiveAreaCode;
            private String receiveAreaFullCode;
            private String receiveAreaName;
            private String receiveContacts;
            private String receiveContactsTel;
            private String receiveDate;
            private String receiveEnterpriseId;
            private String receiveEnterpriseName;
            private String receiveInstCode;
            private String receiveLicenceNo;
            private String receiveRemark;
            private String sdEntId;
            private String shipmentStatus;
            private String significantDifferences;
            /**
             * transAddress and transportAddress are different fields, as are transContacts and
             * transportContacts. Similarly named pairs must be set separately.
             */
            private String transAddress;
            private String transAreaCode;
            private String transAreaFullCode;
            private String transAreaName;
            private String transContacts;
            private String transContactsTel;
            /**
             * Time as text, with no parsing. It is independent of the outer record's transDate.
             */
            private String transDate;
            private String transEnterpriseId;
            private String transEnterpriseName;
            private String transIinstCode;
            private String transferPlanId;
            private String transferPlanNo;
            private String transportAddress;
            private String transportCity;
            private String transportContacts;
            private String transportContactsTel;
            private String transportEnterpriseId;
            private String transportEnterpriseName;
            private String transportInstCode;
            private String transportLine;
            private String transportMode;
            private String transportQualification;
            private String transportTrainNo;

            /**
             * Returns a String flag, so test it with equals on text. Null means it was never set.
             */
            public String getIsAnalysis() {
                return isAnalysis;
            }

            public void setIsAnalysis(String isAnalysis) {
                this.isAnalysis = isAnalysis;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getApprovalCode() {
                return approvalCode;
            }

            public void setApprovalCode(String approvalCode) {
                this.approvalCode = approvalCode;
            }

            public String getIsTransConfirm() {
                return isTransConfirm;
            }

            public void setIsTransConfirm(String isTransConfirm) {
                this.isTransConfirm = isTransConfirm;
            }

            public String getTransIinstCode() {
                return transIinstCode;
            }

            public void setTransIinstCode(String transIinstCode) {
                this.transIinstCode = transIinstCode;
            }

            public String getSdEntId() {
                return sdEntId;
            }

            public void setSdEntId(String sdEntId) {
                this.sdEntId = sdEntId;
            }

            public String getSignificantDifferences() {
                return significantDifferences;
            }

            public void setSignificantDifferences(String significantDifferences) {
                this.significantDifferences = significantDifferences;
            }

            public String getDockingSource() {
                return dockingSource;
            }

            public void setDockingSource(String dockingSource) {
                this.dockingSource = dockingSource;
            }

            public String getTransEnterpriseId() {
                return transEnterpriseId;
            }

            public void setTransEnterpriseId(String transEnterpriseId) {
                this.transEnterpriseId = transEnterpriseId;
            }

            public String getTransEnterpriseName() {
                return transEnterpriseName;
            }

            public void setTransEnterpriseName(String transEnterpriseName) {
                this.transEnterpriseName = transEnterpriseName;
            }

            public String getIsRetroactive() {
                return isRetroactive;
            }

            public void setIsRetroactive(String isRetroactive) {
                this.isRetroactive = isRetroactive;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getTransAreaCode() {
                return transAreaCode;
            }

            public void setTransAreaCode(String transAreaCode) {
                this.transAreaCode = transAreaCode;
            }

            public String getNeedDockingCountry() {
                return needDockingCountry;
            }

            public void setNeedDockingCountry(String needDockingCountry) {
                this.needDockingCountry = needDockingCountry;
            }

            public String getTransportEnterpriseName() {
                return transportEnterpriseName;
            }

            public void setTransportEnterpriseName(String transportEnterpriseName) {
                this.transportEnterpriseName = transportEnterpriseName;
            }

            public String getBusiStatus() {
                return busiStatus;
            }

            public void setBusiStatus(String busiStatus) {
                this.busiStatus = busiStatus;
            }

            public String getCountryManifestNo() {
                return countryManifestNo;
            }

            public void setCountryManifestNo(String countryManifestNo) {
                this.countryManifestNo = countryManifestNo;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReceiveAreaName() {
                return receiveAreaName;
            }

            public void setReceiveAreaName(String receiveAreaName) {
                this.receiveAreaName = receiveAreaName;
            }

            public String getAttachmentFlag() {
                return attachmentFlag;
            }

            public void setAttachmentFlag(String attachmentFlag) {
                this.attachmentFlag = attachmentFlag;
            }

            public String getTransportAddress() {
                return transportAddress;
            }

            public void setTransportAddress(String transportAddress) {
                this.transportAddress = transportAddress;
            }

            /**
             * Returns the stored address text, or null. No formatting is applied.
             */
            public String getReceiveAddress() {
                return receiveAddress;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public String getTransAddress() {
                return transAddress;
            }

            public void setTransAddress(String transAddress) {
                this.transAddress = transAddress;
            }

            public String getArriveDate() {
                return arriveDate;
            }

            public void setArriveDate(String arriveDate) {
                this.arriveDate = arriveDate;
            }

            public String getReceiveDate() {
                return receiveDate;
            }

            public void setReceiveDate(String receiveDate) {
                this.receiveDate = receiveDate;
            }

            public String getTransportInstCode() {
                return transportInstCode;
            }

            public void setTransportInstCode(String transportInstCode) {
                this.transportInstCode = transportInstCode;
            }

            public String getIsDocking() {
                return isDocking;
            }

            public void setIsDocking(String isDocking) {
                this.isDocking = isDocking;
            }

            public String getReceiveContactsTel() {
                return receiveContactsTel;
            }

            public void setReceiveContactsTel(String receiveContactsTel) {
                this.receiveContactsTel = receiveContactsTel;
            }

            public String getIfStringact() {
                return ifStringact;
            }

            public void setIfStringact(String ifStringact) {
                this.ifStringact = ifStringact;
            }

            /**
             * The full area code is kept apart from transAreaCode. Setting one leaves the other
             * unchanged.
             */
            public String getTransAreaFullCode() {
                return transAreaFullCode;
            }

            public void setTransAreaFullCode(String transAreaFullCode) {
                this.transAreaFullCode = transAreaFullCode;
            }

            public String getHaveDockingCountry() {
                return haveDockingCountry;
            }

            public void setHaveDockingCountry(String haveDockingCountry) {
                this.haveDockingCountry = haveDockingCountry;
            }

            public String getReceiveEnterpriseName() {
                return receiveEnterpriseName;
            }

            public void setReceiveEnterpriseName(String receiveEnterpriseName) {
                this.receiveEnterpriseName = receiveEnterpriseName;
            }

            public String getTransportContactsTel() {
                return transportContactsTel;
            }

            public void setTransportContactsTel(String transportContactsTel) {
                this.transportContactsTel = transportContactsTel;
            }

            public String getTransportMode() {
                return transportMode;
            }

            public void setTransportMode(String transportMode) {
                this.transportMode = transportMode;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getTransferPlanNo() {
                return transferPlanNo;
            }

            public void setTransferPlanNo(String transferPlanNo) {
                this.transferPlanNo = transferPlanNo;
            }

            public String getReceiveAreaCode() {
                return receiveAreaCode;
            }

            public void setReceiveAreaCode(String receiveAreaCode) {
                this.receiveAreaCode = receiveAreaCode;
            }

            public String getTransferPlanId() {
                return transferPlanId;
            }

            public void setTransferPlanId(String transferPlanId) {
                this.transferPlanId = transferPlanId;
            }

            public String getTransportContacts() {
                return transportContacts;
            }

            public void setTransportContacts(String transportContacts) {
                this.transportContacts = transportContacts;
            }

            public String getEmergencyContactsTel() {
                return emergencyContactsTel;
            }

            public void setEmergencyContactsTel(String emergencyContactsTel) {
                this.emergencyContactsTel = emergencyContactsTel;
            }

            public String getReceiveLicenceNo() {
                return receiveLicenceNo;
            }

            public void setReceiveLicenceNo(String receiveLicenceNo) {
                this.receiveLicenceNo = receiveLicenceNo;
            }

            public String getManifestType() {
                return manifestType;
            }

            public void setManifestType(String manifestType) {
                this.manifestType = manifestType;
            }

            public String getIsSubGm() {
                return isSubGm;
            }

            public void setIsSubGm(String isSubGm) {
                this.isSubGm = isSubGm;
            }

            public String getTransportQualification() {
                return transportQualification;
            }

            public void setTransportQualification(String transportQualification) {
                this.transportQualification = transportQualification;
            }

            public String getTransportEnterpriseId() {
                return transportEnterpriseId;
            }

            public void setTransportEnterpriseId(String transportEnterpriseId) {
                this.transportEnterpriseId = transportEnterpriseId;
            }

            public String getReceiveInstCode() {
                return receiveInstCode;
            }

            public void setReceiveInstCode(String receiveInstCode) {
                this.receiveInstCode = receiveInstCode;
            }

            /**
             * A separate field from receiveAreaCode, so both must be set if both are read.
             */
            public String getReceiveAreaFullCode() {
                return receiveAreaFullCode;
            }

            public void setReceiveAreaFullCode(String receiveAreaFullCode) {
                this.receiveAreaFullCode = receiveAreaFullCode;
            }

            public String getReceiveEnterpriseId() {
                return receiveEnterpriseId;
            }

            public void setReceiveEnterpriseId(String receiveEnterpriseId) {
                this.receiveEnterpriseId = receiveEnterpriseId;
            }

            public String getTransContactsTel() {
                return transContactsTel;
            }

            public void setTransContactsTel(String transContactsTel) {
                this.transContactsTel = transContactsTel;
            }

            public String getTransDate() {
                return transDate;
            }

            public void setTransDate(String transDate) {
                this.transDate = transDate;
            }

            /**
             * deliveryDate, transDate, receiveDate and arriveDate are four independent text times.
             * Ordering them needs parsing unless they share one fixed-width layout.
             */
            public String getDeliveryDate() {
                return deliveryDate;
            }

            public void setDeliveryDate(String deliveryDate) {
                this.deliveryDate = deliveryDate;
            }

            public String getExemptionType() {
                return exemptionType;
            }

            public void setExemptionType(String exemptionType) {
                this.exemptionType = exemptionType;
            }

            public String getEditedBy() {
                return editedBy;
            }

            public void setEditedBy(String editedBy) {
                this.editedBy = editedBy;
            }

            public String getTransportCity() {
                return transportCity;
            }

            public void setTransportCity(String transportCity) {
                this.transportCity = transportCity;
            }

            public String getManifestNo() {
                return manifestNo;
            }

            public void setManifestNo(String manifestNo) {
                this.manifestNo = manifestNo;
            }

            public String getTransportLine() {
                return transportLine;
            }

            public void setTransportLine(String transportLine) {
                this.transportLine = transportLine;
            }

            public String getTransContacts() {
                return transContacts;
            }

            public void setTransContacts(String transContacts) {
                this.transContacts = transContacts;
            }

            public String getNumberPlate() {
                return numberPlate;
            }

            public void setNumberPlate(String numberPlate) {
                this.numberPlate = numberPlate;
            }

            public String getReceiveContacts() {
                return receiveContacts;
            }

            public void setReceiveContacts(String receiveContacts) {
                this.receiveContacts = receiveContacts;
            }

            public String getEditedTime() {
                return editedTime;
            }

            public void setEditedTime(String editedTime) {
                this.editedTime = editedTime;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getTransportTrainNo() {
                return transportTrainNo;
            }

            public void setTransportTrainNo(String transportTrainNo) {
                this.transportTrainNo = transportTrainNo;
            }

            public String getTransAreaName() {
                return transAreaName;
            }

            public void setTransAreaName(String transAreaName) {
                this.transAreaName = transAreaName;
            }

            public String getReceiveRemark() {
                return receiveRemark;
            }

            public void setReceiveRemark(String receiveRemark) {
                this.receiveRemark = receiveRemark;
            }

            /**
             * A manifest-level driver phone, distinct from the outer driverPhone and
             * transferDriverPhone.
             */
            public String getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public String getIsNeedTransfer() {
                return isNeedTransfer;
            }

            public void setIsNeedTransfer(String isNeedTransfer) {
                this.isNeedTransfer = isNeedTransfer;
            }

            /**
             * This is the third shipmentStatus in the structure, after the outer record's and
             * DetailBean's. Reading one tells nothing about the others unless a caller keeps them
             * aligned.
             */
            public String getShipmentStatus() {
                return shipmentStatus;
            }

            public void setShipmentStatus(String shipmentStatus) {
                this.shipmentStatus = shipmentStatus;
            }
        }
    }
}
