/*
 * Lets the signed-in user switch fingerprint login, pattern login, push notifications with a daily
 * hour window, and WeChat binding, and cancel the account. Login choices are kept per user as a
 * JSON LoginType in the "SP_LOGIN_TYPE" preferences, keyed by the stored phone number, and every
 * toggle writes the whole object back. Server work (bind count, unbinding, openId lookup, account
 * stop) goes through SecuritySettingPresenter, which answers through the SecuritySettingView
 * callbacks at the end of the class. Enabling fingerprint runs supportFingerprint, then initKey,
 * then initCipher, then FingerprintDialogFragment, and the public setFingerprintCheckTrue records
 * the result. Enabling a pattern opens an overlay that requires the same pattern twice.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.LoginType;
import cc.alvavia.app.baselib.model.entity.event.PushSettingEvent;
import cc.alvavia.app.baselib.model.entity.event.WxAuthEvent;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.SecuritySettingPresenter;
import cc.alvavia.app.baselib.mvp.view.SecuritySettingView;
import cc.alvavia.app.baselib.ui.dialog.PrivacyCancellationPopwindow;
import cc.alvavia.app.baselib.ui.fragment.FingerprintDialogFragment;
import cc.alvavia.app.baselib.utils.PushUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.security.KeyStore;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全设置
 */
public class SecuritySettingActivity extends BaseActivity<SecuritySettingPresenter> implements CompoundButton.OnCheckedChangeListener, SecuritySettingView {

    /**
     * The "SP_LOGIN_TYPE" store opened in initViewAndEvent; every write of loginType goes here
     * under userName.
     */
    private SPUtils spUtils;

    private Gson gson;

    private String userName;

    /**
     * In-memory copy of this user's login choices. Each change is serialized back in full, so the
     * stored JSON always matches the two login switches.
     */
    private LoginType loginType;

    @BindView(R.id.fingerprint_setting_switch)
    Switch fingerprintSettingSwitch;

    @BindView(R.id.fingerprint_disable_tips_text)
    TextView fingerprintDisableTipsText;

    @BindView(R.id.pattern_lock_view)
    PatternLockView patternLockView;

    @BindView(R.id.pattern_setting_switch)
    Switch patternSettingSwitch;

    @BindView(R.id.pattern_tips_text)
    TextView patternTipsText;

    @BindView(R.id.set_pattern_lay)
    ConstraintLayout setPatternLay;

    @BindView(R.id.push_setting_switch)
    Switch pushSettingSwitch;

    @BindView(R.id.wx_login_switch)
    Switch wxLoginSwitch;

    @BindView(R.id.llPushTime)
    View llPushTime;

    @BindView(R.id.re_insert_btn)
    TextView reInsertBtn;

    @BindView(R.id.tv_push_time_start)
    TextView tvPushTimeStart;

    @BindView(R.id.tv_push_time_end)
    TextView tvPushTimeEnd;

    /**
     * 安卓指纹
     */
    private static final String DEFAULT_KEY_NAME = "default_key";
    /**
     * keyStore and cipher are assigned only in initKey. initCipher uses them directly only once
     * fingerprintHasInit is true, which means initKey has already run.
     */
    private KeyStore keyStore;
    private Cipher cipher;

    /**
     * 指纹模块初始化状态
     */
    private boolean fingerprintHasInit = false;

    /**
     * 为true时进行指纹设置，否则进行手势密码设置
     */
    private boolean isVerifyFingerprint = false;

