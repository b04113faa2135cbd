package com.alvavia.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import cc.alvavia.app.saas.Harness;

import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** The handset around the app: Bluetooth on with named bonded devices; hardware settings forgotten after a test. */
final class Devices {
    private Devices() {
    }

    /** Turns Bluetooth on with one bonded device more, named as the device calls itself. */
    static BluetoothDevice bond(String name) {
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(String.format("00:11:22:33:44:%02X", bonded.size()));
        shadowOf(device).setName(name);
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return device;
    }

    /** The serial-port (SPP) connection to a bonded device, as the app opens it. */
    static BluetoothSocket socket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** Waits for a toast with this text (utilcode's toasts carry their own view). */
    static void waitToast(String text) {
        Harness.waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && text.equals(toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                    : String.join("", Harness.texts(toast.getView())));
        });
    }

    /**
     * DeviceSetting is one instance per JVM that caches what it read, while each test starts with empty preferences:
     * mark its cached values unread again.
     */
    static void forgetSettings() {
        DeviceSetting setting = DeviceSetting.getInstance();
        setting.setScanType(-1);
        setting.setPrinterType(-1);
        setting.setPrintModel(-1);
        setting.setCloudServiceDeviceNo(null);
    }
}
