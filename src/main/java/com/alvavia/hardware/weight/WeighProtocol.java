package com.alvavia.hardware.weight;

import java.io.IOException;

/**
 * 电子秤连接
 */
public interface WeighProtocol {
    /**
     * 断开电子秤，之后不再回调
     */
    void close() throws IOException;
}
