/*
 * Formats a millisecond duration as zero-padded minutes and seconds, and stamps the current time
 * as a 14-digit string.
 */
package cc.alvavia.app.saas.widget.record;

import java.text.SimpleDateFormat;

public class TimeUtils {
    public static String long2String(long time) {
        // For example, 125,000 ms gives 125 s, which is 2 min and 5 s and is returned as "02:05";
        // minutes above 99 are not capped.
        int totalSeconds = (int) time / 1000;
        int minute = totalSeconds / 60;
        int second = totalSeconds % 60;
        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":" + "0" + second;
            }
            return "0" + minute + ":" + second;
        } else {
            if (second < 10) {
                return minute + ":" + "0" + second;
            }

            return minute + ":" + second;
        }
    }

    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(System.currentTimeMillis());
    }
}
