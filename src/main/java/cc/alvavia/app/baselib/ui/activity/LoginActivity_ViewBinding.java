/*
 * Wires the login screen's views into a LoginActivity, routes their clicks to its onClick, and
 * undoes that wiring on unbind. The constructor looks up each id under a root view and stores the
 * typed views in the activity's fields. For each clickable id it also keeps the view in a private
 * field, so unbind can detach its listener later. Call unbind at most once per instance, and only
 * after construction; it clears the activity's fields first and then every listener it set.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields. Setting it to null in unbind also marks
   * the binding as used up.
   */
  private LoginActivity target;

  /**
   * Each of these View fields keeps a clicked view so unbind can remove its listener. The views
   * bound only for clicks (privacy, ipc, constraint layout, wx login, url setting) have no
   * matching field on the activity.
   */
  private View btnLoginView;

  private View ivClearView;

  private View tvOtherLoginView;

  private View tvPrivacyView;

  private View tvIpcView;

  private View constraintLayoutView;

  private View icWxLoginView;

  private View llUrlSettingView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source, and the quoted description
    // goes into the message. A layout missing any of these ids therefore fails here, not later
    // through a null field.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    // The view is found once and then cast, so the same instance is stored on the activity and
    // given the listener. A view of another type fails the cast here.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been let through. It then passes the clicked view to onClick, so the activity can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbPwdSee = Utils.findRequiredViewAsType(source, R.id.cb_pwdSee, "field 'cbPwdSee'", CheckBox.class);
    target.rememberPasswordCb = Utils.findRequiredViewAsType(source, R.id.rememberPasswordCb, "field 'rememberPasswordCb'", CheckBox.class);
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOtherLogin, "field 'tvOtherLogin' and method 'onClick'");
    target.tvOtherLogin = Utils.castView(view, R.id.tvOtherLogin, "field 'tvOtherLogin'", TextView.class);
    tvOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    // From here on the views are only click sources and the activity gets no field for them. The
    // listener still captures the activity, which is why unbind detaches it.
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIpc, "method 'onClick'");
    tvIpcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout, "method 'onClick'");
    constraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icWxLogin, "method 'onClick'");
    icWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUrlSetting, "method 'onClick'");
    llUrlSettingView = view;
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
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.cbPwdSee = null;
    target.rememberPasswordCb = null;
    target.rbCheck = null;
    target.ivClear = null;
    target.tvOtherLogin = null;
    target.llCheck = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvOtherLoginView.setOnClickListener(null);
    tvOtherLoginView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvIpcView.setOnClickListener(null);
    tvIpcView = null;
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    icWxLoginView.setOnClickListener(null);
    icWxLoginView = null;
    llUrlSettingView.setOnClickListener(null);
    llUrlSettingView = null;
  }
}
