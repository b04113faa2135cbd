/*
 * Holds one package record as plain fields with getters and setters and no logic, mostly strings.
 * Four fields start with non-zero defaults: selected, editable, a container count of -1 and a
 * print count of 1. Every other field starts empty. No setter checks or converts its input.
 */
package cc.alvavia.app.saas.module.reprint.model.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance be put into an Intent or Bundle extra.
 */
public class PackageInfo implements Serializable {
    private String operTime1;
    private String lxr;
    private String lxrsj;
    private String wasteName;
    private String wasteCode;
    /**
     * A primitive double reads 0.0 until set and can never be null, unlike currentquantity, which
     * is held as text.
     */
    private double quantity;
    private String wasteId;
    private String cantonCode;
    private String batchcode;
    private String unit;
    private String cfqymc;
    private String countryQrCode;
    /**
     * 是否选择
     */
    private boolean isSelect = true;
    /**
     * 内容是否可编辑
     */
    private boolean isEdit = true;

    private String emergencyEquipment;
    private String emergencymeasure;
    private String harmfulComponents;
    private String mainComponents;
    private String wfxt;
    private String wftx;
    /**
     * Starts at -1, which differs from any count of zero or more set later. The setter accepts any
     * int without a check.
     */
    private int containerNum = -1;
    /**
     * Starts at 1. The setter accepts zero or negative values as given.
     */
    private int printCount = 1;
    private String receiveDate;

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    private String receiveEnterpriseName;

    public String getReceiveEnterpriseName() {
        return receiveEnterpriseName;
    }

    public void setReceiveEnterpriseName(String receiveEnterpriseName) {
        this.receiveEnterpriseName = receiveEnterpriseName;
    }

    public int getContainerNum() {
        return containerNum;
    }

    public void setContainerNum(int containerNum) {
        this.containerNum = containerNum;
    }

    /**
     * JavaBeans introspection derives the property name edit from this getter and setter, while
     * the field itself is named isEdit. The same holds for isSelect and setSelect.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    public boolean isSelect() {
        return isSelect;
    }



    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getWasteId() {
        return wasteId;
    }

    public void setWasteId(String wasteId) {
        this.wasteId = wasteId;
    }
    /**
     * Stored as a string, apart from the numeric quantity field. Nothing in this class converts
     * between the two or keeps them in step.
     */
    private String currentquantity;

    public String getCurrentquantity() {
        return currentquantity;
    }

    public void setCurrentquantity(String currentquantity) {
        this.currentquantity = currentquantity;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public String getCantonCode() {
        return cantonCode;
    }

    public void setCantonCode(String cantonCode) {
        this.cantonCode = cantonCode;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCfqymc() {
        return cfqymc;
    }

    public void setCfqymc(String cfqymc) {
        this.cfqymc = cfqymc;
    }

    public String getCountryQrCode() {
        return countryQrCode;
    }

    public void setCountryQrCode(String countryQrCode) {
        this.countryQrCode = countryQrCode;
    }

    public String getOperTime1() {
        return operTime1;
    }

    public void setOperTime1(String operTime1) {
        this.operTime1 = operTime1;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public String getWasteCode() {
        return wasteCode;
    }

    public void setWasteCode(String wasteCode) {
        this.wasteCode = wasteCode;
    }

    public String getEmergencyEquipment() {
        return emergencyEquipment;
    }

    public void setEmergencyEquipment(String emergencyEquipment) {
        this.emergencyEquipment = emergencyEquipment;
    }

    public String getEmergencymeasure() {
        return emergencymeasure;
    }

    public void setEmergencymeasure(String emergencymeasure) {
        this.emergencymeasure = emergencymeasure;
    }

    public String getHarmfulComponents() {
        return harmfulComponents;
    }

    public void setHarmfulComponents(String harmfulComponents) {
        this.harmfulComponents = harmfulComponents;
    }

    public String getMainComponents() {
        return mainComponents;
    }

    public void setMainComponents(String mainComponents) {
        this.mainComponents = mainComponents;
    }

    public String getWfxt() {
        return wfxt;
    }

    public void setWfxt(String wfxt) {
        this.wfxt = wfxt;
    }

    public String getWftx() {
        return wftx;
    }

    public void setWftx(String wftx) {
        this.wftx = wftx;
    }
}
