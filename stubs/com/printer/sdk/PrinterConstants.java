// Stand-in for the label printer SDK com.printer.sdk (not served by the registry): the enum values the app uses.
package com.printer.sdk;

public class PrinterConstants {

    public enum PRotate {
        Rotate_0
    }

    public enum LableFontSize {
        Size_24, Size_48
    }

    public enum PBarcodeType {
        CODE128
    }

    public enum LablePaperType {
        Size_80mm, Size_100mm
    }

    public enum PAlign {
        START, CENTER, END, NONE
    }
}
