/*
 * Binds X5DebugActivity's wb field to the X5 WebView with id wb. The view is found under the decor
 * view or a given root view, and unbind sets the field back to null.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

import com.tencent.smtt.sdk.WebView;

public class X5DebugActivity_ViewBinding implements Unbinder {
    private X5DebugActivity target;

    @UiThread
    public X5DebugActivity_ViewBinding(X5DebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public X5DebugActivity_ViewBinding(X5DebugActivity target, View source) {
        this.target = target;

        target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        X5DebugActivity target = this.target;
        // Nulling target here makes any later unbind throw instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wb = null;
    }
}
