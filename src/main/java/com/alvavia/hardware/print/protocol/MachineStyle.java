/*
 * Integer codes for the kinds of host machine, plus a model-name string paired with code 4.
 */
package com.alvavia.hardware.print.protocol;

/**
 * 机器类型
 */
public interface MachineStyle {
    /**
     * 方圆的盒子机器
     */
    int FANGYUAN_BOX = 1;
    //深彩盒子
    int ALVAVIA_BOX = 3;
    /**
     * 深彩桌面机 RuggedPad16H
     */
    int CHENCAI_TABLE = 4;
    String CHENCAI_TABLE_MODEL_NAME = "RuggedPad16H";

}
