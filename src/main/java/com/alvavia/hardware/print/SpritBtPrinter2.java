/*
 * Drives a Bluetooth label printer through the PrinterInstance SDK, from connecting to printing.
 * pairBtDevice picks the first bonded device whose name contains one of four fragments,
 * connect2Device opens it, and the result goes back through the callback. Every print method then
 * works on the static PrinterInstance.mPrinter. Each one sets a page size, draws with a mix of SDK
 * calls and raw command strings sent as GBK or GB18030 bytes, prints one copy, and usually reports
 * onPrintSuccess with a counter that beforePrint resets. The drawText overloads and dashed-line
 * helpers shift coordinates by offsetX/offsetY, while the raw-command helpers take positions as
 * given.
 */
package com.alvavia.hardware.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.MyStringUtils;

import com.blankj.utilcode.util.StringUtils;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.alvavia.hardware.R;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintModel;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.alvavia.hardware.utils.HwImageUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

public class SpritBtPrinter2 extends BasePrinter {

    private final String TAG = "SpritBtPrinter";
    /**
     * Name fragments matched as substrings against bonded device names in pairBtDevice; matching
     * any one of them is enough to select a device.
     */
    private final String SPRIT_PRINTER_NAME = "JLP451";
    private final String SPRIT_PRINTER_NAME2 = "421";
    private final String SPRIT_PRINTER_NAME3 = "B821";
    private final String SPRIT_PRINTER_NAME4 = "Printer_";

    private BluetoothAdapter btAdapter = null;
    /**
     * Added to x by the drawText overloads and the dashed-line helpers, so that text moves 25 dots
     * right. drawText48, drawText32, drawQrCode and drawCheckLine use raw coordinates, so a layout
     * mixes shifted and unshifted positions.
     */
    private int offsetX = 25;
    private int offsetY = 0;


    /**
     * Stores the callback used without null checks by pairBtDevice and the print methods, then
     * reads settings and turns Bluetooth on through init.
     */
    public SpritBtPrinter2(PrintCallBackAction callBack, Context mContext) {
        this.callBack = callBack;
        this.mContext = mContext;
        init();
    }

    /**
     * If DeviceSetting.getInstance returns null, printModel keeps its inherited value. enable()
     * only starts turning the adapter on, so bonded devices may not be listed until it finishes.
     */
    private void init(){
        DeviceSetting deviceSetting = DeviceSetting.getInstance();
        if(deviceSetting != null)
            printModel = deviceSetting.getPrintModel();
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        if(!btAdapter.isEnabled()){
            btAdapter.enable();
        }
    }

    /**
     * Walks the bonded devices in set order, connects to the first name match and stops.
     * connect2Device reports its own success or failure, so connectFailed is called here only when
     * no name matched. Example: a bonded "B821-01" contains "B821" and is chosen.
     */
    @Override
    public void pairBtDevice() {
        BluetoothDevice btDevice = null;
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
        for (BluetoothDevice btDev : pairedDevices) {
            // Devices without a readable name are skipped before the substring tests.
            if(btDev.getName() != null && (btDev.getName().contains(SPRIT_PRINTER_NAME)
                    || btDev.getName().contains(SPRIT_PRINTER_NAME2)
                    || btDev.getName().contains(SPRIT_PRINTER_NAME3)
                    || btDev.getName().contains(SPRIT_PRINTER_NAME4))){//如果存在则直接连接
                btDevice = btDev;
                this.connect2Device(btDev);
                break;
            }
        }
        if(btDevice == null){
            callBack.connectFailed();
        }
    }