    /**
     * 上一次的手势密码
     */
    private String previousPatternValue = "";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_security_setting;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Asks the server how many WeChat bindings exist; the answer arrives in
        // getBindInfoSuccess, which sets the WeChat switch.
        mvpPresenter.getBindInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Queries again on return to the screen, for example after LoginForBindActivity, so the
        // WeChat switch reflects a binding made there.
        initData();
    }

    @Override
    protected SecuritySettingPresenter createPresenter() {
        return new SecuritySettingPresenter();
    }

    @Override
    protected void initViewAndEvent() {
        fingerprintHasInit = false;
        isVerifyFingerprint = false;
        gson = new Gson();
        userName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");

        // LoginType is kept as JSON in "SP_LOGIN_TYPE", keyed by the stored phone number that the
        // login screens read. A missing entry gives null and falls back to a fresh LoginType.
        spUtils = SPUtils.getInstance("SP_LOGIN_TYPE");
        // Gson returns null for a missing entry, so a user who has never saved settings falls
        // through to the new LoginType below.
        loginType = gson.fromJson(spUtils.getString(userName), LoginType.class);

        if (loginType == null) {
            loginType = new LoginType();
        }

        fingerprintSettingSwitch.setChecked(loginType.isFingerprintEnabled());
        patternSettingSwitch.setChecked(loginType.isPatternEnabled());
        // Push state is read from PushUtils, not from loginType, so it does not depend on the
        // current user.
        pushSettingSwitch.setChecked(PushUtils.getInstance().getIsPush());

        // Only whole hours are stored. The end label gets ":59" and the start label gets ":00", so
        // a start of 8 and an end of 20 show as 8:00 and 20:59.
        tvPushTimeEnd.setText(PushUtils.getInstance().getPushEnd()+":59");
        tvPushTimeStart.setText(PushUtils.getInstance().getPushStart()+":00");

        if(pushSettingSwitch.isChecked()){
            llPushTime.setVisibility(View.VISIBLE);
        }else {
            llPushTime.setVisibility(View.GONE);
        }

        // The listener is attached after setChecked above, so setting the initial state does not
        // fire onCheckedChanged or post an event.
        pushSettingSwitch.setOnCheckedChangeListener(this);

        // Gives a 3x3 grid; onComplete rejects patterns with fewer than three dots.
        patternLockView.setDotCount(3);
        patternLockView.addPatternLockListener(mPatternLockViewListener);

        // Below API 23 the fingerprint APIs are missing, so the switch is disabled and an
        // explanatory tip is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fingerprintSettingSwitch.setEnabled(false);
            fingerprintDisableTipsText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.cl_fingerprint_setting_switch, R.id.cl_pattern_setting_switch, R.id.wx_login_switch,
            R.id.push_setting_switch,R.id.re_insert_btn,R.id.llPushTimeStart,R.id.llPushTimeEnd,R.id.btnStop})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            // While the pattern overlay is visible, back only closes the overlay and keeps the
            // activity open.
            if (setPatternLay.isShown()) {
                // 设置图案密码时点击返回直接退出图案密码设置
                setPatternLayStatus(false);
            } else {
                finish();
            }
        } else if (view.getId() == R.id.cl_fingerprint_setting_switch) {
            // Disabling takes effect and is saved at once. Enabling leaves the switch off until
            // verification ends in setFingerprintCheckTrue.
            if (fingerprintSettingSwitch.isChecked()) {
                fingerprintSettingSwitch.setChecked(false);
                loginType.setFingerprintEnabled(false);
                spUtils.put(userName, gson.toJson(loginType));
            } else {
                isVerifyFingerprint = true;
                doNext();
            }
        } else if (view.getId() == R.id.cl_pattern_setting_switch) {
            // Turning the pattern off keeps the old patternValue in storage; only the enabled flag
            // is cleared.
            if (patternSettingSwitch.isChecked()) {
                loginType.setPatternEnabled(false);
                spUtils.put(userName, gson.toJson(loginType));
                patternSettingSwitch.setChecked(false);
            } else {
                isVerifyFingerprint = false;
                doNext();
            }
        }else if (view.getId() == R.id.push_setting_switch) { // 消息推送
            // Saves the new state, shows the time row only while push is on, and posts
            // PushSettingEvent so subscribers re-read PushUtils.
            PushUtils.getInstance().setIsPush(pushSettingSwitch.isChecked());

            if(pushSettingSwitch.isChecked()){
                llPushTime.setVisibility(View.VISIBLE);
            }else {
                llPushTime.setVisibility(View.GONE);
            }

            // 发送推送设置变更事件
            EventBus.getDefault().post(new PushSettingEvent());

        } else if (view.getId() == R.id.wx_login_switch) { // 微信绑定
            // The switch has already toggled when the click arrives, so checked means the user
            // asked to bind. An auth request goes to WeChat, and its code comes back as a
            // WxAuthEvent in loginByCode. The loading dialog is hidden after 2000 ms because
            // nothing in this flow hides it otherwise.
            if (wxLoginSwitch.isChecked()) {
                showLoadDialog("请稍后..");
                Handler handler = new Handler();
                handler.postDelayed(() -> hideLoadingDialog(), 2000);

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login";
                BaseApp.getInstance().getApi().sendReq(req);
            } else {
                // Unchecked means unbind. The presenter ends in onSaveForUnbindingSuccess or
                // onError, and both hide the dialog.
                showLoadDialog("操作中，请稍后..");
                mvpPresenter.saveForUnbinding();
            }
        } else if (view.getId() == R.id.re_insert_btn) { // 重新设置
            // An empty previousPatternValue makes the next complete pattern count as the first
            // entry again.
            previousPatternValue = "";
            patternTipsText.setText(R.string.insert_pattern);
            patternLockView.clearPattern();
        }else if (view.getId() == R.id.llPushTimeStart) { // 通知开始
            showTimePickerDialog(true);
        }else if (view.getId() == R.id.llPushTimeEnd) { // 通知结束
            showTimePickerDialog(false);
        }else if (view.getId() == R.id.btnStop) { // 注销账户
            sureStop();
        }
    }

    /**
     * 注销账户二次确认
     */
    private void sureStop() {
        // The account is cancelled only after the user agrees in the confirmation popup; declining
        // does nothing.
        PrivacyCancellationPopwindow popwindow = new PrivacyCancellationPopwindow(this);
        popwindow.setPopWinClickListener(isAgree -> {
            if (isAgree) {
                showLoadDialog("操作中，请稍后..");
                mvpPresenter.stopUserAccount();
            }
        });
        popwindow.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginByCode(WxAuthEvent event) {
        showLoadDialog("操作中，请稍后..");
        mvpPresenter.getOpenId(event.getCode());
    }

    @Override
    public void onStopUserAccountSuccess() {
        ToastUtils.showShort("注销成功！");
        hideLoadingDialog();
        loginOut();
    }

    /**
     * Clears the token in memory and in preferences. Phone number, enterprise id and fingerprint
     * password are read and written back; the password and remember flag are kept only when
     * remember-password was set. Every activity is then finished, and an ARouter route opens the
     * card login screen when the configured API name contains either listed name, or the normal
     * login screen otherwise.
     */
    public void loginOut(){
        BaseApp.getInstance().setToken("");
        SPUtils.getInstance().remove("cc.alvavia.erp.solidwaste.TOKEN");
        String phoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        String userPwd = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
        String fingerPwd = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER");
        String entId = SPUtils.getInstance().getString("SP_USER_ENT_ID");
        boolean isRemember = SPUtils.getInstance().getBoolean("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD");
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PHONE_NUM", phoneNum);
        SPUtils.getInstance().put("SP_USER_ENT_ID", entId);
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER", fingerPwd);
        if (isRemember) {
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD", true);
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PWD", userPwd);
        }
        // Finishing everything first leaves only the login screen on the back stack.
        ActivityUtils.finishAllActivities();

        if (AppConfig.BASE_URL_API_NAME.contains("华力") || AppConfig.BASE_URL_API_NAME.contains("华虹宏力")) {
            ARouter.getInstance().build("/base/LoginByCardActivity")
                    .navigation();
        } else {
            ARouter.getInstance().build("/base/LoginActivity")
                    .navigation();
        }
    }

    /**
     * 进入下一步
     */
    private void doNext() {
        // On the first fingerprint attempt the key is created by fingerprintInit. Later attempts
        // reuse the existing key and only re-initialise the cipher.
        if (isVerifyFingerprint) {
            if (fingerprintHasInit) {
                initCipher();
            } else {
                fingerprintInit();
            }
        } else {
            setPatternLayStatus(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same handling as the click branch: save the state, toggle the time row and notify
        // subscribers.
        if (buttonView.getId() == R.id.push_setting_switch) { // 消息推送
                PushUtils.getInstance().setIsPush(pushSettingSwitch.isChecked());

                if(pushSettingSwitch.isChecked()){
                    llPushTime.setVisibility(View.VISIBLE);
                }else {
                    llPushTime.setVisibility(View.GONE);
                }

            // 发送推送设置变更事件
            EventBus.getDefault().post(new PushSettingEvent());

        }
    }

    private void fingerprintInit() {
        // The key and cipher are created only when every device check passes; otherwise the toast
        // from supportFingerprint is the only effect.
        if (supportFingerprint()) {
            initKey();
            initCipher();
        }
    }

    public boolean supportFingerprint() {
        // Checks run in order: API level, sensor present, secure lock screen, enrolled finger.
        // Each failure shows its own toast and returns false, and any exception, such as a missing
        // service, also returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.showShort(R.string.low_version_cant_use_fingerprint);
            return false;
        }
        try {
            // getSystemService(Class) needs API 23, which the version check above guarantees.
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            if (!fingerprintManager.isHardwareDetected()) {
                ToastUtils.showShort(R.string.cant_use_fingerprint);
                return false;
            }
            if (!keyguardManager.isKeyguardSecure()) {
                ToastUtils.showShort(R.string.set_lock_screen_add_a_fingerprint_first);
                return false;
            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                ToastUtils.showShort(R.string.add_a_fingerprint_first);
                return false;
            }
            return true;
        } catch (Exception e) {
            ToastUtils.showShort(R.string.cant_use_fingerprint);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initKey() {
        try {
            // AES/CBC/PKCS7 must match the block mode and padding given to the key, or cipher.init
            // rejects the key.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // setUserAuthenticationRequired(true) makes the key usable only after the user
            // authenticates, so the cipher passed to the dialog is unlocked by a fingerprint.
            keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Stores the key in AndroidKeyStore under DEFAULT_KEY_NAME, replacing any earlier key
            // with that alias.
            keyGenerator.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initCipher() {
        try {
            // The AndroidKeyStore must be loaded with a null parameter before getKey can be
            // called.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            // On Android this fails, for example, when fingerprints were added or removed after
            // the key was created, because such keys are permanently invalidated.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerPrintDialog(cipher);
            // The flag is set only after the dialog is shown, so a failure during the first init
            // never takes the retry path.
            fingerprintHasInit = true;
        } catch (Exception e) {
            // The flag is cleared before the retry, so a second failure inside fingerprintInit
            // reaches the throw below instead of looping: first failure with the flag true, then
            // regenerate, then a second failure with the flag false throws.
            if (fingerprintHasInit) {
                // The stored key can no longer be used, so a fresh key is generated once.
                fingerprintHasInit = false;
                fingerprintInit();
                return;
            }
            throw new RuntimeException(e);
        }

    }

    private void showFingerPrintDialog(Cipher cipher) {
        // The dialog gets the initialised cipher and INTENT_IS_LOGIN set to false, marking this as
        // the settings flow rather than login.
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        fragment.setCipher(cipher);

        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_IS_LOGIN", false);
        fragment.setArguments(bundle);

        fragment.show(getSupportFragmentManager(), "fingerprint");
    }

    /**
     * Public hook that turns the switch on and saves fingerprintEnabled for this user.
     */
    public void setFingerprintCheckTrue() {
        fingerprintSettingSwitch.setChecked(true);
        loginType.setFingerprintEnabled(true);
        spUtils.put(userName, gson.toJson(loginType));
    }

    /**
     * 设置手势密码的监听
     */
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // Too short or null patterns are rejected without touching previousPatternValue, so
            // the user stays at the same stage, first entry or confirmation.
            if (null == pattern || pattern.size() < 3) {
                patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                ToastUtils.showShort("请至少连接三个点！");
            } else {
                String newPatternValue = PatternLockUtils.patternToString(patternLockView, pattern);
                // First stage: store the drawn pattern and ask for it again.
                if (TextUtils.isEmpty(previousPatternValue)) {
                    previousPatternValue = newPatternValue;
                    patternTipsText.setText(R.string.insert_pattern_again);
                    patternLockView.clearPattern();
                } else {
                    // The confirmation matches: save the pattern and the enabled flag, close the
                    // overlay and turn the switch on.
                    if (newPatternValue.equals(previousPatternValue)) {
                        patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                        patternTipsText.setText(R.string.set_success);
                        loginType.setPatternEnabled(true);
                        loginType.setPatternValue(newPatternValue);
                        spUtils.put(userName, gson.toJson(loginType));
                        setPatternLayStatus(false);
                        ToastUtils.showShort(R.string.set_success);
                        patternSettingSwitch.setChecked(true);
                    } else {
                        patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                        patternTipsText.setText(R.string.insert_equal_false);
                        // On a mismatch the first pattern is kept, so the user retries only the
                        // confirmation; the grid is cleared once the 700 ms shake ends.
                        YoYo.with(Techniques.Shake)
                                .duration(700)
                                .onEnd(
                                        new YoYo.AnimatorCallback() {
                                            @Override
                                            public void call(Animator animator) {
                                                patternLockView.clearPattern();
                                            }
                                        })
                                .playOn(patternTipsText);
                    }
                }
            }
        }

        @Override
        public void onCleared() {
        }
    };

    /**
     * Showing resets previousPatternValue when the fade-in starts. Hiding clears the grid and the
     * tip when the fade-out ends, then sets the overlay to GONE. The isShown checks on back depend
     * on these visibility changes.
     */
    private void setPatternLayStatus(boolean show) {
        if (show) {
            YoYo.with(Techniques.FadeIn)
                    .onStart(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            previousPatternValue = "";
                            setPatternLay.setVisibility(View.VISIBLE);
                        }
                    })
                    .duration(700)
                    .playOn(setPatternLay);
        } else {
            YoYo.with(Techniques.FadeOut)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            patternLockView.clearPattern();
                            setPatternLay.setVisibility(View.GONE);
                            patternTipsText.setText(R.string.insert_pattern);
                        }
                    })
                    .duration(700)
                    .playOn(setPatternLay);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like btn_back while the overlay is open.
        if (keyCode == KeyEvent.KEYCODE_BACK && setPatternLay.isShown()) {
            setPatternLayStatus(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示选择时间的对话框
     */
    public void showTimePickerDialog(boolean bStart) {
        // The picker starts at the stored hour, and only the hour column is enabled by the type
        // array (fourth flag true).
        Calendar selectedDate = Calendar.getInstance();

        if(bStart){
            // The date fields are fixed filler; only the hour is read back.
            selectedDate.set(2000, 1, 1, PushUtils.getInstance().getPushStart(), 1);
        }else {
            selectedDate.set(2000, 1, 1, PushUtils.getInstance().getPushEnd(), 1);
        }

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // For example, choosing 22 as the end hour saves 22 and shows "22:59".
            // PushSettingEvent is posted after either bound changes.
            int hourOfDay = date.getHours();
            if(bStart){
                tvPushTimeStart.setText(hourOfDay + ":00");
                PushUtils.getInstance().setPushStart(hourOfDay);
            }else {
                PushUtils.getInstance().setPushEnd(hourOfDay);
                tvPushTimeEnd.setText(hourOfDay + ":59");
            }

            EventBus.getDefault().post(new PushSettingEvent());
        })
                .setType(new boolean[]{false, false, false, true, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTitleText(bStart ?"选择开始时间" :"选择结束时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.colorWhite))
                .setSubmitColor(getResources().getColor(R.color.colorWhite))
                .setCancelColor(getResources().getColor(R.color.colorWhite))
                .setTitleBgColor(getResources().getColor(R.color.colorPrimary))
                .setBgColor(getResources().getColor(R.color.colorWhite))
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    @Override
    public void onSaveForUnbindingSuccess() {
        hideLoadingDialog();
        ToastUtils.showShort("解绑成功！");
        // The server has confirmed unbinding, so the switch is forced off.
        wxLoginSwitch.setChecked(false);
    }

    @Override
    public void onError(String msg) {
        // Every failed presenter call lands here, so the loading dialog never stays open after an
        // error.
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGetOpenIdSuccess(String openId) {
        // An openId with no account behind it goes to LoginForBindActivity, which links it;
        // onRestart refreshes the switch on return.
        Intent intent = new Intent(this, LoginForBindActivity.class);
        intent.putExtra("INTENT_OPEN_ID", openId);
        startActivity(intent);
    }

    @Override
    public void getBindInfoSuccess(int count) {
        // Any binding count above zero shows WeChat as bound; zero shows it as unbound.
        wxLoginSwitch.setChecked(count > 0);
    }
}
