/*
 * Connects GeneralSelectActivity's RecyclerView field to the layout, with no click wiring, because
 * row taps go through the adapter. unbind clears the field and the target.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class GeneralSelectActivity_ViewBinding implements Unbinder {
    private GeneralSelectActivity target;

    @UiThread
    public GeneralSelectActivity_ViewBinding(GeneralSelectActivity target) {
        // Uses the decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralSelectActivity_ViewBinding(GeneralSelectActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks the list id instead of leaving the field null.
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralSelectActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc = null;
    }
}
