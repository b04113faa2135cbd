package com.alvavia.hardware.print.protocol;

public interface PrinterType {
    /**
     * 蓝牙打印机（汉印）
     */
    public int SPRIT_BT = 1;
    //佳博云
    public int JIA_BO_CLOUD = 2;
    //DAS 380
    public int DAS_380_BT = 3;
    //通用打印，小兰TSPL                BXS-DX230
    public int SD60_SERIAL = 6;
    //通用打印，小兰ESC打印机，玄宝        BXS-CC
    public int BT_XBY = 7;

}
