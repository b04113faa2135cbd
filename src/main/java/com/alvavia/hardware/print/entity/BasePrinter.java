/*
 * Supplies a do-nothing default for every print protocol call, which concrete printers extend,
 * plus shared helpers for drawing labels. print hands the package to drawContent, which subclasses
 * fill in, and closePrinter closes the connection held in the static PrinterInstance.mPrinter and
 * drops the callback. Hazard-feature text is reduced to the known feature names. Each name is
 * mapped to a PNG under the app folder's image directory, and one to four icons are decoded and
 * stitched into a single bitmap. Other helpers supply a fixed icon, a QR payload and shortened
 * text.
 */
package com.alvavia.hardware.print.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;

import com.blankj.utilcode.util.StringUtils;
import com.printer.sdk.PrinterInstance;
import com.alvavia.hardware.R;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.alvavia.hardware.print.utils.MediaUtil;
import com.alvavia.hardware.utils.HwImageUtils;

/**
 * Every protocol method here is empty except print, closePrinter and getDeviceName, so a subclass
 * only overrides what its hardware supports and inherits silent no-ops for the rest.
 */
public class BasePrinter implements PrintProtocol {

    public final String TAG = "SpritPrinter";
    /**
     * Must be assigned by the subclass before getPoisonousBMP or getFeatureImageBP run, since both
     * read resources or the app folder through it.
     */
    protected Context mContext;
    protected PrintCallBackAction callBack;
    public String deviceName;
    protected int printSuccessFileCount = 0;
    protected int printModel;


    public static final String FEATURE_NAME_FS = "腐蚀性";
    public static final String FEATURE_NAME_S = "酸";
    public static final String FEATURE_NAME_J = "碱";
    public static final String FEATURE_NAME_YJ = "有机";
    public static final String FEATURE_NAME_SM = "石棉";
    public static final String FEATURE_NAME_YD = "毒性";
    public static final String FEATURE_NAME_YH = "有害";
    public static final String FEATURE_NAME_CJ = "刺激性";
    public static final String FEATURE_NAME_BZ = "爆炸性";
    public static final String FEATURE_NAME_GR = "感染性";
    public static final String FEATURE_NAME_YR = "易燃性";
    public static final String FEATURE_NAME_ZR = "助燃";
    public static final String FEATURE_NAME_YANGH = "氧化";
    public static final String FEATURE_NAME_FY = "反应性";
    public static final CharSequence FEATURE_NAME_YS = "易燃";
    public static final CharSequence FEATURE_NAME_D = "毒";

    /**
     * Icon counts that getFeatureImageBP lays out; any other count of known features leaves its
     * result null.
     */
    private int COUNT_1 = 1;
    private int COUNT_2 = 2;
    private int COUNT_3 = 3;
    private int COUNT_4 = 4;

    @Override
    public void beforePrint() {

    }

    @Override
    public void afterPrint() {

    }

    @Override
    public void sendCmd(String cmd) {

    }

    @Override
    public void sendCmd(byte[] bytes) {

    }

    @Override
    public void sendLargeCmd(byte[] data) {

    }

    @Override
    public void printTransferLabel(ComPackage comPackage) {

    }

    @Override
    public void printTransferLabelOffLine(ComPackage comPackage) {

    }

    @Override
    public void printTempStorageLabel(ComPackage comPackage) throws Exception {

    }

    @Override
    public void printBlankLabel(ComPackage comPackage) {

    }

    @Override
    public void printGeneralWasteTransferLabel(ComPackage comPackage) {

    }

    @Override
    public void printPDF(String path) {

    }

    /**
     * Exceptions from drawContent propagate to the caller; on this base class the call does
     * nothing because drawContent is empty.
     */
    @Override
    public void print(ComPackage comPackage) throws Exception {

        drawContent(comPackage);
    }

    public void drawContent(ComPackage comPackage) throws Exception {
    }

    @Override
    public void pairBtDevice() {

    }

    @Override
    public void closePrinter() {
        // The printer handle is a static field shared by every printer object, so closing it here
        // closes it for all of them.
        if (PrinterInstance.mPrinter != null) {
            PrinterInstance.mPrinter.closeConnection();
        }
        // After closing, no callback is held; whatever reopens printing has to assign a new one.
        callBack = null;
    }

