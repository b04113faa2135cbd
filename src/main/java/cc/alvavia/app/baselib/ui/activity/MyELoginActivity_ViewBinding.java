/*
 * Binds MyELoginActivity's five views from the given source, by default the window's decor view,
 * into its fields by id, requiring each to exist with the stated type. unbind() nulls those fields
 * and throws if called twice; no listeners are attached here, so unbinding only clears references.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class MyELoginActivity_ViewBinding implements Unbinder {
  private MyELoginActivity target;

  @UiThread
  public MyELoginActivity_ViewBinding(MyELoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyELoginActivity_ViewBinding(MyELoginActivity target, View source) {
    this.target = target;

    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_textview, "field 'numberTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.slogan_textview, "field 'sloganTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginBtn'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'checkBox'", CheckBox.class);
    target.privacyTv = Utils.findRequiredViewAsType(source, R.id.privacy_textview, "field 'privacyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyELoginActivity target = this.target;
    // The target field doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTv = null;
    target.sloganTv = null;
    target.loginBtn = null;
    target.checkBox = null;
    target.privacyTv = null;
  }
}
