/*
 * Connects MsgDetailV3Activity to its layout. The constructor resolves each bound view by id into
 * the activity's fields and routes clicks on btnTo to onViewClicked. unbind clears those fields
 * and the listener. When only the activity is given, lookups run against its decor view.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class MsgDetailV3Activity_ViewBinding implements Unbinder {
  private MsgDetailV3Activity target;

  private View btnToView;

  @UiThread
  public MsgDetailV3Activity_ViewBinding(MsgDetailV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailV3Activity_ViewBinding(final MsgDetailV3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // btnTo is both a field and a click target, so it is found once, cast to Button, and its raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnTo, "field 'btnTo' and method 'onViewClicked'");
    target.btnTo = Utils.castView(view, R.id.btnTo, "field 'btnTo'", Button.class);
    btnToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Stored as a plain View, because the activity only changes its visibility.
    target.ivTodoEd = Utils.findRequiredView(source, R.id.ivTodoEd, "field 'ivTodoEd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailV3Activity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.btnTo = null;
    target.ivTodoEd = null;

    btnToView.setOnClickListener(null);
    btnToView = null;
  }
}
