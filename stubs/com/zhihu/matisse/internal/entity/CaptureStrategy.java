// Stand-in for Matisse (not served by the registry): where in-picker photos would be stored. The
// stand-in picker has no camera, so nothing is kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
