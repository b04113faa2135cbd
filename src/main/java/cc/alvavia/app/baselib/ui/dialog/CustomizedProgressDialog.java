/*
 * Shows a spinner-style progress dialog built by DefaultDialogBuilder with a transparent style.
 * The dialog is created on the first show() and reused after that. Both show() and dismiss() check
 * isShowing first, so repeated calls do nothing extra.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import cc.alvavia.app.baselib.R;

public class CustomizedProgressDialog {

    private Context mContext;
    private AlertDialog mDialog;
    private boolean mCancelable = false;

    public CustomizedProgressDialog(Context context) {
        this(context, false);
    }

    public CustomizedProgressDialog(Context context, boolean isCancelable) {
        mContext = context;
        mCancelable = isCancelable;
    }

    public void show() {
        // The dialog is built only once, so the cancelable flag given to the constructor is fixed
        // for its lifetime.
        if (mDialog == null)
            mDialog = new DefaultDialogBuilder(mContext, R.style.TransparentDialogStyle)
                    .setDialogType(DefaultDialogBuilder.DIALOG_TYPE_PROGRESS).setCancelable(mCancelable).create();
        if (!mDialog.isShowing())
            mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
