/*
 * Robolectric tests for badge login. While the server is up, an unbound badge is rejected and a
 * bound badge opens the main screen. With offline mode on and the server stopped, a badge from the
 * cached user list opens the offline main screen, including after a cancelled upload read. A
 * further test binds a badge to the logged-in account from the settings and then unbinds it.
 */
package cc.alvavia.app.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cc.alvavia.app.baselib.ui.activity.LoginByCardActivity;
import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.main.ui.activity.SettingActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

/** Badge (NFC) login online and offline, and binding a badge from the settings. */
@RunWith(RobolectricTestRunner.class)
public class BadgeLoginTest {
    /**
     * Three fixed badge ids: one bound to the account used for the online login, one bound to an
     * account in the offline user list, and one bound to nobody, which the bind test then binds.
     */
    private static final byte[] LISI_BADGE = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3};
    private static final byte[] WANGWU_BADGE = {0x04, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6};
    private static final byte[] NEW_BADGE = {0x0A, 0x0B, 0x0C, 0x0D};

    /** The deployment that shows the badge items in the settings (its name, as set on the URL setting screen). */
    private static void cardDeployment() {
        // Written to the config store before restoreConfig is called, so the settings screen
        // launched afterwards belongs to this deployment.
        SPUtils.getInstance("SP_NAME_CONFIG").put("BASE_URL_API_NAME", "客户甲");
        BaseApp.getInstance().restoreConfig();
    }

    @Test
    public void badgeLoginOnline() throws Exception {
        LoginByCardActivity card = Harness.launch(LoginByCardActivity.class);
        // The login button is tapped before each swipe, including again after the rejected badge.
        Steps.tapGuarded(card.findViewById(R.id.btn_uhf_login));
        Steps.swipeBadge(card, NEW_BADGE);
        Steps.waitToast("该工牌未绑定用户，0A0B0C0D");

        Steps.tapGuarded(card.findViewById(R.id.btn_uhf_login));
        Steps.swipeBadge(card, LISI_BADGE);
        Steps.started("MainActivity");
        // Checks the logged-in account name as well as the screen that started.
        assertEquals("lisi", BaseApp.getInstance().getUserInfo().getLoginName());
    }

    /** lisi fetches the offline users and turns offline mode on; the badge screen then opens with the server gone. */
    private static LoginByCardActivity offlineBadgeScreen() {
        cardDeployment();
        Steps.logIn("lisi", "Ls@123456");
        SettingActivity settings = Harness.launch(SettingActivity.class);
        settings.findViewById(cc.alvavia.app.saas.R.id.hsGetOffLineData).performClick();
        // The download finishes later, so the test waits for a non-empty stored offline user list
        // before turning offline mode on.
        Harness.waitFor(() -> !SPUtils.getInstance().getString("SP_USER_OFF_LIST").isEmpty());
        settings.findViewById(cc.alvavia.app.saas.R.id.hsSwOffLine).performClick();
        // The badge screen is launched from the activity start that turning offline mode on
        // produced.
        LoginByCardActivity card = Harness.launch(LoginByCardActivity.class, Steps.started("LoginByCardActivity"));

        // Stopped only after the offline list is stored and the screen is open, so any following
        // swipe can be answered only from the cached users.
        StandinServer.stop();
        return card;
    }

    @Test
    public void badgeLoginOfflineFromCachedUsers() throws Exception {
        LoginByCardActivity card = offlineBadgeScreen();
        Steps.tapGuarded(card.findViewById(R.id.btn_uhf_login));
        Steps.swipeBadge(card, WANGWU_BADGE);
        Steps.started("OffLineMainActivity");
        assertEquals("wangwu", BaseApp.getInstance().getUserInfo().getLoginName());
    }

    @Test
    public void offlineSwipeAfterACancelledUploadSwipe() throws Exception {
        LoginByCardActivity card = offlineBadgeScreen();
        Steps.tapGuarded(card.findViewById(R.id.btnUpload));
        // Delivers a cancelled result for the upload's NFC read, so the next login swipe runs
        // after an abandoned read.
        shadowOf(card).receiveResult(Steps.started("NfcReadActivity"), Activity.RESULT_CANCELED, null);
        Steps.tapGuarded(card.findViewById(R.id.btn_uhf_login));
        Steps.swipeBadge(card, WANGWU_BADGE);
        Steps.started("OffLineMainActivity");
    }

    @Test
    public void bindAndUnbindMyBadge() {
        cardDeployment();
        Steps.logIn("zhaoliu", "Zl@123456");
        SettingActivity settings = Harness.launch(SettingActivity.class);
        HorizontalSelectItem myCard = settings.findViewById(cc.alvavia.app.saas.R.id.hsMyCard);
        myCard.performClick();
        Steps.swipeBadge(settings, NEW_BADGE);
        Steps.waitToast("绑定成功！");

        // Unbinding succeeds only for a badge the server holds as bound.
        assertTrue(myCard.getValue().contains("已绑定"));
        myCard.performClick();
        // Confirms the unbind dialog with its second button.
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Steps.waitToast("解绑成功！");
        // The item's value text switches back once the unbind has gone through.
        assertTrue(myCard.getValue().contains("未绑定"));
    }
}
