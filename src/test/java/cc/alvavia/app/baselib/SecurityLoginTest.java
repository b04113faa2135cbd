/*
 * Turns on pattern and fingerprint login in SecuritySettingActivity, signs out, and checks that
 * each one signs back in as the same user. It also covers the pattern's dot and error rules, the
 * push switch, WeChat unbinding, and deactivation. setPattern leaves the app signed out at the
 * login screen, so tests call it after Steps.logIn and before expecting PatternLoginActivity.
 */
package cc.alvavia.app.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import cc.alvavia.app.baselib.model.entity.LoginType;
import cc.alvavia.app.baselib.ui.activity.FingerprintLoginActivity;
import cc.alvavia.app.baselib.ui.activity.PatternLoginActivity;
import cc.alvavia.app.baselib.ui.activity.SecuritySettingActivity;
import cc.alvavia.app.baselib.utils.PushUtils;
import cc.alvavia.app.saas.Harness;

import com.andrognito.patternlockview.PatternLockView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Security settings, and the fingerprint and pattern logins they switch on. */
@RunWith(RobolectricTestRunner.class)
public class SecurityLoginTest {

    /** Sets a pattern in security settings (drawn twice); returns to a signed-out app at the login screen. */
    private static void setPattern(int... cells) {
        // The pattern panel appears only after the switch row is tapped, so the test waits for it
        // to become visible.
        SecuritySettingActivity settings = Harness.launch(SecuritySettingActivity.class);
        settings.findViewById(R.id.cl_pattern_setting_switch).performClick();
        Harness.waitFor(() -> settings.findViewById(R.id.set_pattern_lay).getVisibility() == View.VISIBLE);
        PatternLockView lock = settings.findViewById(R.id.pattern_lock_view);
        // The first drawing sets the pattern and the second confirms it; only then is the switch
        // on.
        Steps.draw(lock, cells);
        Steps.draw(lock, cells);
        assertTrue(((Switch) settings.findViewById(R.id.pattern_setting_switch)).isChecked());
        // Clearing the user and opening the login form is what hands over to the pattern screen.
        BaseApp.getInstance().setUser(null);
        Steps.loginScreen();
    }

    @Test
    public void patternLoginAfterSigningInByPhoneNumber() {
        // Signs in with a phone number; the pattern login must still resolve to the account lisi.
        Steps.logIn("13800000002", "Ls@123456");
        setPattern(0, 1, 2, 5, 8);
        PatternLoginActivity pattern = Harness.launch(PatternLoginActivity.class, Steps.started("PatternLoginActivity"));
        Steps.draw(pattern.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5, 8);
        Steps.started("MainActivity");
        assertEquals("lisi", BaseApp.getInstance().getUserInfo().getLoginName());
    }

    @Test
    public void patternNeedsThreeDotsAndCountsWrongOnes() {
        Steps.logIn("lisi", "Ls@123456");
        setPattern(0, 4, 8);
        PatternLoginActivity pattern = Harness.launch(PatternLoginActivity.class, Steps.started("PatternLoginActivity"));
        PatternLockView lock = pattern.findViewById(R.id.pattern_lock_view);
        // Two dots are refused before the pattern is compared.
        Steps.draw(lock, 0, 4);
        assertEquals("请至少连接三个点！", Steps.toast());
        Steps.draw(lock, 0, 1, 2);
        // A wrong three-dot pattern uses up one attempt; the toast shows how many remain,
        // MAX_PATTERN_ERROR_COUNT minus one.
        assertEquals("手势错误，还可以尝试" + (LoginType.MAX_PATTERN_ERROR_COUNT - 1) + "次", Steps.toast());
        // The error count is kept as JSON in the SP_LOGIN_TYPE preferences, keyed by login name.
        LoginType stored = GsonUtils.fromJson(SPUtils.getInstance("SP_LOGIN_TYPE").getString("lisi"), LoginType.class);
        assertEquals(1, stored.getPatternErrorCount());
    }

    @Test
    public void fingerprintLoginSwitchedOnInSecuritySettings() {
        // The in-memory key store must be installed, and the shadows must report hardware, one
        // enrolled finger and a secure lock screen, before fingerprint login can be switched on.
        DeviceKeyStore.install();
        ShadowFingerprintManager fingerprints = Shadow.extract(Harness.app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(Harness.app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        Steps.logIn("lisi", "Ls@123456");

        SecuritySettingActivity settings = Harness.launch(SecuritySettingActivity.class);
        settings.findViewById(R.id.cl_fingerprint_setting_switch).performClick();
        // The screen gets a pass through waitFor before the shadow reports a matching finger.
        Harness.waitFor(() -> true);
        fingerprints.authenticationSucceeds();
        assertTrue(((Switch) settings.findViewById(R.id.fingerprint_setting_switch)).isChecked());

        BaseApp.getInstance().setUser(null);
        Steps.loginScreen();
        // With fingerprint login on, opening the login form leads to the fingerprint screen. A
        // successful match there leads to the main screen.
        Harness.launch(FingerprintLoginActivity.class, Steps.started("FingerprintLoginActivity"));
        Harness.waitFor(() -> true);
        fingerprints.authenticationSucceeds();
        Steps.started("MainActivity");
        assertEquals("lisi", BaseApp.getInstance().getUserInfo().getLoginName());
    }

    @Test
    public void pushSwitchAndWeChatUnbind() {
        Steps.logIn("zhangsan", "Zs@123456");
        SecuritySettingActivity settings = Harness.launch(SecuritySettingActivity.class);
        Switch weChat = settings.findViewById(R.id.wx_login_switch);
        // The WeChat switch starts checked once the binding state has loaded. Tapping it unbinds.
        Harness.waitFor(weChat::isChecked);
        weChat.performClick();
        Steps.waitToast("解绑成功！");

        settings.findViewById(R.id.push_setting_switch).performClick();
        // Turning push off is saved in PushUtils and hides the push-time row.
        assertFalse(PushUtils.getInstance().getIsPush());
        assertEquals(View.GONE, settings.findViewById(R.id.llPushTime).getVisibility());
    }

    @Test
    public void deactivatedAccountCannotSignInAgain() {
        Steps.logIn("lisi", "Ls@123456");
        SecuritySettingActivity settings = Harness.launch(SecuritySettingActivity.class);
        settings.findViewById(R.id.btnStop).performClick();
        // Deactivation asks for confirmation in a dialog whose box must be ticked.
        Dialog confirm = Harness.dialog();
        ((CheckBox) confirm.findViewById(R.id.rbCheck)).setChecked(true);
        confirm.findViewById(R.id.tvSure).performClick();
        Steps.started("LoginActivity");
        // After deactivation the token is cleared and the login screen opens.
        assertEquals("", BaseApp.getInstance().getToken());

        Steps.submit(Steps.loginScreen(), "lisi", "Ls@123456", false);
        // A later password login with the same account is refused with the server's message.
        Steps.waitToast("账号已停用或未分配组织");
    }
}
