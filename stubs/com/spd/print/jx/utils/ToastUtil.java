// Stand-in for the device vendor's print helpers com.spd.print.jx.utils (not served by the registry): a long toast.
package com.spd.print.jx.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
