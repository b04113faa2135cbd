/*
 * Binds LawsActivity's three view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType fails when an id is missing or the view has
 * another type.
 */
package cc.alvavia.app.saas.module.shared.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class LawsActivity_ViewBinding implements Unbinder {
  private LawsActivity target;

  @UiThread
  public LawsActivity_ViewBinding(LawsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawsActivity_ViewBinding(LawsActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swRc = Utils.findRequiredViewAsType(source, R.id.swRc, "field 'swRc'", StatesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.swRc = null;
  }
}
