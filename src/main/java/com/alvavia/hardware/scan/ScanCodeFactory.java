/*
 * Builds the scan fragment that matches a scanner-type code and passes the caller's result
 * callback into it. The one-argument overload reads the code from the DeviceSetting singleton and
 * delegates. The two-argument overload picks the fragment class and sets its isGun and isBarCode
 * flags.
 */
package com.alvavia.hardware.scan;

import com.alvavia.hardware.print.protocol.ScannerType;
import com.alvavia.hardware.scan.fragment.BaseSacnCodeFragment;
import com.alvavia.hardware.scan.fragment.CaptureFragment;
import com.alvavia.hardware.scan.fragment.NlsSacnFragment;
import com.alvavia.hardware.scan.fragment.Sc55SacnFragment;
import com.alvavia.hardware.scan.fragment.ZebarMcFragment;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;
import com.alvavia.hardware.setting.entity.DeviceSetting;

public class ScanCodeFactory {
    public static BaseSacnCodeFragment getScanCodeFrame(CodeUtils.AnalyzeCallback analyzeCallback) {
        return getScanCodeFrame(DeviceSetting.getInstance().getScanType(), analyzeCallback);
    }

    public static BaseSacnCodeFragment getScanCodeFrame(int scanType, CodeUtils.AnalyzeCallback analyzeCallback) {
        BaseSacnCodeFragment baseSacnCodeFragment;
        // Each gun type gets its own fragment class with isGun set; BAR_CODE reuses the camera
        // fragment but sets isBarCode.
        switch (scanType) {
            case ScannerType.GUN_SC55:
                baseSacnCodeFragment = new Sc55SacnFragment();
                baseSacnCodeFragment.isGun = true;
                break;
            case ScannerType.GUN_NLS:
                baseSacnCodeFragment = new NlsSacnFragment();
                baseSacnCodeFragment.isGun = true;
                break;
            case ScannerType.GUN_MC:
                baseSacnCodeFragment = new ZebarMcFragment();
                baseSacnCodeFragment.isGun = true;
                break;
            case ScannerType.BAR_CODE:
                baseSacnCodeFragment = new CaptureFragment();
                baseSacnCodeFragment.isBarCode = true;
                baseSacnCodeFragment.isGun = false;
                break;
            case ScannerType.CAMERA:
            // Any code not listed lands here; for example GUN_M698 (1) yields a CaptureFragment
            // with isGun false.
            default:
                baseSacnCodeFragment = new CaptureFragment();
                baseSacnCodeFragment.isGun = false;
                break;
        }
        // The callback is set on every path before return, so the fragment has somewhere to send
        // results once scanning starts.
        baseSacnCodeFragment.setAnalyzeCallback(analyzeCallback);
        return baseSacnCodeFragment;
    }


}