    @Override
    public String getDeviceName() {

        return deviceName;
    }

    public String getQrContent(String wastePlaceid, String wastePlaceBatchCode) {

        // Null or empty place id gives an empty payload, so callers get "" rather than a
        // half-filled URL.
        if (StringUtils.isEmpty(wastePlaceid)) {
            return "";
        }
        String qrCodeStr = "";
        // Chooses the template by the id's region prefix, e.g. "3201..." starts with "32" and uses
        // the inline template, while "3101..." falls to HBWJG_URL; both put the place id first and
        // the batch code second, and a null batch code is formatted as the text "null".
        if (wastePlaceid.startsWith(Constants.JIANG_SU_CANTON_CODE)) {
            qrCodeStr = String.format("https://batch-portal.example/solid-waste/main/view/storage/batchInfo.html?v=1&a=%s&b=%s", wastePlaceid, wastePlaceBatchCode, "UTF-8");
        } else {
            qrCodeStr = String.format(Constants.HBWJG_URL, wastePlaceid, wastePlaceBatchCode, "UTF-8");
        }
        return qrCodeStr;
    }


    /**
     * 处理危险特征
     *
     * @param localFeatures
     * @return
     */
    protected Bitmap getFeatureImageBP(String localFeatures) {

        // Null or empty input returns null without touching the file system.
        if (TextUtils.isEmpty(localFeatures)) {
            return null;
        }
        // Keeps only recognised feature names, so unknown words never reach the path lookup.
        localFeatures = filterOtherFeatures(localFeatures);

        // filterOtherFeatures returns null when nothing matched, which TextUtils.isEmpty also
        // treats as empty.
        if (TextUtils.isEmpty(localFeatures)) {
            return null;
        }
        String[] temp = localFeatures.split(",");
        Bitmap imageBp = null;
        // The filtered string has no leading comma, so the split yields at least one name; five or
        // more known names match no branch and imageBp stays null.
        if (temp.length != 0) {
            if (temp.length == COUNT_1) {
                Bitmap btpChem = BitmapFactory.decodeFile(getPathByFeatureName(temp[0]));
                imageBp = HwImageUtils.dealBitmap(btpChem);
            } else if (temp.length == COUNT_2) {
                Bitmap btpChem1 = BitmapFactory.decodeFile(getPathByFeatureName(temp[0]));
                Bitmap btpChem2 = BitmapFactory.decodeFile(getPathByFeatureName(temp[1]));
                // Two icons sit side by side; the decoded sources are recycled once the joined
                // bitmap exists.
                imageBp = HwImageUtils.addBitmapHorizontal(btpChem1, btpChem2);
                btpChem1.recycle();
                btpChem2.recycle();
            } else if (temp.length == COUNT_3) {
                Bitmap btpChem1 = BitmapFactory.decodeFile(getPathByFeatureName(temp[0]));
                Bitmap btpChem2 = BitmapFactory.decodeFile(getPathByFeatureName(temp[1]));
                Bitmap btpChem3 = BitmapFactory.decodeFile(getPathByFeatureName(temp[2]));
                // Three icons form two rows: the first two side by side on top, the third alone
                // beneath.
                Bitmap topRow = HwImageUtils.addBitmapHorizontal(btpChem1, btpChem2);
                btpChem1.recycle();
                btpChem2.recycle();
                imageBp = HwImageUtils.addBitmapVertical(topRow, btpChem3);
                topRow.recycle();
                btpChem3.recycle();
            } else if (temp.length == COUNT_4) {
                Bitmap btpChem1 = BitmapFactory.decodeFile(getPathByFeatureName(temp[0]));
                Bitmap btpChem2 = BitmapFactory.decodeFile(getPathByFeatureName(temp[1]));
                Bitmap btpChem3 = BitmapFactory.decodeFile(getPathByFeatureName(temp[2]));
                Bitmap btpChem4 = BitmapFactory.decodeFile(getPathByFeatureName(temp[3]));
                // Four icons form a 2x2 grid, each row joined first and then stacked, with every
                // intermediate bitmap recycled.
                Bitmap topRow = HwImageUtils.addBitmapHorizontal(btpChem1, btpChem2);
                btpChem1.recycle();
                btpChem2.recycle();
                Bitmap bottomRow = HwImageUtils.addBitmapHorizontal(btpChem3, btpChem4);
                btpChem3.recycle();
                btpChem4.recycle();
                imageBp = HwImageUtils.addBitmapVertical(topRow, bottomRow);
                topRow.recycle();
                bottomRow.recycle();
            }
        }
        // The caller owns the returned bitmap, which may be null.
        return imageBp;
    }

