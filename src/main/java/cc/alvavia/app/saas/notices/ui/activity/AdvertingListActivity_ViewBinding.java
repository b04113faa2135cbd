/*
 * Connects AdvertingListActivity's rc field to the RecyclerView with id rc and clears it on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package cc.alvavia.app.saas.notices.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class AdvertingListActivity_ViewBinding implements Unbinder {
  private AdvertingListActivity target;

  @UiThread
  public AdvertingListActivity_ViewBinding(AdvertingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertingListActivity_ViewBinding(AdvertingListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view found is not a RecyclerView.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertingListActivity target = this.target;
    // Clearing target before the field means a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
  }
}
