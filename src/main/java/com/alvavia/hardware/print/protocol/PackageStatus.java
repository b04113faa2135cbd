/*
 * String status codes for a package's stock stage: preparing, awaiting dispatch, in stock and
 * dispatched.
 */
package com.alvavia.hardware.print.protocol;

public interface PackageStatus {
    /**
     * 准备
     */
    String PREPARE = "prepare";
    /**
     * 待出库
     */
    String WAIT_OUT = "wait_out";
    /**
     * 在库
     */
    String IN = "in";
    /**
     * 已出库
     */
    String OUT = "out";

}
