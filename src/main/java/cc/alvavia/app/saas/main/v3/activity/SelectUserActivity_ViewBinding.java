/*
 * ButterKnife-style binder that copies two RecyclerViews and two CardViews from the given root
 * into SelectUserActivity's fields, and nulls them again on unbind. It attaches no listeners, so
 * unbind only clears fields.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class SelectUserActivity_ViewBinding implements Unbinder {
  private SelectUserActivity target;

  @UiThread
  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserActivity_ViewBinding(SelectUserActivity target, View source) {
    this.target = target;

    target.rcDp = Utils.findRequiredViewAsType(source, R.id.rcDp, "field 'rcDp'", RecyclerView.class);
    target.cvDp = Utils.findRequiredViewAsType(source, R.id.cvDp, "field 'cvDp'", CardView.class);
    target.rcUser = Utils.findRequiredViewAsType(source, R.id.rcUser, "field 'rcUser'", RecyclerView.class);
    target.cvUser = Utils.findRequiredViewAsType(source, R.id.cvUser, "field 'cvUser'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDp = null;
    target.cvDp = null;
    target.rcUser = null;
    target.cvUser = null;
  }
}
