/*
 * Wraps a dialog that holds a horizontal progress bar, a percentage label and a title, all built
 * in the constructor. The builder's content container is fetched before create(). create()
 * inflates the horizontal-progress layout into that container, and the three views are then looked
 * up inside it. After construction, callers can update progress, max and title through the setters
 * at any time.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;

public class CustomizedProgressHorizontalDialog {

    private Context mContext;
    private AlertDialog mDialog;
    private boolean mCancelable = false;
    private FrameLayout contentContainer;
    private ProgressBar progressBar;
    private TextView tvDialogPercentage;
    private TextView tvTitle;

    public CustomizedProgressHorizontalDialog(Context context) {
        this(context, false);
    }

    public CustomizedProgressHorizontalDialog(Context context, boolean isCancelable) {
        mContext = context;
        mCancelable = isCancelable;
        init();
    }

    private void init() {
        DefaultDialogBuilder builder = new DefaultDialogBuilder(mContext);
        builder.setDialogType(DefaultDialogBuilder.DIALOG_TYPE_PROGRESS_HORIZONTAL);
        builder.setCancelable(mCancelable);
        contentContainer = builder.getContentContainer();
        mDialog = builder.create();
        // This must run after create(), because the progress layout is only inflated into the
        // container during create(); earlier lookups would find nothing.
        initView();
    }

    private void initView() {
        progressBar = contentContainer.findViewById(R.id.dialog_hpb);
        tvDialogPercentage = contentContainer.findViewById(R.id.dialog_hpb_tv_percentage);
        tvTitle = contentContainer.findViewById(R.id.dialog_hpb_title);
    }

    public void show() {
        if (!mDialog.isShowing())
            mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The download_percentage resource is used as a format pattern filled with the raw
        // progress int. For example, progress 40 fills in 40; the value is not scaled against the
        // max set in setProgressMax.
        tvDialogPercentage.setText(String.format(mContext.getString(R.string.download_percentage), progress));
    }

    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int stringRes) {
        setTitle(mContext.getString(stringRes));
    }

    public boolean isShown() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public AlertDialog getDialog() {
        return mDialog;
    }
}
