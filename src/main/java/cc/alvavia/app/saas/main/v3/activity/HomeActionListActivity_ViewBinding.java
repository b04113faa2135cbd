/*
 * Binds the four view fields of HomeActionListActivity by id from a root view and sets them to
 * null again on unbind.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class HomeActionListActivity_ViewBinding implements Unbinder {

    private HomeActionListActivity target;

    @UiThread
    public HomeActionListActivity_ViewBinding(HomeActionListActivity target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActionListActivity_ViewBinding(
            HomeActionListActivity target,
            View source
    ) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or holds another view type, and names
        // the field in its message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        target.svState = Utils.findRequiredViewAsType(source, R.id.svState, "field 'svState'", StatesView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActionListActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.rc = null;
        target.svState = null;
        target.tvRight = null;
    }
}
