package com.alvavia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.serialport.DeviceControlSpd;
import android.webkit.WebView;
import android.widget.TextView;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.main.ui.activity.PrintActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.alvavia.hardware.print.Das380BtPrinter;
import com.alvavia.hardware.print.ESCBtPrinter;
import com.alvavia.hardware.print.JiaBoPrinter;
import com.alvavia.hardware.print.PrinterFactory;
import com.alvavia.hardware.print.Sd60Printer;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.printer.sdk.PrinterInstance;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandinServer;

/**
 * Printing labels: an H5 page asks the bridge to print, PrintActivity connects the printer chosen in the device
 * settings (PrinterFactory) and prints each package; PrinterInstance.RECEIVED is what the printer got.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest {

    @Before
    public void noPrinterYet() {
        PrinterInstance.mPrinter = null;
        PrinterInstance.RECEIVED.clear();
    }

    @After
    public void forget() {
        Devices.forgetSettings();
    }

    static ComPackage pkg(String name, String batch, String features) {
        ComPackage p = new ComPackage();
        p.setWasteName(name);
        p.setWasteCode("HW08-900-249-08");
        p.setBatchNumber(batch);
        p.setCantonCode("320500");
        p.setFeatures(features);
        p.setEntName("示例化工");
        p.setContacts("李四");
        p.setContactsPhone("13800000002");
        p.setPackTime("2025-06-01 10:00:00");
        p.setQuantity(12.5);
        p.setUnit("千克");
        return p;
    }

    /** An H5 page of the app (the PDA page the home screen opens). */
    static WebViewActivity page() {
        return Harness.launch(WebViewActivity.class, new Intent(Harness.app(), WebViewActivity.class)
                .putExtra("INTENT_WEB_URL", AppConfig.BASE_URL_API + "saas-eleczb-pda-h5/index.html").putExtra("INTENT_WEB_TITLE", "危废管理"));
    }

    /** The page's WebView. */
    static WebView web(WebViewActivity page) {
        return page.findViewById(cc.alvavia.app.saas.R.id._webView);
    }

    /** The bridge as the page's script calls it (window.android). */
    static WebViewActivity.JavaScriptIntetrface bridge(WebViewActivity page) {
        return (WebViewActivity.JavaScriptIntetrface) shadowOf(web(page)).getJavascriptInterface("android");
    }

    static WebViewActivity.JavaScriptIntetrface h5() {
        return bridge(page());
    }

    /** PrintActivity as the bridge started it, run until it closes; its result code. */
    static int printScreen() {
        Activity print = Harness.next();
        assertTrue(print instanceof PrintActivity);
        Harness.waitFor(print::isFinishing);
        return shadowOf(print).getResultCode();
    }

    /** What the printer received: one line per command, raw bytes as GBK text (or hex if not text), pictures by size. */
    static String received() {
        StringBuilder out = new StringBuilder();
        for (Object o : PrinterInstance.RECEIVED) {
            if (o instanceof byte[]) {
                String text = new String((byte[]) o, Charset.forName("GBK"));
                out.append(text.matches("[^\\x00-\\x09\\x0b\\x0c\\x0e-\\x1f]*") ? text : "bytes " + ConvertUtils.bytes2HexString((byte[]) o));
            } else {
                out.append(o instanceof Bitmap ? "bitmap " + ((Bitmap) o).getWidth() + "x" + ((Bitmap) o).getHeight() : o);
            }
            out.append('\n');
        }
        return out.toString();
    }

    static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void h5PrintsTwoLabelsOnTheBluetoothPrinter() throws Exception {
        DeviceSetting.getInstance().setPrinterType(1);
        DeviceSetting.getInstance().setPrintModel(1);
        Devices.bond("JLP451-0001");
        List<ComPackage> two = Arrays.asList(pkg("废机油", "3205A0001", "毒性"), pkg("废活性炭", "3205A0002", "腐蚀性"));
        h5().printLables(GsonUtils.toJson(two), -1);

        assertEquals(-1, printScreen());
        String got = received();
        System.out.println("Printer received:\n" + got);
        assertEquals(2, count(got, "print Rotate_0 1"));
        assertTrue(got.contains("危废名称：废机油") && got.contains("危废名称：废活性炭"));
        assertTrue(got.contains("batchInfo.html?b=3205A0001") && got.contains("batchInfo.html?b=3205A0002"));
    }

    /** Blank paper (print model 0) draws the hazard pictures copied from the assets; each known feature has one. */
    @Test
    public void blankPaperLabelsCarryTheHazardPictures() throws Exception {
        DeviceSetting.getInstance().setPrinterType(1);
        DeviceSetting.getInstance().setPrintModel(0);
        Devices.bond("Printer_01");
        h5().printLables(GsonUtils.toJson(Arrays.asList(pkg("废酸", "3205A0003", "腐蚀性,毒性"), pkg("废催化剂", "3205A0004", "反应性"))), -1);

        // this layout reports no success to the print screen: it stays open, showing that printing is done
        Activity print = Harness.next();
        TextView msg = print.findViewById(cc.alvavia.app.saas.R.id.tvMsg);
        Harness.waitFor(() -> "打印已完成！".equals(msg.getText().toString()));
        String got = received();
        assertEquals(2, count(got, "print Rotate_0 1"));
        assertTrue(got, got.contains("drawGraphic 612 120 96 48\nbitmap 96x48"));
        assertTrue(got, got.contains("drawGraphic 636 120 48 48\nbitmap 48x48"));
    }

    @Test
    public void printingWithoutPrinterOrLabelsEndsInError() {
        DeviceSetting.getInstance().setPrinterType(1);
        Devices.bond("Headset");
        WebViewActivity.JavaScriptIntetrface bridge = h5();
        bridge.printLable(GsonUtils.toJson(pkg("废机油", "3205A0005", "")));
        assertEquals(-3, printScreen());

        bridge.printLables("[]", 1);
        assertEquals(-3, printScreen());
        assertTrue(PrinterInstance.RECEIVED.isEmpty());
    }

    /** What a printer reports back; the print screen's part. */
    static class Screen implements PrintCallBackAction {
        volatile boolean connected;
        volatile int printed;
        final List<String> errors = new CopyOnWriteArrayList<>();

        public void connectSuccess() {
            connected = true;
        }

        public void connectFailed() {
            errors.add("connectFailed");
        }

        public void onPrintSuccess(int count, ComPackage comPackage) {
            printed = count;
        }

        public void error(String msg) {
            errors.add(msg);
        }
    }

    @Test
    public void das380PrintsOverBluetooth() throws Exception {
        Devices.bond("DP-380-7");
        Screen screen = new Screen();
        PrintProtocol printer = PrinterFactory.getPrintProtocol(3, screen, Harness.app());
        assertTrue(printer instanceof Das380BtPrinter);
        printer.pairBtDevice();
        assertTrue(screen.connected);
        printer.print(pkg("废乳化液", "3205A0006", "毒性"));
        assertEquals(1, screen.printed);
        String got = received();
        assertTrue(got, got.startsWith("pageSetup Size_100mm 1600 1600") && got.contains("危废名称：废乳化液"));
    }

    @Test
    public void jiaBoCloudPrinterPrintsThroughItsServer() throws Exception {
        Screen screen = new Screen();
        DeviceSetting.getInstance().setCloudServiceDeviceNo("");
        PrinterFactory.getPrintProtocol(2, screen, Harness.app());
        assertEquals(Arrays.asList("云打印机设备编码未配置，请在【设备设置】中设置"), screen.errors);

        // one label on the 标准 model (blank paper with its hazard picture) from an H5 page is one job on the server
        DeviceSetting.getInstance().setCloudServiceDeviceNo("JB-CLOUD-0001");
        DeviceSetting.getInstance().setPrintModel(0);
        h5().printLable(GsonUtils.toJson(pkg("废有机溶剂", "3205A0007", "有机")), 2);
        assertEquals(-1, printScreen());
        JsonArray jobs = StandinServer.cloudPrints();
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0).getAsJsonObject().get("msgDetail").getAsString().contains("~DGGRAPHIC1"));
    }

    /** With bonded devices but none of its own, the DP-380 printer asks to pair one rather than leave the print screen waiting. */
    @Test
    public void das380WithoutItsDeviceAsksToPair() {
        Devices.bond("Headset");
        Screen screen = new Screen();
        PrinterFactory.getPrintProtocol(3, screen, Harness.app()).pairBtDevice();
        assertEquals(Arrays.asList("请先进行蓝牙设备匹配！"), screen.errors);
    }

    /** A bonded device whose name is not known yet is passed over: each Bluetooth printer reports its device missing. */
    @Test
    public void aBondedDeviceWithoutNameIsPassedOver() {
        Devices.bond(null);
        for (int type : new int[] {1, 3, 7}) {
            Screen screen = new Screen();
            PrinterFactory.getPrintProtocol(type, screen, Harness.app()).pairBtDevice();
            assertEquals(1, screen.errors.size());
        }
    }

    /** Both JiaBo layouts end the date field before the next field starts. */
    @Test
    public void jiaBoLabelsEndTheDateField() {
        DeviceSetting.getInstance().setCloudServiceDeviceNo("JB-CLOUD-0001");
        for (int model : new int[] {0, 1}) {
            DeviceSetting.getInstance().setPrintModel(model);
            String cmd = new JiaBoPrinter(new Screen(), Harness.app()).getPrintCmd(pkg("废机油", "3205A0009", ""));
            assertTrue(cmd.contains("^FD产生日期：2025-06-01^FS"));
        }
    }

    /** The serial SD60 printer powers its port up and reports ready; the ESC printer finds its Bluetooth device. */
    @Test
    public void sd60AndEscPrintersConnect() throws Exception {
        DeviceControlSpd.REQUESTS.clear();
        Screen screen = new Screen();
        PrintProtocol sd60 = PrinterFactory.getPrintProtocol(6, screen, Harness.app());
        assertTrue(sd60 instanceof Sd60Printer);
        Harness.waitFor(() -> screen.connected);
        assertEquals("PowerOnDevice NEW_MAIN_FG [90]", DeviceControlSpd.REQUESTS.get(0));
        sd60.printTransferLabel(pkg("废机油", "3205A0008", ""));
        Harness.waitFor(() -> screen.printed == 1);
        assertTrue(received(), received().contains("printBarCode 73 2 56 2 3205A0008"));

        Devices.bond("OSTRAN-88");
        Screen esc = new Screen();
        PrintProtocol bt = PrinterFactory.getPrintProtocol(7, esc, Harness.app());
        assertTrue(bt instanceof ESCBtPrinter);
        bt.pairBtDevice();
        assertTrue(esc.connected);
    }
}
