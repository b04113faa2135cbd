/*
 * Binds the views of a PatternLoginActivity layout onto that activity's fields and sends clicks on
 * both login buttons to its single onViewClicked handler. The constructor looks each view up by id
 * in the given source view and throws if a view is absent or has another type. It keeps the two
 * clickable views so that unbind can later remove their listeners after clearing the activity's
 * fields. unbind works once; a second call throws because target is already null.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

import com.andrognito.patternlockview.PatternLockView;

public class PatternLoginActivity_ViewBinding implements Unbinder {
  private PatternLoginActivity target;

  private View loginSwitchBtnView;

  private View loginFingerBtnView;

  @UiThread
  public PatternLoginActivity_ViewBinding(PatternLoginActivity target) {
    // With no explicit source, views are found in the window's decor view, so the activity's
    // layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternLoginActivity_ViewBinding(final PatternLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
    view = Utils.findRequiredView(source, R.id.login_switch_btn, "field 'loginSwitchBtn' and method 'onViewClicked'");
    target.loginSwitchBtn = Utils.castView(view, R.id.login_switch_btn, "field 'loginSwitchBtn'", TextView.class);
    loginSwitchBtnView = view;
    // Both buttons share onViewClicked, which receives the clicked view so it can tell them apart
    // by id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_login_finger_btn, "field 'loginFingerBtn' and method 'onViewClicked'");
    target.loginFingerBtn = Utils.castView(view, R.id.f_login_finger_btn, "field 'loginFingerBtn'", TextView.class);
    loginFingerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable while its fields are nulled, and clearing
    // this.target first makes any repeat call fail fast.
    PatternLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phoneText = null;
    target.patternLockView = null;
    target.loginSwitchBtn = null;
    target.loginFingerBtn = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled; this also drops the anonymous listeners that capture the activity.
    loginSwitchBtnView.setOnClickListener(null);
    loginSwitchBtnView = null;
    loginFingerBtnView.setOnClickListener(null);
    loginFingerBtnView = null;
  }
}
