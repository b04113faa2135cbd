/*
 * Connects to a Bluetooth scale and reports weights. The constructor starts a background thread
 * that finds the paired device by the name stored in DeviceSetting, opens an RFCOMM socket and
 * reads lines until the stream ends, the socket fails or close is called. The first number in each
 * line is posted to the activity's UI thread as a weight. Errors are posted the same way unless
 * the connection was closed. close and the thread share the socket and the isClosed flag under
 * this object's lock.
 */
package com.alvavia.hardware.weight;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 蓝牙电子秤：在已配对设备中找到【设备设置】里填的电子秤蓝牙名，以蓝牙串口（SPP）连接，
 * 读取电子秤连续发来的文本读数（每条一行，如 "ST,GS,+  12.34kg"），取其中的数值作为重量回调。
 * 连接和读取在后台线程，回调交给传入页面的界面线程。
 */
public class YHBtC70 implements WeighProtocol {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 读数中的数值，符号和数字之间可有空格
     */
    private static final Pattern WEIGHT_PATTERN = Pattern.compile("[-+]?\\s*\\d+(\\.\\d+)?");

    private final Activity activity;
    private final WeighCallBackAction callBack;
    private BluetoothSocket socket;
    /**
     * volatile so the reader thread sees close at once; it is checked before each line is read and
     * before any error is reported.
     */
    private volatile boolean isClosed = false;

    /**
     * @param activity 实现了 WeighCallBackAction 的页面
     */
    public YHBtC70(Activity activity) {
        this.activity = activity;
        // The activity must implement WeighCallBackAction; otherwise this cast throws
        // ClassCastException before the thread starts.
        this.callBack = (WeighCallBackAction) activity;
        new Thread(this::connectAndRead).start();
    }

    private void connectAndRead() {
        String name = DeviceSetting.getInstance().getWeightBtName();
        BluetoothDevice weightDevice = null;
        // The first paired device whose name equals the setting exactly is used, and the
        // comparison is case-sensitive.
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (name.equals(device.getName())) {
                weightDevice = device;
                break;
            }
        }
        if (weightDevice == null) {
            onError("未找到已配对的电子秤：" + name);
            return;
        }
        try {
            // Shares the lock with close: if close ran first, the new socket is closed right here;
            // if close runs later, it finds the socket set and closes it.
            synchronized (this) {
                socket = weightDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                if (isClosed) {
                    socket.close();
                    return;
                }
            }
            // Connects outside the lock so close can close the socket meanwhile, which makes a
            // blocking connect or read throw and end the thread.
            socket.connect();
            activity.runOnUiThread(callBack::onWeightConnected);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
            String line;
            while (!isClosed && (line = reader.readLine()) != null) {
                Matcher matcher = WEIGHT_PATTERN.matcher(line);
                if (matcher.find()) {
                    // Spaces between sign and digits are removed before parsing: in "ST,GS,-
                    // 0.50kg" the match "-  0.50" becomes "-0.50", giving -0.5.
                    double weight = Double.parseDouble(matcher.group().replaceAll("\\s", ""));
                    activity.runOnUiThread(() -> callBack.onWeight(weight));
                }
            }
            // Reached when readLine returns null or after close; in the second case onError
            // reports nothing.
            onError("电子秤已断开");
        } catch (IOException e) {
            onError("电子秤连接失败");
        }
    }

    private void onError(String msg) {
        if (!isClosed) {
            activity.runOnUiThread(() -> callBack.onWeightError(msg));
        }
    }

    @Override
    public synchronized void close() throws IOException {
        isClosed = true;
        if (socket != null) {
            socket.close();
        }
    }
}
