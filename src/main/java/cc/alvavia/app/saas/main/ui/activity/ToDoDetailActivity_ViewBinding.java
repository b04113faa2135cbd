package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class ToDoDetailActivity_ViewBinding implements Unbinder {
  private ToDoDetailActivity target;

  @UiThread
  public ToDoDetailActivity_ViewBinding(ToDoDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToDoDetailActivity_ViewBinding(ToDoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing or the view has the wrong type, and the message
    // names the field.
    target.tvBusiCode = Utils.findRequiredViewAsType(source, R.id.tvBusiCode, "field 'tvBusiCode'", TextView.class);
    target.tvBusiContent = Utils.findRequiredViewAsType(source, R.id.tvBusiContent, "field 'tvBusiContent'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tvDeadline, "field 'tvDeadline'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvTodoType = Utils.findRequiredViewAsType(source, R.id.tvTodoType, "field 'tvTodoType'", TextView.class);
    target.llFrom = Utils.findRequiredViewAsType(source, R.id.llFrom, "field 'llFrom'", LinearLayout.class);
    target.llTo = Utils.findRequiredViewAsType(source, R.id.llTo, "field 'llTo'", LinearLayout.class);
    // vFrom and vTo are declared as plain View, so they are looked up without a type cast.
    target.vFrom = Utils.findRequiredView(source, R.id.vFrom, "field 'vFrom'");
    target.vTo = Utils.findRequiredView(source, R.id.vTo, "field 'vTo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDoDetailActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views, so the activity no longer refers to its old layout.
    target.tvBusiCode = null;
    target.tvBusiContent = null;
    target.tvDeadline = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvTodoType = null;
    target.llFrom = null;
    target.llTo = null;
    target.vFrom = null;
    target.vTo = null;
  }
}
