package com.alvavia.hardware.weight;

/**
 * 电子秤回调，都在界面线程
 */
public interface WeighCallBackAction {
    /**
     * 电子秤已连接
     */
    void onWeightConnected();

    /**
     * 读到重量
     *
     * @param value 重量
     */
    void onWeight(double value);

    /**
     * 连接失败或断开
     */
    void onWeightError(String msg);
}
