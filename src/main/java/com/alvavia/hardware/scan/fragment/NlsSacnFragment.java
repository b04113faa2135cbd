/*
 * Receives scan results from a scanning gun through system broadcasts and passes them to the
 * analyze callback. onStart sends a configuration broadcast and registers a receiver for result
 * broadcasts. onDestroy broadcasts a stop and unregisters that receiver. Each accepted result has
 * every '$' removed and is URL-decoded if it contains '%'.
 */
package com.alvavia.hardware.scan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvavia.hardware.R;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;
import com.alvavia.hardware.utils.ScanUtils;
import com.spd.print.jx.utils.ToastUtil;

/**
 * 扫描枪扫描
 */
public class NlsSacnFragment extends BaseSacnCodeFragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    /**
     * True from the first initLcScan until stopScan, so the receiver is registered only once even
     * when onStart runs several times.
     */
    private boolean isScanIng;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_scanning_gun, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        initLcScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScan();
    }

    private void stopScan() {
        isScanIng = false;
        Intent stopintent = new Intent("nlscan.action.STOP_SCAN");
        getActivity().sendBroadcast(stopintent);
        // This relies on initLcScan having registered the receiver; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(myBroadcastReceiver);
    }

    private void initLcScan() {
        if (isScanIng) {
            return;
        }
        isScanIng = true;
        Intent intent = new Intent("ACTION_BAR_SCANCFG");
        intent.putExtra("EXTRA_TRIG_MODE", 0);//0 表示按键触发模式, 1 表示连续扫描模式, 88 表示感应模式.
        getActivity().sendBroadcast(intent);
        IntentFilter filter = new IntentFilter();
        filter.addAction("nlscan.action.SCANNER_RESULT");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        getActivity().registerReceiver(myBroadcastReceiver, filter);

    }

    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            try {
                String state = arg1.getStringExtra("SCAN_STATE");
                // Only the "ok" state carries a barcode; every '$' is removed, e.g. "$AB12$"
                // becomes "AB12".
                if ("ok".equals(state)) {
                    //返回的解码后的数据
                    String code = arg1.getStringExtra("SCAN_BARCODE1").replace("$", "");
                    //处理接受到的扫描的二维码或条形码数据
                    setReult(code);
                } else {
                    //扫描失败，处理失败事件
                    LogUtils.d("扫描失败");
                }
            } catch (Exception e) {
                // A missing barcode extra makes replace throw a NullPointerException, which is
                // shown as a toast rather than reported as a failed analysis.
                ToastUtil.showLong(getActivity(), e.getMessage());
            }
        }
    };


    private void setReult(String result) {
        if (analyzeCallback != null) {
            // When ScanUtils.isTopActivity returns false for the host activity, the scan is
            // dropped with no callback.
            if (!ScanUtils.isTopActivity(getActivity())) {
                return;
            }
            // An empty result reports failure; otherwise a '%' triggers URL decoding, e.g. "A%20B"
            // becomes "A B", and success is sent with a null first argument.
            if (StringUtils.isEmpty(result)) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                if (result.contains(("%")))
                    result = EncodeUtils.urlDecode(result);
                analyzeCallback.onAnalyzeSuccess(null, result);
            }
        }
    }
}
