// Stand-in for the GY one-tap login SDK (not served by the registry).
package com.g.gysdk;

public interface GyCallBack {

    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
