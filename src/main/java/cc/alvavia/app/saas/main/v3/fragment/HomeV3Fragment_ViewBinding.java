/*
 * Binds HomeV3Fragment's views and routes their clicks. The constructor takes the fragment's root
 * view and stores fourteen views on fragment fields. It attaches debounced listeners to seven
 * views and keeps those seven so unbind can detach them. Five of them (tvMsg, btn_scan and the
 * three today-count layouts) share onViewClicked, llEntName goes to changeEnt, and tvMenuSetting
 * goes to onMenuSetting. unbind nulls every bound field and listener and fails if called twice.
 */
package cc.alvavia.app.saas.main.v3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class HomeV3Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is the signal that bindings were
     * already cleared.
     */
    private HomeV3Fragment target;

    /**
     * These seven hold the clickable views. Several of them are never stored on the fragment, so
     * this binding is the only place that can remove their listeners.
     */
    private View tvMsgView;
    private View llEntNameView;
    private View btnScanView;
    private View llActionTodayCountView;
    private View llWarningTodayCountView;
    private View llProblemTodayCountView;
    private View tvMenuSettingView;

    /**
     * Every lookup below is made from the given root view; a missing or mistyped id throws, so the
     * fragment's layout must contain all of them.
     */
    @UiThread
    public HomeV3Fragment_ViewBinding(final HomeV3Fragment target, View source) {
        this.target = target;

        View view;
        target.homeState = Utils.findRequiredViewAsType(source, R.id.homeState, "field 'homeState'", StatesView.class);
        target.tvEntName = Utils.findRequiredViewAsType(source, R.id.tvEntName, "field 'tvEntName'", TextView.class);
        target.ivEntChange = Utils.findRequiredViewAsType(source, R.id.ivEntChange, "field 'ivEntChange'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvMsg, "field 'tvMsg' and method 'onViewClicked'");
        // tvMsg is stored as an ImageView, so the layout must declare that id as an ImageView or
        // the cast check throws.
        target.tvMsg = Utils.castView(view, R.id.tvMsg, "field 'tvMsg'", ImageView.class);
        tvMsgView = view;
        // Debounced, so a rapid double tap delivers a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through, which is how onViewClicked tells tvMsg,
                // btn_scan and the three count layouts apart.
                target.onViewClicked(p0);
            }
        });
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        target.tvUnReadMsg = Utils.findRequiredViewAsType(source, R.id.tvUnReadMsg, "field 'tvUnReadMsg'", TextView.class);
        target.tvActionTodayCount = Utils.findRequiredViewAsType(source, R.id.tvActionTodayCount, "field 'tvActionTodayCount'", TextView.class);
        target.tvProblemTodayCount = Utils.findRequiredViewAsType(source, R.id.tvProblemTodayCount, "field 'tvProblemTodayCount'", TextView.class);
        target.tvWarningTodayCount = Utils.findRequiredViewAsType(source, R.id.tvWarningTodayCount, "field 'tvWarningTodayCount'", TextView.class);
        target.tvActionTodayCountTitle = Utils.findRequiredViewAsType(source, R.id.tvActionTodayCountTitle, "field 'tvActionTodayCountTitle'", TextView.class);
        target.tvWarningTodayCountTitle = Utils.findRequiredViewAsType(source, R.id.tvWarningTodayCountTitle, "field 'tvWarningTodayCountTitle'", TextView.class);
        // llEntName is both stored on the fragment and clickable; its clicks go to changeEnt, not
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.llEntName, "field 'llEntName' and method 'changeEnt'");
        target.llEntName = Utils.castView(view, R.id.llEntName, "field 'llEntName'", LinearLayout.class);
        llEntNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeEnt(p0);
            }
        });
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // btn_scan and the three today-count layouts are bound for clicks only, and the fragment
        // gets no field for them.
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
        btnScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llActionTodayCount, "method 'onViewClicked'");
        llActionTodayCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWarningTodayCount, "method 'onViewClicked'");
        llWarningTodayCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llProblemTodayCount, "method 'onViewClicked'");
        llProblemTodayCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvMenuSetting is likewise click-only, and routes to onMenuSetting.
        view = Utils.findRequiredView(source, R.id.tvMenuSetting, "method 'onMenuSetting'");
        tvMenuSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuSetting(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeV3Fragment target = this.target;
        // A second unbind throws IllegalStateException rather than running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, every bound view field on the fragment is null, so fragment code must not
        // touch them after unbind.
        target.homeState = null;
        target.tvEntName = null;
        target.ivEntChange = null;
        target.tvMsg = null;
        target.rc = null;
        target.tvUnReadMsg = null;
        target.tvActionTodayCount = null;
        target.tvProblemTodayCount = null;
        target.tvWarningTodayCount = null;
        target.tvActionTodayCountTitle = null;
        target.tvWarningTodayCountTitle = null;
        target.llEntName = null;
        target.container = null;
        target.llContent = null;

        // Listeners are detached through the stored views, because the fragment fields for tvMsg
        // and llEntName were just nulled and the other five views were never fields.
        tvMsgView.setOnClickListener(null);
        tvMsgView = null;
        llEntNameView.setOnClickListener(null);
        llEntNameView = null;
        btnScanView.setOnClickListener(null);
        btnScanView = null;
        llActionTodayCountView.setOnClickListener(null);
        llActionTodayCountView = null;
        llWarningTodayCountView.setOnClickListener(null);
        llWarningTodayCountView = null;
        llProblemTodayCountView.setOnClickListener(null);
        llProblemTodayCountView = null;
        tvMenuSettingView.setOnClickListener(null);
        tvMenuSettingView = null;
    }
}