    /**
     * 有毒图片
     *
     * @return
     */
    @SuppressLint("ResourceType")
    protected Bitmap getPoisonousBMP() {
        int id = R.mipmap.havepoison;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        // With resolveRefs true, value.density receives the density of the resource folder the
        // icon was taken from.
        mContext.getResources().getValue(id, value, true);
        opt.inTargetDensity = value.density;
        // Decoding at that density with scaling off keeps the file's own pixel size instead of
        // scaling it to the screen density.
        opt.inScaled = false;
        Bitmap btp = BitmapFactory.decodeResource(mContext.getResources(), id, opt);
        return HwImageUtils.dealBitmap(btp);
    }

    /**
     * 根据名字获取图片路径
     *
     * @param name
     * @return
     */
    private String getPathByFeatureName(String name) {
        // Matching here uses exact equals, unlike the substring test in filterOtherFeatures; both
        // cover the same fourteen names.
        String path = "";
        if (FEATURE_NAME_FS.equals(name)) {
            path = "corrosive.png";
        } else if (FEATURE_NAME_SM.equals(name)) {
            path = "asbestos.png";
        } else if (FEATURE_NAME_BZ.equals(name)) {
            path = "blast.png";
        } else if (FEATURE_NAME_YR.equals(name)) {
            path = "easyburn.png";
        } else if (FEATURE_NAME_YH.equals(name)) {
            path = "harmful.png";
        } else if (FEATURE_NAME_YD.equals(name)) {
            path = "havepoison.png";
        } else if (FEATURE_NAME_ZR.equals(name)) {
            path = "helpburn.png";
        } else if (FEATURE_NAME_CJ.equals(name)) {
            path = "thrill.png";
        } else if (FEATURE_NAME_GR.equals(name)) {
            path = "infectivity.png";
        } else if (FEATURE_NAME_S.equals(name)) {
            path = "酸.png";
        } else if (FEATURE_NAME_J.equals(name)) {
            path = "碱.png";
        } else if (FEATURE_NAME_YJ.equals(name)) {
            path = "有机.png";
        } else if (FEATURE_NAME_YANGH.equals(name)) {
            path = "氧化.png";
        } else if (FEATURE_NAME_FY.equals(name)) {
            path = "reactivity.png";
        } else {
            // Unknown names return null; names coming from filterOtherFeatures always match a
            // branch above.
            return null;
        }

        // E.g. the corrosive feature resolves to the app folder followed by "image/corrosive.png".
        return MediaUtil.getAppFolder(mContext) + "image/" + path;
    }

    /**
     * 筛选出已知的危险特性，以逗号分隔，没有则返回 null
     *
     * @param localFeatures
     * @return
     */
    private String filterOtherFeatures(String localFeatures) {
        StringBuilder builder = new StringBuilder();
        // Output follows this array's order, not the input's: "腐蚀性,酸" becomes "酸,腐蚀性", and a name
        // repeated in the input appears once.
        String[] strings = new String[]{FEATURE_NAME_S, FEATURE_NAME_J, FEATURE_NAME_YJ, FEATURE_NAME_FS, FEATURE_NAME_SM, FEATURE_NAME_BZ
                , FEATURE_NAME_YR, FEATURE_NAME_YH, FEATURE_NAME_YD, FEATURE_NAME_ZR, FEATURE_NAME_CJ, FEATURE_NAME_GR, FEATURE_NAME_FY, FEATURE_NAME_YANGH};
        for (String string : strings) {
            // contains is a substring test, so a known name embedded in longer text still counts
            // as present.
            if (localFeatures.contains(string)) {
                builder.append("," + string);
            }
        }
        String temp = builder.toString();
        // Each match was prefixed with a comma, so substring(1) drops the first one; no match
        // gives null rather than "".
        return temp.length() > 0 ? temp.substring(1) : null;

    }

    protected String dealLongString(int line, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() > line) {
            text = text.substring(0, line) + "...";
        }
        return text;
    }
}
