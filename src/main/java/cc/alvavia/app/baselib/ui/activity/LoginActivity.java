/*
 * Login screen that picks one of several sign-in paths and hands the actual requests to
 * LoginPresenter, which answers through the LoginView methods. On creation it may leave at once,
 * either for the one-tap login screen after a pre-login or for fingerprint or pattern login when
 * the last account has one saved. Otherwise it offers account and password, WeChat authorisation,
 * or a web sign-on page for one backend, and each of these first needs the agreement checkbox. A
 * successful login clears caches, opens the main screen and closes this one.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.LoginType;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.event.WxAuthEvent;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.ui.dialog.CustomizedProgressDialog;
import cc.alvavia.app.baselib.utils.DataCleanUtil;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.RouterUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录Activity
 *
 * @description: 用户登录
 **/
@Route(path = "/base/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, CompoundButton.OnCheckedChangeListener {

    @BindView(R2.id.etUserName)
    EditText etUserName;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.btn_login)
    TextView btnLogin;
    /**
     * Starts with the presenter's remember-password setting and also decides whether
     * setPwdInputText writes a restored password into etPwd.
     */
    @BindView(R2.id.rememberPasswordCb)
    CheckBox rememberPasswordCb;
    @BindView(R2.id.cbPwdSee)
    CheckBox cbPwdSee;
    @BindView(R2.id.ivClear)
    ImageView ivClear;
    @BindView(R2.id.tvOtherLogin)
    TextView tvOtherLogin;
    @BindView(R2.id.llCheck)
    LinearLayout llCheck;
    /**
     * Agreement checkbox; password login, WeChat login and web sign-on are all refused while it is
     * unticked.
     */
    @BindView(R2.id.rbCheck)
    CheckBox rbCheck;

    /**
     * Created only on the normal path of initViewAndEvent; when that method returns early for
     * fingerprint or pattern login, it stays null.
     */
    private CustomizedProgressDialog progressDialog;

    /**
     * 单点登录授权页的请求码
     */
    private static final int INTENT_SSO = 1;

    /**
     * 极光推送AppKey在Manifest中的占位符名称
     */
    private static final String JPUSH_NAME = "JPUSH_APPKEY";

    @Override
    protected int getContentViewLayoutId() {
        return ScreenUtils.isLandscape() ? R.layout.base_activity_login_land : R.layout.base_activity_login;
    }

    /**
     * 初始化布局资源及界面
     */
    @Override
    protected void initViewAndEvent() {
        BarUtils.setStatusBarLightMode(this, false);
        // The pre-login check comes first; if a valid result already exists, eLogin may finish
        // this activity while the rest of this method still runs.
        toELogin();
        // Push alias and badge are touched only when the push app key placeholder in the manifest
        // is non-empty; the current time, cast to int, is the sequence number of the alias call.
        if (!StringUtils.isEmpty(MyStringUtils.getManifestPlaceholder(JPUSH_NAME))) {
            JPushInterface.setAlias(this, (int) System.currentTimeMillis(), "");
            JPushInterface.setBadgeNumber(this, 0);
        }

        setTitleText(getString(R.string.login_activity_login));

        // Unless the caller sent INTENT_USE_PWD, a saved fingerprint or pattern login takes over.
        // In that case the activity has already been finished and the rest of the setup is
        // skipped.
        if (!getIntent().hasExtra("INTENT_USE_PWD") && otherLogin()) {
            return;
        }

        setBtnBackShow(false);
        cbPwdSee.setOnCheckedChangeListener(this);
        progressDialog = new CustomizedProgressDialog(this);
        rememberPasswordCb.setChecked(mvpPresenter.isRememberPwd());//同步记住密码复选框的状态
        // SP_LOGIN_FIRST defaults to true, so the agreement box starts unticked until a login has
        // succeeded on this device; loginSuccess then stores false.
        boolean isFirst = SPUtils.getInstance("SP_LOAD_NAME").getBoolean("SP_LOGIN_FIRST", true);
        rbCheck.setChecked(!isFirst);

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the user-name field holds text; typing one
                // character shows it, and deleting that character hides it again.
                ivClear.setVisibility(StringUtils.isEmpty(etUserName.getText()) ? View.GONE : View.VISIBLE);
            }
        });

        // The stored phone number from the default preferences is the key into SP_LOGIN_TYPE,
        // whose value is a LoginType as JSON; the null check below covers an account with no
        // usable entry.
        LoginType loginType = GsonUtils.fromJson(SPUtils.getInstance("SP_LOGIN_TYPE").getString(SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM")), LoginType.class);
        // The other-login link shows if either fingerprint or pattern login is enabled for that
        // account.
        if (loginType != null && (loginType.isFingerprintEnabled() || loginType.isPatternEnabled())) {
            tvOtherLogin.setVisibility(View.VISIBLE);
        } else {
            tvOtherLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 一键登录预取号，预取号结果有效时直接进入一键登录
     */
    private void initGeTui() {
        // A still-valid earlier pre-login result goes straight to eLogin. Otherwise a new
        // pre-login runs with a timeout argument of 5000, and only its success callback continues
        // to eLogin. A failure is only logged, and the password form stays.
        if (GYManager.getInstance().isPreLoginResultValid()) {
            eLogin();
        } else {
            GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
                @Override
                public void onSuccess(GYResponse yyResponse) {
                    eLogin();
                }

                @Override
                public void onFailed(GYResponse yyResponse) {
                    LogUtils.d(GsonUtils.toJson(yyResponse));
                }
            });
        }
    }

    /**
     * 跳转一键登录界面
     */
    private void eLogin() {
        // Both checks skip one-tap login for particular backends, matched by the API address and
        // by the configured backend name, and leave the user on this screen.
        if (AppConfig.BASE_URL_API.contains("customer-one.example")) {
            return;
        }
        if (AppConfig.BASE_URL_API_NAME.contains("示例企业")) {
            return;
        }
        Intent intent = new Intent(this, MyELoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing here removes the login screen, so backing out of the one-tap screen does not
        // return to it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so field visibility and the presenter's config
        // request are refreshed each time, not only on creation.
        updateInfo();
        mvpPresenter.getConfig();
    }

    private void updateInfo() {
        // Does nothing while the views are not bound.
        if (rememberPasswordCb == null) {
            return;
        }
        // For the web sign-on backend, the account and password inputs and the remember box are
        // hidden, because btn_login then opens the sign-on page; the else branch shows them again,
        // together with the button.
        if (AppConfig.BASE_URL_API.contains("customer-one.example")) {
            findViewById(R.id.textInputLayout01).setVisibility(View.GONE);
            findViewById(R.id.textInputLayout02).setVisibility(View.GONE);
            rememberPasswordCb.setVisibility(View.GONE);
        } else {
            findViewById(R.id.textInputLayout01).setVisibility(View.VISIBLE);
            findViewById(R.id.textInputLayout02).setVisibility(View.VISIBLE);
            rememberPasswordCb.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    private void toELogin() {
        // An extra of true skips pre-login entirely; the default of false runs it.
        boolean onlyAccountLogin = getIntent().getBooleanExtra("INTENT_LOGIN_ONLY_ACCOUNT", false);
        if (!onlyAccountLogin) {
            initGeTui();
        }
    }

    private boolean otherLogin() {
        SPUtils spUtils = SPUtils.getInstance("SP_LOGIN_TYPE");
        String accountId = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        // A saved entry for the current account id is required. Fingerprint wins over pattern when
        // both are enabled. The method returns true after starting that screen and finishing this
        // one, and false otherwise.
        if (!TextUtils.isEmpty(accountId) && spUtils.contains(accountId)) {
            LoginType loginType = GsonUtils.fromJson(spUtils.getString(accountId), LoginType.class);
            if (loginType.isFingerprintEnabled()) {
                startActivity(new Intent(this, FingerprintLoginActivity.class));
                finish();
                return true;
            }
            if (loginType.isPatternEnabled()) {
                startActivity(new Intent(this, PatternLoginActivity.class));
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 界面所有点击事件处理
     *
     * @param v View
     */
    @OnClick({R2.id.btn_login, R2.id.ivClear, R2.id.tvOtherLogin, R2.id.icWxLogin, R2.id.llUrlSetting, R2.id.tvPrivacy, R2.id.tvIpc})
    protected void onClick(View v) {
        Intent intent = new Intent();
        // btn_login has two meanings: for the web sign-on backend it opens a sign-on page that
        // returns a result, and otherwise it submits the typed credentials.
        if (v.getId() == R.id.btn_login && AppConfig.BASE_URL_API.contains("customer-one.example")) {
            if (!rbCheck.isChecked()) {
                YoYo.with(Techniques.Shake)
                        .duration(700)
                        .playOn(llCheck);
                ToastUtils.showShort("请查阅并同意完整的《隐私协议》");
                return;
            }
            try {
                // The web view screen is looked up by class name at run time; if the class cannot
                // be loaded, the exception is printed and nothing opens.
                Class<?> webviewactivity = Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity");
                intent.setClass(this, webviewactivity);
                intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
                // Addresses containing the QA host part use TY_SSO, and all other addresses of
                // that backend use TY_SSO_LINE.
                if (AppConfig.BASE_URL_API.contains("apps-qa.customer-one")) {
                    intent.putExtra("INTENT_WEB_URL", AppConfig.TY_SSO);
                } else {
                    intent.putExtra("INTENT_WEB_URL", AppConfig.TY_SSO_LINE);
                }
                intent.putExtra("INTENT_WEB_IS_NO_ADD_PARS", true);
                intent.putExtra("INTENT_WEB_TITLE", "登录授权");
                // The result comes back through onActivityResult under INTENT_SSO.
                startActivityForResult(intent, INTENT_SSO);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.btn_login) {
            String userName = etUserName.getText().toString();
            String userPwd = etPwd.getText().toString();
            if (checkInput(userName, userPwd)) {
                doLogin(userName, userPwd);
            }
        } else if (v.getId() == R.id.tvPrivacy) {
            try {
                Class<?> webviewactivity = Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity");
                intent.setClass(this, webviewactivity);
                intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
                // The privacy page opens read-only and with plain startActivity, so no result
                // comes back.
                intent.putExtra("INTENT_WEB_ONLY_READ", true);
                intent.putExtra("INTENT_WEB_URL", AppConfig.PRIVACY_URL);
                intent.putExtra("INTENT_WEB_TITLE", "隐私协议");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (v.getId() == R.id.ivClear) {
            etUserName.setText("");
        } else if (v.getId() == R.id.tvOtherLogin) {
            // The return value is ignored, so if no fingerprint or pattern login is saved, tapping
            // does nothing.
            otherLogin();
        } else if (v.getId() == R.id.icWxLogin) {
            if (!rbCheck.isChecked()) {
                YoYo.with(Techniques.Shake)
                        .duration(700)
                        .playOn(llCheck);
                ToastUtils.showShort("请查阅并同意完整的《隐私协议》");
                return;
            }
            // The code this request obtains is handled in loginByCode, which receives it as a
            // WxAuthEvent; scope asks for user info, and state tags this request.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login";
            BaseApp.getInstance().getApi().sendReq(req);
        } else if (v.getId() == R.id.llUrlSetting) {
            ARouter.getInstance().build("/app/UrlSettingActivity").navigation();
        } else if (v.getId() == R.id.tvIpc) {
            try {
                // Opens the filing-information page in any app that handles VIEW; a failure such
                // as having no handler is printed and ignored.
                Intent intentIpc = new Intent("android.intent.action.VIEW");
                intentIpc.setData(Uri.parse("https://beian.miit.gov.cn/"));
                startActivity(intentIpc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; the sign-on page's content string goes to the
        // presenter, which continues the login.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_SSO:
                    String content = data.getStringExtra("INTENT_WEB_CONTENT");
                    mvpPresenter.ssoForWeb(content);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 微信授权登录回调
     *
     * @param authEvent WxAuthEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginByCode(WxAuthEvent authEvent) {
        // Runs on the main thread because of ThreadMode.MAIN; it receives events because
        // isNeedEventBus returns true.
        mvpPresenter.loginByCode(authEvent.getCode());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //如果选中，显示密码
        if (isChecked) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 切换后将EditText光标置于末尾
        etPwd.setSelection(etPwd.getText().toString().length());
    }

    private void doLogin(String username, String userPwd) {
        // The remember box state travels with the credentials, so the presenter receives whether
        // they should be remembered.
        mvpPresenter.doLogin(username, userPwd, rememberPasswordCb.isChecked());
    }

    private boolean checkInput(String username, String userPwd) {
        // Checks run in order: agreement, user name, password. The first failure shows its message
        // and stops; for example, an empty name with the box ticked shows the empty-username tip
        // and never reaches the password check.
        if (!rbCheck.isChecked()) {
            YoYo.with(Techniques.Shake)
                    .duration(700)
                    .playOn(llCheck);
            ToastUtils.showShort("请查阅并同意完整的《隐私协议》");
            return false;
        }
        if (StringUtils.isEmpty(username)) {
            ToastUtils.showShort(R.string.login_activity_empty_username_tips);
            return false;
        }
        if (StringUtils.isEmpty(userPwd)) {
            ToastUtils.showShort(R.string.login_activity_empty_pwd_tips);
            return false;
        }
        return true;
    }

    @Override
    public void choiceEnt(final List<UserInfoEntity> userInfoList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // orgNames[i] comes from userInfoList[i], so the tapped index which selects the matching
        // entry below.
        final String[] orgNames = new String[userInfoList.size()];
        builder.setTitle("选择企业信息");
        for (int i = 0; i < userInfoList.size(); i++) {
            orgNames[i] = userInfoList.get(i).getOrgName();
        }
        // -1 means no item is preselected. Picking one resends this login's credentials (none
        // after WeChat or SSO) together with the chosen organisation.
        builder.setSingleChoiceItems(orgNames, -1, (dialog, which) -> {
            UserInfoEntity userInfoEntity = userInfoList.get(which);
            mvpPresenter.changeOrg(userInfoEntity.getOrgId(), userInfoEntity.getRootOrgId());
            dialog.dismiss();
        });

        builder.show();
    }

    @Override
    public void onWxLoginBack(String unionId, String openId) {
        ToastUtils.showShort("微信未绑定，请先绑定！");
        // Only the openId is passed to the binding screen, and unionId goes unused; this screen is
        // not finished, so it stays beneath.
        Intent intent = new Intent(this, LoginForBindActivity.class);
        intent.putExtra("INTENT_OPEN_ID", openId);
        startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Asks the presenter for the stored phone number and password; setPhoneMumInputText and
        // setPwdInputText are the view methods that fill those fields.
        mvpPresenter.getPhoneNumAndPwd();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess() {
        // Records that a login has happened, so the agreement box starts ticked next time, as read
        // in initViewAndEvent.
        SPUtils.getInstance("SP_LOAD_NAME").put("SP_LOGIN_FIRST", false);
        // Internal cache, internal files and external cache are wiped. Then the main screen opens,
        // and any open LoginByCardActivity and this screen are closed.
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanInternalFiles();
        CleanUtils.cleanExternalCache();
        RouterUtils.toMainActivity();
        ActivityUtils.finishActivity(LoginByCardActivity.class);
        DataCleanUtil.cleanExternalCache(this);
        this.finish();
    }

    /**
     * @param errorMsg 登录错误信息
     */
    @Override
    public void loginFail(String errorMsg) {
        hideLoadingDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void setLoginBtnState(String text, boolean clickState) {
        btnLogin.setText(text);
        // Lets the presenter relabel the button and lock it; clickState false blocks further taps
        // until it is set back to true.
        btnLogin.setClickable(clickState);
    }

    /**
     * 设置加载进度对话框状态
     *
     * @param state 状态
     */
    @Override
    public void setLoadingIndicator(int state) {
        // State 0 shows the dialog and 4 dismisses it; any other value is ignored.
        switch (state) {
            case 0:
                progressDialog.show();
                break;
            case 4:
                progressDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPwdInputText(String pwd) {
        // A password is filled in only while the remember box is ticked, so the result depends on
        // that box's state at the moment of the call.
        if (rememberPasswordCb.isChecked()) {
            etPwd.setText(pwd);
        }
    }

    @Override
    public void setPhoneMumInputText(String phoneMum) {
        etUserName.setText(phoneMum);
    }

    @Override
    protected boolean isNeedEventBus() {
        // True so that loginByCode receives WxAuthEvent.
        return true;
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }
}
