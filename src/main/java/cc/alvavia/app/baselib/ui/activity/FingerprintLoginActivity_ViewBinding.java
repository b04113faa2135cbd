/*
 * Connects FingerprintLoginActivity's annotated fields and its click handler to views in the
 * activity's layout. The constructor looks up each required view by id and assigns the three
 * button fields and the phone text field. It routes clicks on the fingerprint text, fingerprint
 * icon, switch button and pattern button to onViewClicked through debouncing listeners. unbind
 * reverses all of this, and it can run only once.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

public class FingerprintLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FingerprintLoginActivity target;

    /**
     * Views that received click listeners are held here so unbind can detach them afterwards.
     */
    private View view2131427546;
    private View view2131427549;
    private View view2131427545;
    private View view2131427547;

    @UiThread
    public FingerprintLoginActivity_ViewBinding(FingerprintLoginActivity target) {
        // Uses the window's decor view as the root, so it only finds the views once the activity's
        // content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerprintLoginActivity_ViewBinding(final FingerprintLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field when the id is missing from
        // the layout, instead of leaving the field null.
        target.phoneNumberText = Utils.findRequiredViewAsType(source, R.id.f_login_phone_text, "field 'phoneNumberText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.f_login_fingerprint_text, "field 'fingerprintBtn' and method 'onViewClicked'");
        target.fingerprintBtn = Utils.castView(view, R.id.f_login_fingerprint_text, "field 'fingerprintBtn'", TextView.class);
        view2131427546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.f_login_switch_btn, "field 'switchBtn' and method 'onViewClicked'");
        target.switchBtn = Utils.castView(view, R.id.f_login_switch_btn, "field 'switchBtn'", TextView.class);
        view2131427549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.f_login_pat_btn, "field 'loginPatBtn' and method 'onViewClicked'");
        target.loginPatBtn = Utils.castView(view, R.id.f_login_pat_btn, "field 'loginPatBtn'", TextView.class);
        view2131427547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fingerprint icon has no field; it is only wired to the click handler, which treats
        // it like the fingerprint text.
        view = Utils.findRequiredView(source, R.id.f_login_fingerprint_iv, "method 'onViewClicked'");
        view2131427545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerprintLoginActivity target = this.target;
        // A second unbind throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumberText = null;
        target.fingerprintBtn = null;
        target.switchBtn = null;
        target.loginPatBtn = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous handlers.
        view2131427546.setOnClickListener(null);
        view2131427546 = null;
        view2131427549.setOnClickListener(null);
        view2131427549 = null;
        view2131427547.setOnClickListener(null);
        view2131427547 = null;
        view2131427545.setOnClickListener(null);
        view2131427545 = null;
    }
}
