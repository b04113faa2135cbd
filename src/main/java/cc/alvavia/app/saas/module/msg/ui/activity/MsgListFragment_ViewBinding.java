/*
 * Connects MsgListFragment's fields to views in the fragment's inflated layout, looked up by id
 * under the given source view, and clears them in unbind. No click handlers are bound here; the
 * fragment sets its own listeners in initViewAndEvent.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.google.android.material.tabs.TabLayout;

public class MsgListFragment_ViewBinding implements Unbinder {
  private MsgListFragment target;

  @UiThread
  public MsgListFragment_ViewBinding(MsgListFragment target, View source) {
    this.target = target;

    target.tbState = Utils.findRequiredViewAsType(source, R.id.tbState, "field 'tbState'", TabLayout.class);
    // The field name differs from the id: recyclerView is looked up as R.id.rc.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.tvAllRead = Utils.findRequiredViewAsType(source, R.id.tvAllRead, "field 'tvAllRead'", TextView.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.svState, "field 'svState'", StatesView.class);
    // btnBack is kept as a plain View, because the fragment only changes its visibility and sets
    // its click listener.
    target.btnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbState = null;
    target.recyclerView = null;
    target.constraintLayout2 = null;
    target.tvAllRead = null;
    target.svState = null;
    target.btnBack = null;
  }
}
