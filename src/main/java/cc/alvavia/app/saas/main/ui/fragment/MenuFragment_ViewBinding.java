/*
 * Finds MenuFragment's three annotated views by id, checks their types and assigns them to its
 * fields; it sets no click handlers. unbind nulls those fields and works once, since a second call
 * finds the target already cleared and throws.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.homeState = Utils.findRequiredViewAsType(source, R.id.homeState, "field 'homeState'", StatesView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenu = null;
    target.homeState = null;
    target.constraintLayout2 = null;
  }
}
