/*
 * Binds the list activity's view fields to their views by id and clears those fields again on
 * unbind.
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

import com.google.android.material.tabs.TabLayout;

public class HomeWarningListActivity_ViewBinding implements Unbinder {
    private HomeWarningListActivity target;

    @UiThread
    public HomeWarningListActivity_ViewBinding(HomeWarningListActivity target) {
        // With no root view given, the views are looked up under the window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWarningListActivity_ViewBinding(HomeWarningListActivity target, View source) {
        this.target = target;

        // Each lookup fails straight away if the id is missing from the layout or the view has a
        // different type, so the layout and the field types must agree.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        target.svState = Utils.findRequiredViewAsType(source, R.id.svState, "field 'svState'", StatesView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // The tab layout's id is tbState, while its field is tbType.
        target.tbType = Utils.findRequiredViewAsType(source, R.id.tbState, "field 'tbType'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWarningListActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.etSearch = null;
        target.rc = null;
        target.svState = null;
        target.tvRight = null;
        target.tbType = null;
    }
}
