/*
 * Parses API time strings in three patterns and formats them, or the current time, for display.
 * Input that cannot be parsed is returned as given instead of failing. The week helpers treat
 * Monday as the first day. chooseTime chains a date dialog into a time dialog that both write into
 * one Calendar and then into a TextView.
 */
package cc.alvavia.app.baselib.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。接口中的时间均为 "yyyy-MM-dd HH:mm:ss" 字符串（或其前缀 "yyyy-MM-dd HH:mm"、"yyyy-MM-dd"）。
 */
public class DateUtil {

    public static final String HHMM_FORMAT = "HH:mm";
    public static final String MMDD_FORMAT_CHINA = "MM月dd日";

    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    private static final String YYYY_MM_DD = "yyyy-MM-dd";

    private static String format(String pattern, Date date) {
        // Each call builds a new formatter, because SimpleDateFormat instances are not thread-safe
        // to share.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 依次解析，都不匹配时返回 null
     */
    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Order matters. SimpleDateFormat.parse accepts a matching prefix and ignores the rest, so
        // trying the date-only pattern first would drop the time from a full timestamp. A full
        // timestamp matches the first pattern, a minutes-only one the second, and a bare date the
        // third.
        for (String pattern : new String[]{YYYY_MM_DD_HH_MM_SS, YYYY_MM_DD_HH_MM, YYYY_MM_DD}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 把时间字符串转为 pattern 格式；无法解析时原样返回（null 返回 ""）
     */
    public static String formatDate(String pattern, String date) {
        Date d = parse(date);
        if (d == null) {
            // A null input becomes an empty string, and any other unparseable text is shown
            // unchanged.
            return date == null ? "" : date;
        }
        return format(pattern, d);
    }

    public static String todayYyyyMmDd() {
        return format(YYYY_MM_DD, new Date());
    }

    public static String todayYyyyMm() {
        return format("yyyy-MM", new Date());
    }

    public static String todayYyyyMmDdHhMmSs() {
        return format(YYYY_MM_DD_HH_MM_SS, new Date());
    }

    public static String todayHhMmSs() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * 列表显示用：今天只显示 HH:mm，今年显示 MM-dd HH:mm，否则 yyyy-MM-dd HH:mm
     */
    public static String getDateSimplified(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // The year is checked first, so the same day-of-year in another year is not taken for
        // today.
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format(YYYY_MM_DD_HH_MM, d);
        }
        // The same year on another day gives month, day and time; only the current day gives the
        // time alone.
        if (c.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return format("MM-dd HH:mm", d);
        }
        return format(HHMM_FORMAT, d);
    }

    /**
     * 精确到分：yyyy-MM-dd HH:mm
     */
    public static String getDateSimplifiedMin(String date) {
        return formatDate(YYYY_MM_DD_HH_MM, date);
    }

    /**
     * 精确到天：yyyy-MM-dd
     */
    public static String getDateSimplifiedEndWithDay(String date) {
        return formatDate(YYYY_MM_DD, date);
    }

    /**
     * 本周一（yyyy-MM-dd），周一为一周第一天
     */
    public static String getFirstDayOfWeekDate() {
        return format(YYYY_MM_DD, mondayOfThisWeek().getTime());
    }

    /**
     * 本周日（yyyy-MM-dd）
     */
    public static String getLastDayOfWeek() {
        Calendar c = mondayOfThisWeek();
        // Monday plus 6 days; add rolls into the next month or year when needed.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format(YYYY_MM_DD, c.getTime());
    }

    private static Calendar mondayOfThisWeek() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK：周日为 1，周一为 2 … 周六为 7
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c;
    }

    /**
     * 本月最后一天（yyyy-MM-dd）
     */
    public static String getLasetDayOfMonth() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 for the current month and year, leap years included.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(YYYY_MM_DD, c.getTime());
    }

    /**
     * 今天加 offset 天（yyyy-MM-dd），offset 可为负
     */
    public static String getNowDayOffset(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return format(YYYY_MM_DD, c.getTime());
    }

    /**
     * 时间字符串中的日（1-31），无法解析时返回 -1
     */
    public static int parseDd(String date) {
        Date d = parse(date);
        // -1 cannot be a real day, so callers can tell a parse failure apart.
        return d == null ? -1 : getDay(d);
    }

    /**
     * 日期中的日（1-31）
     */
    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 先选日期再选时间，结果以 yyyy-MM-dd HH:mm:ss 写入 textView；初值取 textView 中的时间，没有则为当前时间
     */
    public static void chooseTime(Activity activity, TextView textView) {
        Calendar c = Calendar.getInstance();
        // Empty or unparseable text leaves c at the current time, which becomes the picker's
        // initial value.
        Date current = parse(textView.getText().toString());
        if (current != null) {
            c.setTime(current);
        }
        new DatePickerDialog(activity, (datePicker, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, like Calendar.MONTH, so it is stored without
            // adjustment.
            c.set(year, month, dayOfMonth);
            new TimePickerDialog(activity, (timePicker, hourOfDay, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                // Seconds are zeroed because only hours and minutes are picked; milliseconds stay
                // but the output pattern drops them.
                c.set(Calendar.SECOND, 0);
                textView.setText(format(YYYY_MM_DD_HH_MM_SS, c.getTime()));
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
