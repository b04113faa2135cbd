/*
 * Links QrCodeLoginActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view, stores it in the activity and gives the two buttons debounced
 * listeners that call onViewClicked. The button views are also kept here, so unbind can remove
 * their listeners and clear the activity's fields.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class QrCodeLoginActivity_ViewBinding implements Unbinder {
  private QrCodeLoginActivity target;

  private View btnSureView;

  private View tvCancelView;

  @UiThread
  public QrCodeLoginActivity_ViewBinding(QrCodeLoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeLoginActivity_ViewBinding(final QrCodeLoginActivity target, View source) {
    this.target = target;

    // A missing view or wrong type throws, and the message names the field or method that needed
    // it.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = view;
    btnSureView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so
    // one tap sends a single confirm request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvIpInfp = Utils.findRequiredViewAsType(source, R.id.tvIpInfp, "field 'tvIpInfp'", TextView.class);
    // tvCancel has no field in the activity; only its view is kept, so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    QrCodeLoginActivity target = this.target;
    // A second unbind throws rather than failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.btnSure = null;
    target.tvMsg = null;
    target.tvIpInfp = null;

    // Removing the listeners stops the views from holding on to the activity after unbind.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
