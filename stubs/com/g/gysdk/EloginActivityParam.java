// Stand-in for the GY one-tap login SDK (not served by the registry): the app's login views.
package com.g.gysdk;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Keeps the views and login click listener that GYManager.eAccountLogin reads; setActivity,
 * setPrivacyTextview and setUiErrorListener store nothing and only return this.
 */
public class EloginActivityParam {

    TextView numberTextview;
    TextView sloganTextview;
    Button loginButton;
    CheckBox privacyCheckbox;
    View.OnClickListener loginOnClickListener;

    public EloginActivityParam setActivity(Activity activity) {
        return this;
    }

    public EloginActivityParam setNumberTextview(TextView view) {
        numberTextview = view;
        return this;
    }

    public EloginActivityParam setSloganTextview(TextView view) {
        sloganTextview = view;
        return this;
    }

    public EloginActivityParam setLoginButton(Button button) {
        loginButton = button;
        return this;
    }

    public EloginActivityParam setPrivacyCheckbox(CheckBox checkBox) {
        privacyCheckbox = checkBox;
        return this;
    }

    public EloginActivityParam setPrivacyTextview(TextView view) {
        return this;
    }

    /** The stand-in has no UI errors to report. */
    public EloginActivityParam setUiErrorListener(UIErrorListener listener) {
        return this;
    }

    public EloginActivityParam setLoginOnClickListener(View.OnClickListener listener) {
        loginOnClickListener = listener;
        return this;
    }

    public interface UIErrorListener {
        void onError(String msg);
    }
}
