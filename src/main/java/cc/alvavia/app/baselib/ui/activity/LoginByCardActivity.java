/*
 * Card-swipe login screen with an online mode and an offline mode, chosen by the stored
 * SP_LOAD_MODE value. Button clicks launch a card-reader screen or a Bluetooth screen by class
 * name, all with one request code. onActivityResult reads the card string from the result and asks
 * the presenter for an online or offline card login. The presenter answers through the LoginView
 * callbacks: choiceEnt when an organization must be picked, loginSuccess to clear caches and route
 * by loadMode, and loginFail to show the message. loadMode is the state that links the click, the
 * result and the routing.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.utils.AntiShakeUtils;
import cc.alvavia.app.baselib.utils.RouterUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * <p>功能说明:刷卡登录页面</p>
 */
@Route(path = "/base/LoginByCardActivity")
public class LoginByCardActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R2.id.btn_login)
    TextView btn_login;

    @BindView(R2.id.tvAppName)
    TextView tvAppName;
    @BindView(R2.id.tv_out_off_line)
    TextView tvOutOffLine;
    @BindView(R2.id.btnSend)
    TextView btnSend;
    @BindView(R2.id.btnUpload)
    TextView btnUpload;

    /**
     * Any value other than -1 or 3 counts as offline login: the card login goes to
     * loginByICOffLine and success routes to the offline main page.
     */
    private int loadMode;//离线模式,-1非离线模式，3离线上传

    /**
     * The card reader (for login and for upload) and the Bluetooth screen all use this one request
     * code, so onActivityResult handles their results the same way.
     */
    private final static int INIENT_FOR_HUF = 1;

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        // Picks the landscape layout when the screen is landscape at that moment. Both layouts
        // must contain every id bound in this class.
        return ScreenUtils.isLandscape() ? R.layout.activity_login_by_card_land : R.layout.activity_login_by_card;
    }

    @Override
    protected void initViewAndEvent() {
        BarUtils.setStatusBarLightMode(this, false);
        // Read once here; onResume uses it to decide whether to show the offline controls.
        loadMode = SPUtils.getInstance().getInt("SP_LOAD_MODE", -1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only switches the screen to the offline look and never hides the offline controls. The
        // exit dialog below does that.
        if (loadMode != -1) {
            btn_login.setVisibility(View.GONE);
            tvAppName.setText(getString(R.string.app_name) + "-离线模式");
            tvOutOffLine.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.VISIBLE);
            btnUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void setPhoneMumInputText(String phoneNum) {

    }

    @Override
    public void setPwdInputText(String pwdTemp) {

    }

    @Override
    public void setLoginBtnState(String content, boolean isEnable) {

    }

    @OnClick({R2.id.btn_login, R2.id.btn_uhf_login, R2.id.tv_out_off_line, R2.id.btnSend, R2.id.btnUpload})
    public void onViewClicked(View view) {
        // A click judged invalid returns before any branch, so a quick double tap does not launch
        // the reader twice.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (view.getId() == R.id.btn_login) {
            ActivityUtils.startActivity(LoginActivity.class);

        } else if (view.getId() == R.id.btn_uhf_login) {
            // The target class is loaded by name. If the class cannot be found, the exception is
            // printed and nothing is launched, though loadMode has already been read again.
            try {
                loadMode = SPUtils.getInstance().getInt("SP_LOAD_MODE", -1);
                Intent mIntent = new Intent();
                mIntent.setClass(this, Class.forName("com.alvavia.hardware.ui.NfcReadActivity"));
                startActivityForResult(mIntent, INIENT_FOR_HUF);
                speak("请将卡片贴近机身背面刷卡区域");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnUpload) {
            try {
                // Setting 3 makes the next successful swipe do an online loginByIC and then route
                // to the offline upload page.
                loadMode = 3;
                Intent mIntent = new Intent();
                mIntent.setClass(this, Class.forName("com.alvavia.hardware.ui.NfcReadActivity"));
                startActivityForResult(mIntent, INIENT_FOR_HUF);
                speak("请将卡片贴近机身背面刷卡区域");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btnSend) {
            try {
                loadMode = SPUtils.getInstance().getInt("SP_LOAD_MODE", -1);
                Intent mIntent = new Intent();
                mIntent.setClass(this, Class.forName("cc.alvavia.app.saas.module.waste.ui.activity.BluetoothServiceActivity"));
                startActivityForResult(mIntent, INIENT_FOR_HUF);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.tv_out_off_line) {
            // Confirming resets both the field and the stored value to -1 and restores the online
            // look. Cancelling only closes the dialog.
            new DefaultDialogBuilder(this).setDialogType("TITLE_AND_MESSAGE")
                    .setTitle("温馨提醒")
                    .setMessage("退出后需要在【有网状态】下重新进入离线模式，确定继续操作吗？")
                    .setCustomizedPositiveButton(R.string.btn_text_confirm, (d, dialog) -> {
                        dialog.dismiss();
                        loadMode = -1;
                        SPUtils.getInstance().put("SP_LOAD_MODE", -1);
                        btn_login.setVisibility(View.VISIBLE);
                        tvAppName.setText(getString(R.string.app_name));
                        tvOutOffLine.setVisibility(View.GONE);
                        btnSend.setVisibility(View.GONE);
                        btnUpload.setVisibility(View.GONE);
                        ToastUtils.showShort("已退出离线模式");
                    })
                    .setCustomizedNegativeButton((d, dialog) -> dialog.dismiss())
                    .setOperateState(DefaultDialogBuilder.DIALOG_OPERATE_STATE_WARM)
                    .create()
                    .show();
        }
    }

    @Override
    public void choiceEnt(List<UserInfoEntity> entlist) {
        speak("请选择企业");
        hideLoadingDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // items is filled in the same order as entlist, so the chosen index which maps straight
        // back to the matching entity.
        String items[] = new String[entlist.size()];
        builder.setTitle("选择企业信息");
        for (int i = 0; i < entlist.size(); i++) {
            items[i] = entlist.get(i).getOrgName();
        }

        builder.setSingleChoiceItems(items, -1, (dialog, which) -> {
            UserInfoEntity userInfoEntity = entlist.get(which);
            // User name and password are passed as empty strings, since a card login has no typed
            // credentials. Only the organization ids identify the choice.
            mvpPresenter.changeOrg("", "",
                     false, userInfoEntity.getOrgId(), userInfoEntity.getRootOrgId());
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reader run that ends without RESULT_OK returns here, with no voice prompt and no
        // loading dialog.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == INIENT_FOR_HUF) {
            speak("刷卡成功，正在登录");
            // The card string comes from the "result" extra of the returned intent.
            String nfcStr = data.getStringExtra("result");
            showLoadDialog("登录中，请稍后..");
            // Modes 3 and -1 both go online, and only other values pick the offline call. For
            // example, 3 and -1 call loginByIC, while 2 calls loginByICOffLine.
            if (loadMode == 3) {
                mvpPresenter.loginByIC(nfcStr);
            } else if (loadMode != -1) {
                mvpPresenter.loginByICOffLine(nfcStr);
            } else {
                mvpPresenter.loginByIC(nfcStr);
            }
        }
    }

    @Override
    public void loginSuccess() {
        speak("登录成功");
        hideLoadingDialog();
        // Clears the first-login flag in the SP_LOAD_NAME store, then wipes internal cache,
        // internal files and external cache before navigating.
        SPUtils.getInstance("SP_LOAD_NAME").put("SP_LOGIN_FIRST", false);
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanInternalFiles();
        CleanUtils.cleanExternalCache();
        ActivityUtils.finishAllActivities();
        // Routes by the mode the login ran under: 3 to the offline upload page, -1 to the main
        // page, and any other value to the offline main page.
        if (loadMode == 3) {
            ARouter.getInstance().build("/app/OfflineConPackageUploadActivity").navigation();
        } else if (loadMode == -1) {
            RouterUtils.toMainActivity();
        } else {
            ARouter.getInstance().build("/app/OffLineMainActivity").navigation();
        }
        finish();
    }

    @Override
    public void loginFail(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onWxLoginBack(String unionId, String openId) {
    }

}
