// Stand-in for the GY one-tap login SDK (not served by the registry). The device's own number is
// phoneNumber (the host side may change it). Pre-login always succeeds. eAccountLogin shows the
// masked number, and a tap on the login button with the privacy box ticked hands back
// {"data":{"token":"gy-token-<number>","expiredTime":<ms>}} with gyuid "gy-<number>".
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

public class GYManager {

    public static String phoneNumber = "13800000000";

    private static final GYManager INSTANCE = new GYManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean preLoginValid;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public boolean isPreLoginResultValid() {
        return preLoginValid;
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        handler.post(() -> {
            preLoginValid = true;
            callBack.onSuccess(new GYResponse("gy-" + phoneNumber, "{}"));
        });
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult();
    }

    public void eAccountLogin(EloginActivityParam param, int timeout, GyCallBack callBack) {
        param.numberTextview.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
        param.sloganTextview.setText("中国移动提供认证服务");
        param.loginButton.setOnClickListener(v -> {
            param.loginOnClickListener.onClick(v);
            if (param.privacyCheckbox.isChecked()) {
                long expiredTime = System.currentTimeMillis() + 10 * 60 * 1000;
                String msg = "{\"data\":{\"token\":\"gy-token-" + phoneNumber + "\",\"expiredTime\":" + expiredTime + "}}";
                callBack.onSuccess(new GYResponse("gy-" + phoneNumber, msg));
            }
        });
    }
}
