/*
 * Runs a one-tap phone-number login screen. Setup fills the privacy text from GYManager's
 * pre-login result, hands the number, slogan, button, checkbox and privacy views to
 * GYManager.eAccountLogin, and offers a switch to account login. A successful SDK callback passes
 * its gyuid and token to LoginPresenter.loginForThird, whose outcome returns through the LoginView
 * callbacks: loginSuccess clears caches and routes to the main screen, loginFail shows a dialog
 * leading to account login, and choiceEnt asks for an organisation before changeOrg. The login
 * paths here use setLoginBtnState to block the button while logging in and to restore it after a
 * failure.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.utils.DataCleanUtil;
import cc.alvavia.app.baselib.utils.RouterUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyPreloginResult;

import java.util.List;

import org.json.JSONObject;

/**
 * 自定义一键登录界面,权限判断没有添加
 */
public class MyELoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    private static final String TAG = "MyELoginActivity";
    @BindView(R2.id.number_textview)
    TextView numberTv;
    @BindView(R2.id.slogan_textview)
    TextView sloganTv;
    @BindView(R2.id.login_button)
    Button loginBtn;
    @BindView(R2.id.privacy_checkbox)
    CheckBox checkBox;
    @BindView(R2.id.privacy_textview)
    TextView privacyTv;


    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_e_login;
    }

    @Override
    protected void initViewAndEvent() {
        // preLoginResult is dereferenced without a null check inside initPrivacyTv, so a pre-login
        // result must already exist when this screen opens.
        initPrivacyTv(privacyTv);
        initGeTui();

        findViewById(R.id.account_login_button).setOnClickListener(view -> {
            Intent intent =new Intent(this,LoginActivity.class);
            // LoginActivity reads this flag; finishing removes the one-tap screen from the back
            // stack.
            intent.putExtra("INTENT_LOGIN_ONLY_ACCOUNT",true);
            ActivityUtils.startActivity(intent);
            finish();
        });
    }

    /**
     * 初始化个推一键登录
     */
    private void initGeTui() {
        //构建页面布局参数
        EloginActivityParam param = new EloginActivityParam()
                //自定义参数
                .setActivity(this)
                .setNumberTextview(numberTv)// 手机号码文本id
                .setNumberTextview(numberTv)// 手机号码文本id
                .setSloganTextview(sloganTv)// 认证品牌文本id
                .setLoginButton(loginBtn)// 登录按钮id
                .setPrivacyCheckbox(checkBox)// 隐私协议checkbox
                .setPrivacyTextview(privacyTv)// 隐私协议文本
                .setUiErrorListener(s -> {
                    // SDK UI errors are shown to the user and the button goes back to its idle
                    // label and becomes clickable again.
                    Log.e(TAG, "UIErrorListener.onError:" + s);
                    ToastUtils.showShort(s);
                    setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                })
                //点击组件回调
                .setLoginOnClickListener(view -> {
                    //点击一键登录回调
                    Log.d(TAG, "一键登录按钮 onLoginClick:");
                    // Returning before setLoginBtnState leaves the button clickable while the
                    // privacy box is unchecked.
                    if (!checkBox.isChecked()) {
                        ToastUtils.showShort("请先仔细阅读协议并勾选，然后再点击登录");
                        return;
                    }
                    // Otherwise the button shows the logging label and stops taking clicks until a
                    // success or failure path restores it.
                    setLoginBtnState(Utils.getApp().getString(R.string.login_activity_btn_logging), false);
                });

        // 点击一键登录校验
        GYManager.getInstance().eAccountLogin(param, 5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                Log.d(TAG, "成功 response:" + response);
                try {
                    // response.getMsg() must be JSON with a data object holding token and
                    // expiredTime; bad JSON or a missing key lands in the catch, which restores
                    // the button and shows the exception message.
                    JSONObject jsonObject = new JSONObject(response.getMsg());
                    JSONObject objData = jsonObject.getJSONObject("data");
                    String tokenStr = objData.getString("token");
                    long expiredTime = objData.getLong("expiredTime");
                    //完成登录或注册等业务
                    mvpPresenter.loginForThird("GE_TUI", response.getGyuid(), (String) objData.get("token"));
                    Log.d(TAG, "token:" + tokenStr + "  expiredTime:" + expiredTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
                    ToastUtils.showShort("登录失败！" + e.getMessage());
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                Log.e(TAG, "登录失败 response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response.getMsg());
                    int errorCode = jsonObject.getInt("errorCode");
                    String errorDesc = jsonObject.getString("errorDesc");
                    // For -20301 the method returns from inside the try, so no toast appears and
                    // the button reset after the catch is skipped too.
                    if (errorCode == -20301) {
                        return;
                    }
                    ToastUtils.showShort("一键登录失败！错误码：" + errorCode + "-" + errorDesc);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("登录失败！" + e.getMessage());
                }
                // Reached after a shown error or a parse failure, restoring the idle label and
                // clickability.
                setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
            }
        });
    }

    /**
     * 设置隐私协议文本样式
     */
    private void initPrivacyTv(TextView view) {
        // Adds 8 pixels of extra spacing between lines with a multiplier of 1.
        view.setLineSpacing(8, 1);

        // LinkMovementMethod lets the ClickableSpans appended below receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        GyPreloginResult preLoginResult = GYManager.getInstance().getPreLoginResult();
        // Clearing first means each call rebuilds the text instead of appending to what was there.
        view.setText("");
        view.append("登录即认可");
        // The first link uses the name and URL from the pre-login result; the second uses the
        // app's own privacy URL.
        view.append(generateSpan(preLoginResult.getPrivacyName(), preLoginResult.getPrivacyUrl()));
        view.append("和");
        view.append(generateSpan("易企环隐私协议", AppConfig.PRIVACY_URL));
        view.append("\u5e76\u4f7f\u2f64\u7528\u672c\u673a\u53f7\u7801\u767b\u5f55");
    }

    /**
     * 导航到协议详情Activity
     */
    private SpannableString generateSpan(String span, String url) {
        // The span covers the whole label, from 0 to its length, and opens the given URL in a web
        // view screen.
        SpannableString sp = new SpannableString(span);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Intent intent = new Intent();
                    // The activity class is resolved by name at run time; if it cannot be found
                    // the exception is printed and nothing opens.
                    Class clazz = Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity");
                    intent.setClass(MyELoginActivity.this, clazz);
                    intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
                    intent.putExtra("INTENT_WEB_ONLY_READ", true);
                    intent.putExtra("INTENT_WEB_URL", url);
                    intent.putExtra("INTENT_WEB_TITLE", "隐私协议");
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // setColor takes an ARGB int; the underline is turned off so the link shows by
                    // color alone.
                    ds.setColor(0xFF3973FF);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void setPhoneMumInputText(String phone) {

    }

    @Override
    public void setPwdInputText(String pwd) {

    }

    @Override
    public void loginSuccess() {
        // Records SP_LOGIN_FIRST as false in the SP_LOAD_NAME store before the caches and files
        // are cleared.
        SPUtils.getInstance("SP_LOAD_NAME").put("SP_LOGIN_FIRST", false);
        CleanUtils.cleanInternalCache();  //清除内部缓存（/data/data/ 目录）
        CleanUtils.cleanInternalFiles();  //清除内部文件（/data/data/ 目录）
        CleanUtils.cleanExternalCache();  //清除外部缓存（/storage/emulated/0 目录）
        RouterUtils.toMainActivity();
        // Any open LoginByCardActivity is closed as well, and this screen finishes so back does
        // not return to login.
        ActivityUtils.finishActivity(LoginByCardActivity.class);
        DataCleanUtil.cleanExternalCache(this);
        finish();
    }

    @Override
    public void loginFail(final String errorMsg) {
        hideLoadingDialog();
        // The button is restored before the dialog appears.
        setLoginBtnState(BaseApp.getInstance().getString(R.string.login_activity_login), true);
        // The dialog cannot be cancelled, so its confirm button is the only way out; it opens
        // LoginActivity with the account-only extra and finishes this screen.
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY")
                .setTitle(errorMsg).setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    Intent intent =new Intent(this,LoginActivity.class);
            intent.putExtra("INTENT_LOGIN_ONLY_ACCOUNT",true);
            ActivityUtils.startActivity(intent);
            finish();
        })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void setLoginBtnState(String text, boolean enable) {
        loginBtn.setText(text);
        // Uses setClickable rather than setEnabled, so the enabled state and any styling tied to
        // it stay unchanged.
        loginBtn.setClickable(enable);
    }

    @Override
    public void onWxLoginBack(String unionId, String openId) {

    }

    @Override
    public void choiceEnt(List<UserInfoEntity> userInfoEntities) {
        androidx.appcompat.app.AlertDialog.Builder entDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Labels are org names in list order, so the chosen index maps straight back to the same
        // entity.
        final String[] stringItems = new String[userInfoEntities.size()];
        entDialog.setTitle("选择企业信息");
        for (int i = 0; i < userInfoEntities.size(); i++) {
            stringItems[i] = userInfoEntities.get(i).getOrgName();
        }
        // -1 starts with nothing selected; a pick switches the org and closes the dialog.
        entDialog.setSingleChoiceItems(stringItems, -1, (dialog, which) -> {
            UserInfoEntity userInfoEntity = userInfoEntities.get(which);
            // Empty phone and password strings are passed together with the chosen org ids.
            mvpPresenter.changeOrg("","",false,userInfoEntity.getOrgId(),userInfoEntity.getRootOrgId());
            dialog.dismiss();
        });
        entDialog.show();
    }

}
