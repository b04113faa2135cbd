/*
 * Looks up the three views PicDialogActivity needs and assigns them to its fields, without binding
 * any clicks; the activity sets its own tap listeners. unbind clears the fields and works only
 * once.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.widget.StatesView;

import com.github.chrisbanes.photoview.PhotoView;

public class PicDialogActivity_ViewBinding implements Unbinder {
  private PicDialogActivity target;

  @UiThread
  public PicDialogActivity_ViewBinding(PicDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicDialogActivity_ViewBinding(PicDialogActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type, naming the field in
    // the message.
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StatesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDialogActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProgress = null;
    target.photoview = null;
    target.svState = null;
  }
}
