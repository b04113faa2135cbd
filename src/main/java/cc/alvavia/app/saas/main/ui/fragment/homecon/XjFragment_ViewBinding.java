/*
 * Connects XjFragment to its inflated layout. The constructor looks up each view by id, stores it
 * in the matching fragment field, and gives the three period buttons click listeners that forward
 * to onViewClicked. unbind undoes all of this: it nulls the fragment fields and removes the
 * listeners, and it keeps the three clickable views only so it can do that. The constructor must
 * run before the fragment touches its view fields, and unbind may run only once per binding.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.ruffian.library.RTextView;

public class XjFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private XjFragment target;

  private View todayClickView;

  private View weekClickView;

  private View mouthClickView;

  @UiThread
  public XjFragment_ViewBinding(final XjFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'rvToday' and method 'onViewClicked'");
    target.rvToday = Utils.castView(view, R.id.tvToday, "field 'rvToday'", RTextView.class);
    todayClickView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap leads to one
    // onViewClicked and one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that the switch on its id picks the period.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeek, "field 'rvWeek' and method 'onViewClicked'");
    target.rvWeek = Utils.castView(view, R.id.tvWeek, "field 'rvWeek'", RTextView.class);
    weekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvMouth, "field 'rvMouth' and method 'onViewClicked'");
    target.rvMouth = Utils.castView(view, R.id.rvMouth, "field 'rvMouth'", RTextView.class);
    mouthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup and cast in one step; it fails if the view is missing or not a TextView.
    target.tvWaitCount = Utils.findRequiredViewAsType(source, R.id.tvWaitCount, "field 'tvWaitCount'", TextView.class);
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tvCompletedCount, "field 'tvCompletedCount'", TextView.class);
    target.tvSingularCount = Utils.findRequiredViewAsType(source, R.id.tvSingularCount, "field 'tvSingularCount'", TextView.class);
    target.tvExpireCount = Utils.findRequiredViewAsType(source, R.id.tvExpireCount, "field 'tvExpireCount'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.svStateView, "field 'svState'", StatesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XjFragment target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvToday = null;
    target.rvWeek = null;
    target.rvMouth = null;
    target.tvWaitCount = null;
    target.tvCompletedCount = null;
    target.tvSingularCount = null;
    target.tvExpireCount = null;
    target.rc = null;
    target.svState = null;

    // Removing the listeners stops these views from holding the anonymous classes that refer to
    // the fragment.
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    weekClickView.setOnClickListener(null);
    weekClickView = null;
    mouthClickView.setOnClickListener(null);
    mouthClickView = null;
  }
}
