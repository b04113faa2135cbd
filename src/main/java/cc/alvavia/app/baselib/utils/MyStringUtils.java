/*
 * Number, date and text helpers for display and input checks. Most formatters build a new
 * DecimalFormat from a "####.#"-style pattern, so at most that many fraction digits appear,
 * trailing zeros are dropped, no grouping is used, rounding is half-even, and the decimal
 * separator follows the default locale. The String overloads parse first and differ in what bad
 * input yields. A batch-number generator keeps a per-day counter in SharedPreferences.
 */
package cc.alvavia.app.baselib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cc.alvavia.app.baselib.BaseApp;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class MyStringUtils {
    private static String TAG = "StringUtils";

    // #.# 1位小数
    public static final String ONEBIT = "####.#";
    // #.## 2位小数
    public static final String TWOBIT = "####.##";
    // #.### 3位小数
    public static final String THREEBIT = "####.###";
    // #.#### 4位小数
    public static final String FOURBIT = "####.####";

    public static final String SIXBIT_FOR_COUNT = "###.######";

    /**
     * Empty or null input gives "". Unparseable text is treated as 0, so "abc" gives "0" and
     * "2.34567" gives "2.346".
     */
    public static String formatLimit3(String pWeight) {
        if (StringUtils.isEmpty(pWeight)) return "";

        DecimalFormat df = new DecimalFormat(THREEBIT);
        double dd = 0;
        try {
            dd = Double.parseDouble(pWeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return df.format(dd);
    }

    /**
     * True when the input matches either the library's exact mobile-number pattern or its landline
     * pattern.
     */
    public static boolean isPhoneNum(String phoneNum) {
        if (RegexUtils.isMobileExact(phoneNum)) {
            return true;
        }

        if (RegexUtils.isTel(phoneNum)) {
            return true;
        }

        return false;
    }

    public static String format(float pWeight) {
        DecimalFormat df = new DecimalFormat(FOURBIT);
        return df.format(pWeight);
    }

    /**
     * Null or unparseable input is formatted as 0, since parseDouble's exception is caught, giving
     * "0".
     */
    public static String formatLimit1(String nWeight) {
        DecimalFormat df = new DecimalFormat(ONEBIT);

        double dd = 0;
        try {
            dd = Double.parseDouble(nWeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return df.format(dd);
    }

    public static String formatLimit1(float pWeight) {
        DecimalFormat df = new DecimalFormat(ONEBIT);
        return df.format(pWeight);
    }

    public static String formatLimit1(double pWeight) {
        DecimalFormat df = new DecimalFormat(ONEBIT);
        return df.format(pWeight);
    }

    public static String formatLimit2(double pWeight) {
        DecimalFormat df = new DecimalFormat(TWOBIT);
        return df.format(pWeight);
    }

    /**
     * Only null returns "". An empty or unparseable string falls through to 0 and gives "0".
     */
    public static String formatLimit2(String pWeight) {
        //-还是当做0处理
        if (pWeight == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat(TWOBIT);
        double nWeight = 0;
        try {
            nWeight = Double.parseDouble(pWeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return df.format(nWeight);
    }


    /**
     * The "####" pattern has no fraction part, so with half-even rounding 2.5 gives "2" and 3.5
     * gives "4".
     */
    public static String formatLimit0(double pWeight) {
        DecimalFormat df = new DecimalFormat("####");
        return df.format(pWeight);
    }

    public static String format(double pWeight) {
        DecimalFormat df = new DecimalFormat(FOURBIT);
        return df.format(pWeight);
    }

    public static String formatWeight(double pWeight) {
        DecimalFormat df = new DecimalFormat(THREEBIT);
        return df.format(pWeight);
    }

    /**
     * Any parse failure, null included, returns "-" rather than "0".
     */
    public static String formatWeight(String pWeight) {
        try {
            double dWeight = Double.valueOf(pWeight);
            return formatWeight(dWeight);
        } catch (Exception e) {
        }
        return "-";
    }

    public static String formatWeight(double pWeight, String pFormat) {
        DecimalFormat df = new DecimalFormat(pFormat);
        return df.format(pWeight);
    }

    /**
     * Unlike the one-argument overload, bad input throws here: NumberFormatException for bad text,
     * NullPointerException for null.
     */
    public static String formatWeight(String pWeight, String pFormat) {
        double dWeight = Double.valueOf(pWeight);
        return formatWeight(dWeight, pFormat);
    }

    // 取得标准格式时间
    public static String formatTime(String pTime) {
        // Keeps the first 19 characters, which is the "yyyy-MM-dd HH:mm:ss" part of a longer
        // timestamp. Shorter input throws StringIndexOutOfBoundsException.
        return pTime.substring(0, 19);
    }


    // 分割字面
    public static List<String> splitWate(String pWate) {
        List<String> resStrs = new ArrayList<String>();

        // Splits at the first space, so "ab cd" gives ["ab", " cd"] with the second part keeping
        // the leading space. No space, or a space at index 0, gives an empty list.
        int index = pWate.indexOf(" ");

        if (index > 0) {
            String sDate = pWate.substring(0, index);
            String sTime = pWate.substring(sDate.length());
            resStrs.add(sDate);
            resStrs.add(sTime);
        }

        return resStrs;
    }

    public static String getUrlValueByName(String pUrl, String pName) {
        // Without "?", indexOf gives -1, so the whole string is scanned. No URL decoding is done,
        // and "" is returned when no pair has that name.
        String sName = pUrl.substring(pUrl.indexOf("?") + 1);

        String[] strs = sName.split("&");

        String rect = "";

        for (String str : strs) {
            // Matching the name plus "=" keeps a lookup of "id" from hitting "idx=5".
            if (str.startsWith(pName + "=")) {
                rect = str.substring(pName.length() + 1);
                break;
            }
        }

        return rect;
    }

    /**
     * Replaces the characters in [start, end) with asterisks, so ("abcdefgh", 2, 5) gives
     * "ab***fgh". Out-of-range or empty ranges return the input unchanged.
     */
    public static String getStarString(String pName, int start, int end) {
        if (start >= pName.length() || start < 0 || end > pName.length()
                || end < 0) {
            return pName;
        }
        if (start >= end) {
            return pName;
        }

        StringBuffer sBu = new StringBuffer();
        String sName;

        for (int k = start; k < end; k++) {
            sBu.append("*");
        }

        sName = pName.substring(0, start) + sBu.toString()
                + pName.substring(end, pName.length());

        return sName;
    }

    public static String getManifestPlaceholder(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = BaseApp.getInstance().getPackageManager()
                    .getApplicationInfo(BaseApp.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads a string from the manifest's application meta-data. A key that isn't present
            // yields null rather than the "" default.
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns true when the top activity of the most recent task has the same class as the given
     * context, so the context must be that activity itself. getRunningTasks is deprecated since
     * API 21 and there reports only the caller's own tasks.
     */
    public static boolean isAppBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topActivity = tasks.get(0);
            if (topActivity.topActivity.getClassName().equals(context.getClass().getName())) {
                LogUtils.e("前台");
                return true;
            } else {
                LogUtils.e("后台");
            }
        }
        return false;
    }

    /**
     * 验证重量
     */
    public static boolean weight(String weight) {
        // Accepts digits with at most one fractional part: "12" and "12.5" pass, while ".5",
        // "12.", "-1" and "1e3" fail.
        String regex = "^[0-9]+([.]{1}[0-9]+){0,1}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(weight);
        return m.matches();
    }

    public static String getSimDate(String inputDate) {
        if (StringUtils.isEmpty(inputDate)) {
            return "";
        }
        // Keeps the first 10 characters, the date part of "yyyy-MM-dd..." text. Input of 10
        // characters or fewer is returned as is.
        if (inputDate.length() <= 10) {
            return inputDate;
        } else {
            return inputDate.substring(0, 10);
        }
    }

    /**
     * 将byte[]转换成十六进制字符串
     */
    public static String bytes2HexString(byte[] bArr) {
        // Masking each byte with 0xFF avoids sign extension, so -1 gives "FF" rather than
        // "ffffffff". Single hex digits are zero-padded, so 10 gives "0A". The buffer capacity is
        // only a hint, since the output is twice the input length.
        StringBuffer sb = new StringBuffer(bArr.length);
        String sTmp;
        for (int i = 0; i < bArr.length; i++) {
            sTmp = Integer.toHexString(0xFF & bArr[i]);
            if (sTmp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTmp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Builds "<device id>-<yyyyMMddHHmmss><5-digit counter>". The device id comes from the
     * hardware settings preferences or, when that is empty, from the first 6 characters of the
     * Android ID.
     */
    public static String getBatchNo() {
        SPUtils spUtils = SPUtils.getInstance("com.alvavia.Hardware.setting.HW_SP_NAME");
        String deviceId = spUtils.getString("com.alvavia.Hardware.setting.SP_KEY_DEVICE_ID");

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getAndroidID();
            if (deviceId.length() > 6) {
                deviceId = deviceId.substring(0, 6);
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        String todayDate = DateUtil.todayYyyyMmDd();
        String batchNoKey = "SP_BATCH_SER" + todayDate;
        // The key carries today's date, so the counter starts over each day. The read defaults to
        // 1 before incrementing, so the first batch of a day stores and uses 2, rendered as 00002.
        int batchSerial = SPUtils.getInstance("SP_OFF_LINE").getInt(batchNoKey, 1) + 1;
        SPUtils.getInstance("SP_OFF_LINE").put(batchNoKey, batchSerial);
        String batchNo = String.format("%s-%s%05d", deviceId, simpleDateFormat.format(new Date()), batchSerial);

        return batchNo;
    }

    /**
     * 得到数量的格式化字符串
     * @param weight 重量
     * @param qVal 数量
     * @return 字符串
     */
    public static String getQtyStr(double weight, double qVal) {
        // Joins the weight (up to 4 decimals, ton suffix) and the count (whole number, piece
        // suffix) with "+", so (1.5, 3) gives "1.5吨+3只". A zero or negative part is omitted, and
        // when both are omitted the result is "-".
        String qtyStr = "";
        if (weight > 0) {
            qtyStr = MyStringUtils.format(weight) + "吨";
        }

        if (qVal > 0) {
            if (weight > 0) {
                qtyStr += "+";
            }
            qtyStr += MyStringUtils.formatLimit0(qVal) + "只";
        }

        if (StringUtils.isEmpty(qtyStr)) {
            qtyStr = "-";
        }
        return qtyStr;
    }
}
