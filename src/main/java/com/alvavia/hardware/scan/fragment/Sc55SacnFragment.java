/*
 * Receives scan results from a scanning gun through the ScanDecode library and passes them to the
 * analyze callback. Creating the view starts the service and registers a listener, and onDestroy
 * stops scanning. Results go straight to setReult, with no ScanUtils.isTopActivity check.
 */
package com.alvavia.hardware.scan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scandecode.ScanDecode;
import com.scandecode.inf.ScanInterface;
import com.alvavia.hardware.R;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;

/**
 * 扫描枪扫描
 */
public class Sc55SacnFragment extends BaseSacnCodeFragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    protected ScanInterface scanDecode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.base_scanning_gun, null);
        initLcScan();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScan();
    }

    private void stopScan() {
        // scanDecode is assigned only in initLcScan, which runs from onCreateView, so this needs
        // the view to have been created.
        scanDecode.stopScan();
    }

    private void initLcScan() {
        scanDecode = new ScanDecode(getContext());
        scanDecode.initService("true");
        scanDecode.getBarCode(new ScanInterface.OnScanListener() {
            @Override
            public void getBarcodeByte(byte[] bytes) {

            }
            @Override
            public void getBarcode(String barcode) {
                setReult(barcode);
            }

        });
    }

    /**
     * url 编码字符串出现的类似内容
     */
    private static final CharSequence SPOT_CODE = "%";

    private void setReult(String result) {
        // A null or empty barcode reports failure; a result containing SPOT_CODE is URL-decoded,
        // e.g. "A%20B" to "A B", and success is sent with a null first argument.
        if (analyzeCallback != null) {
            if (StringUtils.isEmpty(result)) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                // 扫描SC55获取带编码的字符
                if (result.contains((SPOT_CODE)))
                    result = EncodeUtils.urlDecode(result);
                analyzeCallback.onAnalyzeSuccess(null, result);
            }
        }
    }
}
