/*
 * Connects UpdatePwdActivity to its layout. The constructor looks up each view by id in the given
 * root (the window's decor view by default), stores it in the activity's field, and routes
 * btnConfirm clicks to onClick. unbind() undoes this by nulling the fields and removing the
 * listener, and it may run only once for each binding.
 */
package cc.alvavia.app.saas.main.ui.activity;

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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View viewBtnConfirm;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.tvEntName = Utils.findRequiredViewAsType(source, R.id.tvEntName2, "field 'tvEntName'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvOldPwd = Utils.findRequiredViewAsType(source, R.id.tvOldPwd, "field 'tvOldPwd'", EditText.class);
        target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tvNewPwd, "field 'tvNewPwd'", EditText.class);
        target.tvNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.tvNewPwdConfirm, "field 'tvNewPwdConfirm'", EditText.class);
        target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.llOldPwd, "field 'llOldPwd'", LinearLayout.class);
        target.llNewPwd = Utils.findRequiredViewAsType(source, R.id.llNewPwd, "field 'llNewPwd'", LinearLayout.class);
        target.llNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.llNewPwdConfirm, "field 'llNewPwdConfirm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        viewBtnConfirm = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // stack two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // Nulling target first marks this binding as used, so a second unbind() throws here
        // instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEntName = null;
        target.tvUserName = null;
        target.tvOldPwd = null;
        target.tvNewPwd = null;
        target.tvNewPwdConfirm = null;
        target.llOldPwd = null;
        target.llNewPwd = null;
        target.llNewPwdConfirm = null;

        // The button reference is kept only so that its listener can be detached here.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
