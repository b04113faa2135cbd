/*
 * Holds hardware and app settings for the device in one lazily created singleton, backed by a
 * named SharedPreferences store reached through SPUtils. init hands the application to the
 * scanning library and the utility library, whose SPUtils store needs an application context. Scan
 * type, printer type, cloud device number and print model are cached in fields that use -1 or null
 * as "not loaded". Their getters fall back first to the store and then to a default, which for
 * scan and printer type is picked from the device model string; their setters update both the
 * field and the store. The other settings go straight to the store on every call, and two helpers
 * map batch codes to tracking pages and waste codes to category labels.
 */
package com.alvavia.hardware.setting.entity;

import android.app.Application;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.alvavia.hardware.print.protocol.PrintModel;
import com.alvavia.hardware.print.protocol.PrinterType;
import com.alvavia.hardware.print.protocol.ScannerType;
import com.alvavia.hardware.scan.zxing.core.ZxingLibrary;

public class DeviceSetting {

    /**
     * Fragments matched against the upper-cased device model by getScanType and getPrinterType. A
     * model matches when it contains a fragment anywhere, not only at its start.
     */
    public static final CharSequence M698 = "M698";
    public static final CharSequence SD55 = "SD55";
    public static final CharSequence SC55 = "SC55";
    public static final CharSequence SD60 = "SD60";
    public static final CharSequence SD10 = "SD10";
    public static final CharSequence LOT_ = "PRBS-";
    public static final CharSequence FG80 = "FG80";
    public static final CharSequence GUN_MC = "MC";
    public static final CharSequence GUN_NLS = "NLS";
    public static final CharSequence GUN_NFT = "NFT";
    public static final CharSequence T60 = "T60";

    /**
     * Shared instance, created by whichever of init or getInstance runs first.
     */
    private static DeviceSetting setting;

    private final String HW_SP_NAME = "com.alvavia.Hardware.setting.HW_SP_NAME";
    private static final String SP_KEY_NAME_PUSH_START = "com.alvavia.Hardware.setting.SP_KEY_NAME_PUSH_START";
    private static final String SP_KEY_NAME_PUSH_END = "com.alvavia.Hardware.setting.SP_KEY_NAME_PUSH_END";
    private static final String SP_KEY_NAME_IS_PUSH = "com.alvavia.Hardware.setting.SP_KEY_NAME_IS_PUSH";
    private static final String SP_KEY_DEVICE_ID = "com.alvavia.Hardware.setting.SP_KEY_DEVICE_ID";
    private static final String SP_KEY_NAME_PRINT_VERTICAL_OFFSET = "SP_KEY_NAME_PRINT_VERTICAL_OFFSET";
    private static final String SP_KEY_NAME_PRINT_HORIZONTAL_OFFSET = "SP_KEY_NAME_PRINT_HORIZONTAL_OFFSET";


    /**
     * Keys for the cached settings. Changing a key string makes the earlier stored value
     * unreachable, so the getter falls back to its default.
     */
    private final String SP_KEY_NAME_SCAN_TYPE = "scanType_20230323";
    private final String SP_KEY_NAME_PRINTER_TYPE = "printerType";
    private final String SP_KEY_NAME_CLOUD_NO = "cloudServiceDeviceNo";
    private final String SP_KEY_NAME_PRINT_MODEL = "printModel";
    private final String SP_KEY_NAME_OPEN_NFC = "openNfc";
    private final String SP_KEY_NAME_WEIGHT_BT = "weightBtName";

    /**
     * -1 means not yet loaded; getPrinterType reads or derives the value on first use.
     */
    private int printerType = -1;
    /**
     * null means not yet loaded; getCloudServiceDeviceNo fills it on first use.
     */
    private String cloudServiceDeviceNo = null;
    private int printModel = -1;
    /**
     * Written only by the offset setters. The offset getters read the store directly, so these
     * fields never feed a returned value.
     */
    private int printVerticalOffset;
    private int printHorizontalOffset;
    private int scanType = -1;
    /**
     * Overwritten from the store on every isOpenNfc call, so it only mirrors the last read or
     * write.
     */
    private boolean isOpenNfc = false;
    private String weightBtName;

    /**
     * Creates the singleton if needed, then passes the application to the scanning library and to
     * the utility library before any stored setting is used.
     */
    public static void init(Application application){
        if (setting == null){
            setting = new DeviceSetting();
        }
        ZxingLibrary.initDisplayOpinion(application);
        Utils.init(application);
    }

    /**
     * synchronized so that concurrent first calls to this method create a single instance.
     */
    public static synchronized DeviceSetting getInstance(){
        if (setting == null) {
            setting = new DeviceSetting();
        }
        return setting;
    }

