/*
 * Bluetooth client screen that connects to a chosen device, receives its data and forwards it to
 * the rest of the app. connect starts ConnectThread, which opens an RFCOMM socket with the UUID
 * string the server side also uses. It then signals the handler with what 0 to mark the link up
 * and switch from the first fragment to the second, and starts ReceviceThread on the same socket.
 * ReceviceThread collects each message up to its "$$" terminator, URL-decodes it and passes it to
 * the handler as what 1. There JSON text becomes a BluetoothSendEvent posted on EventBus.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.model.entity.event.BluetoothSendEvent;
import cc.alvavia.app.saas.module.waste.mvp.presenter.BluetoothReceiverPresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.BluetoothReceiverView;
import cc.alvavia.app.saas.module.waste.ui.fragment.BluetoothReceiverStep1Fragment;
import cc.alvavia.app.saas.module.waste.ui.fragment.BluetoothReceiverStep2Fragment;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BluetoothReceiverActivity extends BaseActivity<BluetoothReceiverPresenter> implements BluetoothReceiverView {

    //是否已连接
    private boolean isConn = false;
    public BluetoothAdapter bluetoothAdapter;
    private BluetoothReceiverStep1Fragment fragment1;
    private BluetoothReceiverStep2Fragment fragment2;

    private ConnectThread connectThread;
    private ReceviceThread deceviceThread;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_bluetooth_receiver;
    }

    @Override
    protected void initViewAndEvent() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The step fragments are created only when Bluetooth is already on, and doNext relies on
        // both of them.
        if (!bluetoothAdapter.isEnabled()) {
            ToastUtils.showShort("请打开蓝牙！");
            //即弹出对话框提示用户是否打开
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enabler, 1);
        } else {
            fragment1 = new BluetoothReceiverStep1Fragment();
            fragment2 = new BluetoothReceiverStep2Fragment();
            // Both fragments share one container and steps are switched by show and hide, not
            // replace, so neither is recreated.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment1)
                    .add(R.id.fl_container, fragment2)
                    .show(fragment1).hide(fragment2).commit();
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Closing each thread's socket unblocks a pending connect or read; exceptions are only
        // logged so teardown continues.
        super.onDestroy();
        if (connectThread != null) {
            try {
                connectThread.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (deceviceThread != null) {
            try {
                deceviceThread.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected BluetoothReceiverPresenter createPresenter() {
        return new BluetoothReceiverPresenter();
    }


    public void connect(BluetoothDevice device) {
        try {
            connectThread = new ConnectThread(device);
            connectThread.start();
            ToastUtils.showShort("连接中，请稍后..");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ConnectThread extends Thread {
        private BluetoothSocket socket;
        private BluetoothDevice device;
        private boolean isRuning = true;

        public ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                // MY_UUID is the app's UUID string, also used by the server code
                UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FC");

                socket = device.createRfcommSocketToServiceRecord(MY_UUID);

            } catch (IOException e) {
                runOnUiThread(() -> {
                    ToastUtils.showShort("蓝牙服务启动失败！" + e.getMessage());
                    hideLoadingDialog();
                });
                return;
            }
            //暂停扫描
            bluetoothAdapter.cancelDiscovery();
            try {
                // 尝试连接（如果打开了服务端，此方法会将配对和连接结合到一起）。
                socket.connect();
            } catch (IOException connectException) {
                // 连接失败，进入catch关闭socket
                try {
                    // The failed socket is closed and the thread ends without messaging the
                    // handler, so isConn stays false.
                    socket.close();
                } catch (IOException closeException) {
                }
                ToastUtils.showShort("蓝牙连接失败！" + connectException.getMessage());
                return;
            }

            // what 0 tells the handler on the main thread that the link is up.
            Message msg = new Message();
            msg.what = 0;
            myHandler.sendMessage(msg);

            // The connected socket is reused for receiving here and for writing in sendData
            // through connectThread.socket.
            deceviceThread = new ReceviceThread(socket);
            deceviceThread.start();
        }

        public void cancel() {
            try {
                isRuning = false;
                socket.close();
            } catch (IOException e) {
                ToastUtils.showShort(e.getMessage());
            }
        }
    }

    private class ReceviceThread extends Thread {
        BluetoothSocket socket;
        private boolean isRuning = true;

        public ReceviceThread(BluetoothSocket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            // Each read takes at most 1024 bytes; a longer message arrives over several reads and
            // is joined in data.
            byte[] buffer = new byte[1024];
            int bytes;

            // Keep listening to the InputStream while connected
            while (isRuning) {
                try {
                    String data = "";
                    boolean isRunning = true;
                    // 读取直到遇到结束标记"$$"
                    while (isRunning) {
                        // "$$" is recognised only as the last two characters of a read, e.g. reads
                        // "ab" then "cd$$" give "abcd".
                        bytes = socket.getInputStream().read(buffer);
                        // End of stream means the peer closed the connection; the thread ends
                        // without posting anything.
                        if (bytes == -1)
                            return;
                        String str = new String(buffer, 0, bytes);
                        if (str.endsWith("$$")) {
                            str = str.substring(0, str.length() - 2);
                            isRunning = false;
                        }
                        data += str;
                    }
                    // Send the obtained bytes to the UI Activity
                    Message msg = new Message();
                    msg.what = 1;
                    // The server URL-encodes its JSON before appending "$$", so decoding restores
                    // the JSON text.
                    msg.obj = EncodeUtils.urlDecode(data);
                    myHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    //读取失败，结束接收
                    break;
                }

            }
        }

        /**
         * Clearing the flag stops the outer loop, and closing the socket makes a blocked read
         * throw, which exits through the catch.
         */
        public void cancel() {
            isRuning = false;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Runs worker results on the thread that created the activity: what 0 means connected, what 1
     * carries a decoded message string in obj.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isConn = true;
                doNext();
            } else if (msg.what == 1) {
                onReceivedData((String) msg.obj);
            }
        }
    };

    /**
     * 接收到数据
     */
    private void onReceivedData(String str) {
        //判断出指定格式的JSON字符串
        if (str.startsWith("{")) {
            // Only text starting with "{" gets here. A parse failure shows a toast and drops the
            // message; otherwise the event goes to EventBus subscribers.
            try {
                BluetoothSendEvent event = GsonUtils.fromJson(str, BluetoothSendEvent.class);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("数据解析异常" + e.getMessage());
            }
        }

    }

    /**
     * 发送数据
     */
    public void sendData(String msg) {
        // The text is written as is, so callers add the "$$" terminator the server reads for.
        // Nothing is sent, without notice, unless the handler saw what 0 and the socket still
        // reports connected.
        if (isConn && connectThread != null && connectThread.socket != null && connectThread.socket.isConnected()) {
            new SendDataThread(connectThread.socket, msg).start();
        }
    }

    /**
     * 发送数据线程
     */
    private class SendDataThread extends Thread {
        private BluetoothSocket socket;
        String data;

        public SendDataThread(BluetoothSocket socket, String data) {
            this.socket = socket;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                socket.getOutputStream().write(data.getBytes(Charset.forName("UTF-8")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void cancel() {
        }
    }


    /**
     * 连接成功后，操作
     */
    private void doNext() {
        // Called from the handler on the main thread once connected: the loading dialog closes and
        // step two is shown before fragment2.getData runs.
        hideLoadingDialog();
        getSupportFragmentManager().beginTransaction()
                .show(fragment2).hide(fragment1).commit();

        fragment2.getData();
    }


}
