/*
 * Assigns AirFragment's six view fields by looking up their ids in the root view, and nulls them
 * on unbind. A binding can be unbound once; a second call throws.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class AirFragment_ViewBinding implements Unbinder {
  private AirFragment target;

  @UiThread
  public AirFragment_ViewBinding(AirFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different class, so the
    // shared fragment_con_water layout must contain all of them.
    target.rcSchedule = Utils.findRequiredViewAsType(source, R.id.rcSchedule, "field 'rcSchedule'", RecyclerView.class);
    target.svSchedule = Utils.findRequiredViewAsType(source, R.id.svSchedule, "field 'svSchedule'", StatesView.class);
    target.rcState = Utils.findRequiredViewAsType(source, R.id.rcState, "field 'rcState'", RecyclerView.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.svState, "field 'svState'", StatesView.class);
    target.tvWarningCount = Utils.findRequiredViewAsType(source, R.id.tvWarningCount, "field 'tvWarningCount'", TextView.class);
    // Bound with findRequiredView without a type check, because the field is declared as a plain
    // View.
    target.clWarningCount = Utils.findRequiredView(source, R.id.clWarningCount, "field 'clWarningCount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AirFragment target = this.target;
    // target is cleared before the fields, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields become null; any presenter callback that arrives later and touches
    // them would throw NullPointerException.
    target.rcSchedule = null;
    target.svSchedule = null;
    target.rcState = null;
    target.svState = null;
    target.tvWarningCount = null;
    target.clWarningCount = null;
  }
}
