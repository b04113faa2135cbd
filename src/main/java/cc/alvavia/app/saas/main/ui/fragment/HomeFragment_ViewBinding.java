/*
 * Looks up the home screen's views by id in the source view tree, assigns them to HomeFragment's
 * fields, and routes clicks from ten views to three of the fragment's handlers. The constructor
 * does all binding in one pass; typed lookups check each view's class, and the quoted description
 * names the field or method in the error raised when an id is missing. Each clickable view is also
 * kept in a private field of this binding, so unbind can detach its listener later. unbind clears
 * the fragment's fields and these listeners, and works once per binding: a second call throws.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses its null value to detect a repeated
   * call.
   */
  private HomeFragment target;

  /**
   * Hold the ten clickable views so unbind can remove their listeners even after the matching
   * fragment fields have been nulled.
   */
  private View llEntNameView;
  private View btnScanView;
  private View clTodoCountView;
  private View llApproveCountView;
  private View llBlueReView;
  private View llStartUploadServiceView;
  private View llEhsView;
  private View llFlfgView;
  private View llZskView;
  private View llKzktView;

  /**
   * Must run on the UI thread, and the source must already contain every id looked up below, or
   * construction stops at the first missing one.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.homeState = Utils.findRequiredViewAsType(source, R.id.homeState, "field 'homeState'", StatesView.class);
    target.tvEntName = Utils.findRequiredViewAsType(source, R.id.tvEntName, "field 'tvEntName'", TextView.class);
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.clMsg = Utils.findRequiredView(source, R.id.clMsg, "field 'clMsg'");
    target.bannerInformation = Utils.findRequiredViewAsType(source, R.id.bannerInformation, "field 'bannerInformation'", Banner.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvTodoCount = Utils.findRequiredViewAsType(source, R.id.tvTodoCount, "field 'tvTodoCount'", TextView.class);
    target.tvApproveCount = Utils.findRequiredViewAsType(source, R.id.tvApproveCount, "field 'tvApproveCount'", TextView.class);
    // One lookup serves both the llEntName field and the changeEnt handler; castView then checks
    // that the found view is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.llEntName, "field 'llEntName' and method 'changeEnt'");
    target.llEntName = Utils.castView(view, R.id.llEntName, "field 'llEntName'", LinearLayout.class);
    llEntNameView = view;
    // Debouncing listeners collapse rapid repeated taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeEnt(clickedView);
      }
    });
    target.ivEntChange = Utils.findRequiredViewAsType(source, R.id.ivEntChange, "field 'ivEntChange'", ImageView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.tvUploadCount = Utils.findRequiredViewAsType(source, R.id.tvUploadCount, "field 'tvUploadCount'", TextView.class);
    target.tvUploadMsg = Utils.findRequiredViewAsType(source, R.id.tvUploadMsg, "field 'tvUploadMsg'", TextView.class);
    target.cvUpload = Utils.findRequiredView(source, R.id.cvUpload, "field 'cvUpload'");
    target.tvAutoUploadTitle = Utils.findRequiredViewAsType(source, R.id.tvAutoUploadTitle, "field 'tvAutoUploadTitle'", TextView.class);

    // btn_scan has no field in the fragment, only a handler; passing clickedView lets
    // onViewClicked tell which of its five source views fired.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.clTodoCount, "method 'onViewClicked'");
    clTodoCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.llApproveCount, "method 'onViewClicked'");
    llApproveCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.llBlueRe, "method 'onViewClicked'");
    llBlueReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.llStartUploadService, "method 'onViewClicked'");
    llStartUploadServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // The four bottom cards (llEhs, llFlfg, llZsk, llKzkt) share onMenuBottomCardClick, which
    // tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.llEhs, "method 'onMenuBottomCardClick'");
    llEhsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuBottomCardClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.llFlfg, "method 'onMenuBottomCardClick'");
    llFlfgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuBottomCardClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.llZsk, "method 'onMenuBottomCardClick'");
    llZskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuBottomCardClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.llKzkt, "method 'onMenuBottomCardClick'");
    llKzktView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuBottomCardClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps references to views and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while the field is nulled first, so a second
    // call reaches the throw below instead of touching nulled views.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding onto a view tree that is no longer
    // shown.
    target.container = null;
    target.rc = null;
    target.homeState = null;
    target.tvEntName = null;
    target.vf = null;
    target.clMsg = null;
    target.bannerInformation = null;
    target.llContent = null;
    target.tvTodoCount = null;
    target.tvApproveCount = null;
    target.llEntName = null;
    target.ivEntChange = null;
    target.tvContentTitle = null;
    target.tvUploadCount = null;
    target.tvUploadMsg = null;
    target.cvUpload = null;
    target.tvAutoUploadTitle = null;

    // Listeners are removed through the saved views, because target.llEntName was already set to
    // null above.
    llEntNameView.setOnClickListener(null);
    llEntNameView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    clTodoCountView.setOnClickListener(null);
    clTodoCountView = null;
    llApproveCountView.setOnClickListener(null);
    llApproveCountView = null;
    llBlueReView.setOnClickListener(null);
    llBlueReView = null;
    llStartUploadServiceView.setOnClickListener(null);
    llStartUploadServiceView = null;
    llEhsView.setOnClickListener(null);
    llEhsView = null;
    llFlfgView.setOnClickListener(null);
    llFlfgView = null;
    llZskView.setOnClickListener(null);
    llZskView = null;
    llKzktView.setOnClickListener(null);
    llKzktView = null;
  }
}
