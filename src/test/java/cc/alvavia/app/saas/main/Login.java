package cc.alvavia.app.saas.main;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.shadows.ShadowDialog;

/** Logs in on the login screen as a user does (account form), and returns the main screen the app opens. */
final class Login {
    private Login() {
    }

    /** org: the organisation to pick when the account has several (index in the app's list). */
    static Activity as(String user, String password, int org) {
        LoginActivity login = Harness.launch(LoginActivity.class,
                new Intent(Harness.app(), LoginActivity.class).putExtra("INTENT_LOGIN_ONLY_ACCOUNT", true));
        // the screen asks the server for the home version on resume; a user types for longer than that takes
        Harness.waitFor(() -> SPUtils.getInstance().contains("SP_APP_VERSION"));
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.rbCheck)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        if (org >= 0) {
            Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
            choose.getListView().performItemClick(choose.getListView().getAdapter().getView(org, null, choose.getListView()), org, org);
        }
        return Harness.next();
    }

    /** A view of the main screen's bottom bar (the pages inside the pager reuse some of its ids). */
    static View tab(Activity main, int id) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.vp_content).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View found = bar.getChildAt(i).getId() == R.id.vp_content ? null : bar.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no tab " + id);
    }
}
