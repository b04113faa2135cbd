/*
 * Integer codes for label modes: blank, stored template with new data, or a server-formatted
 * label.
 */
package com.alvavia.hardware.print.protocol;

public interface PrintModel {
    /**
     * 不带数据的标签
     */
    int BLANK_PAPER = 0;
    /**
     * 已经将基础信息保存在打印机上，只需要更改数据即可打印的标签
     */
    int PREPARE_PAPER = 1;
    /**
     * 服务器返回制定格式的打印标签的数据、并打印
     */
    int SERVER_SETTING_PAPER = 2;

}
