// Stand-in for the device vendor's print helpers com.spd.print.jx.utils (not served by the registry): a big picture goes to the printer as one image.
package com.spd.print.jx.utils;

import android.graphics.Bitmap;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;

public class PictureUtils {

    public static void printBitmapImage(PrinterInstance printer, Bitmap bitmap, PrinterConstants.PAlign align, int distance,
                                        boolean isLattice) {
        printer.printImage(bitmap, align, distance, isLattice);
    }
}
