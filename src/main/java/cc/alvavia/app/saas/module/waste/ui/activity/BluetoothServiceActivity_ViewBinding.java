/*
 * Looks up four required TextViews in an activity's view tree and stores them in its fields, then
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root. A view that is missing or has the wrong type makes the lookup fail at bind time.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class BluetoothServiceActivity_ViewBinding implements Unbinder {
  private BluetoothServiceActivity target;

  @UiThread
  public BluetoothServiceActivity_ViewBinding(BluetoothServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothServiceActivity_ViewBinding(BluetoothServiceActivity target, View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothServiceActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvMac = null;
  }
}
