// Stand-in for the label printer SDK com.printer.sdk (not served by the registry): a one-dimensional barcode and its parameters, kept as given.
package com.printer.sdk;

public class Barcode {
    final byte barcodeType;
    final int param1;
    final int param2;
    final int param3;
    final String content;

    public Barcode(byte barcodeType, int param1, int param2, int param3, String content) {
        this.barcodeType = barcodeType;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.content = content;
    }
}
