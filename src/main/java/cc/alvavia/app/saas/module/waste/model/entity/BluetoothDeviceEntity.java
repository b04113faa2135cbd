/*
 * One row of a paired Bluetooth device list: name, address and the platform device are fixed by
 * the constructor. The slect flag is the only mutable state and starts false, so selection can be
 * toggled in place without rebuilding the row.
 */
package cc.alvavia.app.saas.module.waste.model.entity;

import android.bluetooth.BluetoothDevice;

/**
 * 已配对蓝牙设备列表的一行，adds 为设备地址。
 */
public class BluetoothDeviceEntity {

    private String name;
    private String adds;
    private BluetoothDevice bluetoothDevice;
    /**
     * Nothing here clears the flag on other rows when one is set, so keeping a single selection is
     * up to the caller.
     */
    private boolean slect;

    public BluetoothDeviceEntity(String name, String adds, BluetoothDevice bluetoothDevice) {
        this.name = name;
        this.adds = adds;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getName() {
        return name;
    }

    public String getAdds() {
        return adds;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }
}
