/*
 * Wires LoginForBindActivity's views and click handling. The constructor looks up five views in
 * the source hierarchy, assigns them to the activity's fields, and attaches debouncing click
 * listeners to the login button and the clear icon, both forwarding to the activity's onClick.
 * unbind() reverses this once, clearing the fields and removing the listeners; the two held View
 * references exist so those listeners can be detached later.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class LoginForBindActivity_ViewBinding implements Unbinder {
  private LoginForBindActivity target;

  private View btnLoginView;

  private View ivClearView;

  @UiThread
  public LoginForBindActivity_ViewBinding(LoginForBindActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForBindActivity_ViewBinding(final LoginForBindActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Found first as a plain View so the same reference can be cast into the field and also kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // Both listeners call the same onClick, so the activity tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbPwdSee = Utils.findRequiredViewAsType(source, R.id.cb_pwdSee, "field 'cbPwdSee'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForBindActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.cbPwdSee = null;
    target.ivClear = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
