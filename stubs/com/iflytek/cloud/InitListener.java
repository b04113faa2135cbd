// Stand-in for the iFlytek MSC SDK (not served by the registry).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
