/*
 * Binds WebViewActivity's views and click handlers, and later releases them. The constructors look
 * up each required view by id and store it on the activity's fields. The two download buttons also
 * get debounced listeners that call onViewClicked with the tapped view, so that method must tell
 * them apart by id. unbind undoes all of this and can run only once per binding.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.ruffian.library.RTextView;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private WebViewActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's own fields have been nulled.
     */
    private View btnDownAttachView;
    private View btnDownFileView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the window's decor view as the root, so every id below must be in the activity's
        // own layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type, so
        // the layout and the fields must match.
        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rvLog, "field 'rvLog'", RTextView.class);
        target.llLaw = Utils.findRequiredViewAsType(source, R.id.llLaw, "field 'llLaw'", LinearLayout.class);
        target.fullVideo = Utils.findRequiredViewAsType(source, R.id.fullVideo, "field 'fullVideo'", FrameLayout.class);
        target.clState = Utils.findRequiredViewAsType(source, R.id.clState, "field 'clState'", StatesView.class);
        view = Utils.findRequiredView(source, R.id.btnDownAttach, "field 'btnDownAttach' and method 'onViewClicked'");
        target.btnDownAttach = Utils.castView(view, R.id.btnDownAttach, "field 'btnDownAttach'", Button.class);
        btnDownAttachView = view;
        // The debounced listener keeps a rapid double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDownFile, "field 'btnDownFile' and method 'onViewClicked'");
        target.btnDownFile = Utils.castView(view, R.id.btnDownFile, "field 'btnDownFile'", Button.class);
        btnDownFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnBackPage is stored but given no listener here.
        target.btnBackPage = Utils.findRequiredView(source, R.id.btnBackPage, "field 'btnBackPage'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second call fails with IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLog = null;
        target.llLaw = null;
        target.fullVideo = null;
        target.clState = null;
        target.btnDownAttach = null;
        target.btnDownFile = null;
        target.btnBackPage = null;

        btnDownAttachView.setOnClickListener(null);
        btnDownAttachView = null;
        btnDownFileView.setOnClickListener(null);
        btnDownFileView = null;
    }
}
