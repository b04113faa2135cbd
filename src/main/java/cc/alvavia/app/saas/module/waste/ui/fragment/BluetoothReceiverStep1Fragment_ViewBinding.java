/*
 * Binds BluetoothReceiverStep1Fragment to its layout through ButterKnife. The constructor finds
 * the views, stores them in the fragment's fields and sends clicks on the settings text and the
 * connect button to onViewClicked. unbind undoes all of this, and only once.
 */
package cc.alvavia.app.saas.module.waste.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class BluetoothReceiverStep1Fragment_ViewBinding implements Unbinder {
  private BluetoothReceiverStep1Fragment target;

  private View tvToSettingView;
  private View bntConView;

  @UiThread
  public BluetoothReceiverStep1Fragment_ViewBinding(final BluetoothReceiverStep1Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails when binding
    // happens rather than at first use.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvToSetting, "field 'tvToSetting' and method 'onViewClicked'");
    target.tvToSetting = Utils.castView(view, R.id.tvToSetting, "field 'tvToSetting'", TextView.class);
    tvToSettingView = view;
    // The debouncing listener ignores a click that arrives right after the previous one, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bntCon, "method 'onViewClicked'");
    bntConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothReceiverStep1Fragment target = this.target;
    // Calling unbind a second time throws. Setting target to null first is what marks the binding
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.tvToSetting = null;

    // Removing the listeners stops the views from calling back into a fragment that has already
    // been unbound.
    tvToSettingView.setOnClickListener(null);
    tvToSettingView = null;
    bntConView.setOnClickListener(null);
    bntConView = null;
  }
}
