/*
 * Changes the signed-in user's password and then forces a new login. On open it shows the company
 * and user names stored in preferences. The confirm button runs check(), then a confirmation
 * dialog, then doSubmit(), which passes the old and new passwords to UpdatePwdPresenter. The
 * presenter answers through onUpdatePwdSuccess or onError. Success clears the login token and
 * routes to a login screen, and the server-name test that chooses that screen is the same one that
 * decides whether check() applies the complexity rules.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.UpdatePwdPresenter;
import cc.alvavia.app.baselib.mvp.view.UpdatePwdView;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.saas.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdView {
    /**
     * Each bound field is filled by UpdatePwdActivity_ViewBinding from the layout id in its
     * annotation, so tvEntName comes from R.id.tvEntName2.
     */
    @BindView(R.id.tvEntName2)
    TextView tvEntName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvOldPwd)
    EditText tvOldPwd;
    @BindView(R.id.tvNewPwd)
    EditText tvNewPwd;
    @BindView(R.id.tvNewPwdConfirm)
    EditText tvNewPwdConfirm;
    /**
     * These rows wrap the three password inputs, and check() shakes the row of the input that
     * failed.
     */
    @BindView(R.id.llOldPwd)
    LinearLayout llOldPwd;
    @BindView(R.id.llNewPwd)
    LinearLayout llNewPwd;
    @BindView(R.id.llNewPwdConfirm)
    LinearLayout llNewPwdConfirm;

    /**
     * Lookaheads require at least one uppercase A–Z, one digit and one of @$#!%*?&, and .{8,}
     * requires eight or more characters in total. For example "Abcdef1!" matches, while "abcdef1!"
     * fails because it has no uppercase letter.
     */
    private final String EMAIL_PATTERN = "^(?=.*[A-Z])(?=.*\\d)(?=.*[@$#!%*?&]).{8,}$";
    private final Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    private static final int PHOME_COUNT_MAX = 11;
    private static final int PHOME_COUNT_MIN = 6;
    private static final int PWD_MIN_COUNT = 8;
    // 初始化view和事件
    @Override
    protected void initViewAndEvent() {
        setTitleText(R.string.update_pwd_title);

        // Both values come from the default preferences file, and a missing key yields the given
        // default.
        String entName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_ENT_NAME", "");
        tvEntName.setText(entName);
        String userName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_NAME", "");
        tvUserName.setText(userName);

    }

    // 初始化data
    @Override
    protected void initData() {
    }

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_update_pwd;
    }

    // 修改密码点击
    @OnClick(R.id.btnConfirm)
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.btnConfirm){
            if(check()){//信息正确
                sureDialog();
            }
        }

    }
    /**
     * Stops at the first failure in this order: old password empty, new password empty,
     * confirmation empty, mismatch, then length and pattern. Inputs are trimmed first, so an input
     * of only spaces counts as empty and surrounding spaces never reach the comparison.
     */
    private boolean check(){
        String oldPwd = tvOldPwd.getText().toString().trim();//旧密码
        String newPwd = tvNewPwd.getText().toString().trim();//新密码
        String newPwdConfirm= tvNewPwdConfirm.getText().toString().trim();
        if(StringUtils.isEmpty(oldPwd)){
            ToastUtils.showShort(getString(R.string.update_pwd_old_pwd_hide));
            YoYo.with(Techniques.Shake).duration(700).playOn(llOldPwd);
            return false;
        }
        if(StringUtils.isEmpty(newPwd)){
            ToastUtils.showShort(getString(R.string.update_pwd_new_pwd_hide));
            YoYo.with(Techniques.Shake).duration(700).playOn(llNewPwd);
            return false;
        }
        if(StringUtils.isEmpty(newPwdConfirm)){
            ToastUtils.showShort(getString(R.string.update_pwd_new_pwd_hide));
            YoYo.with(Techniques.Shake).duration(700).playOn(llNewPwdConfirm);
            return false;
        }
         if(!newPwd.equals(newPwdConfirm)){
            ToastUtils.showShort("两次输入密码不一致");
            YoYo.with(Techniques.Shake).duration(700).playOn(llNewPwdConfirm);
            return false;
        }
        // When the configured server name contains either of the two names, the length and pattern
        // rules are skipped, and any non-empty matching pair passes.
        if(!AppConfig.BASE_URL_API_NAME.contains("华力")&&!AppConfig.BASE_URL_API_NAME.contains("华虹宏力")){
            // This runs before the pattern so that short input gets a specific message. For
            // example "Abc1!" (5 characters) stops here, although the pattern would also reject
            // it.
            if(newPwd.length()<PWD_MIN_COUNT){
                ToastUtils.showShort("密码长度过短");
                YoYo.with(Techniques.Shake).duration(700).playOn(llNewPwd);
                return false;
            }
            Matcher matcher = pattern.matcher(newPwd);
            if(!matcher.matches()){
                ToastUtils.showShort("密码长度至少8位，且包含大写字母、数字、特殊字符@$#!%*?&");
                YoYo.with(Techniques.Shake).duration(700).playOn(llNewPwdConfirm);
                return false;
            }
        }
        return true;
    }

    private void  sureDialog(){

        // The password is submitted only from the positive button, and cancel just dismisses the
        // dialog.
        new DefaultDialogBuilder(this)
                .setDialogType("TITLE_ONLY")
                .setTitle("确认修改密码吗？")
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    doSubmit();
                }).create()
                .show();
    }


    /**
     * Re-reads the fields with the same trim as check(), so the submitted strings are the ones
     * that were validated.
     */
    private void doSubmit() {
        String oldPwd = tvOldPwd.getText().toString().trim();//旧密码
        String newPwd = tvNewPwd.getText().toString().trim();//新密码
        // This loading dialog is hidden in onUpdatePwdSuccess or in onError, whichever the
        // presenter calls.
        showLoadDialog(getString(R.string.state_submiting));//提交中
        mvpPresenter.updatePwd(oldPwd,newPwd);
    }

    /**
     * The dialog is not cancelable, so its positive button and loginOut() are the only way
     * forward.
     */
    @Override
    public void onUpdatePwdSuccess() {
        hideLoadingDialog();
        // 提示弹框
        new DefaultDialogBuilder(this)
                .setDialogType("TITLE_AND_MESSAGE")
                .setOperateState(1)
                .setTitle("你的密码已修改成功！")
                .setMessage("请点击确认并使用新密码重新登录！")
                .setCustomizedPositiveButton((view, dialog) -> loginOut())
                .setCancelable(false)
                .create()
                .show();
    }
    //退出登录
    public void loginOut() {
        // The token is cleared both in memory and in preferences. The other login keys are read
        // and then put back with the values just read. The password is put back only when the
        // remember flag is true.
        BaseApp.getInstance().setToken("");
        SPUtils.getInstance().remove("cc.alvavia.erp.solidwaste.TOKEN");
        String phoneNum=SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");

        String pwd=SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
        String useFingerPwd=SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER");
        String useEntId=SPUtils.getInstance().getString("SP_USER_ENT_ID");
        boolean isRember=SPUtils.getInstance().getBoolean("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD");
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PHONE_NUM",phoneNum);//重新放进去手机号
        SPUtils.getInstance().put("SP_USER_ENT_ID",useEntId);//重新放进去企业id
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER",useFingerPwd);//重新放进去指纹密码
        if(isRember) {
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD", true);
            //重新放进去密码
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PWD", pwd);
        }

        // Every activity is finished before navigation, so the login screen is the only one left.
        // The card-login route is used for the same server names that skip the password rules.
        ActivityUtils.finishAllActivities();
        if(AppConfig.BASE_URL_API_NAME.contains("华力")||AppConfig.BASE_URL_API_NAME.contains("华虹宏力")){
            ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
        }else{
            ARouter.getInstance().build("/base/LoginActivity").navigation();
        }
        finish();
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * 中间某位显示*
     * @param str 待处理的字符串
     * @param startLen 开始位置
     * @param endLen 结束位置
     */
    public static String getStarString(String str, int startLen, int endLen) {
        // Returns str unchanged unless 0 ≤ startLen < length, 0 ≤ endLen ≤ length and startLen <
        // endLen. str must be non-null. Example: ("13812345678", 3, 7) builds four stars and gives
        // "138" + "****" + "5678".
        if (startLen < str.length() && startLen >= 0 && endLen <= str.length() && endLen >= 0) {
            if (startLen >= endLen) {
                return str;
            }
        } else {
            return str;
        }
        StringBuffer result = new StringBuffer();
        for (int i = startLen; i < endLen; i++) {
            result.append("*");
        }
        str = str.substring(0, startLen) + result.toString() + str.substring(endLen, str.length());
        return str;
    }
}
