// Stand-in for the label printer SDK com.printer.sdk (not served by the registry): the printer
// connection. It keeps everything the printer is sent, in order, in RECEIVED, so a run can show it:
// the byte[] of sendBytesData as sent, one text line per other command, and a copy of each picture
// as a Bitmap. A Bluetooth printer is reached through the platform BluetoothDevice / BluetoothSocket
// (RFCOMM, serial port profile); a serial printer has no port here and counts as open.
package com.printer.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterInstance {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * 打印机收到的内容，按发送顺序
     */
    public static final List<Object> RECEIVED = new CopyOnWriteArrayList<>();

    public static PrinterInstance mPrinter;

    private final BluetoothDevice device;
    private BluetoothSocket socket;

    private PrinterInstance(BluetoothDevice device) {
        this.device = device;
    }

    public static PrinterInstance getPrinterInstance(BluetoothDevice device, Handler handler) {
        mPrinter = new PrinterInstance(device);
        return mPrinter;
    }

    public static PrinterInstance getPrinterInstance(File serialPort, int baudrate, int flags, int flowControl, Handler handler) {
        mPrinter = new PrinterInstance(null);
        return mPrinter;
    }

    public boolean openConnection() {
        if (device == null) {
            return true;
        }
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void closeConnection() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    /**
     * Nothing is written to the socket that openConnection opened, even for a Bluetooth printer.
     * The SDK sends these bytes to the printer; here the array is only appended to RECEIVED, as
     * the same array rather than a copy, and its full length is returned as the count sent.
     */
    public int sendBytesData(byte[] data) {
        RECEIVED.add(data);
        return data.length;
    }

    /**
     * 打印机不回复
     */
    public int read(byte[] buffer) {
        return 0;
    }

    public void initPrinter() {
        record("initPrinter");
    }

    public void setFont(int code, int hor, int ver, int bold, int italics) {
        record("setFont", code, hor, ver, bold, italics);
    }

    public void setPrinter(int command, int value) {
        record("setPrinter", command, value);
    }

    public void printText(String text) {
        record("printText", text);
    }

    public int printBarCode(Barcode barcode) {
        record("printBarCode", barcode.barcodeType, barcode.param1, barcode.param2, barcode.param3, barcode.content);
        return 0;
    }

    public void printImage(Bitmap bitmap, PrinterConstants.PAlign align, int distance, boolean isLattice) {
        record("printImage", align, distance, isLattice);
        RECEIVED.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * Only the command name is recorded. The table's contents are neither printed nor kept, unlike
     * the SDK, which prints the table.
     */
    public void printTable(Table table) {
        record("printTable");
    }

    public void pageSetup(PrinterConstants.LablePaperType paperType, int width, int height) {
        record("pageSetup", paperType, width, height);
    }

    public void setPaperWidth(int width) {
        record("setPaperWidth", width);
    }

    public void print(PrinterConstants.PRotate rotate, int count) {
        record("print", rotate, count);
    }

    public void drawBarCode(int x, int y, String content, PrinterConstants.PBarcodeType type, int lineWidth, int height,
                            PrinterConstants.PRotate rotate) {
        record("drawBarCode", x, y, content, type, lineWidth, height, rotate);
    }

    public void drawQrCode(int x, String content, PrinterConstants.PRotate rotate, int size, int errorLevel) {
        record("drawQrCode", x, content, rotate, size, errorLevel);
    }

    public void drawLine(int lineWidth, int startX, int startY, int endX, int endY, boolean fullLine) {
        record("drawLine", lineWidth, startX, startY, endX, endY, fullLine);
    }

    public void drawText(int x, int y, String text, PrinterConstants.LableFontSize fontSize, PrinterConstants.PRotate rotate,
                         int bold, int underline, int reverse) {
        record("drawText", x, y, text, fontSize, rotate, bold, underline, reverse);
    }

    public void drawText(int startX, int startY, int endX, int endY, PrinterConstants.PAlign alignX,
                         PrinterConstants.PAlign alignY, String text, PrinterConstants.LableFontSize fontSize,
                         int bold, int underline, int reverse, int deleteLine, PrinterConstants.PRotate rotate) {
        record("drawText", startX, startY, endX, endY, alignX, alignY, text, fontSize, bold, underline, reverse, deleteLine, rotate);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        record("drawGraphic", x, y, width, height);
        RECEIVED.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public void drawGraphic(int x, int y, Bitmap bitmap) {
        record("drawGraphic", x, y);
        RECEIVED.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * 一条命令记为一行：命令名和参数，以空格分隔
     */
    private static void record(String command, Object... args) {
        StringBuilder line = new StringBuilder(command);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        RECEIVED.add(line.toString());
    }
}
