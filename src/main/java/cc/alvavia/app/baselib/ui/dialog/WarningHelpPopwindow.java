/*
 * A content-sized popup built from ppopwin_warning_help. It closes on outside touches and restores
 * full window opacity when dismissed.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cc.alvavia.app.baselib.R;

public class WarningHelpPopwindow extends PopupWindow {


    private Context mContext;

    public WarningHelpPopwindow(Context context) {
        mContext = context;
        initPopWindow();
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ppopwin_warning_help, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The cast means the context passed to the constructor must be an Activity. Dismissal
        // resets alpha to 1f, undoing any dimming applied through backgroundAlpha.
        setOnDismissListener(() -> backgroundAlpha((Activity) mContext, 1f));
    }

    /**
     * Sets the alpha of the activity's whole window and adds FLAG_DIM_BEHIND, which stays set
     * after alpha returns to 1f.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
