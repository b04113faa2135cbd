// Stand-in for the handheld's scan engine SDK com.scandecode (not served by the registry): the scanner interface and its listener.
package com.scandecode.inf;

public interface ScanInterface {

    void initService(String open);

    void getBarCode(OnScanListener listener);

    void stopScan();

    interface OnScanListener {
        void getBarcode(String barcode);

        void getBarcodeByte(byte[] bytes);
    }
}
