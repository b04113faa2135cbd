/*
 * Binds views from the fragment's inflated layout to fields of BluetoothReceiverStep2Fragment and
 * sends clicks on seven views to the fragment's one onViewClicked handler. The constructor looks
 * up each required view by id and stores typed views in the fragment's fields. It also keeps the
 * clickable views here, so unbind can later detach their listeners. The target field marks whether
 * the binding is still live: unbind clears it, and calling unbind a second time throws.
 */
package cc.alvavia.app.saas.module.waste.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class BluetoothReceiverStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and a null value means the
   * bindings are already cleared.
   */
  private BluetoothReceiverStep2Fragment target;

  /**
   * Held only so unbind can remove the click listener; of these seven, only cbAll also has a typed
   * field on the fragment.
   */
  private View cbAllView;
  private View bntSysView;
  private View ivMenuView;
  private View clWasteView;
  private View clUserView;
  private View btnResetView;
  private View btnConfirmView;

  @UiThread
  public BluetoothReceiverStep2Fragment_ViewBinding(final BluetoothReceiverStep2Fragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // cbAll is both a field and a click source, so it is looked up untyped, cast into the CheckBox
    // field, and its view is kept in cbAllView.
    view = Utils.findRequiredView(source, R.id.cbAll, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    // All seven listeners call the same onViewClicked, so the fragment must tell them apart by the
    // id of v; the debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", TextView.class);
    target.etWasteName = Utils.findRequiredViewAsType(source, R.id.etWasteName, "field 'etWasteName'", TextView.class);
    // bntSys, iv_menu, clWaste, clUser, btnReset and btnConfirm have no field on the fragment;
    // they are bound only for their click listener.
    view = Utils.findRequiredView(source, R.id.bntSys, "method 'onViewClicked'");
    bntSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWaste, "method 'onViewClicked'");
    clWasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUser, "method 'onViewClicked'");
    clUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothReceiverStep2Fragment target = this.target;
    // Reading target into a local and checking it first makes a second unbind fail here instead of
    // hitting the views that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.rc = null;
    target.cbAll = null;
    target.tvQty = null;
    target.drawerLayout = null;
    target.etSearch = null;
    target.etUser = null;
    target.etWasteName = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the fragment, so
    // the views no longer keep it reachable after unbinding.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    bntSysView.setOnClickListener(null);
    bntSysView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    clWasteView.setOnClickListener(null);
    clWasteView = null;
    clUserView.setOnClickListener(null);
    clUserView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