    /**
     * 连接指定设备
     *
     * @param btDevice 蓝牙设备
     */
    private void connect2Device(BluetoothDevice btDevice) {
        // getPrinterInstance builds the static mPrinter that every drawing method later uses.
        // deviceName is set only when openConnection returns true. Any exception is routed to
        // connectFailed if a callback exists.
        try {
            PrinterInstance.getPrinterInstance(btDevice, null);
            boolean result = PrinterInstance.mPrinter.openConnection();
            if (result) {
                deviceName = btDevice.getName();
                callBack.connectSuccess();
            } else {
                callBack.connectFailed();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(callBack == null)return;
            callBack.connectFailed();
        }
    }

    @Override
    public void drawContent(ComPackage comPackage) throws Exception {
        // Sets a 100mm page of 770 by 780 dots. BLANK_PAPER prints the full layout with a dashed
        // frame; any other model fills in a preprinted form through printLabelV3.
        PrinterInstance myPrinter = PrinterInstance.mPrinter;
        myPrinter.pageSetup(PrinterConstants.LablePaperType.Size_100mm,770,780);
        myPrinter.setPaperWidth(770);
        if (printModel == PrintModel.BLANK_PAPER) {
            printWithBlankPaper(comPackage, myPrinter);
        } else {
            printLabelV3(comPackage, myPrinter);
        }
    }

    /**
     * Turns null or empty into "" so that concatenation never prints "null" for missing fields.
     */
    private String dealNullText(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Deprecated
    private void printWithParparePaper(ComPackage pack, PrinterInstance printerInstance) throws Exception {
        drawText(0, 90, 400, 140, "主要成分：" + pack.getBasis());
        drawText(0, 150, 400, 200, "化学名称：" + pack.getWasteName());
        drawText(0, 210, "危废八位码：" + pack.getWasteCode());
        drawText(0, 295, 400, 400, dealLongString(60, "危险情况：" + dealNullText(pack.getDangerousSituation())));
        drawText(0, 425, 400, 510, dealLongString(60, "安全措施：" + dealNullText(pack.getAccidentPrevention())));
        drawText(0, 545, 600, 565, dealLongString(24, "危废产生单位：" + pack.getEntName()));
        drawText(0, 585, 600, 605, dealLongString(24, "地址：" + pack.getAddress()));
        drawText(0, 625, "电话：" + pack.getContactsPhone() + "  联系人：" + pack.getContacts());
        drawText(0, 665, 580, 685, "批次：" + pack.getBatchNumber());
        String status = pack.getStatus();
        String item;
        // For status "prepare", the quantity keeps only its unit after blank space and the
        // production date is printed without a value.
        if (!TextUtils.isEmpty(status) && status.equals("prepare")) {
            item = "数量：            " + pack.getUnit();
            drawText(0, 745, "产生日期：");
        } else {
            item = "数量：" + pack.getFormatQuantity() + pack.getUnit();
            drawText(0, 745, "产生日期：" + MyStringUtils.getSimDate(pack.getPackTime()));
        }
        // The operator name is added to the quantity row only when the canton code starts with
        // "31".
        if (!TextUtils.isEmpty(pack.getCantonCode()) && pack.getCantonCode().startsWith("31"))
            item = item + "    入库人：" + pack.getOperatorName();
        drawText(0, 715, item);

        //big qrCode
        String qrCodeUrl = getQrContent(pack.getCantonCode(), pack.getBatchNumber());
        drawQrCode(offsetX + 580, offsetY + 585, qrCodeUrl, PrinterConstants.PRotate.Rotate_0, 4, 0);
        if (pack.getFeatures() != null) {
            // Features are a comma-separated list; a name with no known position returns null and
            // draws no tick.
            String[] features = pack.getFeatures().split(",");
            for (String f : features) {
                int[] position = getPositionByFeatureName(f);
                if (position != null)
                    drawCheckLine(printerInstance, position[0] + 60, position[1] + 55,
                            position[0] + 75, position[1] + 75, position[0] + 100, position[1]);
            }
        }
        printerInstance.sendBytesData("SETMAG 0 0".getBytes("GBK"));

        printerInstance.print(PrinterConstants.PRotate.Rotate_0, 1);
    }


    /**
     * 画二维码
     *
     * @param x          起始位置x
     * @param y          起始位置y
     * @param content    正文
     * @param direction  角度
     * @param width      大小
     * @param correction 容错
     * @throws Exception
     */
    public void drawQrCode(int x, int y, String content, PrinterConstants.PRotate direction,
                           int width, int correction) throws Exception {
        // Builds one raw QR command. The prefix is "B" for Rotate_0 and "VB" for any other
        // rotation; correction 0 to 3 maps to L, M, Q, H, and any other value keeps "M". Example:
        // (408,224,"ABC",Rotate_0,4,0) sends "B QR 408 224 M 2 U 4", then "LA,ABC", then "ENDQR",
        // each line ended by CRLF. The coordinates are not shifted by the offsets.
        String welcomeQRcode = "B";
        String dir;
        if (direction == PrinterConstants.PRotate.Rotate_0) {
            dir = welcomeQRcode;
        } else {
            dir = welcomeQRcode.equals("B") ? "V" + welcomeQRcode : welcomeQRcode + "V";
        }
        String errCorrection = "M";
        switch (correction) {
            case 0:
                errCorrection = "L";
                break;
            case 1:
                errCorrection = "M";
                break;
            case 2:
                errCorrection = "Q";
                break;
            case 3:
                errCorrection = "H";
                break;
        }
        int type = 2;
        String model = "U";
        StringBuilder SS = new StringBuilder(dir);
        SS.append(" QR ") // 进入程序二维码模式
                .append(x)
                .append(" ")
                .append(y)
                .append(" M ")
                .append(type)
                .append(" ")
                .append(model)
                .append(" ")
                .append(width)
                .append("\r\n")
                .append(errCorrection)
                .append("A,").append(content).append("\r\n")
                .append("ENDQR\r\n");
        PrinterInstance.mPrinter.sendBytesData(SS.toString().getBytes("GBK"));
    }


    /**
     * 过渡标签
     * @param pack
     */
    @Override
    public void printTransferLabel(ComPackage pack) {
        PrinterInstance printerInstance = PrinterInstance.mPrinter;
        printerInstance.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 640, 480);
        printerInstance.setPaperWidth(640);
        drawText48(168, 24, "危废产线标签");
        drawText32(40,104,"产废点："+pack.getProduceName()+"（"+pack.getProduceCode()+")");
        drawText32(40,160,"名称："+pack.getWasteName());
        drawText32(40,216,"经办人： "+pack.getUserName());
        // An empty feature string falls back to the "毒性" icon.
        String feature = StringUtils.isEmpty(pack.getFeatures())?"毒性":pack.getFeatures();
        Bitmap iconBitmap = getFeatureImageBP(feature);
        if(iconBitmap != null){
            printerInstance.drawGraphic(488,112,120,120, HwImageUtils.scale(iconBitmap,120,120));
            // Recycles the decoded source bitmap once the scaled copy has been sent to the
            // printer.
            if(!iconBitmap.isRecycled())
                iconBitmap.recycle();
        }
        printerInstance.drawBarCode(80,328, pack.getBatchNumber(), PrinterConstants.PBarcodeType.CODE128,3,80,PrinterConstants.PRotate.Rotate_0);
        drawText32(200,416,pack.getBatchNumber());
        printerInstance.print(PrinterConstants.PRotate.Rotate_0,1);
        callBack.onPrintSuccess(++printSuccessFileCount, pack);
    }

    /**
     * 一般工业固体废物
     * @param pack
     */
    @Override
    public void printGeneralWasteTransferLabel(ComPackage pack){
        PrinterInstance printerInstance = PrinterInstance.mPrinter;
        printerInstance.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 640, 480);
        printerInstance.setPaperWidth(640);
        drawText48(128, 24, "一般工业固体废物");
        drawText32(40,88,"产生设施："+pack.getProduceName());
        drawText32(40,136,"危废种类："+pack.getProduceLine());
        drawText32(40,184,"废物名称："+pack.getWasteName()+"（"+pack.getWasteCode()+")");
        drawText32(40,232,"危废特性："+pack.getFeatures());
        // The quantity row carries a value only when it is positive. For example, 12.5 with unit
        // "kg" prints "产生量：12.5kg"; zero prints the bare caption.
        if(pack.getQuantity() > 0.0) {
            drawText32(40, 280, "产生量：" + pack.getQuantity()+pack.getUnit());
        }else {
            drawText32(40,280,"产生量：");
        }
        printerInstance.drawBarCode(80,338,pack.getBatchNumber(), PrinterConstants.PBarcodeType.CODE128,3,80, PrinterConstants.PRotate.Rotate_0);
        drawText32(200,428,pack.getBatchNumber());
        printerInstance.print(PrinterConstants.PRotate.Rotate_0,1);
        callBack.onPrintSuccess(++printSuccessFileCount, pack);
    }


