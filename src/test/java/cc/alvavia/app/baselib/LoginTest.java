/*
 * Drives LoginActivity and related screens through the Steps helpers, then checks what the app
 * keeps: the user in BaseApp and entries in SPUtils. WeChat and SSO sign-ins are completed by
 * delivering the callback the outside service would send. Some tests change static or stored
 * state, such as GYManager.phoneNumber or the API address, and restore or set it themselves.
 */
package cc.alvavia.app.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.LoginForBindActivity;
import cc.alvavia.app.baselib.ui.activity.SplashActivity;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.wxapi.WXEntryActivity;

import com.blankj.utilcode.util.SPUtils;
import com.g.gysdk.GYManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in on the login screen: password (with organisation choice), remembered password, one-tap, WeChat, web SSO. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void passwordLoginWithOrganisationChoice() {
        LoginActivity login = Steps.loginScreen();
        Steps.submit(login, "zhangsan", "Zs@123456", false);
        // Chooses the second organisation in the list dialog; the next assertion expects it to be
        // "ent-2".
        Steps.pick(1);
        Steps.started("MainActivity");
        assertEquals("ent-2", BaseApp.getInstance().getUserInfo().getRootOrgId());
        // The session token must also be saved to preferences under this key.
        assertEquals(BaseApp.getInstance().getToken(), SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.TOKEN"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldIsRefused() {
        LoginActivity login = Steps.loginScreen();
        // An empty password is refused with the app's own tip string, not a server message.
        Steps.submit(login, "lisi", "", false);
        assertEquals(login.getString(R.string.login_activity_empty_pwd_tips), Steps.toast());

        Steps.submit(login, "lisi", "wrong-Pw1", false);
        // The server's reply arrives asynchronously, so the test waits for its toast.
        Steps.waitToast("用户名或密码错误");
        // A failed login leaves no user set.
        assertNull(BaseApp.getInstance().getUserInfo());
    }

    @Test
    public void rememberedPasswordIsStoredEncryptedAndRefilled() {
        LoginActivity login = Steps.loginScreen();
        Steps.submit(login, "lisi", "Ls@123456", true);
        Steps.started("MainActivity");
        // With remember on, the password is saved, and the saved string must not contain the plain
        // text.
        String stored = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
        assertNotEquals("", stored);
        assertFalse(stored.contains("Ls@123456"));

        // Opening the form again must refill both fields from what was stored.
        login = Steps.loginScreen();
        assertEquals("lisi", ((EditText) login.findViewById(R.id.et_userName)).getText().toString());
        assertEquals("Ls@123456", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void oneTapLoginFromStart() {
        // Static phone number for the one-tap SDK. The finally block puts the default back so
        // later tests are unaffected.
        GYManager.phoneNumber = "13800000002";
        try {
            Harness.launch(SplashActivity.class);
            // The privacy dialog shown from the splash screen must be ticked and confirmed before
            // anything else opens.
            Dialog privacy = Harness.dialog();
            ((CheckBox) privacy.findViewById(R.id.rbCheck)).setChecked(true);
            privacy.findViewById(R.id.tvSure).performClick();
            Harness.next(); // the login screen, which hands over to one-tap login
            // The second screen started after the splash is the one-tap screen, whose own privacy
            // box must also be ticked.
            Activity oneTap = Harness.next();
            ((CheckBox) oneTap.findViewById(R.id.privacy_checkbox)).setChecked(true);
            oneTap.findViewById(R.id.login_button).performClick();
            Steps.started("MainActivity");
            assertEquals("lisi", BaseApp.getInstance().getUserInfo().getLoginName());
        } finally {
            GYManager.phoneNumber = "13800000000";
        }
    }

    @Test
    public void weChatLoginBindsAnUnboundWeChat() {
        // The privacy box must be ticked before the WeChat button starts authorisation.
        LoginActivity login = Steps.loginScreen();
        ((CheckBox) login.findViewById(R.id.rbCheck)).setChecked(true);
        login.findViewById(R.id.icWxLogin).performClick();
        weChatReturns("WX-AUTH-NEWCOMER");
        // An unknown WeChat code sends the user to the bind screen, which is launched with the
        // intent the app asked for.
        LoginForBindActivity bind = Harness.launch(LoginForBindActivity.class, Steps.started("LoginForBindActivity"));
        Steps.type(bind, R.id.et_userName, "zhaoliu");
        Steps.type(bind, R.id.et_pwd, "Zl@123456");
        bind.findViewById(R.id.btn_login).performClick();
        Steps.started("MainActivity");

        // The WeChat is now bound: signing in with it goes straight in.
        BaseApp.getInstance().setUser(null);
        // This time there is no button tap: the callback alone must lead straight to the main
        // screen as the bound user.
        login = Steps.loginScreen();
        weChatReturns("WX-AUTH-NEWCOMER");
        Steps.started("MainActivity");
        assertEquals("zhaoliu", BaseApp.getInstance().getUserInfo().getLoginName());
    }

    @Test
    public void weChatLoginAfterAFailedPasswordKeepsNoneOfIt() {
        LoginActivity login = Steps.loginScreen();
        // A wrong password with remember on, followed by a WeChat login.
        Steps.submit(login, "lisi", "wrong-Pw1", true);
        Steps.waitToast("用户名或密码错误");
        weChatReturns("WX-AUTH-ZHANGSAN");
        Steps.pick(0);
        Steps.started("MainActivity");
        assertEquals("zhangsan", BaseApp.getInstance().getUserInfo().getLoginName());
        // Nothing from the failed attempt may remain stored, so the phone number entry stays
        // empty.
        assertEquals("", SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM"));
    }

    /** WeChat calls the app's callback screen back with the authorisation. */
    static void weChatReturns(String code) {
        // The callback screen is opened directly and given a response. An errCode of 0 is the
        // WeChat SDK's success code.
        WXEntryActivity entry = Harness.launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        entry.onResp(resp);
    }

    @Test
    public void webSsoLoginForTheSsoDeployment() {
        // Points the API at the SSO deployment. restoreConfig and ApiCenter.reset run so that the
        // login screen opened next uses this address.
        SPUtils.getInstance("SP_NAME_CONFIG").put("SP_URL_API", "http://apps-qa.customer-one.example/");
        BaseApp.getInstance().restoreConfig();
        cc.alvavia.app.baselib.model.net.ApiCenter.reset();
        LoginActivity login = Steps.loginScreen();
        ((CheckBox) login.findViewById(R.id.rbCheck)).setChecked(true);
        // For this deployment the login button opens the SSO web page instead of checking a
        // password.
        login.findViewById(R.id.btn_login).performClick();
        Intent page = Steps.started("WebViewActivity");
        // The SSO address is passed to the web screen as an extra.
        assertEquals(AppConfig.TY_SSO, page.getStringExtra("INTENT_WEB_URL"));
        // The SSO page redirects back with its code; the web screen returns that address.
        shadowOf(login).receiveResult(page, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_WEB_CONTENT", AppConfig.TY_SSO + "?code=SSO-CODE-ZHANGSAN"));
        // The code in the returned address leads to the organisation choice; the first entry signs
        // in as zhangsan.
        Steps.pick(0);
        Steps.started("MainActivity");
        assertEquals("zhangsan", BaseApp.getInstance().getUserInfo().getLoginName());
    }
}
