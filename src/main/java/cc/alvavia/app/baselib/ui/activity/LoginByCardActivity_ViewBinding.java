/*
 * Wires the card-login screen's views into a LoginByCardActivity and sends each of their clicks to
 * onViewClicked, which branches on the view id. The constructor looks up the ids under a root
 * view, fills the activity's view fields and keeps each clicked view privately. unbind may run
 * once; it clears those fields and detaches every listener.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class LoginByCardActivity_ViewBinding implements Unbinder {
  private LoginByCardActivity target;

  private View btnLoginView;

  private View tvOutOffLineView;

  private View btnSendView;

  private View btnUploadView;

  /**
   * The UHF button is only a click source with no field on the activity. This private reference is
   * the only one unbind can use to detach it.
   */
  private View btnUhfLoginView;

  @UiThread
  public LoginByCardActivity_ViewBinding(LoginByCardActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCardActivity_ViewBinding(final LoginByCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws right here, with the quoted field and method in the message. Both
    // layouts the activity may inflate therefore need every id below.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    // The listener captures the activity and passes on the clicked view. Its debouncing base drops
    // a click that comes before the previous one has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAppName is only stored, never clicked, so it needs no private View field.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_out_off_line, "field 'tvOutOffLine' and method 'onViewClicked'");
    target.tvOutOffLine = Utils.castView(view, R.id.tv_out_off_line, "field 'tvOutOffLine'", TextView.class);
    tvOutOffLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uhf_login, "method 'onViewClicked'");
    btnUhfLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByCardActivity target = this.target;
    // Clearing target first makes any second call throw instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.tvAppName = null;
    target.tvOutOffLine = null;
    target.btnSend = null;
    target.btnUpload = null;

    // Detaching the listeners drops their hold on the activity, so the views stop keeping it
    // reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvOutOffLineView.setOnClickListener(null);
    tvOutOffLineView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnUhfLoginView.setOnClickListener(null);
    btnUhfLoginView = null;
  }
}