    /**
     * 过渡标签,脱机打印
     * @param pack
     */
    @Override
    public void printTransferLabelOffLine(ComPackage pack) {
        PrinterInstance printerInstance = PrinterInstance.mPrinter;
        printerInstance.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 640, 480);
        printerInstance.setPaperWidth(640);
        drawText48(144, 24, "危废产线标签");
        setSetMag(0);
        int begin = 88;
        drawText(16,begin,"产废点："+pack.getProduceName()+"（"+pack.getProduceCode()+")",PrinterConstants.LableFontSize.Size_48);
        begin+=40;
        String wasteName = "名称："+pack.getWasteName()+"("+pack.getWasteCode()+")";
        drawText(16,begin,wasteName,PrinterConstants.LableFontSize.Size_48);

        if(!StringUtils.isEmpty(pack.getEntName())){
            begin +=40;
            drawText(16,begin,"产废部门："+pack.getEntName(), PrinterConstants.LableFontSize.Size_48);
        }
        begin +=40;
        drawText(16,begin,dealLongString(20,"交投人："+pack.getUserName()), PrinterConstants.LableFontSize.Size_48);
        if(!StringUtils.isEmpty(pack.getTempStorageName())){
            begin+=40;
            drawText(16,begin,dealLongString(20,"暂存点："+pack.getTempStorageName()), PrinterConstants.LableFontSize.Size_48);
        }
        if(!StringUtils.isEmpty(pack.getHandoverUserName())){
            begin +=40;
            drawText(16,begin,dealLongString(20,"签收人："+pack.getHandoverUserName()), PrinterConstants.LableFontSize.Size_48);
        }
        if(pack.getQuantity() > 0.0){
            begin +=40;
            drawText(16,begin,"重量："+pack.getQuantity()+pack.getUnit(), PrinterConstants.LableFontSize.Size_48);
        }
        begin += 40;
        drawText(16,begin,"打印时间："+ DateUtil.todayYyyyMmDdHhMmSs(), PrinterConstants.LableFontSize.Size_48);

