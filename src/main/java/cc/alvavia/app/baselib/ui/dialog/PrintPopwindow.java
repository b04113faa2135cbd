/*
 * Shows a non-cancelable message dialog from the ppopwin_print layout: setMsg fills its text, and
 * the single cancel button reports to a PopWinClickListener and then closes the dialog.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;

public class PrintPopwindow extends AlertDialog {

    private Activity activity;
    private PopWinClickListener listener;
    private TextView tvMsg;

    public PrintPopwindow(Activity context) {
        super(context);
        activity = context;
        initPopWindow();
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppopwin_print, null);
        tvMsg = contentView.findViewById(R.id.tvMsg);
        setView(contentView);
        setCancelable(false);
        // The listener is called without a null check, so setPopWinClickListener must run before
        // the user can tap cancel.
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            listener.onCancel();
            dismiss();
        });
    }


    public void setMsg(String msg) {
        // A null message leaves the current text in place.
        if (tvMsg != null && msg != null) {
            tvMsg.setText(msg);
        }
    }


    public void setPopWinClickListener(PopWinClickListener listener) {
        this.listener = listener;
    }

    public interface PopWinClickListener {
        void onCancel();
    }
}
