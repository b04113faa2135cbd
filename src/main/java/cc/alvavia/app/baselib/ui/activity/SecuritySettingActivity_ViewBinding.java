/*
 * Binds the security settings screen's views to fields of a SecuritySettingActivity and sends
 * clicks on nine views to the activity's single onViewClicked method. The two-argument constructor
 * looks every view up under the given root view, and the one-argument form uses the activity
 * window's decor view as that root. Each view that gets a click listener is also kept in one of
 * the view7f… fields so that unbind can later remove its listener. unbind clears all of these
 * references and works only once per instance.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

import com.andrognito.patternlockview.PatternLockView;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a second unbind call
   * is detected.
   */
  private SecuritySettingActivity target;

  private View view7f09004d;

  private View view7f090135;

  private View view7f0900d4;

  private View view7f090177;

  private View view7f0901a4;

  private View view7f0901a5;

  private View view7f090228;

  private View view7f090227;

  private View view7f09022a;

  /**
   * The activity's content view must already be set when this runs, because every lookup below
   * requires its id to be present in the decor view.
   */
  @UiThread
  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text only names the field in that error message.
    target.fingerprintSettingSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprint_setting_switch, "field 'fingerprintSettingSwitch'", Switch.class);
    target.patternSettingSwitch = Utils.findRequiredViewAsType(source, R.id.pattern_setting_switch, "field 'patternSettingSwitch'", Switch.class);
    // This switch is both assigned to a field and given a click listener, so it is found once as a
    // plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.push_setting_switch, "field 'pushSettingSwitch' and method 'onViewClicked'");
    target.pushSettingSwitch = Utils.castView(view, R.id.push_setting_switch, "field 'pushSettingSwitch'", Switch.class);
    view7f09004d = view;
    // Every listener passes the clicked view along, so onViewClicked has to tell the controls
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_switch, "field 'wxLoginSwitch' and method 'onViewClicked'");
    target.wxLoginSwitch = Utils.castView(view, R.id.wx_login_switch, "field 'wxLoginSwitch'", Switch.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fingerprintDisableTipsText = Utils.findRequiredViewAsType(source, R.id.fingerprint_disable_tips_text, "field 'fingerprintDisableTipsText'", TextView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
    target.patternTipsText = Utils.findRequiredViewAsType(source, R.id.pattern_tips_text, "field 'patternTipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_insert_btn, "field 'reInsertBtn' and method 'onViewClicked'");
    target.reInsertBtn = Utils.castView(view, R.id.re_insert_btn, "field 'reInsertBtn'", TextView.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setPatternLay = Utils.findRequiredViewAsType(source, R.id.set_pattern_lay, "field 'setPatternLay'", ConstraintLayout.class);
    // llPushTime is stored as a plain View, so there is no type check or cast here, unlike the
    // TextView fields around it.
    target.llPushTime = Utils.findRequiredView(source, R.id.llPushTime, "field 'llPushTime'");
    target.tvPushTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvPushTimeEnd, "field 'tvPushTimeEnd'", TextView.class);
    target.tvPushTimeStart = Utils.findRequiredViewAsType(source, R.id.tvPushTimeStart, "field 'tvPushTimeStart'", TextView.class);
    // From here on, each view only forwards clicks and has no field in the activity; this class
    // keeps the only reference to it, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fingerprint_setting_switch, "method 'onViewClicked'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pattern_setting_switch, "method 'onViewClicked'");
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPushTimeStart, "method 'onViewClicked'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPushTimeEnd, "method 'onViewClicked'");
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'onViewClicked'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so that the fields and listeners set up
   * above are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field in the activity that the constructor assigned, so the activity no
    // longer holds these views after unbinding.
    target.fingerprintSettingSwitch = null;
    target.patternSettingSwitch = null;
    target.pushSettingSwitch = null;
    target.wxLoginSwitch = null;
    target.fingerprintDisableTipsText = null;
    target.patternLockView = null;
    target.patternTipsText = null;
    target.reInsertBtn = null;
    target.setPatternLay = null;
    target.llPushTime = null;
    target.tvPushTimeEnd = null;
    target.tvPushTimeStart = null;

    // Each stored view has its listener removed before its reference is dropped, so no listener
    // keeps calling into the activity.
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
  }
}