        // The whole features string names the asset "image/<features>.png". A missing asset or any
        // drawing error is caught and logged, and the label prints without an icon.
        String feature = StringUtils.isEmpty(pack.getFeatures())?"":pack.getFeatures();
        if(!StringUtils.isEmpty(feature)){
            try{
                AssetManager assets = mContext.getAssets();
                InputStream inputStream = assets.open("image/"+feature+".png");
                Bitmap iconBitmap;
                try {
                    iconBitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
                // Draws the icon onto a white 120 by 120 canvas so that transparent pixels print
                // white; a larger icon is cropped to its top-left corner.
                Bitmap newB = Bitmap.createBitmap(120,120, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas( newB );
                cv.drawColor(0xFFFFFFFF);
                cv.drawBitmap(iconBitmap, 0, 0, null);
                if(iconBitmap != null && !iconBitmap.isRecycled())
                    iconBitmap.recycle();
                if(newB != null){
                    printerInstance.drawGraphic(488,40,newB);
                    if(!newB.isRecycled())
                        newB.recycle();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // A batch number of exactly 13 characters prints as a barcode with text; any other length,
        // or null, prints a QR code and a caption instead.
        if(pack.getBatchNumber() == null || pack.getBatchNumber().length() != 13){
            String qrContent = pack.getPackageNum();

            String simpleCode = pack.getPackageNum();
            // The QR code and caption prefer the package number and fall back to the batch number
            // when it is empty.
            if(StringUtils.isEmpty(qrContent)) {
                simpleCode = pack.getBatchNumber();
                qrContent = pack.getBatchNumber();
            }
            // For a batch ending in "|1F", the QR code holds the batch number while the caption
            // shows the package number. Example: batch "X|1F" and package "P01" give QR "X|1F" and
            // caption "批次号：P01".
            if(pack.getBatchNumber() != null && pack.getBatchNumber().endsWith("|1F")) {
                simpleCode = pack.getPackageNum();
                qrContent = pack.getBatchNumber();
            }
            try{
                // QR errors are only logged, so the caption and the print still go ahead.
                drawQrCode(408, 224,qrContent, PrinterConstants.PRotate.Rotate_0,4,0);
            }catch (Exception e){
                e.printStackTrace();
            }

            drawText(16,424,"批次号："+simpleCode, PrinterConstants.LableFontSize.Size_48);
        }else {
            printerInstance.drawBarCode(56,328, pack.getBatchNumber(), PrinterConstants.PBarcodeType.CODE128,3,80,PrinterConstants.PRotate.Rotate_0);
            drawText32(176,416,pack.getBatchNumber());
        }
        printerInstance.print(PrinterConstants.PRotate.Rotate_0,1);
        callBack.onPrintSuccess(++printSuccessFileCount, pack);
    }

    @Override
    public void printBlankLabel(ComPackage pack) {
        PrinterInstance printerInstance = PrinterInstance.mPrinter;
        printerInstance.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 640, 480);
        printerInstance.setPaperWidth(640);
        drawText48(168, 104, "危废预制标签");
        printerInstance.drawBarCode(80,236, pack.getBatchNumber(), PrinterConstants.PBarcodeType.CODE128,3,120,PrinterConstants.PRotate.Rotate_0);
        drawText32(200,380,pack.getBatchNumber());
        printerInstance.print(PrinterConstants.PRotate.Rotate_0,1);
        callBack.onPrintSuccess(++printSuccessFileCount, pack);
    }

    /**
     * 暂存点标签
     * @param pack
     */
    @Override
    public void printTempStorageLabel(ComPackage pack) {
        // Temporary storage label: a title framed by star rows, a processed logo, name and code
        // rows, a feature icon defaulting to "毒性", and a barcode.
        PrinterInstance printerInstance = PrinterInstance.mPrinter;
        printerInstance.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 640, 480);
        printerInstance.setPaperWidth(640);
        drawText(64,24,"************************************");
        drawText48(136, 64, "危废暂存点标签");
        drawText(64,120,"************************************");

        Bitmap logoBp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.ic_merage);
        Bitmap iconBP = HwImageUtils.dealBitmap(logoBp);
        printerInstance.drawGraphic(536,40,120,120,HwImageUtils.scale(iconBP,120,120));
        if(!iconBP.isRecycled())
            iconBP.recycle();
        drawText32(80,160,"名称："+pack.getWasteName());
        String userName = pack.getUserName();
        // Names longer than three characters are cut to three plus "..". For example, "张三丰大"
        // becomes "张三丰..".
        if(userName != null && userName.length()>3){
            userName = userName.substring(0,3)+"..";
        }
        drawText32(80,216,"八位码："+pack.getWasteCode()+"  "+userName);

        String feature = StringUtils.isEmpty(pack.getFeatures())?"毒性":pack.getFeatures();
        Bitmap featureImage = getFeatureImageBP(feature);
        if(featureImage != null){
            printerInstance.drawGraphic(520,160,120,120, HwImageUtils.scale(featureImage,120,120));
            if(!featureImage.isRecycled())
                featureImage.recycle();
        }
        printerInstance.drawBarCode(72,328, pack.getBatchNumber(), PrinterConstants.PBarcodeType.CODE128,3,80,PrinterConstants.PRotate.Rotate_0);
        drawText32(192,416,pack.getBatchNumber());
        printerInstance.print(PrinterConstants.PRotate.Rotate_0,1);
        callBack.onPrintSuccess(++printSuccessFileCount, pack);
    }

    /**
     * 画钩
     *
     * @param p  printerInstance
     * @param x1 起点位置
     * @param y1
     * @param x2 中间点
     * @param y2
     * @param x3 终点
     * @param y3
     */
    private void drawCheckLine(PrinterInstance p, int x1, int y1, int x2, int y2, int x3, int y3) throws UnsupportedEncodingException {
        StringBuilder value = new StringBuilder();
        value.append("LINE ").append(x1).append(" ").append(y1).append(" ").append(x2).append(" ").append(y2).append(" 4\n")
                .append("LINE ").append(x2).append(" ").append(y2).append(" ").append(x3).append(" ").append(y3).append(" 4\n");
        p.sendBytesData(value.toString().getBytes("GB18030"));
    }

    /**
     * Full layout for blank paper: text in the left column up to x 465, the hazard icon and QR
     * code on the right, and a dashed frame drawn after the content so the frame is in place
     * before print.
     */
    private void printWithBlankPaper(ComPackage pack, PrinterInstance printerInstance) throws Exception {
        drawText(340, 20, "危险废物");
        drawText(570, 80, "危险类别");

        drawText(18,80,465,125, "主要成分：" + dealNullText(pack.getBasis()));
        drawText(18,135, "化学名称：" + dealNullText(pack.getWasteName()));
        drawText(18,185, "危废八位码：" + dealNullText(pack.getWasteCode()));
        drawText(18,245,465,320 ,"危险情况：" + dealNullText(pack.getDangerousSituation()));
        drawText(18,335,465,420, "安全措施：" + dealNullText(pack.getAccidentPrevention()));
        drawText(18,435,465,480,"危废产生单位：" + dealNullText(pack.getEntName()));
        drawText(18,490,465,535,"地址：" + dealNullText(pack.getAddress()));
        drawText(18,545, "电话：" + dealNullText(pack.getContactsPhone()) + "  联系人：" + dealNullText(pack.getContacts()));
        drawText(18,595,465,635,"批次：" + dealNullText(pack.getBatchNumber()));

        String status = pack.getStatus();
        String item;
        // Same "prepare" rule as the preprinted layout: no quantity value and an empty production
        // date.
        if (!TextUtils.isEmpty(status) && status.equals("prepare")) {
            item = "数量：            " + pack.getUnit();
            drawText(18, 710, "产生日期：");
        } else {
            item = "数量：" + pack.getFormatQuantity() + pack.getUnit();
            drawText(18, 710, "产生日期：" + MyStringUtils.getSimDate(pack.getPackTime()));
        }
        if (!TextUtils.isEmpty(pack.getCantonCode()) && pack.getCantonCode().startsWith("31"))
            item = item + "    入库人：" + pack.getOperatorName();
        drawText(18, 665, item);

        printerInstance.drawQrCode(1, getQrContent(pack.getCantonCode(), pack.getBatchNumber()), PrinterConstants.PRotate.Rotate_0, 4, 1);
        //add icon
        Bitmap iconBitmap = getFeatureImageBP(pack.getFeatures());
        // Centres the icon in the 330-dot-wide right column that starts at 470. Example: an icon
        // 200 dots wide gives offset 65 and x = 25 + 65 + 470 = 560.
        if (iconBitmap != null) {
            int offset = (330 - iconBitmap.getWidth()) / 2;
            printerInstance.drawGraphic(offsetX + offset + 470, offsetY + 120, iconBitmap.getWidth(), iconBitmap.getHeight(), iconBitmap);
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
        drawLine(printerInstance);
        printerInstance.print(PrinterConstants.PRotate.Rotate_0, 1);
    }

    /**
     * Fills a preprinted form, with positions shifted by user offsets from DeviceSetting. For
     * example, a vertical offset of 2 mm and a horizontal offset of 1 mm give vOffset 24, hOffset
     * 32 and rightX 560. drawText then adds offsetX, so the left column lands at x 57.
     */
    public void printLabelV3(ComPackage pack, PrinterInstance printerInstance) throws Exception {
        DeviceSetting setting = DeviceSetting.getInstance();
        //偏移量1毫米=8个单位
        int vOffset = setting.getPrintVerticalOffset() * 8 + 8;
        int hOffset = setting.getPrintHorizontalOffset() * 8 + 24;
        int rightX = hOffset + 528;

        drawText(hOffset,104 + vOffset,rightX,152 + vOffset, "危废名称："+pack.getWasteName());
        //根据类别代码获取类别名称
        if(pack.getWasteCode() != null && pack.getWasteCode().length() == 10){
            drawText(hOffset,160 + vOffset,rightX,208 + vOffset, "危废类别："+DeviceSetting.getWasteHwName(pack.getWasteCode()));
        }else {
            drawText(hOffset,160 + vOffset,rightX,208 + vOffset, "危废类别：");
        }

        drawText(hOffset,208 + vOffset,hOffset + 280,256 + vOffset, "危废代码："+pack.getWasteCode());
        drawText(hOffset + 256,208 + vOffset,rightX,256 + vOffset, "危废形态："+(pack.getForm()==null?"":pack.getForm()));
        drawText(hOffset,256 + vOffset,rightX,344 + vOffset, "主要成分："+(pack.getBasis()==null?"":pack.getBasis()));
        drawText(hOffset,344 + vOffset,rightX,432 + vOffset,"有害成分："+(pack.getHarmfulComponents()==null?"":pack.getHarmfulComponents()));
        drawText(hOffset,432 + vOffset,hOffset + 680,512 + vOffset,"注意事项："+pack.getAccidentPrevention());
        drawText(hOffset,504 + vOffset,hOffset + 720, 560 + vOffset, "数字识别码："+pack.getBatchNumber());

        drawText(hOffset,552 + vOffset, rightX,608 + vOffset, "产生/收集单位："+pack.getEntName());
        drawText(hOffset,616 + vOffset, rightX,656 + vOffset, "联系人和联系方式："+ pack.getContacts() + "  "+pack.getContactsPhone());
        // For status "prepare", the production date and weight are printed without values.
        drawText(hOffset,664 + vOffset, hOffset + 280,704 + vOffset,"产生日期："+("prepare".equals(pack.getStatus())?"":MyStringUtils.getSimDate(pack.getPackTime())));
        drawText(hOffset + 256,664 + vOffset, rightX,704 + vOffset,"危废重量："+("prepare".equals(pack.getStatus())?"":pack.getFormatQuantity() + pack.getUnit()));
        //勾选危废特性
        if(pack.getFeatures() != null){
            if(pack.getFeatures() != null){
                String[] features = pack.getFeatures().split(",");
                for(String f : features){
                    // Tick trace for "C" with hOffset 32 and vOffset 24: position (608,272) gives
                    // (608,272) to (624,296) to (664,248).
                    int[] position = getPositionByFeatureNameV3(f);
                    if(position != null)
                        drawCheckLine(printerInstance, position[0] - 32 + hOffset, position[1] - 24 + vOffset,
                                position[0] - 16 + hOffset, position[1] + vOffset, position[0] + 24 + hOffset, position[1] - 48 + vOffset);
                }
            }
        }
        // The QR content is the tracking URL for the canton code plus the UTF-8 URL-encoded batch
        // number; for example, "A|1F" is appended as "A%7C1F". A null batch number makes
        // URLEncoder.encode throw, so nothing is printed and the exception reaches the caller.
        drawQrCode(hOffset + 552, 560 + vOffset,
                setting.getTrackingUrl(pack.getCantonCode())+URLEncoder.encode(pack.getBatchNumber(),"UTF-8"),
                PrinterConstants.PRotate.Rotate_0,4,0);
        printerInstance.print(PrinterConstants.PRotate.Rotate_0, 1);
        callBack.onPrintSuccess(++printSuccessFileCount, pack);
    }

    /**
     * 危废特性对应的勾选位置
     *
     * @param name 特性代码或名称
     * @return {x, y}，未知特性返回null
     */
    protected int[] getPositionByFeatureNameV3(String name) {
        int x = 720, y = 400;
        if(name.equals("C") || name.equals("腐蚀性")){
            x = 608;
            y = 272;
        }else if(name.equals("I") || name.equals("易燃性")){
            y = 272;
        }else if(name.equals("X") || name.equals("毒性")){
            x = 608;
        }else if(name.equals("R") || name.equals("反应性")){
            x = 720;
        }else
            return null;

        return new int[]{x,y};
    }

    private void drawText(int x, int y, String text) {
        // Font Size_24, with both coordinates shifted by the offsets.
        PrinterInstance.mPrinter.drawText(offsetX + x, offsetY + y, text, PrinterConstants.LableFontSize.Size_24, null, 0, 0, 0);
    }

    private void drawText(int x, int y, String text, PrinterConstants.LableFontSize fontSize) {
        PrinterInstance.mPrinter.drawText(offsetX + x, offsetY + y, text, fontSize, null, 0, 0, 0);
    }

    private void drawText(int startX, int startY, int endX, int endY, String text) {
        // Passes a bounding rectangle to the SDK, with both corners shifted by the offsets, in
        // font Size_24.
        PrinterInstance.mPrinter.drawText(startX + offsetX, startY + offsetY, endX + offsetX, endY + offsetY, null, null, text,
                PrinterConstants.LableFontSize.Size_24, 0, 0, 0, 0, null);
    }

    private void drawText72(int x, int y, String text) {
        PrinterInstance.mPrinter.drawText(offsetX + x, offsetY + y, text, PrinterConstants.LableFontSize.Size_24, null, 0, 0, 0);
    }

    private void setSetMag(int scale) {
        try {
            // Sends a raw SETMAG command with the same factor for both axes; an encoding failure
            // is only logged.
            PrinterInstance.mPrinter.sendBytesData(("SETMAG " + scale + " " + scale + " \r\n").getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void drawText48(int x, int y, String text) {
        try {
            // Turns bold on, then sends a raw TEXT command with font number 10 at unshifted
            // coordinates; drawText32 is the same with font number 4.
            PrinterInstance.mPrinter.sendBytesData("SETBOLD 1 \r\n".getBytes("GBK"));
            PrinterInstance.mPrinter.sendBytesData(("TEXT 10 0 " + x + " " + y + " " + text + "\r\n").getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void drawText32(int x, int y, String text) {
        try {
            PrinterInstance.mPrinter.sendBytesData("SETBOLD 1 \r\n".getBytes("GBK"));
            PrinterInstance.mPrinter.sendBytesData(("TEXT 4 0 " + x + " " + y + " " + text + "\r\n").getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    private void drawLine(PrinterInstance printer) {
        // Dashed frame for the blank-paper layout. The rows at y 60, 425 and 770 span x 10 to 770,
        // while those at 235 and 325 stop at the column divider x 470. The verticals at x 10, 470
        // and 770 run from y 60 to 770.
        drawLine(printer, 10, 770, 60);
        drawLine(printer, 10, 770, 770);
        drawLine(printer, 10, 470, 235);
        drawLine(printer, 10, 470, 325);
        drawLine(printer, 10, 770, 425);
        drawVerticalLine(printer, 60, 770, 10);
        drawVerticalLine(printer, 60, 770, 770);
        drawVerticalLine(printer, 60, 770, 470);
    }

    private void drawLine(PrinterInstance printer, int start, int end, int position) {
        // Each dash is 6 dots long and the next one starts 12 dots later. From 10 to 770, the last
        // dash starts at 766, giving 64 dashes, and it ends 2 dots past the end.
        int step = 12;
        while (start < end) {
            printer.drawLine(2, offsetX + start, offsetY + position, offsetX + start + step / 2, offsetY + position, true);
            start += 2 * step / 2;
        }
    }

    private void drawVerticalLine(PrinterInstance printer, int start, int end, int position) {
        int step = 12;
        while (start < end) {
            printer.drawLine(2, offsetX + position, offsetY + start, offsetX + position, offsetY + start + step / 2, true);
            start += 2 * step / 2;
        }
    }

    @Override
    public void beforePrint() {
        // Without a connected printer, only the error callback runs. Otherwise the success counter
        // is reset, so onPrintSuccess counts again from 1, and a fixed mode command is sent.
        if(PrinterInstance.mPrinter == null){
            callBack.error("打印机连接失败！");
        }else {
            printSuccessFileCount = 0;
            byte[] cmdSetMode = new byte[]{0x1a, 0xc, 0x1, 0x4, 0x32, 0x00};
            PrinterInstance.mPrinter.sendBytesData(cmdSetMode);
        }
    }

    /**
     * Does nothing; the connection opened in connect2Device is left as it is.
     */
    @Override
    public void afterPrint() {

    }

    /**
     * The order of tests matters, because "毒" and "易燃" are substring checks: "有毒" maps to
     * (625,120) and "易燃性" to (470,220). "刺激性" and "石棉" keep the default y 435, at x 470 and 625;
     * unmatched names return null.
     */
    private int[] getPositionByFeatureName(String name) {
        int x = 0, y = 435;
        if (name.equals("爆炸性")) {
            x = 470;
            y = 120;
        } else if (name.contains("毒")) {
            x = 625;
            y = 120;
        } else if (name.contains("易燃")) {
            x = 470;
            y = 220;
        } else if (name.equals("有害")) {
            x = 625;
            y = 220;
        } else if (name.equals("助燃")) {
            x = 470;
            y = 335;
        } else if (name.equals("腐蚀性")) {
            x = 625;
            y = 335;
        } else if (name.equals("刺激性")) {
            x = 470;
        } else if (name.equals("石棉")) {
            x = 625;
        } else
            return null;

        return new int[]{x, y};
    }
}
