package com.alvavia.hardware.print.protocol;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;

/**
 * @描述: 打印机接口
 */
public interface PrintProtocol {
    /**
     * 蓝牙配对流程
     */
    void pairBtDevice();

    /**
     * 发送自定义的指令
     *
     * @param cmd
     */
    void sendCmd(String cmd);

    /**
     * 发送自定义的指令
     *
     * @param cmd
     */
    void sendCmd(byte[] cmd);
    //发送大数据
    void sendLargeCmd(byte[] cmd);

    /**
     * 获取打印设备的名称
     */
    String getDeviceName();

    /**
     * 打印
     *
     * @param dataList
     */
    void print(ComPackage dataList) throws Exception;

    /**
     * 远程打印数据报文包装
     *
     * @param url
     */
    void printPDF(String url);

    /**
     * 离线打印数据包装
     */
    void printTransferLabelOffLine(ComPackage dataList);

    /**
     * 打印暂存标签
     */
    void printTempStorageLabel(ComPackage dataList) throws Exception;

    /**
     * 打印调拨标签
     */
    void printTransferLabel(ComPackage dataList);

    /**
     * 打印空白标签
     */
    void printBlankLabel(ComPackage dataList);


    /**
     * 打印前调用
     *
     */
    void beforePrint();

    void printGeneralWasteTransferLabel(ComPackage comPackage);

    /**
     * 关闭打印机
     */
    public void closePrinter();

    /**
     * 打印结束
     */
    void afterPrint();
}
