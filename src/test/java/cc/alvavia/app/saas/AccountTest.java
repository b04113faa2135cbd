/*
 * Drives the account flows through Robolectric: setting the server address by hand or from a
 * clipboard link, changing the password, logging out, being sent back to login by an unauthorized
 * reply, and the background time-out. Steps and Harness launch activities, type into fields and
 * run the main looper. Each assert therefore follows the waitFor, dialog or toast call that lets
 * the app's reply arrive. Results are read from BaseApp's token, AppConfig.BASE_URL_API and
 * SPUtils preferences, which start empty in each test.
 */
package cc.alvavia.app.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.CheckBox;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.Steps;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.SplashActivity;
import cc.alvavia.app.saas.main.ui.activity.SettingActivity;
import cc.alvavia.app.saas.main.ui.activity.UpdatePwdActivity;
import cc.alvavia.app.saas.main.ui.activity.UrlSettingActivity;

import com.blankj.utilcode.util.SPUtils;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandinServer;

/** Server address, change password and logging out (settings, 401, background time-out). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void typedServerUrlIsUsedAndKeptInHistory() {
        // The settings screen is opened from the login screen's entry, and launch is handed the
        // Intent from Steps.started rather than a bare one.
        LoginActivity login = Steps.loginScreen();
        login.findViewById(R.id.llUrlSetting).performClick();
        UrlSettingActivity setting = Harness.launch(UrlSettingActivity.class, Steps.started("UrlSettingActivity"));
        for (int i = 0; i < 3; i++) { // three taps on the title open the address for editing
            setting.findViewById(R.id.tvUrlTitle).performClick();
            // waitFor with an always-true condition runs the main looper once for 50 ms, so each
            // tap is handled before the next one.
            Harness.waitFor(() -> true);
        }
        String moved = StandinServer.start(); // the server moves to another address; the old one is gone
        Steps.type(setting, R.id.etUrlName, "新服务器");
        Steps.type(setting, R.id.etUrl, moved.substring(0, moved.length() - 1));
        setting.findViewById(R.id.btnSave).performClick();
        assertEquals("服务器地址格式不正确，地址请以 / 结尾！", Steps.toast());
        Harness.waitFor(() -> true);

        Steps.type(setting, R.id.etUrl, moved);
        setting.findViewById(R.id.btnSave).performClick();
        // A well-formed address is saved and closes the screen. Logging in afterwards only works
        // if the app now sends its requests to the moved server.
        assertTrue(setting.isFinishing());
        Steps.logIn("lisi", "Ls@123456");

        // A new settings screen lists earlier addresses in flHis, and the name typed above must be
        // among its visible texts.
        setting = Harness.launch(UrlSettingActivity.class);
        assertTrue(Harness.texts(setting.findViewById(R.id.flHis)).contains("新服务器"));
    }

    @Test
    public void serviceUrlLinkOnClipboardSetsTheServer() throws Exception {
        String other = DeviceApp.serverUrl.replace("127.0.0.1", "localhost");
        String link = "https://app.example/download?serviceUrl=" + URLEncoder.encode(other + "saas/", "UTF-8")
                + "&urlName=" + URLEncoder.encode("扫码服务器", "UTF-8");
        ClipboardManager clipboard = Harness.app().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        Harness.launch(SplashActivity.class);
        // Storage is fresh, so the privacy dialog comes first; the switch confirmation follows it.
        Dialog privacy = Harness.dialog();
        ((CheckBox) privacy.findViewById(R.id.rbCheck)).setChecked(true);
        privacy.findViewById(R.id.tvSure).performClick();
        Harness.dialog().findViewById(R.id.dialog_button02).performClick(); // the user agrees to switch
        Harness.waitFor(() -> other.equals(AppConfig.BASE_URL_API));
        assertEquals("扫码服务器", SPUtils.getInstance("SP_NAME_CONFIG").getString("BASE_URL_API_NAME"));
        assertEquals(other, SPUtils.getInstance("SP_NAME_CONFIG").getString("SP_URL_API"));
        // Passes when the clipboard is empty or no longer holds a serviceUrl link, so the same
        // link is not applied at the next start.
        assertFalse(clipboard.hasPrimaryClip() && String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).contains("serviceUrl="));

        // an address ending in /scsaas/ is kept whole, and the app logs in through it
        String sc = DeviceApp.serverUrl + "scsaas/";
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://app.example/download?serviceUrl=" + URLEncoder.encode(sc, "UTF-8")));
        Harness.launch(SplashActivity.class);
        // Consent was stored by the first launch in this test, so only the switch dialog appears
        // this time.
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Harness.waitFor(() -> sc.equals(AppConfig.BASE_URL_API));
        Steps.logIn("lisi", "Ls@123456");
    }

    /**
     * Types the old password and the new one twice, so confirmation always matches, then taps
     * confirm. One 50 ms looper pass lets a toast or dialog appear before the caller checks it.
     */
    private static UpdatePwdActivity fill(UpdatePwdActivity screen, String old, String fresh) {
        Steps.type(screen, R.id.tvOldPwd, old);
        Steps.type(screen, R.id.tvNewPwd, fresh);
        Steps.type(screen, R.id.tvNewPwdConfirm, fresh);
        screen.findViewById(R.id.btnConfirm).performClick();
        Harness.waitFor(() -> true);
        return screen;
    }

    @Test
    public void changePasswordThenSignInWithTheNewOne() {
        Steps.logIn("lisi", "Ls@123456");
        SettingActivity settings = Harness.launch(SettingActivity.class);
        settings.findViewById(R.id.hsUpdatePwd).performClick();
        UpdatePwdActivity screen = Harness.launch(UpdatePwdActivity.class, Steps.started("UpdatePwdActivity"));

        fill(screen, "Ls@123456", "abcdefgh1");
        // "abcdefgh1" has no upper-case letter or special character, so the rule check rejects it
        // locally with a toast and shows no dialog.
        assertEquals("密码长度至少8位，且包含大写字母、数字、特殊字符@$#!%*?&", Steps.toast());
        // The new password is valid but the old one is wrong, so the request is sent after
        // confirmation and the server's error comes back as a toast.
        fill(screen, "Wrong@123", "New@12345");
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Steps.waitToast("原密码错误");

        fill(screen, "Ls@123456", "New@12345");
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Harness.waitFor(() -> Harness.texts(Harness.dialog().getWindow().getDecorView()).contains("你的密码已修改成功！"));
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Steps.started("LoginActivity");
        // After the success dialog, the token is emptied to "", not null.
        assertEquals("", BaseApp.getInstance().getToken());

        // The server now refuses the old password.
        Steps.submit(Steps.loginScreen(), "lisi", "Ls@123456", false);
        Steps.waitToast("用户名或密码错误");
        BaseApp.getInstance().setUser(null);
        Steps.logIn("lisi", "New@12345");
    }

    @Test
    public void logOutFromSettings() {
        Steps.logIn("lisi", "Ls@123456");
        SettingActivity settings = Harness.launch(SettingActivity.class);
        settings.findViewById(R.id.btnLoginout).performClick();
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Steps.started("LoginActivity");
        // Logging out empties the token in memory and removes its preference key, while the stored
        // user name is kept.
        assertEquals("", BaseApp.getInstance().getToken());
        assertFalse(SPUtils.getInstance().contains("cc.alvavia.erp.solidwaste.TOKEN"));
        assertEquals("lisi", SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unauthorizedReplyLeadsBackToLogin() {
        Steps.logIn("lisi", "Ls@123456");
        // Opening settings makes a request with a token the server rejects. The unauthorized reply
        // finishes settings, starts LoginActivity and shows net_error_unauthorized.
        BaseApp.getInstance().setToken("ST-expired"); // a session the server no longer knows
        SettingActivity settings = Harness.launch(SettingActivity.class);
        Steps.started("LoginActivity");
        assertTrue(settings.isFinishing());
        assertEquals(settings.getString(R.string.net_error_unauthorized), Steps.toast());
    }

    /**
     * Moves the recorded pause time back by the given minutes. The 1000L makes the product a long:
     * 4 gives 240000 ms, 6 gives 360000 ms.
     */
    private static void awayFor(int minutes) {
        long paused = SPUtils.getInstance().getLong("SP_APP_BACKGROUND_TIME");
        SPUtils.getInstance().put("SP_APP_BACKGROUND_TIME", paused - minutes * 60 * 1000L);
    }

    @Test
    public void backgroundTimeOutSignsOutOnCardDeployment() {
        // The deployment name is written, then restoreConfig makes BaseApp read it, and the
        // time-out leads to card login.
        SPUtils.getInstance("SP_NAME_CONFIG").put("BASE_URL_API_NAME", "华虹宏力");
        BaseApp.getInstance().restoreConfig();
        Steps.logIn("lisi", "Ls@123456");
        // An ActivityController lets the test drive pause, stop and resume by hand.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // The app reads the host's clock (System.currentTimeMillis), so the time spent away is set by moving the
        // recorded pause time back.
        settings.pause().stop();
        awayFor(4);
        settings.restart().start().resume();
        // After 4 minutes away, resuming resets the pause time to -1 and keeps the session.
        assertEquals(-1L, SPUtils.getInstance().getLong("SP_APP_BACKGROUND_TIME"));
        assertFalse(BaseApp.getInstance().getToken().isEmpty());

        settings.pause().stop();
        awayFor(6);
        // After 6 minutes away, resuming signs out, so the time-out lies between 4 and 6 minutes.
        settings.restart().start().resume();
        Steps.started("LoginByCardActivity");
        assertEquals("", BaseApp.getInstance().getToken());
        assertTrue(settings.get().isFinishing());
    }
}
