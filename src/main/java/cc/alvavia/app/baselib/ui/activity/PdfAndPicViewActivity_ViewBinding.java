/*
 * Binds the PDF viewer, image viewer, progress text, state view, reader container and three
 * floating buttons of a PdfAndPicViewActivity layout onto its fields. It routes the refresh, share
 * and print buttons to the matching activity methods. Each lookup throws when its id is absent or
 * the found view has another type. The three clickable views are held in this object so that
 * unbind can remove their listeners after the activity's fields are cleared. unbind works once and
 * throws on a repeat call.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.widget.StatesView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PdfAndPicViewActivity_ViewBinding implements Unbinder {
  private PdfAndPicViewActivity target;

  private View refreshBtnView;

  private View shareBtnView;

  private View printBtnView;

  @UiThread
  public PdfAndPicViewActivity_ViewBinding(PdfAndPicViewActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfAndPicViewActivity_ViewBinding(final PdfAndPicViewActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'refresh'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", FloatingActionButton.class);
    refreshBtnView = view;
    // refresh takes no argument, so the clicked view is dropped here, while share and print below
    // receive it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refresh();
      }
    });
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.llReaderView = Utils.findRequiredViewAsType(source, R.id.llReaderView, "field 'llReaderView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", FloatingActionButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share(clickedView);
      }
    });
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StatesView.class);
    // The print button gets only a click handler and no activity field, so printBtnView is the
    // sole reference that lets unbind clear it.
    view = Utils.findRequiredView(source, R.id.btnPrint, "method 'print'");
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.print(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target before nulling the field lets the activity's view fields still be cleared
    // below, while any later unbind call sees null and throws.
    PdfAndPicViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pdfView = null;
    target.txtProgress = null;
    target.btnRefresh = null;
    target.photoview = null;
    target.llReaderView = null;
    target.btnShare = null;
    target.svState = null;

    // Removing the listeners releases the anonymous classes that capture the final target
    // parameter, so they no longer keep the activity reachable through these views.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
