// Stand-in for the Umeng analytics SDK: the served com.umeng.umsdk:common:9.8.9 classes fail JVM
// verification (no stack map frames), so page and event reports go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
