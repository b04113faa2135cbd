/*
 * Connects MainActivity's fields to views in its layout and wires four tab containers to the
 * activity's single click handler, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id, keeps the clickable containers so their listeners can be removed
 * later, and resolves two colors into the activity. unbind reverses this once: it clears the
 * target and every bound field and detaches the listeners.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.ViewPagerSlide;
import cc.alvavia.app.saas.R;

import com.ruffian.library.RTextView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View clMsgView;
    private View llHoneView;
    private View llSettingView;
    private View llTodoView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type, so a layout change shows up at bind time.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.ivTodo = Utils.findRequiredViewAsType(source, R.id.ivTodo, "field 'ivTodo'", ImageView.class);
        target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tvTodo, "field 'tvTodo'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", RTextView.class);
        // The description string goes into that error message if the container is missing.
        view = Utils.findRequiredView(source, R.id.clMsg, "method 'onViewClicked'");
        clMsgView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap runs the handler once. All four containers call the same onViewClicked and
        // pass the clicked view, so the handler can branch on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHone, "method 'onViewClicked'");
        llHoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewClicked'");
        llSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTodo, "method 'onViewClicked'");
        llTodoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Both colors are resolved once, at bind time, from the layout's context.
        Context context = source.getContext();
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.colorA9A9A9 = ContextCompat.getColor(context, R.color.colorA9A9A9);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.vpContent = null;
        target.ivHome = null;
        target.tvHome = null;
        target.ivMsg = null;
        target.tvMsg = null;
        target.ivTodo = null;
        target.tvTodo = null;
        target.ivSetting = null;
        target.tvSetting = null;
        target.tvMsgCount = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        clMsgView.setOnClickListener(null);
        clMsgView = null;
        llHoneView.setOnClickListener(null);
        llHoneView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llTodoView.setOnClickListener(null);
        llTodoView = null;
    }
}
