// Stand-in for the JPush SDK (not served by the registry): no push service; what the app sets is
// kept in these static fields so a run can show it.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static String alias;
    public static int badgeNumber;
    public static boolean pushResumed;
    public static Set<Integer> pushDays;
    public static int pushStartHour;
    public static int pushEndHour;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void resumePush(Context context) {
        pushResumed = true;
    }

    public static void setPushTime(Context context, Set<Integer> days, int startHour, int endHour) {
        pushDays = days;
        pushStartHour = startHour;
        pushEndHour = endHour;
    }
}
