/*
 * Callback for the outcome of printer connection, a successful print with its package and real
 * printed count, or an error.
 */
package com.alvavia.hardware.print.protocol;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;

/**
 * @描述: 打印结果回调外部
 */
public interface PrintCallBackAction {
    /**
     * 连接成功
     */
    void connectSuccess();

    /**
     * 连接失败
     */
    void connectFailed();

    void onPrintSuccess(int realPrintCount, ComPackage comPackage);

    void error(String msg);

}
