/*
 * Checks that the device settings screen, reached from the offline home menu, saves what is
 * entered into the hardware SharedPreferences file and shows it again when reopened. open scans
 * the menu rows for the 设备设置 text and returns the screen that the click started; type and field
 * set and read an EditText by id. After each test Devices.forgetSettings clears the values
 * DeviceSetting caches, so a later test does not pick up this one's choices. A second test shows
 * that an offset which is not a number blocks saving.
 */
package com.alvavia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;

import com.alvavia.hardware.print.PrinterFactory;
import com.alvavia.hardware.scan.ScanCodeFactory;
import com.alvavia.hardware.scan.fragment.NlsSacnFragment;
import com.alvavia.hardware.setting.DeviceSettingActivity;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device settings: the offline home's 设备设置 entry; what is saved is kept in the hardware preferences and read back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest {

    @After
    public void forget() {
        // Runs even when an assertion fails, so the next test never starts with this test's cached
        // scan type, printer type or print model.
        Devices.forgetSettings();
    }

    private static DeviceSettingActivity open() {
        OffLineMainActivity home = Harness.launch(OffLineMainActivity.class);
        RecyclerView menu = home.findViewById(cc.alvavia.app.saas.R.id.rc);
        // Only rows currently laid out are searched, so the entry must be among the visible menu
        // children; if none matches, the AssertionError below fails the test.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (Harness.texts(menu.getChildAt(i)).contains("设备设置")) {
                menu.getChildAt(i).performClick();
                return (DeviceSettingActivity) Harness.next();
            }
        }
        throw new AssertionError("no 设备设置 entry");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedSettingsAreKeptAndReadBack() {
        DeviceSettingActivity screen = open();
        ((RadioButton) screen.findViewById(R.id.scanType_GUN_NLS)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.printerType_DS_20)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.printModel_0)).setChecked(true);
        // The spaces around the name check trimming: the preference must hold "YH-C70".
        type(screen, R.id.etWeightName, " YH-C70 ");
        type(screen, R.id.etDeviceId, "PDA-07");
        type(screen, R.id.etPrintHorizontalOffset, "2");
        // A negative offset is accepted; it is stored and read back as the int -1.
        type(screen, R.id.etPrintVerticalOffset, "-1");
        screen.findViewById(R.id.btnSave).performClick();
        // isFinishing shows the save went through and closed the screen; the other test expects
        // the opposite.
        assertTrue(screen.isFinishing());

        SharedPreferences kept = Harness.app().getSharedPreferences("com.alvavia.Hardware.setting.HW_SP_NAME", Context.MODE_PRIVATE);
        // The radio choices map to stored ints: scanType_GUN_NLS to 5 under the key
        // scanType_20230323, printerType_DS_20 to 3 and printModel_0 to 0.
        assertEquals(5, kept.getInt("scanType_20230323", -1));
        assertEquals(3, kept.getInt("printerType", -1));
        assertEquals(0, kept.getInt("printModel", -1));
        assertEquals("YH-C70", kept.getString("weightBtName", null));
        assertEquals(2, kept.getInt("SP_KEY_NAME_PRINT_HORIZONTAL_OFFSET", 0));
        assertEquals(-1, kept.getInt("SP_KEY_NAME_PRINT_VERTICAL_OFFSET", 0));

        // A fresh screen from the menu must rebuild every field from what was saved, including the
        // device id, which the preference checks above leave out.
        DeviceSettingActivity again = open();
        assertTrue(((RadioButton) again.findViewById(R.id.scanType_GUN_NLS)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.printerType_DS_20)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.printModel_0)).isChecked());
        assertEquals("YH-C70", field(again, R.id.etWeightName));
        assertEquals("PDA-07", field(again, R.id.etDeviceId));
        assertEquals("2", field(again, R.id.etPrintHorizontalOffset));
        assertEquals("-1", field(again, R.id.etPrintVerticalOffset));
        // the scanners and printers read the same settings
        assertTrue(ScanCodeFactory.getScanCodeFrame(null) instanceof NlsSacnFragment);
        assertEquals(3, DeviceSetting.getInstance().getPrinterType());
    }

    @Test
    public void anOffsetThatIsNoNumberKeepsTheScreenOpen() {
        DeviceSettingActivity screen = open();
        // Only the offset is cleared; the other fields keep what the screen loaded, so the empty
        // offset alone must keep the screen from finishing.
        type(screen, R.id.etPrintHorizontalOffset, "");
        screen.findViewById(R.id.btnSave).performClick();
        assertFalse(screen.isFinishing());
    }
}
