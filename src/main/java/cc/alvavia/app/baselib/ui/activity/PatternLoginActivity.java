/*
 * Unlocks login with a saved gesture pattern. It reads the stored phone number, looks up that
 * user's LoginType JSON in the SP_LOGIN_TYPE store, and compares each completed pattern with the
 * saved value. A match logs in through LoginPresenter.doLogin using the phone number and the
 * stored fingerprint-login password; each mismatch is counted in LoginType and saved, and reaching
 * MAX_PATTERN_ERROR_COUNT disables the pattern and sends the user to password login. Results come
 * back through loginSuccess, loginFail and choiceEnt, and the screen can also switch to password
 * or fingerprint login.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.LoginType;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.RouterUtils;
import cc.alvavia.app.baselib.utils.RsaUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 手势验证登录
 */
public class PatternLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R2.id.pattern_lock_view)
    PatternLockView patternLockView;
    @BindView(R2.id.login_switch_btn)
    TextView loginSwitchBtn;
    @BindView(R2.id.f_login_finger_btn)
    TextView loginFingerBtn;
    @BindView(R2.id.phone_text)
    TextView phoneText;
    /**
     * Per-user settings from SP_LOGIN_TYPE; the wrong-pattern count kept here is written back
     * after each mismatch.
     */
    private LoginType loginType;
    private String savedPatternValue; // 已经保存的手势密码
    private String userName;
    private String pwd;
    private String phoneNum;

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_pattern_login;
    }

    @Override
    protected void initViewAndEvent() {
        patternLockView.addPatternLockListener(mPatternLockViewListener);

        SPUtils spUtils = SPUtils.getInstance("SP_LOGIN_TYPE");
        // The stored phone number is also the key into SP_LOGIN_TYPE.
        userName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        loginType = new Gson().fromJson(spUtils.getString(userName), LoginType.class);
        // With no stored settings for this user, the screen goes straight to password login and
        // skips the rest of setup.
        if (loginType == null) {
            toLoginPage();
            return;
        }
        savedPatternValue = loginType.getPatternValue();
        String name = "欢迎，";
        // Passes start 3 and end length minus 3 to getStarString; for an 11-character number that
        // is 3 and 8. Shorter or missing names show only the greeting.
        if (userName!=null&&userName.length()>7){
            name += MyStringUtils.getStarString(userName,3,userName.length()-3);
        }
        phoneText.setText(name);
        if (loginType != null) {
            loginFingerBtn.setVisibility(loginType.isFingerprintEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The stored fingerprint-login password goes through RsaUtils.dencrypt with
        // LOCAL_PRIVATE_KEY, and doLogin later sends the result with phoneNum.
        pwd = RsaUtils.dencrypt(SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER"),
                EncryptionKeyConstants.LOCAL_PRIVATE_KEY);
        phoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R2.id.login_switch_btn, R2.id.f_login_finger_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.login_switch_btn) {
            toLoginPage();
        } else if (view.getId() == R.id.f_login_finger_btn) {
            startActivity(new Intent(this, FingerprintLoginActivity.class));
            finish();
        }
    }

    private void toLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("INTENT_USE_PWD", true);
        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so back cannot
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
        finish();
    }

    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {

        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // A pattern of fewer than 3 dots is rejected without counting as a wrong attempt.
            if (pattern == null || pattern.size() < 3) {
                patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                ToastUtils.showShort("请至少连接三个点！");
                return;
            }
            // 将手势转换为字符串后与已保存的手势比较
            String value = PatternLockUtils.patternToString(patternLockView, pattern);
            // Both sides are in the string form PatternLockUtils produces for this view.
            if (savedPatternValue.equals(value)) {
                patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                onAuthenticated();
            } else {
                // Example: a stored count of 2 becomes 3; if that reaches MAX_PATTERN_ERROR_COUNT
                // the pattern is wiped and disabled, otherwise the toast shows MAX minus 3 tries
                // left.
                int errorCount = loginType.getPatternErrorCount() + 1;
                if (errorCount >= LoginType.MAX_PATTERN_ERROR_COUNT) {
                    // The counter is reset along with the pattern, so a later re-enable starts
                    // from zero; the state is saved before leaving.
                    loginType.setPatternErrorCount(0);
                    loginType.setPatternEnabled(false);
                    loginType.setPatternValue("");
                    SPUtils.getInstance("SP_LOGIN_TYPE").put(SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM"), GsonUtils.toJson(loginType));
                    toLoginPage();
                } else {
                    ToastUtils.showShort("手势错误，还可以尝试" + (LoginType.MAX_PATTERN_ERROR_COUNT - errorCount) + "次");
                    loginType.setPatternErrorCount(errorCount);
                    SPUtils spUtils = SPUtils.getInstance("SP_LOGIN_TYPE");
                    // The new count is saved at once, so it survives leaving the screen.
                    spUtils.put(userName, GsonUtils.toJson(loginType));
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    // The wrong pattern stays shown in WRONG mode for 700 ms, then is cleared for
                    // the next try.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            patternLockView.clearPattern();
                        }
                    }, 700);
                }

            }
        }

        @Override
        public void onCleared() {

        }
    };

    public void onAuthenticated() {
        // The loading dialog stays up until loginSuccess, loginFail or choiceEnt hides it.
        showLoadDialog("登录中，请稍后..");
        mvpPresenter.doLogin(phoneNum, pwd, false);
    }

    @Override
    public void loginSuccess() {
        hideLoadingDialog();
        // Clears the first-login flag, wipes caches and internal files, then opens the main screen
        // and finishes this one.
        SPUtils.getInstance("SP_LOAD_NAME").put("SP_LOGIN_FIRST", false);
        CleanUtils.cleanInternalCache();  //清除内部缓存（/data/data/ 目录）
        CleanUtils.cleanInternalFiles();  //清除内部文件（/data/data/ 目录）
        CleanUtils.cleanExternalCache();  //清除外部缓存（/storage/emulated/0 目录）
        RouterUtils.toMainActivity();
        finish();
    }

    @Override
    public void loginFail(String errorMsg) {
        hideLoadingDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void choiceEnt(List<UserInfoEntity> userInfoEntities) {
        // The dialog is hidden while the user picks, then shown again when changeOrg resends the
        // same phone and password with the chosen org ids.
        hideLoadingDialog();
        androidx.appcompat.app.AlertDialog.Builder entDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        final String[] stringItems = new String[userInfoEntities.size()];
        entDialog.setTitle("选择企业信息");
        for (int i = 0; i < userInfoEntities.size(); i++) {
            stringItems[i] = userInfoEntities.get(i).getOrgName();
        }
        entDialog.setSingleChoiceItems(stringItems, -1, (dialog, which) -> {
            UserInfoEntity userInfoEntity = userInfoEntities.get(which);
            showLoadDialog("登录中，请稍后..");
            mvpPresenter.changeOrg(phoneNum, pwd, false,userInfoEntity.getOrgId(), userInfoEntity.getRootOrgId());
            dialog.dismiss();
        });
        entDialog.show();
    }

    @Override
    public void setLoginBtnState(String value, boolean state) {

    }

    @Override
    public void onWxLoginBack(String unionId, String openId) {
    }

    @Override
    public void setLoadingIndicator(final int active) {
    }

    @Override
    public void setPhoneMumInputText(String phone) {

    }

    @Override
    public void setPwdInputText(String pwd) {

    }
}
