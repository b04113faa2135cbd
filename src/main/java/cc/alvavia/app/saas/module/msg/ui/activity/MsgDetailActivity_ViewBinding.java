/*
 * Wires MsgDetailActivity to its layout. The constructor looks up each bound view by id, stores it
 * in the activity's fields and attaches the settings click handler; unbind releases all of them.
 * The activity-only constructor searches from the window's decor view, so it must run after the
 * content view is set.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View tvSettingView;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, so no field is
    // left null.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.ivMsgType = Utils.findRequiredViewAsType(source, R.id.ivMsgType, "field 'ivMsgType'", ImageView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tvMsgType, "field 'tvMsgType'", TextView.class);
    target.btnFeedBack = Utils.findRequiredViewAsType(source, R.id.btnFeedBack, "field 'btnFeedBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onViewClicked'");
    // Kept so unbind can still detach the listener after target is cleared.
    tvSettingView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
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
    MsgDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.tvCreateTime = null;
    target.ivMsgType = null;
    target.tvMsgType = null;
    target.btnFeedBack = null;

    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
