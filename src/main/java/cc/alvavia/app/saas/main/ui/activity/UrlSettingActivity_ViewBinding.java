/*
 * Connects UrlSettingActivity to its layout and resources. The constructor looks up the inputs,
 * the history FlowLayout and three plain views by id. It routes both btnSave and tvUrlTitle clicks
 * to onViewClicked, which branches on the view id. It then reads colorPrimary, dp_1 and sp_14 from
 * the root's context into the activity's fields. unbind() nulls the views and removes both
 * listeners, and it may run only once for each binding.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

import com.nex3z.flowlayout.FlowLayout;

public class UrlSettingActivity_ViewBinding implements Unbinder {
    private UrlSettingActivity target;

    private View viewBtnSave;
    private View viewTvUrlTitle;

    @UiThread
    public UrlSettingActivity_ViewBinding(UrlSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UrlSettingActivity_ViewBinding(final UrlSettingActivity target, View source) {
        this.target = target;

        View view;
        target.etUrlName = Utils.findRequiredViewAsType(source, R.id.etUrlName, "field 'etUrlName'", EditText.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", EditText.class);
        target.flHis = Utils.findRequiredViewAsType(source, R.id.flHis, "field 'flHis'", FlowLayout.class);
        // These use findRequiredView without a type because the activity declares these fields as
        // plain View.
        target.llScan = Utils.findRequiredView(source, R.id.llScan, "field 'llScan'");
        target.tvServiceName = Utils.findRequiredView(source, R.id.tvServiceName, "field 'tvServiceName'");
        target.llHis = Utils.findRequiredView(source, R.id.llHis, "field 'llHis'");
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUrlTitle, "method 'onViewClicked'");
        viewTvUrlTitle = view;
        // The title taps also pass through the debouncing listener, so only taps that pass the
        // debounce count toward the three needed by onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Dimension pixel sizes are whole pixels. dp1 is used as a multiplier for padding, and
        // sp14 is applied with COMPLEX_UNIT_PX, so no second scaling happens.
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.dp1 = res.getDimensionPixelSize(R.dimen.dp_1);
        target.sp14 = res.getDimensionPixelSize(R.dimen.sp_14);
    }

    @Override
    @CallSuper
    public void unbind() {
        UrlSettingActivity target = this.target;
        // Clearing target first makes a repeated unbind() throw before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUrlName = null;
        target.etUrl = null;
        target.flHis = null;
        target.llScan = null;
        target.tvServiceName = null;
        target.llHis = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewTvUrlTitle.setOnClickListener(null);
        viewTvUrlTitle = null;
    }
}
