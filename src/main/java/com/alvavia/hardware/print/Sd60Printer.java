/*
 * Drives a serial label printer through the PrinterInstance SDK. Construction powers the device
 * on, opens the connection, sends startup settings, and then reports connection success or failure
 * to the callback after a delay. The label methods print text lines and a barcode, send a
 * gap-search command, and report each label with a running count. Nearly every other method
 * forwards to the shared mPrinter and throws RuntimeException when it is null. That happens after
 * a failed init or after closePrinter. Delayed callbacks run through the Handler created with the
 * object.
 */
package com.alvavia.hardware.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemProperties;
import android.serialport.DeviceControlSpd;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;

import com.printer.sdk.Barcode;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.printer.sdk.Table;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.spd.print.jx.utils.PictureUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Sd60Printer extends BasePrinter implements PrintProtocol {
    protected PrintCallBackAction callBack;
    protected Context mContext;
    /**
     * Running count of labels reported as printed; each label method raises it by one inside its
     * delayed callback. Three label calls therefore report 1, 2 and 3 in turn. It is never reset,
     * so closing the printer does not restart the count.
     */
    protected int printSuccessFileCount = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this object, so that
     * thread needs a looper. The same handler is given to PrinterInstance.
     */
    private final Handler printerHandler = new Handler();
    private PrinterInstance mPrinter;

    public Sd60Printer(PrintCallBackAction callBack, Context mContext) {
        this.callBack = callBack;
        this.mContext = mContext;
        init();
        // mPrinter is read now, not when the delay ends. The callback is chosen right after init:
        // connectFailed if init returned early on IOException, otherwise connectSuccess. It fires
        // 2000 ms later.
        printerHandler.postDelayed(mPrinter != null ? callBack::connectSuccess : callBack::connectFailed, 2000);
    }

    private void init() {
        // The build property picks between two power setups; closePrinter reads it again so it
        // powers off with the matching type and parameter.
        String model = SystemProperties.get("ro.build.developer");
        try {
            if (("").equals(model)) {
                DeviceControlSpd PowerControl = new DeviceControlSpd(
                        DeviceControlSpd.PowerType.NEW_MAIN_FG, 90);
                PowerControl.PowerOnDevice();
                File usbcomfile = new File("");
                mPrinter = PrinterInstance.getPrinterInstance(usbcomfile, 115200, 0, 0, printerHandler);
            } else {
                DeviceControlSpd PowerControl = new DeviceControlSpd(
                        DeviceControlSpd.PowerType.NEW_MAIN, 8);
                PowerControl.PowerOnDevice();
                // Only this branch calls newSetDir after powering on; the other branch goes
                // straight to opening the port.
                PowerControl.newSetDir(0x2e, 0);
                File usbcomfile = new File("");
                mPrinter = PrinterInstance.getPrinterInstance(usbcomfile, 115200, 0, 0, printerHandler);
            }
            deviceName = "";
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The connection is opened before density, paper type and init are sent, because those go
        // out over it. setPaperType checks no null itself, so it relies on this point being
        // reached only with a printer.
        mPrinter.openConnection();
        setDensity(18);
        setPaperType(1);
        initPrinter();
    }


    /**
     * 发送指令
     *
     * @param cmd 指令
     */
    @Override
    public void sendCmd(byte[] cmd) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.sendBytesData(cmd);
    }

    /**
     * 搬运标签
     *
     * @param comPackage 打印实体
     */
    @Override
    public void printTransferLabel(ComPackage comPackage) {

        // The label is built in order: text lines, then the barcode, then a gap search. After that
        // comes a success report 500 ms later. The report is not tied to the values the send calls
        // return.
        printText("");
        printText("" + comPackage.getProduceName() + "" + comPackage.getProduceCode() + ")\n");
        printText("" + comPackage.getWasteName() + "\n");
        // All four label methods use these same barcode settings and take the data from
        // getBatchNumber.
        Barcode barcode = new Barcode((byte) 73, 2, 56, 2, comPackage.getBatchNumber());
        printBarCode(barcode);
        searchGap();
        printerHandler.postDelayed(() -> callBack.onPrintSuccess(++printSuccessFileCount, null), 500);
    }

    /**
     * 一般废料搬运标签
     *
     * @param comPackage 打印请求实体
     */
    @Override
    public void printGeneralWasteTransferLabel(ComPackage comPackage) {
        printText("");
        printText("" + comPackage.getProduceLine() + "\n");
        printText("" + comPackage.getProduceName() + "\n");
        printText("" + comPackage.getWasteName() + "\n");
        printText("" + comPackage.getContacts() + "\n");
        Barcode barcode = new Barcode((byte) 73, 2, 56, 2, comPackage.getBatchNumber());
        printBarCode(barcode);
        searchGap();
        printerHandler.postDelayed(() -> callBack.onPrintSuccess(++printSuccessFileCount, null), 500);
    }

    /**
     * 打印暂存标签
     *
     * @param comPackage 打印实体
     */
    @Override
    public void printTempStorageLabel(ComPackage comPackage) {
        printText("");
        printText("");
        printText("");
        printText("" + comPackage.getWasteName() + "\n");
        printText("" + comPackage.getWasteCode() + "\n");

        Barcode barcode = new Barcode((byte) 73, 2, 56, 2, comPackage.getBatchNumber());
        printBarCode(barcode);
        searchGap();
        printerHandler.postDelayed(() -> callBack.onPrintSuccess(++printSuccessFileCount, null), 500);
    }

    /**
     * 空白
     *
     * @param comPackage 打印bean
     */
    @Override
    public void printBlankLabel(ComPackage comPackage) {
        printText("");
        printText(" \n");
        Barcode barcode = new Barcode((byte) 73, 2, 56, 2, comPackage.getBatchNumber());
        printBarCode(barcode);
        searchGap();
        printerHandler.postDelayed(() -> callBack.onPrintSuccess(++printSuccessFileCount, null), 500);
    }

    /**
     * Does nothing; nothing is sent and no callback is made.
     */
    @Override
    public void print(ComPackage comPackage) {

    }

    /**
     * 关闭连接
     */
    @Override
    public void closePrinter() {
        // Repeated calls are no-ops once mPrinter is null.
        if (null == mPrinter) {
            return;
        }
        mPrinter.closeConnection();
        // Clearing the reference makes every later forwarding method throw RuntimeException
        // instead of using a closed connection.
        mPrinter = null;
        String model = SystemProperties.get("ro.build.developer");
        if (model.equals("")) {
            try {
                DeviceControlSpd PowerControl = new DeviceControlSpd(
                        DeviceControlSpd.PowerType.NEW_MAIN_FG, 90);
                PowerControl.PowerOffDevice();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                DeviceControlSpd PowerControl = new DeviceControlSpd(
                        DeviceControlSpd.PowerType.NEW_MAIN, 8);
                PowerControl.PowerOffDevice();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 响应回复值
     *
     * @param by 回复值
     * @return 包含的字节数
     */
    public int read(byte[] by) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Returns whatever count PrinterInstance.read gives for bytes placed into by.
        return mPrinter.read(by);
    }


    /**
     * 初始化打印机
     */
    public void initPrinter() {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.initPrinter();
    }

    /**
     * 字体设置属性
     *
     * @param code    字符代码页
     * @param hor     水平方向放大倍数
     * @param ver     垂直方向放大倍数
     * @param bold    加粗
     * @param italics 倾斜
     */
    public void setFont(int code, int hor, int ver, int bold, int italics) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.setFont(code, hor, ver, bold, italics);
    }

    /**
     * 打印机设置
     *
     * @param mode 设置项下标（0、1、2）
     * @param dis  设置值
     */
    public void setPrinter(int mode, int dis) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Maps mode to the SDK setting index: 0 to 0, 1 to 1, 2 to 13. Any other mode makes
        // ArrayList.get throw IndexOutOfBoundsException.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(13);
        mPrinter.setPrinter(list.get(mode), dis);
    }


    public int setPaperType(int paperType) {
        // paperType indexes this three-entry list; init uses index 1. Values outside 0 to 2 throw
        // IndexOutOfBoundsException. The result is the SDK's send result.
        List<byte[]> paperList = new ArrayList<>();
        byte[] papaerType1 = new byte[]{};
        byte[] papaerType2 = new byte[]{};
        byte[] papaerType3 = new byte[]{};
        paperList.add(papaerType1);
        paperList.add(papaerType2);
        paperList.add(papaerType3);
        return mPrinter.sendBytesData(paperList.get(paperType));
    }

    /**
     * 设置打印机的打印浓度
     *
     * @param density 浓度
     * @return 设置结果
     */
    public int setDensity(int density) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // The command array does not depend on density; the argument is not read.
        byte[] densitys = new byte[]{};
        return mPrinter.sendBytesData(densitys);
    }

    /**
     * 设置打印机的打印速度
     *
     * @param speed 速度
     */
    public void setSpeed(int speed) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // speed is not read; the same array is sent on every call.
        byte[] speeds = new byte[]{};
        mPrinter.sendBytesData(speeds);
    }

    /**
     * 设置打印机的进纸间距
     *
     * @param distance 进纸间距
     */
    public void setPaperFeed(int distance) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // distance is not read when building the command.
        byte[] papers = new byte[]{};
        mPrinter.sendBytesData(papers);
    }

    /**
     * 设置打印机打印结束后的回纸量
     *
     * @param distance 回纸量
     */
    public void setPaperBack(int distance) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // distance is not read; the same fixed array is sent each time.
        byte[] back = new byte[]{};
        mPrinter.sendBytesData(back);
    }

    /**
     * 打印自检信息
     */
    public void printSelfCheck() {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        byte[] selfCheck = new byte[]{};
        mPrinter.sendBytesData(selfCheck);
    }

    public void printText(String text) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Text is handed to the SDK unchanged. Line breaks come only from "\n" in the string,
        // which is why the label methods add it themselves.
        mPrinter.printText(text);
    }

    /**
     * 打印一维条码，条码参数对象
     *
     * @param barcode 条码对象
     * @return 命令是否发送成功
     */
    public int printBarCode(Barcode barcode) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // Returns the SDK's send result; the label methods ignore it.
        return mPrinter.printBarCode(barcode);
    }

    /**
     * 打印bitmap图片
     *
     * @param bitmap   要打印的bitmap图片
     * @param align    打印出来显示的水平方向的位置
     * @param distance 距离
     * @param isLattic 图片打印标志
     */
    public void printImage(Bitmap bitmap, int align, int distance, boolean isLattic) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // align indexes this list: 0 START, 1 CENTER, 2 END, 3 NONE. Any other value throws
        // IndexOutOfBoundsException.
        List<PrinterConstants.PAlign> list = new ArrayList<>();
        list.add(PrinterConstants.PAlign.START);
        list.add(PrinterConstants.PAlign.CENTER);
        list.add(PrinterConstants.PAlign.END);
        list.add(PrinterConstants.PAlign.NONE);
        mPrinter.printImage(bitmap, list.get(align), distance, isLattic);
    }

    /**
     * 打印Big bitmap图片
     *
     * @param bitmap   要打印的bitmap图片
     * @param align    打印位置
     * @param distance 距离
     * @param isLattic 图片打印标志
     */
    public void printBigImage(Bitmap bitmap, int align, int distance, boolean isLattic) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        List<PrinterConstants.PAlign> list = new ArrayList<>();
        list.add(PrinterConstants.PAlign.START);
        list.add(PrinterConstants.PAlign.CENTER);
        list.add(PrinterConstants.PAlign.END);
        list.add(PrinterConstants.PAlign.NONE);
        // Uses the same align mapping as printImage but sends the bitmap through PictureUtils
        // rather than PrinterInstance.printImage.
        PictureUtils.printBitmapImage(mPrinter, bitmap, list.get(align), distance, isLattic);
    }

    public void printTable(Table table) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        mPrinter.printTable(table);
    }

    /**
     * 设置灵敏度Sensitivity
     *
     * @param sensitivity 灵敏度
     */
    public void setSensitivity(int sensitivity) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // sensitivity is not read when building the command.
        byte[] sensitivitys = new byte[]{};
        mPrinter.sendBytesData(sensitivitys);
    }

    /**
     * 设置纸张出纸后的纸张长度
     *
     * @param len 长度
     */
    public void setOutPaperLen(int len) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // len is not read; the fixed array is sent as is.
        byte[] outPaper = new byte[]{};
        mPrinter.sendBytesData(outPaper);
    }

    /**
     * 寻找间隙
     */
    public void searchGap() {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // All four label methods send this after the barcode.
        byte[] findgap = new byte[]{};
        mPrinter.sendBytesData(findgap);
    }

    /**
     * 发送多条指令
     *
     * @param cmds 指令
     */
    public void setAllParams(byte[]... cmds) {
        if (null == mPrinter) {
            throw new RuntimeException("先调用connectPrinter方法初始化打印机操作类");
        }
        // The frame is a two-byte header, three bytes per command and a two-byte trailer. With two
        // commands len is 10. Command 0 fills bytes 2 to 4, command 1 fills bytes 5 to 7, and the
        // trailer is bytes 8 and 9. With no commands only the four fixed bytes are sent.
        int len = (cmds.length) * 3 + 4;
        byte[] result = new byte[len];
        for (int i = 0; i < cmds.length; i++) {
            // Only the first three bytes of each command are copied. A shorter array makes
            // System.arraycopy throw IndexOutOfBoundsException, and longer ones are cut off.
            System.arraycopy(cmds[i], 0, result, i * 3 + 2, 3);
        }
        result[0] = 0x1f;
        result[1] = 0x11;
        // The trailer is written after the copies and fills the last two slots, which the loop
        // never reaches.
        result[len - 2] = 0x1f;
        result[len - 1] = 0x1f;
        mPrinter.sendBytesData(result);
    }


}
