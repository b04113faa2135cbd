/*
 * Bluetooth variant of ESCSerialPrinter that overrides only setup, device selection and closing.
 * init resets the success count, loads the print model from DeviceSetting and turns Bluetooth on
 * if it is off. pairBtDevice then connects, through PrinterInstance, to the first bonded device
 * whose name contains OSTRAN or SCEX, and reports the result through callBack.
 */
package com.alvavia.hardware.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.printer.sdk.PrinterInstance;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.util.Set;

public class ESCBtPrinter extends ESCSerialPrinter {

    public final String TAG = "XinBeiYangBtPrinter";
    private BluetoothAdapter btAdapter=null;			// 本地蓝牙适配器
    private final String PRINTER_NAME = "OSTRAN";		// 蓝牙设备名称中包含的标识
    /**
     * Second accepted name fragment, checked alongside PRINTER_NAME.
     */
    private final String EX_PRINTER_NAME = "SCEX";

    public ESCBtPrinter(PrintCallBackAction callBack) {
        super(callBack);
    }

    @Override
    protected void init(){
        // The count restarts at zero on each init.
        printSuccessFileCount=0;
        printModel= DeviceSetting.getInstance().getPrintModel();
        // 获得本地蓝牙适配器
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        // 蓝牙未开启时将其打开
        if (!btAdapter.isEnabled()) {
            btAdapter.enable();
        }
    }

    @Override
    public void pairBtDevice() {
        // 获得已绑定的蓝牙设备的列表
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        // 当设备的名称符合时连接该设备，否则就提示先配对设备。
        if (pairedDevices != null && pairedDevices.size() > 0) {
            // The first matching bonded device is used. If bonded devices exist but none matches,
            // the user is asked to pair a device.
            for (BluetoothDevice device : pairedDevices) {
                // pairBtDevice takes the bonded set from a fresh default adapter, not the
                // btAdapter field. A name can be null, so it is checked before either fragment is
                // matched.
                String name = device.getName();
                if (name != null && (name.contains(PRINTER_NAME) ||
                        name.contains(EX_PRINTER_NAME))) {
                    connect2Device(device);
                    return;
                }
            }
            callBack.error("请先进行蓝牙设备匹配！");
        } else {
            callBack.error("请先进行蓝牙设备匹配！");
        }
    }

    /**
     * deviceName is set only after openConnection succeeds. An exception reports connectFailed
     * unless callBack is null.
     */
    private void connect2Device(BluetoothDevice btDevice) {
        try {
            // 获得SDK实例
            PrinterInstance.getPrinterInstance(btDevice, null);
            // 打开与打印设备的连接
            if (PrinterInstance.mPrinter.openConnection()) {
                deviceName = btDevice.getName();
                callBack.connectSuccess();
            } else {
                callBack.connectFailed();
            }
        } catch (Exception e) {
            if(callBack==null) return;
            callBack.connectFailed();
        }
    }

    /**
     * Adds nothing to the parent's close.
     */
    @Override
    public void closePrinter() {
        super.closePrinter();

    }
}