    public int getScanType(){
        // The store lookup and model detection run only while the field is -1. After a setter call
        // or a first detection, the cached value is returned without touching the store.
        if (scanType == -1){
            scanType = SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_SCAN_TYPE, -1);
            if (scanType == -1) {
                // Model checks run in order and the first hit wins. For example, a model "sd60-mc"
                // upper-cases to "SD60-MC" and matches the SD60 test before the MC test, so it
                // gets GUN_SC55. Each test fetches and upper-cases the model again.
                if (DeviceUtils.getModel().toUpperCase().contains(M698)) {
                    scanType = ScannerType.GUN_M698;
                } else if (DeviceUtils.getModel().toUpperCase().contains(SD55)
                        || DeviceUtils.getModel().toUpperCase().contains(SC55)
                        || DeviceUtils.getModel().toUpperCase().contains(SD60)
                        || DeviceUtils.getModel().toUpperCase().contains(SD10)
                        || DeviceUtils.getModel().toUpperCase().contains(LOT_)
                        || DeviceUtils.getModel().toUpperCase().contains(FG80)
                        || DeviceUtils.getModel().toUpperCase().contains(T60)) {
                    scanType = ScannerType.GUN_SC55;
                } else if (DeviceUtils.getModel().toUpperCase().contains(GUN_MC)){
                    scanType = ScannerType.GUN_MC;
                } else if (DeviceUtils.getModel().toUpperCase().contains(GUN_NLS)
                || DeviceUtils.getModel().toUpperCase().contains(GUN_NFT)){
                    scanType = ScannerType.GUN_NLS;
                } else {
                    // Models that match nothing fall back to the camera scanner.
                    scanType = ScannerType.CAMERA;
                }

                // Persisting the detected type means later runs read it from the store and skip
                // detection, even if the model rules change.
                SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_SCAN_TYPE, scanType);
            }
        }
        return scanType;
    }

    public void setScanType(int scanType){
        // Updating the field as well keeps the cache and the store in step. Passing -1 makes the
        // next getScanType reload or redetect.
        this.scanType = scanType;
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_SCAN_TYPE, scanType);
    }

    public int getPrinterType(){
        if (printerType == -1){
            printerType = SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PRINTER_TYPE, -1);
            // Only models containing SD60 get the serial printer; every other model defaults to
            // SPRIT_BT.
            if (printerType == -1) {
                if (DeviceUtils.getModel().toUpperCase().contains(SD60)){
                    printerType = PrinterType.SD60_SERIAL;
                } else {
                    printerType = PrinterType.SPRIT_BT;
                }
            }
            // Unlike getScanType, this write runs whenever the field was -1, including when the
            // value has just been read from the store.
            SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PRINTER_TYPE, printerType);
        }

        return printerType;
    }

    public void setPrinterType(int printerType){
        this.printerType = printerType;
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PRINTER_TYPE, printerType);
    }

    public String getCloudServiceDeviceNo(){
        if (cloudServiceDeviceNo == null){
            cloudServiceDeviceNo = SPUtils.getInstance(HW_SP_NAME).getString(SP_KEY_NAME_CLOUD_NO);
            // A null read becomes an empty string and is stored, so later calls return "" instead
            // of null.
            if (cloudServiceDeviceNo == null){
                cloudServiceDeviceNo = "";
            }

            SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_CLOUD_NO, cloudServiceDeviceNo);
        }
        return cloudServiceDeviceNo;
    }

    public void setCloudServiceDeviceNo(String deviceNo){
        // A null argument leaves the field null, so the next getter call reads the store again and
        // stores "" in its place.
        cloudServiceDeviceNo = deviceNo;
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_CLOUD_NO, cloudServiceDeviceNo);
    }

    public int getPrintModel(){
        if (printModel == -1){
            printModel = SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PRINT_MODEL, -1);
            if (printModel == -1) {
                // When nothing is stored, the model defaults to SERVER_SETTING_PAPER, and that
                // default is persisted just below.
                printModel = PrintModel.SERVER_SETTING_PAPER;
            }
            SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PRINT_MODEL, printModel);
        }
        return printModel;
    }

    public void setPrintModel(int printModel){
        this.printModel = printModel;
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PRINT_MODEL, printModel);
    }

    public boolean isOpenNfc(){
        // Reads the store on every call and ignores the cached field; returns false when nothing
        // has been stored.
        isOpenNfc = SPUtils.getInstance(HW_SP_NAME).getBoolean(SP_KEY_NAME_OPEN_NFC, false);
        return isOpenNfc;
    }

    public void setOpenNfc(boolean open){
        isOpenNfc = open;
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_OPEN_NFC, isOpenNfc);
    }

    public void setIsPush(boolean isPush){
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_IS_PUSH, isPush);
    }

    public boolean getIsPush(){
        // Defaults to true when the flag has never been set.
        return SPUtils.getInstance(HW_SP_NAME).getBoolean(SP_KEY_NAME_IS_PUSH, true);
    }

    public void setPushStart(int start){
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PUSH_START, start);
    }

    public int getPushStart(){
        // Falls back to 0 when no start has been stored.
        return SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PUSH_START, 0);
    }

    public void setPushEnd(int end){
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_PUSH_END, end);
    }
    public int getPushEnd(){
        // Falls back to 23 when no end has been stored.
        return SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PUSH_END, 23);
    }

    // Picks the regional tracking page by the batch code's region prefix; more specific prefixes are checked first.
    public String getTrackingUrl(String batchCode){
        // Null or empty codes give an empty string. A code "370205" takes the "3702" branch, while
        // "370105" falls through to the "37" branch. A code with no listed prefix, such as "99",
        // also returns "". The batch code itself is not appended; the returned string ends at the
        // "b=" parameter.
        if (StringUtils.isEmpty(batchCode)){
            return "";
        }
        String temUrl = "";
        if (batchCode.startsWith("13")){
            temUrl = "http://203.0.113.10:81/main/b.html?&b=";
        } else if (batchCode.startsWith("15")){
            temUrl = "http://203.0.113.11:23880/main/b.html?&b=";
        } else if (batchCode.startsWith("31")){
            temUrl = "https://wfgl.sthj.sh.gov.cn/eids/main/b.html?&b=";
        } else if (batchCode.startsWith("32")){
            temUrl = "https://waste-portal.example/solid-waste/main/view/storage/batchInfo.html?b=";
        } else if (batchCode.startsWith("3702")){
            temUrl = "http://203.0.113.12:6080/main/b.html?&b=";
        } else if (batchCode.startsWith("37")){
            temUrl = "http://203.0.113.13:8124/main/b.html?&b=";
        } else if (batchCode.startsWith("35")){
            temUrl = "http://203.0.113.14/main/b.html?&b=";
        } else if (batchCode.startsWith("3601")){
            temUrl = "http://203.0.113.15:10086/main/b.html?&b=";
        } else if (batchCode.startsWith("36")){
            temUrl = "http://203.0.113.16:6080/main/b.html?&b=";
        } else if (batchCode.startsWith("34")){
            temUrl = "http://203.0.113.17:10081/main/b.html?&b=";
        } else if (batchCode.startsWith("51")){
            temUrl = "http://203.0.113.18:20002/main/view/storage/batchInfo.html?b=";
        } else if (batchCode.startsWith("43")){
            temUrl = "http://203.0.113.19:10803/main/b.html?&b=";
        } else if (batchCode.startsWith("45")){
            temUrl = "http://203.0.113.20:8081/hwaste/main/view/storage/batchInfo.html?&b=";
        } else if (batchCode.startsWith("62")){
            temUrl = "https://dsjpt.sthj.gansu.gov.cn:9006/eids/main/b.html?&b=";
        } else if (batchCode.startsWith("65")){
            temUrl = "http://203.0.113.21:18080/main/b.html?&b=";
        }
        return temUrl;
    }

    // Builds the hazardous-waste category label from the third "-" separated segment of the waste code.
    public static String getWasteHwName(String wasteCode){
        if (StringUtils.isEmpty(wasteCode)){
            return "";
        }

        // For "A-B-08-C", split gives ["A","B","08","C"], so code is "08" and the label starts
        // with "HW08". A code with fewer than three segments throws
        // ArrayIndexOutOfBoundsException.
        String[] codes = wasteCode.split("-");
        String code = codes[2];
        String hwName = "HW" + code;
        // Matching is exact on the segment text, so "8" or "080" falls to default and returns only
        // "HW" plus the segment. Codes 41 to 44 also leave the label as "HW" plus the code.
        switch (code){
            case "01":
                hwName = hwName + "医疗废物";
                break;
            case "02":
                hwName = hwName + "医药废物";
                break;
            case "03":
                hwName = hwName + "废药物、药品";
                break;
            case "04":
                hwName = hwName + "农药废物";
                break;
            case "05":
                hwName = hwName + "木材防腐剂废物";
                break;
            case "06":
                hwName = hwName + "废有机溶剂与含有机溶剂废物";
                break;
            case "07":
                hwName = hwName + "热处理含氰废物";
                break;
            case "08":
                hwName = hwName + "废矿物油与含矿物油废物";
                break;
            case "09":
                hwName = hwName + "油/水、烃/水混合物或乳化液";
                break;
            case "10":
                hwName = hwName + "多氯（溴）联苯类废物";
                break;
            case "11":
                hwName = hwName + "精（蒸）馏残渣";
                break;
            case "12":
                hwName = hwName + "染料、涂料废物";
                break;
            case "13":
                hwName = hwName + "有机树脂类废物";
                break;
            case "14":
                hwName = hwName + "新化学物质废物";
                break;
            case "15":
                hwName = hwName + "爆炸性废物";
                break;
            case "16":
                hwName = hwName + "感光材料废物";
                break;
            case "17":
                hwName = hwName + "表面处理废物";
                break;
            case "18":
                hwName = hwName + "焚烧处置残渣";
                break;
            case "19":
                hwName = hwName + "含金属羰基化合物废物";
                break;
            case "20":
                hwName = hwName + "含铍废物";
                break;
            case "21":
                hwName = hwName + "含铬废物";
                break;
            case "22":
                hwName = hwName + "含铜废物";
                break;
            case "23":
                hwName = hwName + "含锌废物";
                break;
            case "24":
                hwName = hwName + "含砷废物";
                break;
            case "25":
                hwName = hwName + "含硒废物";
                break;
            case "26":
                hwName = hwName + "含镉废物";
                break;
            case "27":
                hwName = hwName + "含锑废物";
                break;
            case "28":
                hwName = hwName + "含碲废物";
                break;
            case "29":
                hwName = hwName + "含汞废物";
                break;
            case "30":
                hwName = hwName + "含铊废物";
                break;
            case "31":
                hwName = hwName + "含铅废物";
                break;
            case "32":
                hwName = hwName + "无机氟化物废物";
                break;
            case "33":
                hwName = hwName + "无机氰化物废物";
                break;
            case "34":
                hwName = hwName + "废酸";
                break;
            case "35":
                hwName = hwName + "废碱";
                break;
            case "36":
                hwName = hwName + "石棉废物";
                break;
            case "37":
                hwName = hwName + "有机磷化合物废物";
                break;
            case "38":
                hwName = hwName + "有机氰化物废物";
                break;
            case "39":
                hwName = hwName + "含酚废物";
                break;
            case "40":
                hwName = hwName + "含醚废物";
                break;
            case "41":
                hwName = hwName + "";
                break;
            case "42":
                hwName = hwName + "";
                break;
            case "43":
                hwName = hwName + "";
                break;
            case "44":
                hwName = hwName + "";
                break;
            case "45":
                hwName = hwName + "含有机卤化物废物";
                break;
            case "46":
                hwName = hwName + "含镍废物";
                break;
            case "47":
                hwName = hwName + "含钡废物";
                break;
            case "48":
                hwName = hwName + "有色金属采选和冶炼废物";
                break;
            case "49":
                hwName = hwName + "其他废物";
                break;
            case "50":
                hwName = hwName + "废催化剂";
                break;
            default:
                break;
        }

        return hwName;
    }

    public void setWeightBtName(String weightBtName){
        // No cached field backs this value, so each getWeightBtName call reads the store.
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_NAME_WEIGHT_BT, weightBtName);
    }

    public String getWeightBtName(){
        return SPUtils.getInstance(HW_SP_NAME).getString(SP_KEY_NAME_WEIGHT_BT);
    }

    public void setDeviceId(String deviceId){
        // Kept under its own key, separate from the cloud service device number.
        SPUtils.getInstance(HW_SP_NAME).put(SP_KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceId(){
        return SPUtils.getInstance(HW_SP_NAME).getString(SP_KEY_DEVICE_ID);
    }


    public int getPrintVerticalOffset() {
        // Both offsets default to 0 when unset and are read from the store on every call.
        return SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PRINT_VERTICAL_OFFSET, 0);
    }

    public int getPrintHorizontalOffset() {
        return SPUtils.getInstance(HW_SP_NAME).getInt(SP_KEY_NAME_PRINT_HORIZONTAL_OFFSET, 0);
    }

    public void setPrintVerticalOffset(int printVerticalOffset) {
        // The field is written first and then stored; later reads come from the store, not from
        // this field.
        this.printVerticalOffset = printVerticalOffset;
        SPUtils.getInstance(HW_SP_NAME)
                .put(SP_KEY_NAME_PRINT_VERTICAL_OFFSET, this.printVerticalOffset);
    }

    public void setPrintHorizontalOffset(int printHorizontalOffset) {
        this.printHorizontalOffset = printHorizontalOffset;
        SPUtils.getInstance(HW_SP_NAME)
                .put(SP_KEY_NAME_PRINT_HORIZONTAL_OFFSET, this.printHorizontalOffset);
    }
}
