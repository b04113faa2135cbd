/*
 * ButterKnife-style binder for MsgToTodoActivity that copies seven views from the given root into
 * the activity's fields and wires six clickable views to the activity's single onViewClicked
 * handler. It also resolves two colours from the root's context. The binder keeps its own
 * references to the clickable views so that unbind can detach their listeners later. Construct it
 * on the UI thread after the layout is set, and call unbind at most once.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

import com.nex3z.flowlayout.FlowLayout;

public class MsgToTodoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private MsgToTodoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View clStartTimeView;

  private View clEndTimeView;

  private View clReceiversView;

  private View clLevelView;

  private View btnCancelView;

  private View btnSaveView;

  @UiThread
  public MsgToTodoActivity_ViewBinding(MsgToTodoActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgToTodoActivity_ViewBinding(final MsgToTodoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the string names the field in that error.
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tvTextSize, "field 'tvTextSize'", TextView.class);
    // The etTitle field is looked up by the tvTitle id, so that id must resolve to an EditText in
    // this layout.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'etTitle'", EditText.class);
    target.etTemplateParams = Utils.findRequiredViewAsType(source, R.id.etTemplateParams, "field 'etTemplateParams'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.flReceivers = Utils.findRequiredViewAsType(source, R.id.flReceivers, "field 'flReceivers'", FlowLayout.class);
    // All six clickable views route to the same onViewClicked method, which must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.clStartTime, "method 'onViewClicked'");
    clStartTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier debounced click has
    // finished being handled, so rapid taps across these views run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clEndTime, "method 'onViewClicked'");
    clEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clReceivers, "method 'onViewClicked'");
    clReceiversView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clLevel, "method 'onViewClicked'");
    clLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Colours are resolved against the root view's context, so theme-dependent colour resources
    // follow that context.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.red);
    target.color000000 = ContextCompat.getColor(context, R.color.color000000);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgToTodoActivity target = this.target;
    // A second call to unbind fails fast instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextSize = null;
    target.etTitle = null;
    target.etTemplateParams = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLevel = null;
    target.flReceivers = null;

    // Listeners are removed before the references are dropped, so the views stop holding handlers
    // that capture the activity.
    clStartTimeView.setOnClickListener(null);
    clStartTimeView = null;
    clEndTimeView.setOnClickListener(null);
    clEndTimeView = null;
    clReceiversView.setOnClickListener(null);
    clReceiversView = null;
    clLevelView.setOnClickListener(null);
    clLevelView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
