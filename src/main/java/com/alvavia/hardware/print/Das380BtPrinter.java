/*
 * Drives a DP-380/DP-382 Bluetooth label printer. Construction enables the local Bluetooth
 * adapter, and pairBtDevice connects to the first bonded device whose name matches. The label
 * methods then send text, line, QR and barcode commands to the shared PrinterInstance.mPrinter and
 * finally print. drawContent uses printLabelV3, which shifts every element by offsets read from
 * DeviceSetting; printTempStorageLabel and the deprecated layout use fixed coordinates and wrap
 * long text with dealLongString1. Each finished label increments the inherited
 * printSuccessFileCount and reports it with the package through callBack, and every draw call
 * assumes connect2Device has already run.
 */
package com.alvavia.hardware.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.utils.MyStringUtils;

import com.blankj.utilcode.util.StringUtils;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Das380BtPrinter extends BasePrinter {

    /**
     * Filled by init during construction; pairBtDevice reads the bonded devices from it.
     */
    protected BluetoothAdapter btAdapter = null;

    /**
     * Stores the callback and context in inherited fields before init runs, so callBack is set for
     * the connect and print paths.
     */
    public Das380BtPrinter(PrintCallBackAction callBack, Context context) {
        this.callBack=callBack;
        this.mContext=context;
        init();
    }

    /**
     * Always renders the V3 layout on the shared SDK printer; the deprecated layout is not reached
     * from here.
     */
    @Override
    public void drawContent(ComPackage pkg) throws Exception {
        printLabelV3(pkg, PrinterInstance.mPrinter);
    }

    /**
     * Older fixed-coordinate layout with no DeviceSetting offsets; it prints quantity, production
     * time and a QR code where printTempStorageLabel prints a barcode.
     */
    @Deprecated
    private void printWithParparePaper(ComPackage pkg,PrinterInstance myPrinter) throws Exception {
        myPrinter.pageSetup(PrinterConstants.LablePaperType.Size_100mm,1600,1600);
        myPrinter.setPaperWidth(1600);

        drawText(6 * 12, 164, "主要成分："+pkg.getBasis());
        drawText(6 * 12, 284, "化学名称："+pkg.getWasteName());
        drawText(6 * 12, 404, "危废八位码："+pkg.getWasteCode());
        // The first chunk carries the label at y=574, and later chunks step down by 50, since 590
        // + i*50 - 16 equals 574 + i*50 (i=1 gives 624, i=2 gives 674).
        List<String> dangerousSituation = dealLongString1(pkg.getDangerousSituation());
        for (int i = 0; i < dangerousSituation.size(); i++) {
            if(i==0){
                drawText(6 * 12, 574, "危险情况："+dangerousSituation.get(0));
            }else{
                drawText(6 * 12, 590 + i * 50 - 16, dangerousSituation.get(i));
            }
        }
        // Same stepping from 834: continuation lines land at 884, 934 and so on.
        List<String> accidentPrevention = dealLongString1(pkg.getAccidentPrevention());
        for (int i=0;i< accidentPrevention.size();i++){
            if (i == 0) {
                drawText(6 * 12, 834, "安全措施："+accidentPrevention.get(0));
            } else {
                drawText(6 * 12, 850 + i * 50 - 16, accidentPrevention.get(i));
            }
        }
        drawText(6 * 12, 1064, dealLongString(48,"危废产生单位："+pkg.getEntName()));
        drawText(6 * 12, 1134, dealLongString(48,"地址："+pkg.getAddress()));
        drawText(6 * 12, 1234, "电话："+pkg.getContactsPhone()+"  联系人："+pkg.getContacts());
        drawText(6 * 12, 1334, "包装编号："+pkg.getBatchNumber());

        drawText(6 * 12, 1434, "数量："+pkg.getFormatQuantity() + pkg.getUnit());
        drawText(6 * 12, 1484, "产生时间："+ MyStringUtils.getSimDate(pkg.getPackTime()));
        // 打印二维码
        drawQrCode(myPrinter, 154 * 8, 1189, getQrContent(pkg.getCantonCode(),pkg.getBatchNumber()), PrinterConstants.PRotate.Rotate_0, 4, 0);
        // 根据危险特性画勾选线
        if (pkg.getFeatures() != null) {
            String[] split = pkg.getFeatures().split(",");
            for (String s : split) {
                int[] position = getPositionByFeatureName(s);
                if (position != null) {
                    // getPositionByFeatureName puts the y-named value first, so element 0 shifts
                    // x. For 爆炸性 (940, 180) the tick runs (1088,300) to (1116,380) to (1188,180).
                    drawCheckLine(myPrinter, 148 + position[0], 120 + position[1]
                            , 176 + position[0], 200 + position[1]
                            , 248 + position[0], 0 + position[1]);
                }
            }
        }
        myPrinter.print(PrinterConstants.PRotate.Rotate_0, 1);
        // The count is pre-incremented, so it includes this label.
        callBack.onPrintSuccess(++printSuccessFileCount, pkg);
    }
    /**
     * Text goes through drawText to PrinterInstance.mPrinter, while ticks, the QR code and the
     * final print use myPrinter; drawContent passes that same object. Date and weight are left
     * blank for a package in 'prepare' status.
     */
    public void printLabelV3(ComPackage pkg, PrinterInstance myPrinter) throws Exception {
        myPrinter.pageSetup(PrinterConstants.LablePaperType.Size_100mm,1600,1600);
        myPrinter.setPaperWidth(1600);
        // The setting is multiplied by 8 and a fixed 48 is added: a vertical offset of 2 gives 64,
        // so the name line at 208 lands at 272, and an offset of 0 still gives 48.
        int offSetHeight = DeviceSetting.getInstance().getPrintVerticalOffset()*8+48;
        int offSetWeight = DeviceSetting.getInstance().getPrintHorizontalOffset()*8+48;
        drawText(offSetWeight, 208+offSetHeight, "危废名称："+pkg.getWasteName());
        // The category lookup runs only for a 10-character waste code; a null code or any other
        // length prints the label with an empty value.
        if(pkg.getWasteCode()!=null&&pkg.getWasteCode().length()==10){
            String wastType = DeviceSetting.getInstance().getWasteHwName(pkg.getWasteCode());
            drawText(offSetWeight, 320+offSetHeight, "危废类别："+wastType);
        }else{
            drawText(offSetWeight, 320+offSetHeight, "危废类别："+"");
        }
        drawText(offSetWeight, 424+offSetHeight, "危废代码："+pkg.getWasteCode());
        // Second column, 67*8 = 536 to the right of the left column, on nearly the same row as the
        // waste code.
        drawText(offSetWeight+67*8, 416+offSetHeight, "危废形态："+(pkg.getForm()==null?"":pkg.getForm()));
        drawText(offSetWeight, 512+offSetHeight, "主要成分："+(pkg.getBasis()==null?"":pkg.getBasis()));
        drawText(offSetWeight, 688+offSetHeight,  "有害成分："+(pkg.getHarmfulComponents()==null?"":pkg.getHarmfulComponents()));
        drawText(offSetWeight, 864+offSetHeight, "注意事项："+pkg.getAccidentPrevention());
        drawText(offSetWeight, 1040+offSetHeight, "数字识别码："+pkg.getBatchNumber());
        drawText(offSetWeight, 1152+offSetHeight, "产生/收集单位："+pkg.getEntName());
        drawText(offSetWeight, 1256+offSetHeight, "联系人和联系方式："+pkg.getContacts()+"  "+pkg.getContactsPhone());
        drawText(offSetWeight, 1368+offSetHeight, "产生日期："+("prepare".equals(pkg.getStatus())?"":MyStringUtils.getSimDate(pkg.getPackTime())));
        drawText(offSetWeight+67*8, 1368+offSetHeight, "危废重量："+ ("prepare".equals(pkg.getStatus()) ? "" : pkg.getFormatQuantity() +pkg.getUnit()));
        // 行政区划代码以34开头且有备注时打印备注
        if (pkg.getCantonCode()!=null&& pkg.getCantonCode().startsWith("34")&&!StringUtils.isEmpty(pkg.getRemark())){
            // printTextLimit cuts the remark to 50 characters plus "...".
            printTextLimit(offSetWeight,1480+offSetHeight,pkg.getRemark(),50);
        }
        // Features is a comma-separated list. Each entry is matched on its own, and an entry with
        // no known position draws nothing.
        if (pkg.getFeatures()!=null&&pkg.getFeatures()!=null) {
            String[] split = pkg.getFeatures().split(",");
            for (String s : split) {
                int[] position = getPositionByFeatureNameV3(s);
                if (position != null) {
                    // With both offsets at 48, 腐蚀性 (1256, 544) draws two strokes through
                    // (1240,544), (1272,592) and (1336,496).
                    drawCheckLine(myPrinter, -64+position[0]+offSetWeight, -48+position[1]+offSetHeight
                            , -32+position[0]+offSetWeight, 0+position[1]+offSetHeight
                            , 32+position[0]+offSetWeight, -96+position[1]+offSetHeight);
                }
            }
        }
        //打印二维码
        drawQrCode(myPrinter, 1176+offSetWeight, 1224+offSetHeight,
                DeviceSetting.getInstance().getTrackingUrl(pkg.getCantonCode())+ URLEncoder.encode(pkg.getBatchNumber(),"UTF-8"),
                PrinterConstants.PRotate.Rotate_0, 5, 0);
        // At this point the QR code holds the tracking URL for the canton code followed by the
        // UTF-8 URL-encoded batch number, drawn with unit size 5 and error level 0 (L).
        myPrinter.print(PrinterConstants.PRotate.Rotate_0, 1);
        callBack.onPrintSuccess(++printSuccessFileCount, pkg);
    }

    /**
     * Uses the same fixed text layout as the deprecated method but draws a CODE128 barcode of the
     * batch number at x=1152 instead of quantity, time and QR. It ignores the DeviceSetting
     * offsets.
     */
    @Override
    public void printTempStorageLabel(ComPackage pkg) throws Exception {
        PrinterInstance myPrinter = PrinterInstance.mPrinter;
        myPrinter.pageSetup(PrinterConstants.LablePaperType.Size_100mm,1600,1600);
        myPrinter.setPaperWidth(1600);

        // 内容绘制
        drawText(6 * 12, 164, "主要成分："+pkg.getBasis());
        drawText(6 * 12, 284, "化学名称："+pkg.getWasteName());
        drawText(6 * 12, 404, "危废八位码："+pkg.getWasteCode());
        List<String> dangerousSituation = dealLongString1(pkg.getDangerousSituation());
        for (int i = 0; i < dangerousSituation.size(); i++) {
            if(i==0){
                drawText(6 * 12, 574, "危险情况："+dangerousSituation.get(0));
            }else{
                drawText(6 * 12, 590 + i * 50 - 16, dangerousSituation.get(i));
            }
        }
        List<String> accidentPrevention = dealLongString1(pkg.getAccidentPrevention());
        for (int i=0;i< accidentPrevention.size();i++){
            if (i == 0) {
                drawText(6 * 12, 834, "安全措施："+accidentPrevention.get(0));
            } else {
                drawText(6 * 12, 850 + i * 50 - 16, accidentPrevention.get(i));
            }
        }

        drawText(6 * 12, 1064, dealLongString(48,"危废产生单位："+pkg.getEntName()));
        drawText(6 * 12, 1134, dealLongString(48,"地址："+pkg.getAddress()));
        drawText(6 * 12, 1234, "电话："+pkg.getContactsPhone()+"  联系人："+pkg.getContacts());
        drawText(6 * 12, 1334, "包装编号："+pkg.getBatchNumber());
        // 打印条形码
        myPrinter.drawBarCode(144 * 8, 1189, pkg.getBatchNumber(), PrinterConstants.PBarcodeType.CODE128,
                2, 40, PrinterConstants.PRotate.Rotate_0);

        // 根据危险特性画勾选线
        if (pkg.getFeatures() != null) {
            String[] split = pkg.getFeatures().split(",");
            for (String s : split) {
                // Same tick placement as the deprecated layout, using the older lookup with its
                // swapped pair.
                int[] position = getPositionByFeatureName(s);
                if (position != null) {
                    drawCheckLine(myPrinter, 148 + position[0], 120 + position[1]
                            , 176 + position[0], 200 + position[1]
                            , 248 + position[0], 0 + position[1]);
                }
            }
        }
        myPrinter.print(PrinterConstants.PRotate.Rotate_0, 1);
        callBack.onPrintSuccess(++printSuccessFileCount, pkg);
    }

    /**
     * Builds one QR command as text and sends it GBK-encoded: "B" for Rotate_0 and "VB" for any
     * other rotation, then the position, a fixed "M 2", the unit size, and a data line starting
     * with the level letter and "A,". errorLevel 0 maps to L, 2 to Q and 3 to H; 1 and any other
     * value keep M. For example (1224, 1272, unit 5, level 0) sends "B QR 1224 1272 M 2 U 5", then
     * "LA," plus the content, then ENDQR.
     */
    public void drawQrCode(PrinterInstance myPrinter, int x, int y, String content, PrinterConstants.PRotate rotate, int unitSize,
            int errorLevel) throws Exception {
        // 纠错等级
        String level = "M";
        if (errorLevel == 0) {
            level = "L";
        } else if (errorLevel != 1) {
            if (errorLevel == 2) {
                level = "Q";
            } else if (errorLevel == 3) {
                level = "H";
            }
        }
        myPrinter.sendBytesData(((rotate != PrinterConstants.PRotate.Rotate_0 ? "VB" : "B") + " QR " + x + " " + y
                + " M 2 U " + unitSize + "\r\n" + level + "A," + content + "\r\nENDQR\r\n").getBytes("GBK"));
    }

    protected void drawCheckLine(PrinterInstance myPrinter, int x1, int y1, int x2, int y2, int x3, int y3)
            throws UnsupportedEncodingException {
        // Two LINE commands that share (x2, y2), each ending in 4: point 1 to point 2, then point
        // 2 to point 3.
        myPrinter.sendBytesData(("LINE " + x1 + " " + y1 + " " + x2 + " " + y2 + " 4\nLINE " + x2 + " " + y2 + " " + x3
                + " " + y3 + " 4\n").getBytes("GB18030"));
    }

    //勾选线的位置 {x, y}
    protected int[] getPositionByFeatureNameV3(String featureName) {
        int x = 0, y = 0;

        if (featureName.equals("腐蚀性")||featureName.equals("C")) {
            x = 1256;
            y = 544;
        } else if (featureName.contains("I")||featureName.equals("易燃性")) {
            x = 1480;
            y = 544;
        } else if (featureName.contains("X")||featureName.equals("毒性")) {
            x = 1256;
            y = 800;
        } else if (featureName.equals("R")||featureName.equals("反应性")) {
            x = 1480;
            y = 800;
        } else {
            return null;
        }
        return new int[]{x, y};
    }
    //勾选线的位置 {x, y}
    protected int[] getPositionByFeatureName(String featureName) {
        // Returns its pair with the y-named value first, and callers add element 0 to x
        // coordinates. 毒 and 易燃 match anywhere in the entry (e.g. "有毒" hits the toxic branch), and
        // the toxic test runs before the flammable one; the other names must match exactly.
        int x = 0, y = 0;
        if (featureName.equals("爆炸性")) {
            x = 180;
            y = 940;
        } else if (featureName.contains("毒")) {
            x = 180;
            y = 1250;
        } else if (featureName.contains("易燃")) {
            x = 380;
            y = 940;
        } else if (featureName.equals("有害")) {
            x = 380;
            y = 1250;
        } else if (featureName.equals("助燃")) {
            x = 610;
            y = 940;
        } else if (featureName.equals("腐蚀性")) {
            x = 610;
            y = 1250;
        } else if (featureName.equals("刺激性")) {
            x = 810;
            y = 940;
        } else if (featureName.equals("石棉")) {
            x = 810;
            y = 1250;
        } else {
            return null;
        }
        return new int[]{y, x};
    }

    /**
     * Null or empty text gives one empty line, and text under 25 characters stays on one line.
     * Longer text gets a 25-character first line followed by 30-character lines. Text over 115
     * characters is cut to its first 110 plus "...": 113 characters in lines of 25, 30, 30 and 28.
     */
    protected List<String> dealLongString1(String string) {
        List<String> strings=new ArrayList<>();
        if(TextUtils.isEmpty(string)){
            strings.add("");
        }else{
            if(string.length()<25){
                strings.add(string);
            }else{
                if(string.length()>115){
                    string=string.substring(0,110)+"...";
                }
                // (len - 25) / 30 + 2 lines: 60 characters give 3 lines of 25, 30 and 5. When len
                // - 25 is a multiple of 30, as with 55, the last line starts at the end of the
                // string and is empty.
                int toalLine=(string.length()-25)/30+2;
                for (int i=0;i<toalLine;i++){
                    if(i==0){
                        strings.add(string.substring(0,25));
                    }else if((i*30+25)>string.length()){
                        strings.add(string.substring(25+(i-1)*30));
                    }else{
                        strings.add(string.substring(25+(i-1)*30,25+(i)*30));
                    }
                }
            }
        }
        return strings;
    }

    private void drawText(int x, int y, String msg) {
        try {
            // Always writes to PrinterInstance.mPrinter, whichever printer the caller holds. An
            // encoding failure is only printed, and that text is not sent.
            PrinterInstance.mPrinter.sendBytesData(("TEXT 5 1 "+x+" "+y+" "+msg+"\r\n").getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化蓝牙设备
     */

    private void init() {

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
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
        // 当设备的名称符合时连接该设备，否则就提示先配对设备。
        if (pairedDevices != null && pairedDevices.size() > 0) {
            matchBtDevice(pairedDevices);
        } else {
            // This is reached only when nothing is bonded. If bonded devices exist but none is
            // named DP-380 or DP-382, matchBtDevice reports the same error.
            callBack.error("请先进行蓝牙设备匹配！");
        }
    }

    /**
     * Connects to the first device, in the set's iteration order, whose name contains DP-380 or
     * DP-382, then stops. Devices with no name are skipped.
     */
    protected void matchBtDevice(Set<BluetoothDevice> pairedDevices) {
        for (BluetoothDevice device : pairedDevices) {
            if (device.getName() != null && (device.getName().contains("DP-380") || device.getName().contains("DP-382"))) {
                connect2Device(device);
                return;
            }
        }
        callBack.error("请先进行蓝牙设备匹配！");
    }

    /**
     * deviceName is recorded only when openConnection succeeds. An exception while getting the
     * instance or opening the connection reports connectFailed, unless no callback was set.
     */
    protected void connect2Device(BluetoothDevice device) {
        try {
            // 获得SDK实例
            PrinterInstance.getPrinterInstance(device, null);
            // 打开与打印设备的连接
            if (PrinterInstance.mPrinter.openConnection()) {
                deviceName = device.getName();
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
     * offSetWeight and offSetHeight go straight to drawText as the position. Text shorter than len
     * prints whole; text of len or more is cut to len characters plus "...", so a 50-character
     * remark with len 50 still gets "...".
     */
    protected void printTextLimit(int offSetWeight,int offSetHeight,String str,int len){
        if (StringUtils.isEmpty(str)){
            return;
        }
        if (str.length()<len){
            drawText(offSetWeight, offSetHeight, str);
        }else {
            drawText(offSetWeight, offSetHeight, str.substring(0,len)+"...");
        }
    }

}
