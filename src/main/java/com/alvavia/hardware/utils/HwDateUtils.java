/*
 * Parses and reformats date-time strings that share one fixed input pattern. Each method creates
 * its own SimpleDateFormat, so no formatter is shared between threads, and parsing uses the
 * device's default time zone. All reformatting goes through format, which returns the input
 * unchanged when it does not parse.
 */
package com.alvavia.hardware.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，日期时间字符串为 "yyyy-MM-dd HH:mm:ss"
 */
public class HwDateUtils {
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期时间转为时间戳（秒），无法解析时为 0
     */
    public static long dateTimeToTimeStamp(String dateTime) {
        try {
            // getTime is in milliseconds since the epoch; dividing by 1000 drops the remainder, so
            // sub-second parts are truncated.
            return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (Exception e) {
            // Any failure, such as a date with no time part, gives 0, which callers cannot tell
            // apart from the epoch itself.
            return 0;
        }
    }

    /**
     * Current device time in the shared pattern, so its output parses back through the other
     * methods here.
     */
    public static String todayYyyyMmDdHhMmSs() {
        return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA).format(new Date());
    }

    /**
     * "2024-05-20 18:00:00" 转为 "05-20 18:00:00"
     */
    public static String parseMMDDHhMmSs(String dateTime) {
        return format(dateTime, "MM-dd HH:mm:ss");
    }

    /**
     * "2024-05-20 18:00:00" 转为 "2024-05-20"
     */
    public static String parseYyyyMmDd(String dateTime) {
        return format(dateTime, "yyyy-MM-dd");
    }

    /**
     * "2024-05-20 18:00:00" 转为 "2024年05月20日"
     */
    public static String toYyyyMmDdFormatChina(String dateTime) {
        return format(dateTime, "yyyy年MM月dd日");
    }

    /**
     * 无法解析时原样返回
     */
    private static String format(String dateTime, String pattern) {
        try {
            Date date = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA).parse(dateTime);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            // A date-only string fails against the full pattern and comes back exactly as it was
            // passed in.
            return dateTime;
        }
    }
}
