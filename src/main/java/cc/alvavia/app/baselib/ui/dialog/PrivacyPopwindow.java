/*
 * Presents the privacy agreement dialog. Back presses do not dismiss it, and confirming reports
 * agreement only once the checkbox is ticked. Cancel always reports refusal, and a link opens the
 * agreement page in a web activity resolved at runtime. Each button notifies the optional listener
 * and then dismisses the dialog.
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

public class PrivacyPopwindow extends AlertDialog {

    private Activity activity;
    private PopWinClickListener listener;
    private CheckBox rbCheck;
    private View llCheck;

    public PrivacyPopwindow(Activity context) {
        super(context);
        activity = context;
        initPopWindow();
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppopwin_privacy, null);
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

                // Class.forName resolves the activity when tapped. A missing class ends in the
                // catch block below, so nothing opens.
                Class<?> cls = Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity");// saas的

                intent.setClass(activity, cls);
                intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
                // Besides the title flag, URL and title, this extra also asks the web page to open
                // read only.
                intent.putExtra("INTENT_WEB_ONLY_READ", true);
                intent.putExtra("INTENT_WEB_URL", AppConfig.PRIVACY_URL);
                intent.putExtra("INTENT_WEB_TITLE","隐私协议");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        contentView.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // An unticked box blocks confirmation. The user sees a toast and the checkbox row
            // shakes for 700 ms, and the listener is not called.
            if (!rbCheck.isChecked()) {
                ToastUtils.showShort("请查阅并同意完整的《隐私协议》");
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
     * Sets the alpha of the activity's whole window, e.g. 0.5f to fade it or 1f to restore it. It
     * also adds FLAG_DIM_BEHIND, which nothing here removes.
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
