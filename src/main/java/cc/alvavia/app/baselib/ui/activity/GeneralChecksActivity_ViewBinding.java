/*
 * Connects GeneralChecksActivity's RecyclerView field and its confirm button to the layout. The
 * constructor finds the list by id and sends button clicks to onClick through a debouncing
 * listener, and unbind clears both.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class GeneralChecksActivity_ViewBinding implements Unbinder {
    private GeneralChecksActivity target;

    /**
     * Kept so unbind can remove the button's listener.
     */
    private View view2131427458;

    @UiThread
    public GeneralChecksActivity_ViewBinding(GeneralChecksActivity target) {
        // Looks views up under the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralChecksActivity_ViewBinding(final GeneralChecksActivity target, View source) {
        this.target = target;

        View view;
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
        view2131427458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralChecksActivity target = this.target;
        // After the first unbind, target is null and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc = null;

        view2131427458.setOnClickListener(null);
        view2131427458 = null;
    }
}
