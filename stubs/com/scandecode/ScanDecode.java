// Stand-in for the handheld's scan engine SDK com.scandecode (not served by the registry). The scan
// engine is the device: the listener given to getBarCode is kept until stopScan, and scan(String)
// is what the engine does when the trigger reads a code (a host-side harness calls it).
package com.scandecode;

import android.content.Context;

import com.scandecode.inf.ScanInterface;

public class ScanDecode implements ScanInterface {
    private static OnScanListener listener;

    public ScanDecode(Context context) {
    }

    @Override
    public void initService(String open) {
    }

    @Override
    public void getBarCode(OnScanListener onScanListener) {
        listener = onScanListener;
    }

    @Override
    public void stopScan() {
        listener = null;
    }

    /**
     * 扫描头读到一个码
     */
    public static void scan(String barcode) {
        if (listener != null) {
            listener.getBarcode(barcode);
        }
    }
}
