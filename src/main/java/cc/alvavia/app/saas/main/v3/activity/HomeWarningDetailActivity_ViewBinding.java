/*
 * Connects HomeWarningDetailActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id in the source view (by default the window's decor
 * view), assigns the views to the activity's fields, and gives three views debouncing click
 * listeners that all forward to onViewClicked. The layout must already be inflated, because every
 * lookup is required and fails if the view is absent. unbind reverses this by clearing the fields
 * and listeners, and a second call throws.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class HomeWarningDetailActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private HomeWarningDetailActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View clLevelView;
    private View btnCancelView;
    private View btnSaveView;

    @UiThread
    public HomeWarningDetailActivity_ViewBinding(HomeWarningDetailActivity target) {
        // Searching from the decor view covers the whole window, including the inflated content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWarningDetailActivity_ViewBinding(final HomeWarningDetailActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not of the given class; the quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
        target.tvMonitorSiteName = Utils.findRequiredViewAsType(source, R.id.tvMonitorSiteName, "field 'tvMonitorSiteName'", TextView.class);
        target.llLot = Utils.findRequiredViewAsType(source, R.id.llLot, "field 'llLot'", LinearLayout.class);
        target.tvFactoryArea = Utils.findRequiredViewAsType(source, R.id.tvFactoryArea, "field 'tvFactoryArea'", TextView.class);
        target.tvWarningType = Utils.findRequiredViewAsType(source, R.id.tvWarningType, "field 'tvWarningType'", TextView.class);
        target.llMor = Utils.findRequiredViewAsType(source, R.id.llMor, "field 'llMor'", LinearLayout.class);
        target.tvMonitorTime = Utils.findRequiredViewAsType(source, R.id.tvMonitorTime, "field 'tvMonitorTime'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvMonitorFlag = Utils.findRequiredViewAsType(source, R.id.tvMonitorFlag, "field 'tvMonitorFlag'", TextView.class);
        target.llMonitorFlag = Utils.findRequiredViewAsType(source, R.id.llMonitorFlag, "field 'llMonitorFlag'", LinearLayout.class);
        target.tvIgName = Utils.findRequiredViewAsType(source, R.id.tvIgName, "field 'tvIgName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tvTextSize, "field 'tvTextSize'", TextView.class);
        // Bound as plain View, so no type cast is checked for these two ids.
        target.cdEditInfo = Utils.findRequiredView(source, R.id.cdEditInfo, "field 'cdEditInfo'");
        target.llBtn = Utils.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
        View view;
        // The quoted text names the handler method in the error raised if this view is missing.
        view = Utils.findRequiredView(source, R.id.clLevel, "method 'onViewClicked'");
        clLevelView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on Save does not open
        // two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWarningDetailActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here before anything else is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so no stale view is
        // reached after unbinding.
        target.tvTitle = null;
        target.tvTagName = null;
        target.tvMonitorSiteName = null;
        target.llLot = null;
        target.tvFactoryArea = null;
        target.tvWarningType = null;
        target.llMor = null;
        target.tvMonitorTime = null;
        target.tvCreateTime = null;
        target.tvMonitorFlag = null;
        target.llMonitorFlag = null;
        target.tvIgName = null;
        target.tvContent = null;
        target.tvLevel = null;
        target.etRemark = null;
        target.tvTextSize = null;
        target.cdEditInfo = null;
        target.llBtn = null;

        // The anonymous listeners hold the target, so they are detached before the stored views
        // are released.
        clLevelView.setOnClickListener(null);
        clLevelView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
