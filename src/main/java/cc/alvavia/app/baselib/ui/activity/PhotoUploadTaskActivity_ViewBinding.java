/*
 * Binds PhotoUploadTaskActivity's list and button to views found in its layout and routes
 * debounced button clicks to onViewClicked. unbind reverses this and may run only once.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class PhotoUploadTaskActivity_ViewBinding implements Unbinder {
  private PhotoUploadTaskActivity target;

  private View btnDoView;

  @UiThread
  public PhotoUploadTaskActivity_ViewBinding(PhotoUploadTaskActivity target) {
    // With only the activity given, the binding looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoUploadTaskActivity_ViewBinding(final PhotoUploadTaskActivity target, View source) {
    this.target = target;

    View view;
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // This lookup fails at once if the layout lacks btnDo, so a wrong layout shows up when binding
    // rather than later.
    view = Utils.findRequiredView(source, R.id.btnDo, "field 'btnDo' and method 'onViewClicked'");
    target.btnDo = Utils.castView(view, R.id.btnDo, "field 'btnDo'", Button.class);
    // The button view is kept so unbind can remove its click listener.
    btnDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoUploadTaskActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.btnDo = null;

    btnDoView.setOnClickListener(null);
    btnDoView = null;
  }
}
