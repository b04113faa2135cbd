/*
 * Binds ConFragment's four view fields to views found by id under the given root view, and clears
 * them again on unbind. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws
 * with the quoted field description if the id is missing or the view has another type.
 */
package cc.alvavia.app.saas.main.v3.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;

import com.google.android.material.tabs.TabLayout;

public class ConFragment_ViewBinding implements Unbinder {
    private ConFragment target;

    @UiThread
    public ConFragment_ViewBinding(ConFragment target, View source) {
        this.target = target;

        target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
        target.tbTypeView = Utils.findRequiredViewAsType(source, R.id.tbType, "field 'tbTypeView'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpContent'", ViewPager.class);
        target.homeState = Utils.findRequiredViewAsType(source, R.id.homeState, "field 'homeState'", StatesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConFragment target = this.target;
        // unbind works once. Target is nulled right after this check, so a second call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintLayout2 = null;
        target.tbTypeView = null;
        target.vpContent = null;
        target.homeState = null;
    }
}
