/*
 * Finds the required RecyclerView, search EditText and state TabLayout by id under a root view and
 * assigns them to the activity's fields, and unbind nulls them again. The one-argument constructor
 * searches the activity's decor view.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

import com.google.android.material.tabs.TabLayout;

public class OffLineComPackageActivity_ViewBinding implements Unbinder {
  private OffLineComPackageActivity target;

  @UiThread
  public OffLineComPackageActivity_ViewBinding(OffLineComPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLineComPackageActivity_ViewBinding(OffLineComPackageActivity target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tbState = Utils.findRequiredViewAsType(source, R.id.tbState, "field 'tbState'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineComPackageActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.etSearch = null;
    target.tbState = null;
  }
}
