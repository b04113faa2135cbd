/*
 * Bluetooth server screen that shares the locally loaded offline packages with a client device.
 * initData loads the package list through the presenter. If Bluetooth is on, it starts
 * AcceptThread, which listens on RFCOMM and spawns one ConnectThread per accepted connection. Each
 * ConnectThread reads "$$"-terminated messages. "getAllData" is answered with the package list as
 * URL-encoded JSON. "saveSuccess$..." marks the listed packages, saves them, reloads the count and
 * closes the page after three seconds. Worker threads report only through setLog, which posts to
 * the main thread.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.model.entity.event.BluetoothSendEvent;
import cc.alvavia.app.saas.module.waste.mvp.presenter.BluetoothClientPresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.BluetoothClientView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothServiceActivity extends BaseActivity<BluetoothClientPresenter> implements BluetoothClientView {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvMac)
    TextView tvMac;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;

    /**
     * Last list from onListSuccess; the connection threads read it and use an empty list while it
     * is still null.
     */
    private List<OffLineComPackage> dataList;

    private BluetoothAdapter bluetoothAdapter;

    private AcceptThread acceptThread;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_bluetooth_client;
    }

    @Override
    protected void initViewAndEvent() {

    }

    @Override
    protected void initData() {
        initBluetooth();
        // The result arrives in onListSuccess, which fills tvCount and the dataList that
        // getAllData replies send.
        mvpPresenter.list(10000, 1);
    }


    private void initBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off the user is prompted with request code 1; onActivityResult calls
        // this method again to start the server.
        if (!bluetoothAdapter.isEnabled()) {
            ToastUtils.showShort("请打开蓝牙！");
            //即弹出对话框提示用户是否打开
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enabler, 1);
        } else {
            acceptThread = new AcceptThread();
            acceptThread.start();
            //获取本机蓝牙名称
            String name = bluetoothAdapter.getName();
            //获取本机的MAC地址
            String mac = bluetoothAdapter.getAddress();
            tvName.setText(name);
            tvMac.setText(mac);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Accepting stops first so no new connection thread is added while the list is being
        // cleared.
        if (acceptThread != null) {
            if (acceptThread.isAlive())
                acceptThread.cancel();
            acceptThread = null;
        }

        if (threadList.size() > 0) {
            for (ConnectThread thread : threadList) {
                if (thread != null) {
                    if (thread.isAlive()) {
                        thread.cancel();
                    }
                }
            }
            threadList.clear();
        }
        // Queued setLog runnables check this field, so nulling it turns them into no-ops after
        // destruction.
        tvDeviceName = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the enable prompt from initBluetooth; only a positive answer retries
        // the setup.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                initBluetooth();
            }
        }
    }

    @Override
    protected BluetoothClientPresenter createPresenter() {
        return new BluetoothClientPresenter();
    }

    @Override
    public void onListSuccess(List<OffLineComPackage> list) {
        // A null result shows 0 but keeps any earlier dataList.
        if (list == null) {
            tvCount.setText("0");
        } else {
            tvCount.setText("" + list.size());
            dataList = list;
        }
    }

    private class ConnectThread extends Thread {
        BluetoothSocket socket;
        private boolean isRuning = true;

        public ConnectThread(BluetoothSocket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            // Framing matches the client: 1024-byte reads are appended until a read ends with
            // "$$", which is stripped.
            byte[] buffer = new byte[1024];
            int bytes;

            // Keep listening to the InputStream while connected
            while (isRuning) {
                try {
                    String data = "";
                    boolean isRunning = true;
                    // 读取直到遇到结束标记"$$"
                    while (isRunning) {
                        bytes = socket.getInputStream().read(buffer);
                        // Turning end of stream into an IOException routes it through the error
                        // path: log the disconnect, close the socket, leave the loop.
                        if (bytes == -1)
                            throw new IOException("end of stream");
                        String str = new String(buffer, 0, bytes);
                        if (str.endsWith("$$")) {
                            str = str.substring(0, str.length() - 2);
                            isRunning = false;
                        }
                        data += str;
                    }
                    // The reply goes only to the requesting socket: dataList tagged
                    // "getAllDataSureBack" with this phone's model name, as JSON that is
                    // URL-encoded and ended with "$$".
                    if ("getAllData".equals(data)) {
                        setLog("正在发送数据，请稍后..");
                        OutputStream outputStream = socket.getOutputStream();
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        BluetoothSendEvent event = new BluetoothSendEvent("getAllDataSureBack", dataList);
                        String name = DeviceUtils.getModel();
                        event.setDeviceName(name);
                        outputStream.write((EncodeUtils.urlEncode(GsonUtils.toJson(event)) + "$$")
                                .getBytes(Charset.forName("UTF-8")));
                        setLog("数据发送完成，待确认");
                    } else if (data.startsWith("saveSuccess$")) {
                        setLog("数据确认接收！");
                        for (OffLineComPackage olcp : dataList == null ? new ArrayList<OffLineComPackage>() : dataList) {
                            if (data.contains(olcp.getBatchNumber())) {
                                olcp.setState("1");
                            }
                            olcp.save();
                        }

                        setLog("本次数据传输完成！3秒后自动关闭本页面..");

                        // The list reload is posted at once and runs first; finish waits 3000 ms,
                        // matching the three seconds announced in the log.
                        myHandler.postDelayed(() -> {
                            finish();
                        }, 3000);
                        myHandler.post(() -> {
                            mvpPresenter.list(10000, 1);
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    setLog(socket.getRemoteDevice().getName() + "蓝牙断开");
                    cancel();
                    break;
                }

            }
        }


        public void cancel() {
            isRuning = false;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run where
     * views may be touched.
     */
    private Handler myHandler = new Handler();


    /**
     * The newest entry goes on top with a time prefix, e.g. logging "A" then "B" shows the B line
     * above the A line.
     */
    private void setLog(String log) {
        myHandler.post(() -> {
            if (tvDeviceName == null)
                return;
            tvDeviceName.setText(DateUtil.todayHhMmSs() + " " + log + "\n" + tvDeviceName.getText().toString());
        });
    }

    /**
     * AcceptThread adds to this list while onDestroy iterates it on the main thread; the
     * copy-on-write list allows both without a ConcurrentModificationException.
     */
    private List<ConnectThread> threadList = new CopyOnWriteArrayList<>();

    private class AcceptThread extends Thread {
        final BluetoothServerSocket serverSocket;
        private boolean isRuning = true;

        /**
         * serverSocket stays null when listening fails, which makes run exit at once.
         */
        public AcceptThread() {
            // Use a temporary object that is later assigned to serverSocket
            // because serverSocket is final.
            BluetoothServerSocket tmp = null;
            try {
                // The app's UUID string, also used by the client code.
                UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FC");
                //配置服务器BluetoothServerSocket
                tmp = bluetoothAdapter.listenUsingRfcommWithServiceRecord("YqhOfflineData",
                        uuid);
                setLog("蓝牙服务已启动，等待设备连接..");
            } catch (IOException e) {
                setLog("服务启动异常" + e.getMessage());
            }
            serverSocket = tmp;
        }

        public void run() {
            BluetoothSocket socket = null;
            // Keep listening until an exception occurs.
            while (isRuning && serverSocket != null) {
                try {
                    // accept blocks until a client connects or cancel closes the server socket;
                    // the resulting exception ends the loop.
                    socket = serverSocket.accept();
                    String name = socket.getRemoteDevice().getName();
                    String mac = socket.getRemoteDevice().getAddress();
                    name = name + "(" + mac + ")";
                    setLog(name + " 已连接");
                    // Each client gets its own reader thread, so accept keeps waiting for further
                    // devices.
                    ConnectThread thread = new ConnectThread(socket);
                    threadList.add(thread);
                    thread.start();
                } catch (IOException e) {
                    setLog(" 连接异常" + e.getMessage());
                    break;
                }
            }

        }

        // Closes the server socket and causes the thread to finish.
        public void cancel() {
            isRuning = false;
            try {
                if (serverSocket != null)
                    serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
