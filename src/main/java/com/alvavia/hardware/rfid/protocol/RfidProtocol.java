package com.alvavia.hardware.rfid.protocol;

/**
 * @包名: com.alvavia.hardware.rfid.protocol
 * @描述: Rfid标签功能
 */
public interface RfidProtocol {
    /**
     * 绑定
     *
     */
     void bindTag(String epc,String filTagId);

    /**
     * 读取
     */
     void readTag();
}
