/*
 * Presents the account cancellation agreement dialog. The confirm button reports agreement only
 * after the user ticks a checkbox, the cancel button reports refusal, and a link opens the
 * agreement text in a web activity. Back presses do not dismiss it, so one of the two buttons
 * closes it, and each of them notifies the listener before calling dismiss.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class PrivacyCancellationPopwindow extends AlertDialog {

    private Activity activity;
    private PopWinClickListener listener;
    private CheckBox rbCheck;
    private View llCheck;

    public PrivacyCancellationPopwindow(Activity context) {
        super(context);
        activity = context;
        initPopWindow();
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppopwin_cancellation_privacy, null);
        rbCheck = contentView.findViewById(R.id.rbCheck);
        llCheck = contentView.findViewById(R.id.llCheck);
        setView(contentView);
        setCancelable(false);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure(false);
            }
            dismiss();
        });

        contentView.findViewById(R.id.tvPrivacy).setOnClickListener(v -> {

            try {
                Intent intent = new Intent();

                // The web activity is looked up by name at runtime. If that class is not present,
                // the exception is caught and printed, and the tap does nothing else.
                Class<?> cls = Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity");// saas的

                intent.setClass(activity, cls);
                intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
                intent.putExtra("INTENT_WEB_URL", AppConfig.PRIVACY_CANCELLATION_URL);
                intent.putExtra("INTENT_WEB_TITLE","账号注销协议");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        contentView.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // With the box unticked, the user gets a toast and a 700 ms shake of the checkbox row.
            // The method then returns without notifying the listener or closing the dialog.
            if (!rbCheck.isChecked()) {
                ToastUtils.showShort("请查阅并同意完整的《账号注销协议》");
                YoYo.with(Techniques.Shake)
                        .duration(700)
                        .playOn(llCheck);
                return;
            }
            if (listener != null) {
                listener.onSure(true);
            }
            dismiss();
        });
    }

    /**
     * Changes the alpha of the given activity's whole window, for example 0.5f for half
     * transparency and 1f to restore it. FLAG_DIM_BEHIND is added on every call and is never
     * cleared here.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void setPopWinClickListener(PopWinClickListener listener) {
        this.listener = listener;
    }

    public interface PopWinClickListener {
        void onSure(boolean isAgree);
    }
}
