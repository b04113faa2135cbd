package com.alvavia.hardware.print;

import android.content.Context;

import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;

public class PrinterFactory {

    public static PrintProtocol getPrintProtocol(int printerType, PrintCallBackAction callBack, Context context) {
        PrintProtocol printer = null;
        switch (printerType) {
            case 1:
                printer = new SpritBtPrinter2(callBack, context);
                break;
            case 2:
                printer = new JiaBoPrinter(callBack, context);
                break;
            case 3:
                printer = new Das380BtPrinter(callBack, context);
                break;
            case 6:
                printer = new Sd60Printer(callBack,context);
                break;
            case 7:
                printer = new ESCBtPrinter(callBack);
                break;
            default:
                break;
        }

        return printer;

    }


}
