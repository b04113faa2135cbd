/*
 * Sugar ORM record for one waste package: each instance maps to a database row, with a unique
 * batch number and mostly text fields describing the waste, its producer, its storage and its
 * handover. Two numeric fields, weight and quantity, are doubles and have formatting getters that
 * turn them into short display text. getDangerousSituation substitutes a placeholder when the
 * stored text is empty, while every other accessor returns or stores its field unchanged.
 * Implementing Serializable lets an instance travel as a serialized object as well as be saved.
 */
package cc.alvavia.app.baselib.model.entity.sugar;

import com.blankj.utilcode.util.StringUtils;
import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Extending SugarRecord gives save, find and delete through Sugar ORM; column names derive from
 * field names, so renaming a field changes the column it maps to.
 */
public class ComPackage extends SugarRecord implements Serializable {

    public static final String KEY = "compackage.key";
    @Unique
    //ID
    String batchNumber;
    //计量单位
    String unit;
    //危废
    String wasteCode;
    //危废名称
    String wasteName;
    //包装时间
    String packTime;
    //状态
    String status;
    //单位
    String entName;
    //地址
    String address;
    //联系人
    String contacts;
    //联系方式
    String contactsPhone;
    //运营单位
    String operatorName;
    //行政区域
    String cantonCode;
    //形态
    String form;
    //依据
    String basis;
    //危险特性
    String dangerousSituation;
    //特征
    String features;
    //污染防治措施
    String accidentPrevention;
    //生产工艺流程
    String produceLine;
    //有害成分
    String harmfulComponents;
    //应急设备及物资
    String emergencyEquipment;
    //包件编号
    String packageNum;
    //包件类型
    String packageTypeName;
    //重量
    double weight;
    //入库时间
    String inStorageTime;
    //件数
    double quantity;
    //备注
    String remark;

    /**
     * produceName, produceCode, userName and busiType are private, unlike the package-private
     * fields above, so other classes in this package reach them only through accessors.
     */
    private String produceName;

    private String produceCode;

    private String userName;

    private String busiType;

    /**
     * Plain flag that defaults to false until setRepeatCheck stores another value.
     */
    boolean repeatCheck; //是否重复

    /**
     * priority and state are ints starting at 0; their setters store any value without range
     * checks.
     */
    int priority = 0;

    int state = 0;

    String rootWasteName;
    String featuresType;

    /**
     * Temporary storage and handover fields are plain strings, null until set, matching the
     * same-named fields in OffLineComPackage.
     */
    String tempStorageId;
    String tempStorageName;
    String handoverUserId;
    String handoverUserName;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(String featuresType) {
        this.featuresType = featuresType;
    }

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

    public String getProduceLine() {
        return produceLine;
    }

    public void setProduceLine(String produceLine) {
        this.produceLine = produceLine;
    }

    public String getHarmfulComponents() {
        return harmfulComponents;
    }

    public void setHarmfulComponents(String harmfulComponents) {
        this.harmfulComponents = harmfulComponents;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProduceCode() {
        return produceCode;
    }

    public void setProduceCode(String produceCode) {
        this.produceCode = produceCode;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isRepeatCheck() {
        return repeatCheck;
    }

    public void setRepeatCheck(boolean repeatCheck) {
        this.repeatCheck = repeatCheck;
    }


    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getInStorageTime() {
        return inStorageTime;
    }

    public void setInStorageTime(String inStorageTime) {
        this.inStorageTime = inStorageTime;
    }

    /**
     * Raw value; getFormatQuantity gives the display form.
     */
    public double getQuantity() {
        return quantity;
    }

    /**
     * Formats quantity with at most eight decimal places and no trailing zeros: 12.50 gives
     * "12.5", 3.0 gives "3", and 1.123456789 rounds half-even to "1.12345679".
     */
    public String getFormatQuantity() {
        // Each call builds its own DecimalFormat, so no formatter instance is shared between
        // threads. The default locale picks the decimal separator, so some locales print a comma.
        // The '#' integer part means 0.25 prints as ".25" with no leading zero, while 0.0 prints
        // "0".
        DecimalFormat df = new DecimalFormat("#.########");
        return df.format(quantity);
    }

    /**
     * Same pattern applied to weight: 0.0 gives "0" and 2.25 stays "2.25"; no grouping separators
     * appear because the pattern has none.
     */
    public String getFormatWeight() {
        DecimalFormat df = new DecimalFormat("#.########");
        return df.format(weight);
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCantonCode() {
        return cantonCode;
    }

    public void setCantonCode(String cantonCode) {
        this.cantonCode = cantonCode;
    }

    public String getBasis() {
        return basis;
    }

    public void setBasis(String basis) {
        this.basis = basis;
    }

    /**
     * Returns "无" when the stored text is null or empty; whitespace-only text is returned
     * unchanged, since StringUtils.isEmpty only checks for null and length 0.
     */
    public String getDangerousSituation() {
        if (StringUtils.isEmpty(dangerousSituation)) return "无";
        return dangerousSituation;
    }

    /**
     * Stores the raw value, so null or "" is kept as is; the placeholder exists only in the getter
     * and is never saved.
     */
    public void setDangerousSituation(String dangerousSituation) {
        this.dangerousSituation = dangerousSituation;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getAccidentPrevention() {
        return accidentPrevention;
    }

    public void setAccidentPrevention(String accidentPrevention) {
        this.accidentPrevention = accidentPrevention;
    }

    public String getEmergencyEquipment() {
        return emergencyEquipment;
    }

    public void setEmergencyEquipment(String emergencyEquipment) {
        this.emergencyEquipment = emergencyEquipment;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getPackageTypeName() {
        return packageTypeName;
    }

    public void setPackageTypeName(String packageTypeName) {
        this.packageTypeName = packageTypeName;
    }

    /**
     * Raw double; use getFormatWeight for display text.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
