/*
 * Checks SplashActivity's first start with empty storage: the privacy dialog, its tick box, and
 * the SP_IS_AGREE_PRIVAC flag in the SP_LOAD_NAME preferences. Harness.dialog waits for the dialog
 * to show before each tap.
 */
package cc.alvavia.app.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.SplashActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch: a first start asks for privacy consent; agreeing goes on to the login screen, refusing ends the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void agreeingLeadsToLogin() {
        Harness.launch(SplashActivity.class);
        Dialog privacy = Harness.dialog();
        privacy.findViewById(R.id.tvSure).performClick();
        // The confirm tap without the box ticked is ignored, and the dialog stays.
        assertTrue("not agreed until the box is ticked", privacy.isShowing());

        ((CheckBox) privacy.findViewById(R.id.rbCheck)).setChecked(true);
        privacy.findViewById(R.id.tvSure).performClick();
        assertFalse(privacy.isShowing());
        // Agreement is stored as true before the app moves on to the login screen, which
        // Harness.next launches.
        assertTrue(SPUtils.getInstance("SP_LOAD_NAME").getBoolean("SP_IS_AGREE_PRIVAC"));
        assertEquals(LoginActivity.class, Harness.next().getClass());
    }

    @Test
    public void refusingEndsTheApp() {
        SplashActivity splash = Harness.launch(SplashActivity.class);
        Harness.dialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling finishes the splash screen and stores no agreement.
        assertFalse(SPUtils.getInstance("SP_LOAD_NAME").getBoolean("SP_IS_AGREE_PRIVAC"));
    }
}
