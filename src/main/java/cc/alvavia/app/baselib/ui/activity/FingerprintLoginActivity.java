/*
 * Signs a returning user in by fingerprint, using the phone number and the RSA-decrypted password
 * saved in preferences as the credentials. On setup it shows a masked welcome line and checks that
 * the device can take fingerprints. If it can, it creates an AES key in the Android keystore that
 * needs user authentication, initialises a cipher with that key and hands the cipher to
 * FingerprintDialogFragment. onAuthenticated sends the stored credentials to LoginPresenter, and
 * the result comes back through the LoginView callbacks loginSuccess, loginFail or choiceEnt. The
 * switch and pattern buttons leave for other login screens by clearing the task.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import cc.alvavia.app.baselib.ui.fragment.FingerprintDialogFragment;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.RouterUtils;
import cc.alvavia.app.baselib.utils.RsaUtils;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Screen state lives in the fields below: the two credentials and the keystore and cipher pair
 * that only exist once fingerprint support is confirmed.
 */
public class FingerprintLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R2.id.f_login_phone_text)
    TextView phoneNumberText;
    @BindView(R2.id.f_login_fingerprint_text)
    TextView fingerprintBtn;
    @BindView(R2.id.f_login_switch_btn)
    TextView switchBtn;
    @BindView(R2.id.f_login_pat_btn)
    TextView loginPatBtn;

    /**
     * Alias of the keystore entry; initKey creates the key and initCipher reads it back under this
     * same name, so both must keep using it.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";

    /**
     * Stays null until initKey runs, which happens only after supportFingerprint returns true;
     * onViewClicked checks it to tell whether fingerprint setup took place.
     */
    private KeyStore keyStore;
    /**
     * Filled in initData and sent unchanged to the presenter by both onAuthenticated and the
     * organisation choice in choiceEnt.
     */
    private String phoneNum,pwd;
    /**
     * Created in initKey and initialised in initCipher, then passed to the dialog, so initKey must
     * always run before initCipher.
     */
    private Cipher cipher;

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page session is opened here and closed in onPause, so the two calls must
        // stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fingerprint_login;
    }

    @Override
    protected void initViewAndEvent() {
        // This local variable shadows the field of the same name but reads the same preference key
        // that initData uses.
        String phoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");

        String wel = "欢迎，";
        // Masking applies only to numbers longer than 7 characters; for an 11-digit number
        // getStarString receives start 3 and end 8. Shorter or missing numbers show the bare
        // greeting.
        if (phoneNum != null && phoneNum.length() > 7) {
            wel = wel + MyStringUtils.getStarString(phoneNum, 3, phoneNum.length() - 3);
        }
        phoneNumberText.setText(wel);

        // supportFingerprint already shows a toast for each failure, so on false the key and
        // dialog are simply not prepared.
        if (supportFingerprint()) {
            initKey();
            initCipher();
        }

        // The login type is stored per user as JSON under the phone number in the SP_LOGIN_TYPE
        // store. When nothing is stored, Gson returns null for the missing text, and the pattern
        // button keeps its layout visibility.
        SPUtils spUtils = SPUtils.getInstance("SP_LOGIN_TYPE");
        String data = spUtils.getString(phoneNum);
        LoginType loginType = new Gson().fromJson(data, LoginType.class);
        if (loginType != null) {
            loginPatBtn.setVisibility(loginType.isPatternEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The password for fingerprint login is kept RSA-encrypted in preferences and is decrypted
        // here with the local private key.
        pwd = RsaUtils.dencrypt(SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER"), EncryptionKeyConstants.LOCAL_PRIVATE_KEY);
        phoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * This screen has no input fields or WeChat flow, so this callback and the four below it do
     * nothing.
     */
    @Override
    public void onWxLoginBack(String unionId, String openId) {

    }

    @Override
    public void setLoadingIndicator(int currentPage) {

    }

    @Override
    public void setPhoneMumInputText(String content) {

    }

    @Override
    public void setPwdInputText(String content) {

    }

    @Override
    public void setLoginBtnState(String content, boolean enable) {

    }

    /**
     * Returns true only when the API level is at least M, fingerprint hardware is present, the
     * lock screen is secured and at least one fingerprint is enrolled. Each check shows its own
     * toast, and any exception is reported as fingerprint being unavailable.
     */
    public boolean supportFingerprint() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.showShort(R.string.low_version_cant_use_fingerprint);
            return false;
        } else {
            try {
                KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
                if (!fingerprintManager.isHardwareDetected()) {
                    ToastUtils.showShort(R.string.cant_use_fingerprint);
                    return false;
                } else if (!keyguardManager.isKeyguardSecure()) {
                    ToastUtils.showShort(R.string.set_lock_screen_add_a_fingerprint_first);
                    return false;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    ToastUtils.showShort(R.string.add_a_fingerprint_first);
                    return false;
                }
            } catch (Exception e) {
                ToastUtils.showShort(R.string.cant_use_fingerprint);
                return false;
            }
            return true;
        }
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and generates a key under DEFAULT_KEY_NAME that requires user
     * authentication before use. Because it runs on every retry, each call produces a new key for
     * the same alias. Any failure is rethrown unchecked.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initKey() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true).setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initCipher() {
        try {
            // The AndroidKeyStore must be loaded before getKey can read entries from it; it takes
            // no input stream.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            // The cipher is put into encrypt mode with the authentication-bound key, and then the
            // same cipher object goes to the dialog so the fingerprint check is tied to this key.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerPrintDialog(cipher);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The fragment receives the cipher through setCipher before it is shown, and it is added under
     * the tag "fingerprint".
     */
    private void showFingerPrintDialog(Cipher cipher) {
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        fragment.setCipher(cipher);

        //标记本次指纹验证用于登录
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_IS_LOGIN", true);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "fingerprint");
    }

    /**
     * The fingerprint text and icon retry the fingerprint prompt, while the switch and pattern
     * buttons leave this screen.
     */
    @OnClick({R2.id.f_login_fingerprint_text, R2.id.f_login_switch_btn, R2.id.f_login_fingerprint_iv,R2.id.f_login_pat_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.f_login_fingerprint_text
                || view.getId() == R.id.f_login_fingerprint_iv) {
            //没有指纹能力时密钥未初始化
            if (keyStore != null || supportFingerprint() && keyStore != null) {
                // Generates a fresh key (a new fingerprint invalidates the old one), re-initialises
                // the cipher and reopens the fingerprint dialog.
                initKey();
                initCipher();
            }

        } else if (view.getId() == R.id.f_login_switch_btn) {
            // CLEAR_TASK together with NEW_TASK drops this screen and everything under it, so back
            // does not return here; the two boolean extras are read by LoginActivity.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("INTENT_USE_PWD", true);
            intent.putExtra("INTENT_LOGIN_ONLY_ACCOUNT", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.f_login_pat_btn) {
            // Pattern login replaces the task the same way as the password switch, without any
            // extras.
            Intent intent = new Intent(this, PatternLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows a progress dialog and logs in with the stored phone and password; the presenter's
     * answer arrives through loginSuccess, loginFail or choiceEnt.
     */
    public void onAuthenticated() {
        showLoadDialog("登录中，请稍后..");
        mvpPresenter.doLogin(phoneNum,pwd,false);
    }

    @Override
    public void loginSuccess() {
        hideLoadingDialog();
        // Records in SP_LOAD_NAME that the first login is done, then deletes the internal cache,
        // internal files and external cache before routing to the main screen.
        SPUtils.getInstance("SP_LOAD_NAME").put("SP_LOGIN_FIRST",false);
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanInternalFiles();
        CleanUtils.cleanExternalCache();
        RouterUtils.toMainActivity();
        finish();
    }

    @Override
    public void loginFail(String msg) {
        // The progress dialog is hidden before the server message is shown, so a failed login
        // leaves the screen usable for another try.
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    //选择关联的单位信息弹出
    @Override
    public void choiceEnt(final List<UserInfoEntity> list) {
        // The names are built in list order, so the index i given to the click callback maps
        // straight back to list.get(i). Passing -1 as the checked item means no entry is
        // preselected.
        hideLoadingDialog();
        final AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
        String[] items = new String[list.size()];
        alertdialogbuilder.setTitle("选择企业信息");
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getOrgName();
        }
        alertdialogbuilder.setSingleChoiceItems(items, -1, (di, i) -> {
            UserInfoEntity entity = list.get(i);
            showLoadDialog("登录中，请稍后..");
            // A chosen entry retries the login through changeOrg, with the same credentials plus
            // that entry's org and root org ids.
            mvpPresenter.changeOrg(phoneNum, pwd, false, entity.getOrgId(), entity.getRootOrgId());
            di.dismiss();
        });
        alertdialogbuilder.show();
    }

    @Override
    protected boolean isNeedTitleBar() {
        // This screen hides both the title bar and the status bar, as the method below it also
        // does.
        return false;
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }
}
