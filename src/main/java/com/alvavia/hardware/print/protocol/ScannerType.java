/*
 * Integer codes for the scan input: built-in camera, USB input, or a scanning-gun model, read by
 * ScanCodeFactory to choose a fragment.
 */
package com.alvavia.hardware.print.protocol;

public interface ScannerType {
    /**
     * 内置摄像头
     */
    public int CAMERA = 0;

    /**
     * 默认深彩扫码枪
     */
    public int GUN_M698 = 1;

    /**
     * 默认深彩扫码枪
     */
    public int GUN_SC55 = 2;
    /**
     * USP接入 ,暂时不用
     */
    public int BAR_CODE = 3;

    /**
     * 默认深彩扫码枪
     */
    public int GUN_MC = 4;

    /**
     * 新大陆扫码枪NLS-HR12
     */
    public int GUN_NLS = 5;

}
