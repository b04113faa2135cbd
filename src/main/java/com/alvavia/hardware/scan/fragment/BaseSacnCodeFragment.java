/*
 * Base type for scan fragments: input-source flags that the factory sets, and an abstract hook
 * that receives the result callback.
 */
package com.alvavia.hardware.scan.fragment;

import androidx.fragment.app.Fragment;

import com.alvavia.hardware.scan.zxing.core.CodeUtils;

public abstract class BaseSacnCodeFragment extends Fragment {
    /**
     * 是否扫描枪扫描
     */
    public boolean isGun = false;
    /**
     * USB线接入
     */
    public boolean isBarCode = false;

    public abstract void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback);
}
