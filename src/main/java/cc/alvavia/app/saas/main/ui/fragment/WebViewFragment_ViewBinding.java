/*
 * Looks up a WebViewFragment's state view and web view in the given root view and assigns them to
 * its fields. unbind nulls both fields and throws IllegalStateException if it is called a second
 * time.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.clState = Utils.findRequiredViewAsType(source, R.id.clState, "field 'clState'", StatesView.class);
    // The field webview is bound to the id _webView, not to an id that matches its name.
    target.webview = Utils.findRequiredViewAsType(source, R.id._webView, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.clState = null;
    target.webview = null;
  }
}
