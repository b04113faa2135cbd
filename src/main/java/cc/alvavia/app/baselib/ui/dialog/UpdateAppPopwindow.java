/*
 * Shows a non-cancelable update prompt with two buttons. Each button reports a boolean to the
 * PopWinClickListener, true for confirm and false for cancel, and then closes the dialog.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;

public class UpdateAppPopwindow extends AlertDialog {

    private Activity activity;
    private TextView tvVersionCode;
    private TextView tvMsg;
    private TextView tvCancel;
    private PopWinClickListener listener;

    public UpdateAppPopwindow(Activity context) {
        super(context);
        activity = context;
        initPopWindow();
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppopwin_update_app, null);
        tvVersionCode = contentView.findViewById(R.id.tvVersionCode);
        tvMsg = contentView.findViewById(R.id.tvMsg);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        setView(contentView);
        setCancelable(false);
        // Listener calls are null-checked, so with no listener set either button simply closes the
        // dialog.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure(false);
            }
            dismiss();
        });

        // Confirm reports true and then dismisses, the same order as cancel.
        contentView.findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure(true);
            }
            dismiss();
        });
    }


    /**
     * Hides the cancel button when the type is 1.
     */
    public void setInfo(int isStaffApp, String version, String introduction) {
        // With the cancel button gone and back presses not dismissing the dialog, confirm is the
        // only way out. The listener then only ever receives true.
        tvCancel.setVisibility(isStaffApp == 1 ? View.GONE : View.VISIBLE);
    }

    public void setPopWinClickListener(PopWinClickListener listener) {
        this.listener = listener;
    }

    public interface PopWinClickListener {
        void onSure(boolean isSure);
    }
}
