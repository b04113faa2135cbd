/*
 * Runs one print job for a batch of packages passed in through the Intent and reports the outcome
 * with setResult. onCreate refreshes the image folder copied from assets, reads the batch and the
 * printer type, then builds a PrintProtocol and pairs it on a background thread. The protocol
 * calls back into this activity: connectSuccess starts a worker thread that prints each package in
 * turn, and onPrintSuccess finishes with RESULT_OK once printCount has reached the batch size.
 * connectFailed and error finish with result code -3. The worker thread, the callbacks and
 * onDestroy share printCount, isFinish and printProtocol.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.utils.VoiceUtils;
import cc.alvavia.app.saas.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.print.Das380BtPrinter;
import com.alvavia.hardware.print.ESCBtPrinter;
import com.alvavia.hardware.print.PrinterFactory;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.alvavia.hardware.print.utils.AssetUtils;
import com.alvavia.hardware.print.utils.MediaUtil;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.File;
import java.util.ArrayList;

public class PrintActivity extends AppCompatActivity implements PrintCallBackAction {



    /**
     * Replaced in initData by the Intent extra, which can be null, so the callbacks check for null
     * before using it.
     */
    private ArrayList<ComPackage> printPackages = new ArrayList<>();
    private final String TAG = "PRINT";
    private TextView tvMsg;
    /**
     * Worker threads post progress text through this Handler so that tvMsg is only changed on the
     * main thread.
     */
    private Handler myHandler = new Handler();
    private PrintProtocol printProtocol;
    /**
     * Volatile so that the print thread sees the value onDestroy writes and stops before the next
     * package.
     */
    private volatile boolean isFinish = false;

    /**
     * Counts packages already started, not labels confirmed, and onPrintSuccess compares it with
     * the batch size to decide when to close.
     */
    protected int printCount = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        initViewAndEvent();
        // Runs before initData, so the image folder is in place before the printer is created and
        // any label is printed.
        copyRes2Assets();
        initData();
    }

    /**
     * Deletes the existing folder first, so files no longer in the "image" asset directory do not
     * remain after the copy.
     */
    private void copyRes2Assets() {
        String path = MediaUtil.getAppFolder(getApplicationContext()) + "/image";
        File dst = new File(path);
        if (dst.exists()) {
            deleteRecursively(dst);
        }
        AssetUtils.copyAssetsToDst(getApplicationContext(), "image", path);
    }

    /**
     * Children are deleted before their parent, because File.delete does not remove a non-empty
     * directory; listFiles returns null for a plain file, which ends the recursion.
     */
    private void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before closing the printer, so the worker loop exits at its next check; a package
        // already being printed still completes its calls.
        isFinish = true;
        if (printProtocol != null) {
            printProtocol.closePrinter();
        }
    }

    protected void initViewAndEvent() {
        // From API 23 a dangerous permission has to be requested at runtime; the grant result is
        // not checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
                requestPermissions(new String[]{permission}, 1);
            }
        }
        tvMsg = findViewById(R.id.tvMsg);
    }

    protected void initData() {
        printPackages = (ArrayList<ComPackage>) getIntent().getSerializableExtra("INTENT_PRINT_BATCH_INFO");
        // -1 means no type was passed, and initBtPrinter then uses the type stored in
        // DeviceSetting.
        int printerType = getIntent().getIntExtra("INTENT_PRINT_DEVICE_TYPE", -1);
        // A missing or empty batch ends the screen with the same -3 result as a print error and
        // never creates a printer.
        if (printPackages == null || printPackages.size() == 0) {
            setResult(-3, new Intent());
            finish();
            speak("打印异常，未获取到标签信息!");
            ToastUtils.showShort("打印异常，未获取到标签信息！");
            return;
        }
        initBtPrinter(printerType);
    }

    /**
     * Runs after pairing succeeds, and prints on a new thread because each package is followed by
     * a sleep of several seconds.
     */
    @Override
    public void connectSuccess() {
        if (printPackages == null) {
            return;
        }
        myHandler.post(() -> tvMsg.setText("连接成功，准备打印.."));
        speak("正在打印，请稍后");
        new Thread(() -> {
            for (ComPackage pack : printPackages) {
                if (isFinish) {
                    break;
                }
                // Incremented before printing, so with 3 packages the text shows "1 / 3" while the
                // first label is still printing.
                printCount++;
                myHandler.post(() -> tvMsg.setText("正在打印，已完成 " + printCount + " / " + printPackages.size()));
                printProtocol.beforePrint();
                try {
                    // An empty busiType uses the generic print; "1" to "5" choose a label kind,
                    // and any other value prints nothing but still goes through beforePrint,
                    // afterPrint and the pause.
                    if (StringUtils.isEmpty(pack.getBusiType())) {
                        printProtocol.print(pack);
                    } else {
                        if ("1".equals(pack.getBusiType())) {
                            printProtocol.printTempStorageLabel(pack);
                        } else if ("2".equals(pack.getBusiType())) {
                            printProtocol.printTransferLabel(pack);
                        } else if ("3".equals(pack.getBusiType())) {
                            printProtocol.printBlankLabel(pack);
                        } else if ("4".equals(pack.getBusiType())) {
                            printProtocol.printTransferLabelOffLine(pack);
                        } else if ("5".equals(pack.getBusiType())) {
                            printProtocol.printGeneralWasteTransferLabel(pack);
                        }
                    }
                } catch (Exception e) {
                    // error finishes the activity; the onDestroy that follows sets isFinish, so
                    // the loop stops at the next package.
                    error("打印失败：" + e.getMessage());
                    e.printStackTrace();
                }
                printProtocol.afterPrint();
                try {
                    // Pause between labels: 8 s for Das380 and ESC printers, 2 s for the others,
                    // so 3 packages on an ESC printer take at least 24 s.
                    if ((printProtocol instanceof Das380BtPrinter || printProtocol instanceof ESCBtPrinter)) {
                        Thread.sleep(8000);
                    } else {
                        Thread.sleep(2000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Skipped when the activity was destroyed during the batch, so completion is only
            // announced for a full run.
            if (!isFinish) {
                speak("打印已完成!");
                myHandler.post(() -> tvMsg.setText("打印已完成！"));
            }
        }).start();

    }

    private void initBtPrinter(int printerType) {
        tvMsg.setText("连接打印机，请稍后..");
        speak("连接打印机，请稍后");
        // The activity is passed for both of the factory's trailing arguments, so the protocol's
        // callbacks arrive at the methods below.
        printProtocol = PrinterFactory.getPrintProtocol(printerType == -1 ? DeviceSetting.getInstance().getPrinterType() : printerType, this, this);
        // Pairing runs off the main thread; its result arrives later through connectSuccess or
        // connectFailed.
        new Thread(() -> printProtocol.pairBtDevice()).start();
    }


    @Override
    public void onPrintSuccess(int realPrintCount, ComPackage comPackage) {
        if (printPackages == null) {
            return;
        }
        // Delay before closing: 1 s, or 5 s for Das380 and ESC printers, so the last label can
        // finish before the printer is closed.
        long delay = 1000;
        if (printProtocol instanceof Das380BtPrinter || printProtocol instanceof ESCBtPrinter) {
            delay = 5000;
        }
        final long finalDelay = delay;
        runOnUiThread(() -> {
            // Only the callback for the last package closes the screen; with 3 packages, the calls
            // made while printCount is 1 or 2 do nothing.
            if (printCount >= printPackages.size()) {
                myHandler.postDelayed(() -> {
                    printProtocol.closePrinter();
                    setResult(RESULT_OK, new Intent());
                    finish();
                }, finalDelay);
            }
        });
    }

    @Override
    public void connectFailed() {
        error("打印机连接失败，请检查打印机是否开机，并尽量靠近设备！");
    }

    @Override
    public void error(String msg) {
        speak(msg);
        runOnUiThread(() -> {
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.showLong(msg);
            }
            setResult(-3, new Intent());
            finish();
        });
    }

    public void speak(CharSequence content) {
        // Does nothing when no VoiceUtils instance exists.
        if (VoiceUtils.getInstance() != null) {
            VoiceUtils.getInstance().speak(content);
        }
    }
}
