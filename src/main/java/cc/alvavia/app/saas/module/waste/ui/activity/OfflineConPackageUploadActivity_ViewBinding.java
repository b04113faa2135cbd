/*
 * Binds the upload screen's views and routes clicks on the start, cancel and retry buttons to the
 * activity's onViewClicked, which switches on the view id. Each clickable view is looked up once,
 * cast into its field and kept in a private field so unbind can detach its listener. unbind nulls
 * every view field on the activity, then removes the three click listeners. A second call throws
 * IllegalStateException.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class OfflineConPackageUploadActivity_ViewBinding implements Unbinder {
  private OfflineConPackageUploadActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor; they are null after
   * unbind.
   */
  private View btnStartView;

  private View btnCancelView;

  private View brnReView;

  @UiThread
  public OfflineConPackageUploadActivity_ViewBinding(OfflineConPackageUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineConPackageUploadActivity_ViewBinding(final OfflineConPackageUploadActivity target,
      View source) {
    this.target = target;

    target.tvPres = Utils.findRequiredViewAsType(source, R.id.tvPres, "field 'tvPres'", TextView.class);
    target.prPres = Utils.findRequiredViewAsType(source, R.id.prPres, "field 'prPres'", ProgressBar.class);
    View view;
    // Lookup and cast are separate steps so the same view object serves both the field and the
    // click listener. The description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    btnStartView = view;
    // DebouncingOnClickListener forwards clicks to doClick while dropping rapid repeat clicks. All
    // three buttons share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.brnRe, "field 'brnRe' and method 'onViewClicked'");
    target.brnRe = Utils.castView(view, R.id.brnRe, "field 'brnRe'", Button.class);
    brnReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    target.cdError = Utils.findRequiredViewAsType(source, R.id.cdError, "field 'cdError'", CardView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineConPackageUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPres = null;
    target.prPres = null;
    target.btnStart = null;
    target.btnCancel = null;
    target.brnRe = null;
    target.tvErrorMsg = null;
    target.cdError = null;
    target.tvErrorCount = null;

    // The listeners are detached through the held view references, which stay valid even though
    // the activity's fields were just nulled.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    brnReView.setOnClickListener(null);
    brnReView = null;
  }
}
