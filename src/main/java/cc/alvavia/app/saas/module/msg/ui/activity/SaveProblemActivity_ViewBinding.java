/*
 * Finds the feedback field, the counter label and the submit button under a root view. It stores
 * the first two in the activity's fields and sends button clicks to save. unbind undoes this once:
 * it clears the fields and detaches the click listener. A second call throws.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;

public class SaveProblemActivity_ViewBinding implements Unbinder {
    private SaveProblemActivity target;

    private View view7f09009c;

    @UiThread
    public SaveProblemActivity_ViewBinding(SaveProblemActivity target) {
        // With no root given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveProblemActivity_ViewBinding(final SaveProblemActivity target, View source) {
        this.target = target;

        View view;
        target.etProblemDesc = Utils.findRequiredViewAsType(source, R.id.etProblemDesc, "field 'etProblemDesc'", EditText.class);
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tvTextSize, "field 'tvTextSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'save'");
        view7f09009c = view;
        // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double
        // tap does not open two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveProblemActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProblemDesc = null;
        target.tvTextSize = null;

        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
    }
}
