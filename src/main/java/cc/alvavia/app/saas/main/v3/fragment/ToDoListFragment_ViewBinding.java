/*
 * Binds the fragment's RecyclerView and StatesView by their ids when the binding is constructed,
 * and sets both back to null on unbind. Because unbind clears target before clearing the views, a
 * second unbind finds target null and throws IllegalStateException instead of touching the
 * fragment again.
 */
package cc.alvavia.app.saas.main.v3.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

public class ToDoListFragment_ViewBinding implements Unbinder {
    private ToDoListFragment target;

    @UiThread
    public ToDoListFragment_ViewBinding(ToDoListFragment target, View source) {
        this.target = target;

        // The description strings name the field in the error reported when a view is missing or
        // has another type.
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        target.svState = Utils.findRequiredViewAsType(source, R.id.svState, "field 'svState'", StatesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToDoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc = null;
        target.svState = null;
    }
}
