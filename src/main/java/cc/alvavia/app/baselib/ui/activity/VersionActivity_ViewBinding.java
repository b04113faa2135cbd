/*
 * Connects VersionActivity to its layout: it looks up four views under a root view, stores them in
 * the activity's fields, and routes clicks on the check-and-update button to the activity's
 * onClick. The one-argument constructor uses the window's decor view as the root. Every lookup is
 * required, so a missing id or a view of the wrong type fails when the binding is built. unbind
 * reverses this by clearing the fields and the listener.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity field has been set to
   * null.
   */
  private View btnCheckAndUpdateView;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.tvVersionLog = Utils.findRequiredViewAsType(source, R.id.tvVersionLog, "field 'tvVersionLog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCheckAndUpdate, "field 'btnCheckAndUpdate' and method 'onClick'");
    target.btnCheckAndUpdate = Utils.castView(view, R.id.btnCheckAndUpdate, "field 'btnCheckAndUpdate'", Button.class);
    btnCheckAndUpdateView = view;
    // A debouncing listener drops a second tap that comes in quick succession, so a double tap
    // starts only one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.tvVersionLog = null;
    target.btnCheckAndUpdate = null;
    target.tvVersion = null;

    btnCheckAndUpdateView.setOnClickListener(null);
    btnCheckAndUpdateView = null;
  }
}
