/*
 * Binds the activity's views from a root view into its fields and routes clicks on fourteen views
 * to the single target.onClick(View). The constructor looks up each view by id, stores it in the
 * target where a field exists, and keeps every clickable view in its own field here. unbind() must
 * run once, after construction: it nulls the target's fields, then removes every listener and
 * drops the kept views. The activity constructor searches the window's decor view, so the layout
 * must already be set when it runs.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.HorizontalInputItem;
import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.R;

public class PreLabelOffLineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null means the bindings are cleared, and a second unbind()
   * then throws.
   */
  private PreLabelOffLineActivity target;

  /**
   * These views are kept here, not read back from the target, because unbind() nulls the target's
   * fields first. The last four also have no target field at all.
   */
  private View hsProduceClickView;
  private View hsWasteClickView;
  private View hsTypeClickView;
  private View hsProduceLineClickView;
  private View hsOrgClickView;
  private View hsTempStorageClickView;
  private View hsHandoverUserClickView;
  private View txtBtStatusClickView;
  private View btnSubmitClickView;
  private View btnScanClickView;
  private View hiPrintCountSubClickView;
  private View tvPrintCountAddClickView;
  private View hiPrintSubClickView;
  private View tvPrintAddClickView;

  @UiThread
  public PreLabelOffLineActivity_ViewBinding(PreLabelOffLineActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreLabelOffLineActivity_ViewBinding(final PreLabelOffLineActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the hierarchy,
    // so a missing required view fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.hsProduce, "field 'hsProduce' and method 'onClick'");
    target.hsProduce = Utils.castView(view, R.id.hsProduce, "field 'hsProduce'", HorizontalSelectItem.class);
    hsProduceClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to this same method, so onClick must tell
        // controls apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsWaste, "field 'hsWaste' and method 'onClick'");
    target.hsWaste = Utils.castView(view, R.id.hsWaste, "field 'hsWaste'", HorizontalSelectItem.class);
    hsWasteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsType, "field 'hsType' and method 'onClick'");
    target.hsType = Utils.castView(view, R.id.hsType, "field 'hsType'", HorizontalSelectItem.class);
    hsTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsProduceLine, "field 'hsProduceLine' and method 'onClick'");
    target.hsProduceLine = Utils.castView(view, R.id.hsProduceLine, "field 'hsProduceLine'", HorizontalSelectItem.class);
    hsProduceLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three inputs are bound without listeners. hiPrintCount and hiCount are cast to plain
    // EditText, while hiQty is a HorizontalInputItem.
    target.hiQty = Utils.findRequiredViewAsType(source, R.id.hiQty, "field 'hiQty'", HorizontalInputItem.class);
    target.hiPrintCount = Utils.findRequiredViewAsType(source, R.id.hiPrintCount, "field 'hiPrintCount'", EditText.class);
    target.hiCount = Utils.findRequiredViewAsType(source, R.id.hiCount, "field 'hiCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hsOrg, "field 'hsOrg' and method 'onClick'");
    target.hsOrg = Utils.castView(view, R.id.hsOrg, "field 'hsOrg'", HorizontalSelectItem.class);
    hsOrgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsTempStorage, "field 'hsTempStorage' and method 'onClick'");
    target.hsTempStorage = Utils.castView(view, R.id.hsTempStorage, "field 'hsTempStorage'", HorizontalSelectItem.class);
    hsTempStorageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsHandoverUser, "field 'hsHandoverUser' and method 'onClick'");
    target.hsHandoverUser = Utils.castView(view, R.id.hsHandoverUser, "field 'hsHandoverUser'", HorizontalSelectItem.class);
    hsHandoverUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is txtBtStatus but the target field is txtBtWeightConnect; its click view is
    // stored under the id's name.
    view = Utils.findRequiredView(source, R.id.txtBtStatus, "field 'txtBtWeightConnect' and method 'onClick'");
    target.txtBtWeightConnect = Utils.castView(view, R.id.txtBtStatus, "field 'txtBtWeightConnect'", TextView.class);
    txtBtStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for their click listener; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onClick'");
    btnScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiPrintCountSub, "method 'onClick'");
    hiPrintCountSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrintCountAdd, "method 'onClick'");
    tvPrintCountAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hiPrintSub, "method 'onClick'");
    hiPrintSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrintAdd, "method 'onClick'");
    tvPrintAddClickView = view;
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
    PreLabelOffLineActivity target = this.target;
    // Guards against a double unbind; the target is read into a local first so it can still be
    // used after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind, and each field listed
    // here was set in the constructor.
    target.hsProduce = null;
    target.hsWaste = null;
    target.hsType = null;
    target.hsProduceLine = null;
    target.hiQty = null;
    target.hiPrintCount = null;
    target.hiCount = null;
    target.hsOrg = null;
    target.hsTempStorage = null;
    target.hsHandoverUser = null;
    target.txtBtWeightConnect = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target. Only
    // removing the listeners stops the views from keeping the activity reachable.
    hsProduceClickView.setOnClickListener(null);
    hsProduceClickView = null;
    hsWasteClickView.setOnClickListener(null);
    hsWasteClickView = null;
    hsTypeClickView.setOnClickListener(null);
    hsTypeClickView = null;
    hsProduceLineClickView.setOnClickListener(null);
    hsProduceLineClickView = null;
    hsOrgClickView.setOnClickListener(null);
    hsOrgClickView = null;
    hsTempStorageClickView.setOnClickListener(null);
    hsTempStorageClickView = null;
    hsHandoverUserClickView.setOnClickListener(null);
    hsHandoverUserClickView = null;
    txtBtStatusClickView.setOnClickListener(null);
    txtBtStatusClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    btnScanClickView.setOnClickListener(null);
    btnScanClickView = null;
    hiPrintCountSubClickView.setOnClickListener(null);
    hiPrintCountSubClickView = null;
    tvPrintCountAddClickView.setOnClickListener(null);
    tvPrintCountAddClickView = null;
    hiPrintSubClickView.setOnClickListener(null);
    hiPrintSubClickView = null;
    tvPrintAddClickView.setOnClickListener(null);
    tvPrintAddClickView = null;
  }
}
