/*
 * A non-cancelable alert dialog that explains a permission request and reports the user's choice.
 * The cancel button passes false to the listener and the confirm button passes true, and both then
 * dismiss. Back presses and outside taps cannot close it without an answer.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;

import com.blankj.utilcode.util.StringUtils;

public class PermissionsPopwindow extends AlertDialog {
    private TextView tvMsg;
    private TextView tvTitle;
    private Activity activity;
    private PopWinClickListener listener;

    public PermissionsPopwindow(Activity activity) {
        super(activity);
        this.activity = activity;
        initPopWindow();
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ppopwin_permissions, null);
        setView(view);
        tvMsg = view.findViewById(R.id.tvMsg);
        tvTitle = view.findViewById(R.id.tvTitle);
        setCancelable(false);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure(false);
            }
            dismiss();
        });
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure(true);
            }
            dismiss();
        });
    }

    public void setMsgAndTitlte(String msg, String title) {
        // StringUtils.isEmpty treats null and "" as empty, and such arguments leave the layout's
        // existing text in place. For example, passing null for msg together with a title changes
        // only the title.
        if (!StringUtils.isEmpty(msg)) {
            if (tvMsg != null) {
                tvMsg.setText(msg);
            }
        }
        if (!StringUtils.isEmpty(title)) {
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }
    public void setPopWinClickListener(PopWinClickListener listener) {
        this.listener = listener;
    }

    public interface PopWinClickListener {
        void onSure(boolean isSure);
    }
}
