package cc.alvavia.app.saas.module.waste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Steps shared by the offline tests: what a user does to get there, and the handset's Bluetooth. */
public final class Offline {
    private Offline() {
    }

    /** Logs in on the login screen: the main screen. */
    public static MainActivity login(String user, String pwd) {
        Intent intent = new Intent(Harness.app(), LoginActivity.class).putExtra("INTENT_LOGIN_ONLY_ACCOUNT", true);
        LoginActivity login = Harness.launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.rbCheck)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return (MainActivity) Harness.next();
    }

    /** Waits until the offline reference data is kept on the handset. */
    static void cached() {
        Harness.waitFor(() -> !SPUtils.getInstance().getString("SP_USER_OFF_LIST").isEmpty()
                && SPUtils.getInstance().contains("SP_USER_OFF_WASTE_CONFIG") && SPUtils.getInstance().contains("SP_LABEL_OFFLINE")
                && SPUtils.getInstance().contains("SP_OFFLINE_TEMP_STORAGES"));
    }

    /** Switches to offline mode in the settings of the main screen: the offline main screen. */
    static OffLineMainActivity goOffline(MainActivity main) {
        tap(main.findViewById(R.id.llSetting));
        tap(main.findViewById(R.id.hsSwOffLine));
        return (OffLineMainActivity) Harness.next();
    }

    /** Logs in as lisi, whose home screen caches the offline data of his company, then goes offline. */
    static OffLineMainActivity offlineMain() {
        MainActivity main = login("lisi", "Ls@123456");
        cached();
        return goOffline(main);
    }

    /** Opens a menu entry of the offline main screen by its name. */
    static Activity open(OffLineMainActivity home, String name) {
        row(home.findViewById(R.id.rc), name).performClick();
        return Harness.next();
    }

    /** Taps a view, then lets the main thread run (ButterKnife takes one tap per main-loop turn). */
    public static void tap(View view) {
        view.performClick();
        Harness.waitFor(() -> true);
    }

    /** Picks the row with this text on the list screen that the app opens. */
    static void pick(String text) {
        Activity list = Harness.next();
        row(list.findViewById(R.id.rc), text).performClick();
        Harness.waitFor(list::isFinishing);
    }

    /** Taps the confirm button of the dialog that is showing. */
    static void confirm() {
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
    }

    /** A package that the labelling screen kept earlier on this handset (lisi, company ent-1, handed to wangwu). */
    static OffLineComPackage registered(String batch, String facility, String wasteId, String wasteName, String weight, String store, String state) {
        OffLineComPackage p = new OffLineComPackage();
        p.setBatchNumber(batch);
        p.setCodeStr(batch + "|" + facility + "|" + wasteId + "|" + weight + "|u2|" + store + "|u3||1F");
        p.setFacilityCode(facility);
        p.setWasteId(wasteId);
        p.setWasteName(wasteName);
        p.setRootWasteName(wasteName);
        p.setWeight(weight);
        p.setUnit("千克");
        p.setCreateBy("u2");
        p.setCreateByName("李四");
        p.setTempStorageId(store);
        p.setHandoverUserId("u3");
        p.setPackTime("2026-01-05 09:30:00");
        p.setState(state);
        p.setTenantry("ent-1");
        p.save();
        return p;
    }

    /** Runs the service that the app started, as the system does. */
    static void runService(Class<? extends Service> cls) {
        Intent[] started = new Intent[1];
        Harness.waitFor(() -> (started[0] = shadowOf(Harness.app()).getNextStartedService()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        Robolectric.buildService(cls, started[0]).create().startCommand(0, 1);
    }

    /** The row of a list that shows this text. */
    public static View row(RecyclerView rc, String text) {
        for (int i = 0; i < rc.getChildCount(); i++) {
            if (Harness.texts(rc.getChildAt(i)).contains(text)) {
                return rc.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Harness.texts(rc));
    }

    /** Turns Bluetooth on with these bonded devices (name, address pairs). */
    public static void bluetooth(String... nameAddress) {
        shadowOf(Harness.app()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA");
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (int i = 0; i < nameAddress.length; i += 2) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(nameAddress[i + 1]);
            shadowOf(device).setName(nameAddress[i]);
            bonded.add(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
    }
}
