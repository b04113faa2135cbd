/*
 * Shows a dialog that verifies a fingerprint against the Cipher set through setCipher, which must
 * be set before the dialog resumes. onResume starts authentication and onPause cancels it, so the
 * sensor listens only while the dialog is in front. System help, failure and error texts are
 * written into tvErrorMsg. On success the host activity is cast to the type chosen by isLogin.
 */
package cc.alvavia.app.baselib.ui.fragment;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.ui.activity.FingerprintLoginActivity;
import cc.alvavia.app.baselib.ui.activity.SecuritySettingActivity;

import javax.crypto.Cipher;

/**
 * 指纹验证弹窗：用调用方给的 Cipher 做 CryptoObject 进行指纹认证。
 * 参数 INTENT_IS_LOGIN 为 true 时成功后调用 FingerprintLoginActivity.onAuthenticated()，
 * 否则调用 SecuritySettingActivity.setFingerprintCheckTrue()。
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {

    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private Cipher cipher;
    private TextView tvErrorMsg;

    /**
     * 是否用于登录
     */
    private boolean isLogin;

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintManager = requireContext().getSystemService(FingerprintManager.class);
        // Missing arguments count as false, which selects the security settings path.
        isLogin = getArguments() != null && getArguments().getBoolean("INTENT_IS_LOGIN", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint_dialog, container, false);
        tvErrorMsg = view.findViewById(R.id.tvErrorMsg);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening() {
        // A new signal is made each time, because a cancelled CancellationSignal stays cancelled
        // and cannot serve a later call.
        cancellationSignal = new CancellationSignal();
        // The null handler means callbacks arrive on the main looper, so they can set tvErrorMsg
        // directly.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // 取消监听时也会回调这里，此时不再提示
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    tvErrorMsg.setText(errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Help texts describe a recoverable read, such as a partial touch; listening
                // continues.
                tvErrorMsg.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger was read but did not match; the sensor keeps listening for another try.
                tvErrorMsg.setText("指纹验证失败，请再试一次");
            }
        }, null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Clearing the field makes a second pause, or a pause with no running authentication,
            // do nothing.
            cancellationSignal = null;
        }
    }

    private void onSucceeded() {
        // The activity is read before dismiss, because it is still needed after the dialog closes.
        FragmentActivity activity = getActivity();
        dismiss();
        if (isLogin) {
            ((FingerprintLoginActivity) activity).onAuthenticated();
        } else {
            ((SecuritySettingActivity) activity).setFingerprintCheckTrue();
        }
    }
}
