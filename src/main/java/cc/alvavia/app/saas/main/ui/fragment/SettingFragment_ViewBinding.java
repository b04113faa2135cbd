/*
 * Connects SettingFragment to its inflated layout. The constructor looks up each bound view in
 * source, checks its type and writes it into the fragment's field; for every click id it installs
 * a debouncing listener that forwards to target.onClick. The click views are kept so that unbind
 * can remove their listeners. Calling unbind clears target first, so a second call throws instead
 * of running twice, then nulls every fragment field and click reference.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; set to null in unbind and used there as the
   * already-unbound flag.
   */
  private SettingFragment target;

  /**
   * Each click view is kept here only so unbind can remove its listener and drop the reference.
   */
  private View hsVersionClickView;

  private View hsClearClickView;

  private View hsSwOffLineClickView;

  private View hsMyCardClickView;

  private View hsGetOffLineDataClickView;

  private View hsUpdateOffLineDataClickView;

  private View hsUpdatePwdClickView;

  private View hsAboutWeClickView;

  private View btnLoginoutClickView;

  private View hsScannerSettingClickView;

  private View hsFeedBackClickView;

  private View hsSecuritySettingClickView;

  private View hsOffLineClickView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is absent from source or
   * has the wrong type, and the quoted description names the field or method in that error.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.swLoginState = Utils.findRequiredViewAsType(source, R.id.swLoginState, "field 'swLoginState'", Switch.class);
    target.tvEntName = Utils.findRequiredViewAsType(source, R.id.tvEntName, "field 'tvEntName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // An id that is both a field and a click target is found once, then cast, so one lookup serves
    // both and the error text names both.
    view = Utils.findRequiredView(source, R.id.hsVersion, "field 'hsVersion' and method 'onClick'");
    target.hsVersion = Utils.castView(view, R.id.hsVersion, "field 'hsVersion'", HorizontalSelectItem.class);
    hsVersionClickView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run on
    // the main thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsClear, "field 'hsClear' and method 'onClick'");
    target.hsClear = Utils.castView(view, R.id.hsClear, "field 'hsClear'", HorizontalSelectItem.class);
    hsClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsSwOffLine, "field 'hsSwOffLine' and method 'onClick'");
    target.hsSwOffLine = Utils.castView(view, R.id.hsSwOffLine, "field 'hsSwOffLine'", HorizontalSelectItem.class);
    hsSwOffLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsMyCard, "field 'hsMyCard' and method 'onClick'");
    target.hsMyCard = Utils.castView(view, R.id.hsMyCard, "field 'hsMyCard'", HorizontalSelectItem.class);
    hsMyCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsGetOffLineData, "field 'hsGetOffLineData' and method 'onClick'");
    target.hsGetOffLineData = Utils.castView(view, R.id.hsGetOffLineData, "field 'hsGetOffLineData'", HorizontalSelectItem.class);
    hsGetOffLineDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsUpdateOffLineData, "field 'hsUpdateOffLineData' and method 'onClick'");
    target.hsUpdateOffLineData = Utils.castView(view, R.id.hsUpdateOffLineData, "field 'hsUpdateOffLineData'", HorizontalSelectItem.class);
    hsUpdateOffLineDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // topStateBar is declared as a plain View, so no type check is needed.
    target.topStateBar = Utils.findRequiredView(source, R.id.topStateBar, "field 'topStateBar'");
    // Click-only ids have no fragment field; only the view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.hsUpdatePwd, "method 'onClick'");
    hsUpdatePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsAboutWe, "method 'onClick'");
    hsAboutWeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginout, "method 'onClick'");
    btnLoginoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsScannerSetting, "method 'onClick'");
    hsScannerSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsFeedBack, "method 'onClick'");
    hsFeedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsSecuritySetting, "method 'onClick'");
    hsSecuritySettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsOffLine, "method 'onClick'");
    hsOffLineClickView = view;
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
    SettingFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds views from a layout that has been
    // torn down.
    target.swLoginState = null;
    target.tvEntName = null;
    target.tvUserName = null;
    target.hsVersion = null;
    target.hsClear = null;
    target.hsSwOffLine = null;
    target.hsMyCard = null;
    target.hsGetOffLineData = null;
    target.hsUpdateOffLineData = null;
    target.constraintLayout2 = null;
    target.tvTitle = null;
    target.topStateBar = null;

    // The listeners capture target, so removing them stops the old views from keeping the fragment
    // reachable.
    hsVersionClickView.setOnClickListener(null);
    hsVersionClickView = null;
    hsClearClickView.setOnClickListener(null);
    hsClearClickView = null;
    hsSwOffLineClickView.setOnClickListener(null);
    hsSwOffLineClickView = null;
    hsMyCardClickView.setOnClickListener(null);
    hsMyCardClickView = null;
    hsGetOffLineDataClickView.setOnClickListener(null);
    hsGetOffLineDataClickView = null;
    hsUpdateOffLineDataClickView.setOnClickListener(null);
    hsUpdateOffLineDataClickView = null;
    hsUpdatePwdClickView.setOnClickListener(null);
    hsUpdatePwdClickView = null;
    hsAboutWeClickView.setOnClickListener(null);
    hsAboutWeClickView = null;
    btnLoginoutClickView.setOnClickListener(null);
    btnLoginoutClickView = null;
    hsScannerSettingClickView.setOnClickListener(null);
    hsScannerSettingClickView = null;
    hsFeedBackClickView.setOnClickListener(null);
    hsFeedBackClickView = null;
    hsSecuritySettingClickView.setOnClickListener(null);
    hsSecuritySettingClickView = null;
    hsOffLineClickView.setOnClickListener(null);
    hsOffLineClickView = null;
  }
}
