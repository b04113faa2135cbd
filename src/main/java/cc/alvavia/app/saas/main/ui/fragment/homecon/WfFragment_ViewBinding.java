/*
 * Connects a WfFragment to its inflated layout. The constructor looks up each annotated view in
 * source by id, checks its type and stores it in the fragment's package-private fields. It also
 * attaches click listeners to the five tab and date buttons, forwarding clicks to onViewClicked,
 * and keeps those five views so unbind can detach the listeners. Construction must happen before
 * the fragment touches any bound field. unbind reverses it once, after which the fragment's fields
 * are null again.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.ruffian.library.RTextView;

public class WfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  private WfFragment target;

  /**
   * Kept only so unbind can still remove the click listeners after it has cleared the fragment's
   * own fields.
   */
  private View rtTypeStorageView;

  private View rtTypeWasteView;

  private View rvWasteYearView;

  private View rvWasteWeekView;

  private View rvWasteMouthView;

  @UiThread
  public WfFragment_ViewBinding(final WfFragment target, View source) {
    this.target = target;

    View view;
    // The same found view is both cast into the field and given the listener, so the handler
    // receives the exact view whose id onViewClicked switches on.
    view = Utils.findRequiredView(source, R.id.rtTypeStorage, "field 'rtTypeStorage' and method 'onViewClicked'");
    target.rtTypeStorage = Utils.castView(view, R.id.rtTypeStorage, "field 'rtTypeStorage'", RTextView.class);
    rtTypeStorageView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the current one, so a rapid double tap triggers a single onViewClicked and a
    // single initData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtTypeWaste, "field 'rtTypeWaste' and method 'onViewClicked'");
    target.rtTypeWaste = Utils.castView(view, R.id.rtTypeWaste, "field 'rtTypeWaste'", RTextView.class);
    rtTypeWasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStorageAllQty = Utils.findRequiredViewAsType(source, R.id.tvStorageAllQty, "field 'tvStorageAllQty'", TextView.class);
    target.tvStorageAllNum = Utils.findRequiredViewAsType(source, R.id.tvStorageAllNum, "field 'tvStorageAllNum'", TextView.class);
    target.tvStorageAllIn = Utils.findRequiredViewAsType(source, R.id.tvStorageAllIn, "field 'tvStorageAllIn'", TextView.class);
    target.tvStorageAllOut = Utils.findRequiredViewAsType(source, R.id.tvStorageAllOut, "field 'tvStorageAllOut'", TextView.class);
    target.tvStorageAllInNum = Utils.findRequiredViewAsType(source, R.id.tvStorageAllInNum, "field 'tvStorageAllInNum'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", LinearLayout.class);
    target.cdStorage = Utils.findRequiredViewAsType(source, R.id.cdStorage, "field 'cdStorage'", CardView.class);
    target.cdWaste = Utils.findRequiredViewAsType(source, R.id.cdWaste, "field 'cdWaste'", CardView.class);
    target.rcStorage = Utils.findRequiredViewAsType(source, R.id.rcStorage, "field 'rcStorage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rvWasteYear, "field 'rvWasteYear' and method 'onViewClicked'");
    target.rvWasteYear = Utils.castView(view, R.id.rvWasteYear, "field 'rvWasteYear'", RTextView.class);
    rvWasteYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvWasteWeek, "field 'rvWasteWeek' and method 'onViewClicked'");
    target.rvWasteWeek = Utils.castView(view, R.id.rvWasteWeek, "field 'rvWasteWeek'", RTextView.class);
    rvWasteWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvWasteMouth, "field 'rvWasteMouth' and method 'onViewClicked'");
    target.rvWasteMouth = Utils.castView(view, R.id.rvWasteMouth, "field 'rvWasteMouth'", RTextView.class);
    rvWasteMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcWasteIn = Utils.findRequiredViewAsType(source, R.id.rcWasteIn, "field 'rcWasteIn'", RecyclerView.class);
    target.rcWasteNow = Utils.findRequiredViewAsType(source, R.id.rcWasteNow, "field 'rcWasteNow'", RecyclerView.class);
    // textView85 and clSelf are stored as plain View, so no type check is applied to them.
    target.textView85 = Utils.findRequiredView(source, R.id.textView85, "field 'textView85'");
    target.rcWasteSelf = Utils.findRequiredViewAsType(source, R.id.rcWasteSelf, "field 'rcWasteSelf'", RecyclerView.class);
    target.rcWasteTransfer = Utils.findRequiredViewAsType(source, R.id.rcWasteTransfer, "field 'rcWasteTransfer'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", StatesView.class);
    target.svWasteSelf = Utils.findRequiredViewAsType(source, R.id.svWasteSelf, "field 'svWasteSelf'", StatesView.class);
    target.svWasteIn = Utils.findRequiredViewAsType(source, R.id.svWasteIn, "field 'svWasteIn'", StatesView.class);
    target.svWasteNow = Utils.findRequiredViewAsType(source, R.id.svWasteNow, "field 'svWasteNow'", StatesView.class);
    target.svWasteTransfer = Utils.findRequiredViewAsType(source, R.id.svWasteTransfer, "field 'svWasteTransfer'", StatesView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.nsView, "field 'nsView'", NestedScrollView.class);
    target.clSelf = Utils.findRequiredView(source, R.id.clSelf, "field 'clSelf'");
  }

  /**
   * Throws IllegalStateException on a second call, because target is nulled on the first. Fields
   * are cleared before the listeners are detached; the stored view references keep the removal
   * working after the fragment's copies are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    WfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTypeStorage = null;
    target.rtTypeWaste = null;
    target.tvStorageAllQty = null;
    target.tvStorageAllNum = null;
    target.tvStorageAllIn = null;
    target.tvStorageAllOut = null;
    target.tvStorageAllInNum = null;
    target.clContent = null;
    target.cdStorage = null;
    target.cdWaste = null;
    target.rcStorage = null;
    target.rvWasteYear = null;
    target.rvWasteWeek = null;
    target.rvWasteMouth = null;
    target.rcWasteIn = null;
    target.rcWasteNow = null;
    target.textView85 = null;
    target.rcWasteSelf = null;
    target.rcWasteTransfer = null;
    target.svContent = null;
    target.svWasteSelf = null;
    target.svWasteIn = null;
    target.svWasteNow = null;
    target.svWasteTransfer = null;
    target.nsView = null;
    target.clSelf = null;

    // Each anonymous listener captures target, so setting it to null stops the view from keeping
    // the fragment reachable through its listener.
    rtTypeStorageView.setOnClickListener(null);
    rtTypeStorageView = null;
    rtTypeWasteView.setOnClickListener(null);
    rtTypeWasteView = null;
    rvWasteYearView.setOnClickListener(null);
    rvWasteYearView = null;
    rvWasteWeekView.setOnClickListener(null);
    rvWasteWeekView = null;
    rvWasteMouthView.setOnClickListener(null);
    rvWasteMouthView = null;
  }
}
