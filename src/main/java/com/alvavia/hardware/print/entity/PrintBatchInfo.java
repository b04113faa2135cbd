/*
 * Carries one waste batch's printable details as a plain serializable bean. Every field is private
 * with a getter and setter, nothing is computed or checked, and the string fields start as null
 * while amount starts at 0.0.
 */
package com.alvavia.hardware.print.entity;

import java.io.Serializable;

/**
 * No field is transient, so default Java serialization writes all seventeen fields along with the
 * object.
 */
public class PrintBatchInfo implements Serializable {
    //地区的code
    private String cantonCode;
    //文件路径{simple}
    private String pathUrl;
    //总量{simple}
    private double amount;
    //单位{simple}
    private String unit;
    //地址
    private String address;
    //化学名称{simple}
    private String chemicalName;
    //产生日期{simple}
    private String generationDate;
    //批次号
    private String batchcode;
    //废物产生单位
    private String wasteGeneratingUnit;
    //废物代码{simple}
    private String wasteCode;
    //理论二位码
    private String twoBitCode;
    //联系人电话
    private String phone;
    //联系人{simple}
    private String contacts;
    //处理安全措施{simple}
    private String safetyMeasures;
    //危险危害情况{simple}
    private String dangerousSituation;
    //危险特征
    private String features;
    //主要成分
    private String mainComponents;

    /**
     * Accessor pairs are not in field-declaration order; unit, mainComponents, phone and contacts
     * come last.
     */
    public String getCantonCode() {
        return cantonCode;
    }

    /**
     * Setters store the value exactly as given, with no trimming, null check or format validation.
     */
    public void setCantonCode(String cantonCode) {
        this.cantonCode = cantonCode;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    /**
     * Returns 0.0 when setAmount was never called, which cannot be told apart from a real zero
     * amount.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChemicalName() {
        return chemicalName;
    }

    public void setChemicalName(String chemicalName) {
        this.chemicalName = chemicalName;
    }

    public String getGenerationDate() {
        return generationDate;
    }

    public void setGenerationDate(String generationDate) {
        this.generationDate = generationDate;
    }

    /**
     * The accessor names keep the field's lowercase "code" spelling, getBatchcode rather than
     * getBatchCode.
     */
    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getWasteGeneratingUnit() {
        return wasteGeneratingUnit;
    }

    public void setWasteGeneratingUnit(String wasteGeneratingUnit) {
        this.wasteGeneratingUnit = wasteGeneratingUnit;
    }

    public String getWasteCode() {
        return wasteCode;
    }

    public void setWasteCode(String wasteCode) {
        this.wasteCode = wasteCode;
    }

    /**
     * Returned exactly as stored, with no length or format check on the code.
     */
    public String getTwoBitCode() {
        return twoBitCode;
    }

    public void setTwoBitCode(String twoBitCode) {
        this.twoBitCode = twoBitCode;
    }

    public String getSafetyMeasures() {
        return safetyMeasures;
    }

    public void setSafetyMeasures(String safetyMeasures) {
        this.safetyMeasures = safetyMeasures;
    }

    public String getDangerousSituation() {
        return dangerousSituation;
    }

    public void setDangerousSituation(String dangerousSituation) {
        this.dangerousSituation = dangerousSituation;
    }

    /**
     * Returned as one unsplit string; any splitting or filtering of features happens wherever it
     * is used, not here.
     */
    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMainComponents() {
        return mainComponents;
    }

    public void setMainComponents(String mainComponents) {
        this.mainComponents = mainComponents;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContacts() {
        return contacts;
    }

    /**
     * Follows the same pattern as every other setter: a direct assignment to the field.
     */
    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
}
