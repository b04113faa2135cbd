// Stand-in for the iFlytek MSC SDK (not served by the registry): nothing to set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static void createUtility(Context context, String params) {
    }
}
