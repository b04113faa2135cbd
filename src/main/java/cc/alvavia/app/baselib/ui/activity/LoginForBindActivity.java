/*
 * Account-binding screen: the user types a user name and password, and the login button sends them
 * to the presenter's loginForWeChat along with the open id from the launch intent. The presenter
 * replies through the LoginView callbacks. These fill the user name, change the button text and
 * state, show or hide the progress dialog, ask for an organization choice, or report success or
 * failure. A text watcher and the password-visibility checkbox keep the input fields matched to
 * what is typed.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.ui.dialog.CustomizedProgressDialog;
import cc.alvavia.app.baselib.utils.DataCleanUtil;
import cc.alvavia.app.baselib.utils.RouterUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * <p>功能说明:登陆页面</p>
 */
@Route(path = "/base/LoginActivity")
public class LoginForBindActivity extends BaseActivity<LoginPresenter> implements LoginView,
        CompoundButton.OnCheckedChangeListener{

    @BindView(R2.id.et_userName)
    EditText etUserName;

    @BindView(R2.id.et_pwd)
    EditText etPwd;

    @BindView(R2.id.btn_login)
    TextView btnLogin;

    @BindView(R2.id.cb_pwdSee)
    CheckBox cbPwdSee;

    @BindView(R2.id.ivClear)
    ImageView ivClear;

    /**
     * Created in initViewAndEvent, which must run before setLoadingIndicator.
     */
    private CustomizedProgressDialog progressDialog;

    /**
     * Read from the INTENT_OPEN_ID extra in initData. It stays null if the intent has no such
     * extra and is passed to the presenter as it is.
     */
    private String openId;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.base_activity_login_for_bind;
    }
    @Override
    protected void initViewAndEvent() {
        setTitleText("账户绑定");
        setBtnBackShow(false);
        cbPwdSee.setOnCheckedChangeListener(this);
        progressDialog = new CustomizedProgressDialog(this);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the user name box has text. This also covers
                // text set by setPhoneMumInputText and the text cleared by the icon itself.
                ivClear.setVisibility(StringUtils.isEmpty(etUserName.getText()) ? View.GONE : View.VISIBLE);

            }
        });
    }

    @OnClick({R2.id.btn_login, R2.id.ivClear})
    protected void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            String userName = etUserName.getText().toString();
            String pwd = etPwd.getText().toString();
            // checkInput shows its own toast, so a failed check just skips the login.
            if (checkInput(userName, pwd)) {
                doLogin(userName, pwd);
            }

        } else if (view.getId() == R.id.ivClear) {
            etUserName.setText("");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        etPwd.setInputType(isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Changing the input type can move the cursor, so it is put back after the last character.
        etPwd.setSelection(etPwd.getText().toString().length());
    }

    private void doLogin(String userName, String pwd) {
        // The last argument is always false from this screen.
        mvpPresenter.loginForWeChat(userName, pwd, openId, false);

    }

    private boolean checkInput(String userName, String pwd) {

        // Only null or zero-length input is rejected, so a user name of spaces passes. The user
        // name is checked first, so a tap shows at most one toast.
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort(R.string.login_activity_empty_username_tips);
            return false;
        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.login_activity_empty_pwd_tips);
            return false;
        }

        return true;
    }

    @Override
    public void choiceEnt(List<UserInfoEntity> entlist) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String items[] = new String[entlist.size()];
        builder.setTitle("选择企业信息");
        for (int i = 0; i < entlist.size(); i++) {
            items[i] = entlist.get(i).getOrgName();
        }

        // The index which matches entlist because items was filled in the same order. The
        // currently typed credentials are sent again with the chosen organization ids.
        builder.setSingleChoiceItems(items, -1, (dialog, which) -> {
            UserInfoEntity userInfoEntity = entlist.get(which);
            String userName = etUserName.getText().toString();
            String pwd = etPwd.getText().toString();
            mvpPresenter.changeOrg(userName, pwd, false, userInfoEntity.getOrgId(), userInfoEntity.getRootOrgId());
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    protected void initData() {
        // openId is read first, then the presenter is asked for the stored phone number and
        // password.
        openId = getIntent().getStringExtra("INTENT_OPEN_ID");
        mvpPresenter.getPhoneNumAndPwd();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess() {
        // Finishes every activity first, then clears the first-login flag and the caches and opens
        // the main page. The external cache is cleared a second time through DataCleanUtil.
        ActivityUtils.finishAllActivities();
        SPUtils.getInstance("SP_LOAD_NAME").put("SP_LOGIN_FIRST", false);
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanInternalFiles();
        CleanUtils.cleanExternalCache();
        RouterUtils.toMainActivity();
        DataCleanUtil.cleanExternalCache(this);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        ToastUtils.showShort(msg);

    }

    @Override
    public void setPhoneMumInputText(String phoneNum) {
        etUserName.setText(phoneNum);

    }

    @Override
    public void setPwdInputText(String pwdTemp) {

    }

    @Override
    public void setLoginBtnState(String content, boolean isEnable) {
        // setClickable(false) stops clicks from reaching onClick while the text shows the
        // presenter's state.
        btnLogin.setText(content);
        btnLogin.setClickable(isEnable);
    }

    // 0 shows the progress dialog, 4 hides it
    @Override
    public void setLoadingIndicator(int active) {
        // Any value other than 0 or 4 leaves the dialog as it is.
        if (active == 0) {
            progressDialog.show();
        } else if (active == 4) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onWxLoginBack(String unionId, String openId) {
    }

}
