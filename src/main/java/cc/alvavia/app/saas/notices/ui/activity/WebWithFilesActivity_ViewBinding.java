/*
 * Wires the five views WebWithFilesActivity declares with @BindView (the WebView, attachment
 * RecyclerView, attachment block, link row and link text) from the activity's decor view or a
 * given root, and nulls them on unbind. unbind may run only once; a second call throws because
 * target is already cleared.
 */
package cc.alvavia.app.saas.notices.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class WebWithFilesActivity_ViewBinding implements Unbinder {
  private WebWithFilesActivity target;

  @UiThread
  public WebWithFilesActivity_ViewBinding(WebWithFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebWithFilesActivity_ViewBinding(WebWithFilesActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so the layout must
    // contain all five.
    target.webview = Utils.findRequiredViewAsType(source, R.id._webView, "field 'webview'", WebView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.clFiles = Utils.findRequiredViewAsType(source, R.id.clFiles, "field 'clFiles'", ConstraintLayout.class);
    target.llOriginalLink = Utils.findRequiredViewAsType(source, R.id.llOriginalLink, "field 'llOriginalLink'", LinearLayout.class);
    target.tvOriginalLink = Utils.findRequiredViewAsType(source, R.id.tvOriginalLink, "field 'tvOriginalLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebWithFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.webview = null;
    target.rc = null;
    target.clFiles = null;
    target.llOriginalLink = null;
    target.tvOriginalLink = null;
  }
}
