/*
 * Maps a PrinterType constant to a new printer implementation that shares the caller's callback,
 * and most types also get the Context. An unrecognised type leaves the result null, so callers
 * must check it before use.
 */
package com.alvavia.hardware.print;

import android.content.Context;

import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.alvavia.hardware.print.protocol.PrinterType;

public class PrinterFactory {

    public static PrintProtocol getPrintProtocol(int printerType, PrintCallBackAction callBack, Context context) {
        PrintProtocol printer = null;
        switch (printerType) {
            case PrinterType.SPRIT_BT:
                printer = new SpritBtPrinter2(callBack, context);
                break;
            case PrinterType.JIA_BO_CLOUD:
                printer = new JiaBoPrinter(callBack, context);
                break;
            case PrinterType.DAS_380_BT:
                printer = new Das380BtPrinter(callBack, context);
                break;
            case PrinterType.SD60_SERIAL:
                printer = new Sd60Printer(callBack,context);
                break;
            case PrinterType.BT_XBY:
                // This printer type is built from the callback alone, without the Context.
                printer = new ESCBtPrinter(callBack);
                break;
            default:
                break;
        }

        // Reached with null when no case matched.
        return printer;

    }


}
