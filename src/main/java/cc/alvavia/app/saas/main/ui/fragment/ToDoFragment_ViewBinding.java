package cc.alvavia.app.saas.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.google.android.material.tabs.TabLayout;

public class ToDoFragment_ViewBinding implements Unbinder {
  private ToDoFragment target;

  @UiThread
  public ToDoFragment_ViewBinding(ToDoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all four views.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.svState, "field 'svState'", StatesView.class);
    target.tbState = Utils.findRequiredViewAsType(source, R.id.tbState, "field 'tbState'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDoFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later callback that touches them
    // would throw NullPointerException.
    target.rc = null;
    target.constraintLayout2 = null;
    target.svState = null;
    target.tbState = null;
  }
}
