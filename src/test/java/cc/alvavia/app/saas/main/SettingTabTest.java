/*
 * Drives the Settings page of the v1 main screen after a login. Each test taps the Settings tab,
 * lets a frame pass, finds the page through HomeV3Test.page and then taps its items. The tests
 * cover the about, feedback and version screens; cache clearing and the switch to offline mode; a
 * newer release published on StandinServer, downloaded and handed to the installer; and push
 * registration. The push alias is set at login and cleared when the security switch is turned off.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.alvavia.app.baselib.ui.activity.AboutUsActivity;
import cc.alvavia.app.baselib.ui.activity.X5DebugActivity;
import cc.alvavia.app.baselib.utils.AppUpdateUtils;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.fragment.SettingFragment;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

/** The Settings tab of the v1 main screen: about, feedback, version check; and push, set up at start and switched off in security settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTabTest {

    @Test
    public void aboutFeedbackAndVersion() {
        FragmentActivity main = (FragmentActivity) Login.as("lisi", "Ls@123456", -1);
        Login.tab(main, R.id.llSetting).performClick();
        Harness.waitFor(() -> true); // taps bound by ButterKnife are ignored within one frame
        // The page is looked up by its fragment class rather than by pager position.
        View settings = HomeV3Test.page(main, SettingFragment.class);

        settings.findViewById(R.id.hsAboutWe).performClick();
        // The about item starts its own screen. The feedback item below is checked only through
        // its recorded intent.
        assertEquals(AboutUsActivity.class, Harness.next().getClass());
        Harness.waitFor(() -> true);
        settings.findViewById(R.id.hsFeedBack).performClick();
        // getNextStartedActivity pops the recorded intent without creating the web screen, so only
        // its target class and URL extra are checked.
        Intent feedback = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), feedback.getComponent().getClassName());
        assertTrue(feedback.getStringExtra("INTENT_WEB_URL").endsWith("/sc-problem-feedback/#/pages/index/index"));

        Harness.waitFor(() -> true);
        settings.findViewById(R.id.hsVersion).performClick();
        Activity version = Harness.next();
        version.findViewById(R.id.btnCheckAndUpdate).performClick();
        // No newer release is published in this test, so the check answers with a dialog. Its text
        // is collected from the decor view, and the dialog is dismissed before the next tap.
        assertTrue(Harness.texts(Harness.dialog().getWindow().getDecorView()).contains("暂无可用更新"));
        Harness.dialog().dismiss();

        // the X5 debug page opens from the version number
        version.findViewById(R.id.tvVersionCode).performClick();
        Activity x5 = Harness.next();
        assertEquals(X5DebugActivity.class, x5.getClass());
        // The X5 debug screen loads its fixed debug page into the wb WebView, and the last loaded
        // URL shows it.
        assertEquals("https://debugtbs.qq.com/", shadowOf((WebView) x5.findViewById(R.id.wb)).getLastLoadedUrl());
    }

    @Test
    public void clearCacheAndGoOffline() throws Exception {
        FragmentActivity main = (FragmentActivity) Login.as("lisi", "Ls@123456", -1);
        Login.tab(main, R.id.llSetting).performClick();
        Harness.waitFor(() -> true);
        View settings = HomeV3Test.page(main, SettingFragment.class);
        File cached = new File(Harness.app().getCacheDir(), "page.tmp");
        // A 1024-byte file in the cache directory gives the clear item something to delete. The
        // file is gone right after performClick, so the clearing finishes within the click.
        Files.write(cached.toPath(), new byte[1024]);
        settings.findViewById(R.id.hsClear).performClick();
        assertTrue(!cached.exists());

        Harness.waitFor(() -> true);
        settings.findViewById(R.id.hsSwOffLine).performClick();
        // The offline switch stores 1 under SP_LOAD_MODE, starts OffLineMainActivity and finishes
        // the main screen it came from.
        assertEquals(1, SPUtils.getInstance().getInt("SP_LOAD_MODE"));
        assertEquals(OffLineMainActivity.class, Harness.next().getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDownloadsTheNewBuild() throws Exception {
        // The release is published before login, so the version check the app makes finds a newer
        // build.
        StandinServer.release(2);
        FragmentActivity main = (FragmentActivity) Login.as("lisi", "Ls@123456", -1);
        Login.tab(main, R.id.llSetting).performClick();
        Harness.waitFor(() -> true);
        View item = HomeV3Test.page(main, SettingFragment.class).findViewById(R.id.hsVersion);
        ImageView marker = item.findViewById(R.id.icon_right);
        // The new-version icon replaces the default one only after the check answers, so the test
        // waits on the drawable's resource id.
        Harness.waitFor(() -> shadowOf(marker.getDrawable()).getCreatedFromResId() == R.mipmap.ic_new_version);
        item.performClick();
        Activity version = Harness.next();
        TextView button = version.findViewById(R.id.btnCheckAndUpdate);
        // The button reads as the update action only once the version screen has its answer.
        Harness.waitFor(() -> "立即更新".equals(button.getText().toString()));
        button.performClick();
        // Confirming the update dialog starts the download into the file AppUpdateUtils names for
        // new.apk.
        Harness.dialog().findViewById(R.id.tvSure).performClick();
        File apk = AppUpdateUtils.getDownAppFile(Harness.app(), "new.apk");
        // The install intent is started after the download, so waiting for it also means the file
        // is complete before it is read.
        Harness.waitFor(() -> shadowOf(Harness.app()).peekNextStartedActivity() != null);
        assertEquals("stand-in application package 1.0.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(Harness.app()).getNextStartedActivity();
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void pushFollowsTheSetting() {
        FragmentActivity main = (FragmentActivity) Login.as("lisi", "Ls@123456", -1);
        // At login the alias is the lower-case MD5 of the user id and root organisation id joined
        // by a semicolon, here u2 and ent-1.
        assertEquals(EncryptUtils.encryptMD5ToString("u2;ent-1").toLowerCase(), JPushInterface.alias);
        assertTrue(JPushInterface.pushResumed);

        Login.tab(main, R.id.llSetting).performClick();
        Harness.waitFor(() -> true); // taps bound by ButterKnife are ignored within one frame
        HomeV3Test.page(main, SettingFragment.class).findViewById(R.id.hsSecuritySetting).performClick();
        Activity security = Harness.next();
        ((CompoundButton) security.findViewById(R.id.push_setting_switch)).setChecked(false);
        assertEquals("", JPushInterface.alias);
        assertEquals(0, JPushInterface.badgeNumber);
    }
}
