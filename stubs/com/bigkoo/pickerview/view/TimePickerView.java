// Stand-in for Android-PickerView (not served by the registry): a dialog with one NumberPicker per
// chosen field; the submit button reports the date with those fields replaced.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    /**
     * Every month gets days up to 31 here, while the library limits the day to the chosen month's
     * length. For example, day 31 with month 4 makes Calendar's lenient set roll over to 1 May.
     */
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date, String[] labels,
                          String title, String cancelText, String submitText, boolean cyclic, boolean outSideCancelable) {
        Calendar calendar = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            // Calendar months start at 0, the picker shows 1 to 12.
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(MIN[i]);
            pickers[i].setMaxValue(MAX[i]);
            pickers[i].setValue(calendar.get(FIELDS[i]) + shift);
            pickers[i].setWrapSelectorWheel(cyclic);
            row.addView(pickers[i]);
            if (labels != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                row.addView(label);
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) {
                            calendar.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                        }
                    }
                    listener.onTimeSelect(calendar.getTime(), row);
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    public void show() {
        dialog.show();
    }
}
