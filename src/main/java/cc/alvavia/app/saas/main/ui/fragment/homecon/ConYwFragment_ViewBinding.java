/*
 * Assigns ConYwFragment's list view by id from the root view, and nulls it on unbind. unbind
 * throws IllegalStateException if it is called twice.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class ConYwFragment_ViewBinding implements Unbinder {
  private ConYwFragment target;

  @UiThread
  public ConYwFragment_ViewBinding(ConYwFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rc view or that view is not a RecyclerView.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConYwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.rc = null;
  }
}
