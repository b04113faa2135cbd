/*
 * Shows the settings screen: it fills in the enterprise and user names, the cache size, the
 * badge-card binding state and the last offline sync time, and routes each row tap to another
 * screen or to a SettingPresenter request. Results of those requests come back through the
 * SettingView callbacks, which hide the loading dialog and rewrite the row text. The load mode is
 * kept in SPUtils under "SP_LOAD_MODE", with 1 meaning offline. The text of the mode row and of
 * the card row is reused as state: onClick reads it to decide which action to take.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.IcCardEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.ui.activity.AboutUsActivity;
import cc.alvavia.app.baselib.ui.activity.PhotoUploadTaskActivity;
import cc.alvavia.app.baselib.ui.activity.SecuritySettingActivity;
import cc.alvavia.app.baselib.ui.activity.VersionActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.utils.DataCleanUtil;
import cc.alvavia.app.baselib.utils.RouterUtils;
import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.mvp.presenter.SettingPresenter;
import cc.alvavia.app.saas.main.mvp.view.SettingView;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.main.ui.activity.UpdatePwdActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.OfflineConPackageUploadActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.setting.DeviceSettingActivity;
import com.alvavia.hardware.ui.NfcReadActivity;

import java.io.File;

/**
 * @ClassName SettingFragment
 * @Description 设置界面
 */
public class SettingFragment extends BaseFragment<SettingPresenter> implements SettingView {

    /**
     * Request code for the NfcReadActivity started from the card row; onActivityResult matches it
     * to bind the card that was read.
     */
    private static final int INIENT_FOR_HUF = 1;

    @BindView(R.id.swLoginState)
    Switch swLoginState;
    @BindView(R.id.tvEntName)
    TextView tvEntName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.hsVersion)
    HorizontalSelectItem hsVersion;
    @BindView(R.id.hsClear)
    HorizontalSelectItem hsClear;
    @BindView(R.id.hsSwOffLine)
    HorizontalSelectItem hsSwOffLine;
    @BindView(R.id.hsMyCard)
    HorizontalSelectItem hsMyCard;
    @BindView(R.id.hsGetOffLineData)
    HorizontalSelectItem hsGetOffLineData;
    @BindView(R.id.hsUpdateOffLineData)
    HorizontalSelectItem hsUpdateOffLineData;
    @BindView(R.id.constraintLayout2)
    LinearLayout constraintLayout2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.topStateBar)
    View topStateBar;

    /**
     * Creates a fresh fragment with no arguments.
     */
    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected boolean isNeedEventBus() {
        return false;
    }

    @Override
    protected boolean isAddStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Runs each time the fragment comes back to the foreground, so the cache size, card state and
     * sync time are current after the user returns from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新缓存数据
        setCacheSize();
        //获取当前卡片
        mvpPresenter.listMyCard();
        //离线数据更新时间
        updateOffLineDate();
    }

    @Override
    public void updateOffLineDate() {
        // Defaults to an empty string, so before any sync the row shows only the refresh hint.
        String offLineDate= SPUtils.getInstance().getString("SP_USER_OFF_LINE_DATE","");
        hsGetOffLineData.setValue(offLineDate+" 点击刷新");
    }

    @Override
    protected void initViewAndEvent() {
        // isAddStatusBar returns false, so the status bar height is applied as the top margin of
        // topStateBar to keep content out from under the bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topStateBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        // An empty listener, so toggling the switch has no effect here.
        swLoginState.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        String entName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_ENT_NAME", "");
        tvEntName.setText(entName);
        String userName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_NAME", "");
        tvUserName.setText(userName);
        // Any value other than 1, including the -1 default for an unset key, counts as online. The
        // key text set here is read back in onClick to choose the switch direction.
        if(SPUtils.getInstance().getInt("SP_LOAD_MODE",-1)!=1){//不是离线模式
            hsSwOffLine.setKey("进入离线模式");
        }else{//离线模式
            hsSwOffLine.setKey("进入在线模式");
        }

        // Hides the change-password row when the API base URL contains that host text; the row is
        // looked up directly because it has no bound field.
        if(AppConfig.BASE_URL_API.contains("customer-portal.example")){
            getView().findViewById(R.id.hsUpdatePwd).setVisibility(View.GONE);
        }
        // The card and offline-sync rows appear only when the API name contains one of the two
        // checked names. In that case hsUpdateOffLineData keeps whatever visibility the layout
        // gives it.
        if(AppConfig.BASE_URL_API_NAME.contains("客户甲")||AppConfig.BASE_URL_API_NAME.contains("客户乙")){
            hsMyCard.setVisibility(View.VISIBLE);
            hsGetOffLineData.setVisibility(View.VISIBLE);
            updateOffLineDate();
        }else{
            hsMyCard.setVisibility(View.GONE);
            hsGetOffLineData.setVisibility(View.GONE);
            hsUpdateOffLineData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.hsUpdatePwd, R.id.hsVersion, R.id.hsAboutWe, R.id.btnLoginout,R.id.hsScannerSetting,R.id.hsClear,R.id.hsOffLine,R.id.hsSwOffLine,R.id.hsMyCard,R.id.hsGetOffLineData,R.id.hsUpdateOffLineData,R.id.hsFeedBack,R.id.hsSecuritySetting})
    protected void onClick(View view) {
        // Branches on view id; every id listed in @OnClick must be handled here or its tap does
        // nothing.
        if (view.getId() == R.id.hsUpdatePwd) {
            startActivity(new Intent(getContext(), UpdatePwdActivity.class));
        } else if (view.getId() == R.id.hsVersion) {
            startActivity(new Intent(getContext(), VersionActivity.class));
        } else if (view.getId() == R.id.hsAboutWe) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        } else if (view.getId() == R.id.btnLoginout) {
            sureLoginOut();
        }else if (view.getId() == R.id.hsScannerSetting) {
            startActivity(new Intent(getActivity(), DeviceSettingActivity.class));
        }else if (view.getId() == R.id.hsSecuritySetting) {
            startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
        }else  if ((view.getId() == R.id.hsFeedBack)){//意见反馈
            Intent intent = new Intent();
            try {
                // Loads the web activity by class name at runtime, so if the name does not resolve
                // the exception is printed and no screen opens; the page URL is the API base URL
                // plus the feedback path.
                Class<?> clazz = Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity");
                intent.setClass(getActivity(),clazz);
                intent.putExtra("INTENT_WEB_IS_NEED_TITLE",true);
                intent.putExtra("INTENT_WEB_URL", AppConfig.BASE_URL_API+"sc-problem-feedback/#/pages/index/index");
                intent.putExtra("INTENT_WEB_TITLE", "问题反馈");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(view.getId() == R.id.hsClear){
            // Deletes the internal cache, internal files and external cache, then runs
            // DataCleanUtil's own external cleanup, and finally recomputes the size shown on the
            // row.
            CleanUtils.cleanInternalCache();
            CleanUtils.cleanInternalFiles();
            CleanUtils.cleanExternalCache();
            DataCleanUtil.cleanExternalCache(getContext());
            ToastUtils.showShort("已清理");
            setCacheSize();
        }else if(view.getId() == R.id.hsOffLine){//离线任务管理
            startActivity(new Intent(getActivity(), PhotoUploadTaskActivity.class));
        }else if(view.getId() == R.id.hsSwOffLine){//进入离线和在线
            // The direction is taken from the label: "进入离线模式" contains "离线模式", so offline mode is
            // entered, while "进入在线模式" does not, so the else branch runs.
            if(hsSwOffLine.getkey().contains("离线模式")){//进入离线模式
                SPUtils.getInstance().put("SP_LOAD_MODE",1);
                // For card-login deployments, offline mode also clears the token both in memory
                // and in prefs and sends the user to card login. Every other deployment opens
                // OffLineMainActivity. In both cases the host activity is finished.
                if(!AppConfig.BASE_URL_API_NAME.contains("客户甲")&&!AppConfig.BASE_URL_API_NAME.contains("客户乙")){
                    startActivity(new Intent(getActivity(), OffLineMainActivity.class));
                }else{
                    BaseApp.getInstance().setToken("");
                    SPUtils.getInstance().remove("cc.alvavia.erp.solidwaste.TOKEN");
                    ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
                }
                getActivity().finish();
            }else{
                // Resets the mode to -1, the same value as the unset default, then opens the main
                // screen and closes OffLineMainActivity if it is in the stack.
                SPUtils.getInstance().put("SP_LOAD_MODE",-1);
                RouterUtils.toMainActivity();
                ActivityUtils.finishActivity(OffLineMainActivity.class);

            }
        }else if(view.getId() == R.id.hsMyCard){//我的工牌
            // The value text is set only by the card callbacks ("未绑定，点击绑卡" or "已绑定，点击解绑"), so
            // until listMyCard answers, this check sees the layout's initial value.
            if(hsMyCard.getValue().contains("未绑定")){
                startActivityForResult(new Intent(getActivity(), NfcReadActivity.class), INIENT_FOR_HUF);
                ((BaseActivity)getActivity()).speak("请将卡片贴近机身背面刷卡区域");
            }else{//已绑定，点击解绑
                // Asks for confirmation before unbinding; the loading dialog opened on confirm is
                // closed by unbindICCardSuccess or onError.
                new DefaultDialogBuilder(getContext())
                        .setDialogType("TITLE_ONLY")
                        .setTitle("确定解绑工牌吗？")
                        .setCustomizedNegativeButton(R.string.btn_text_cancel, (view12, dialog) -> dialog.dismiss())
                        .setCustomizedPositiveButton(R.string.btn_text_confirm, (view1, dialog) -> {
                            dialog.dismiss();
                            showLoadDialog("操作中，请稍后..");
                            mvpPresenter.unbindICCard();
                        })
                        .setOperateState(2)
                        .create()
                        .show();
            }
        }else if(view.getId() == R.id.hsGetOffLineData){//获取离线数据
            // Fires four independent presenter requests one after another without waiting for any
            // of them; the toast appears at once.
            ToastUtils.showShort("正在同步数据，请稍后..");
            mvpPresenter.getOffLineDate();
            mvpPresenter.getOffLineUser();
            mvpPresenter.getTempStorages();
            mvpPresenter.getWasteConfig();
        }else if(view.getId() == R.id.hsUpdateOffLineData){//更新离线数据
            startActivity(new Intent(getActivity(), OfflineConPackageUploadActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed card read is ignored, so nothing is bound.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == INIENT_FOR_HUF) {// 刷卡返回
            ((BaseActivity)getActivity()).speak("刷卡成功,正在绑卡");
            // The NFC screen returns the card value under "result"; bindICCardSuccess or onError
            // later closes the loading dialog opened here.
            String hex = data.getStringExtra("result");
            showLoadDialog("操作中，请稍后..");
            mvpPresenter.bindICCard(hex);
        }
    }


    @Override
    protected void initData() {
        // Checks for a new version once; showHasNewVersion marks the version row if one exists.
        mvpPresenter.checkUpdateNew();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }



    @Override
    public void showHasNewVersion() {
        // Adds a marker icon to the version row.
        hsVersion.setRightIconImageViewRes(R.mipmap.ic_new_version);
    }

    /*---------------工牌-----------------*/
    @Override
    public void bindICCardSuccess(String hex) {
        ((BaseActivity)getActivity()).speak("绑定成功");
        // Closes the dialog opened in onActivityResult and switches the row to its bound text, so
        // the next tap offers to unbind.
        hideLoadingDialog();
        ToastUtils.showShort("绑定成功！");
        hsMyCard.setValue("已绑定，点击解绑");

    }

    @Override
    public void onError(String error) {
        // Shared failure path for every presenter request, so it also closes any bind, unbind or
        // logout loading dialog.
        hideLoadingDialog();
        ToastUtils.showShort(error);
    }
    @Override
    public void setLoadingIndicator(int v) {

    }

    @Override
    public void unbindICCardSuccess() {
        hideLoadingDialog();
        ToastUtils.showShort("解绑成功！");
        // Sets the text that makes the next tap on the card row start a new card read.
        hsMyCard.setValue("未绑定，点击绑卡");
    }

    @Override
    public void onListMyCardSuccess(IcCardEntity cardEntity) {
        // Any successful answer marks the card as bound; the fields of cardEntity are not read.
        hideLoadingDialog();
        hsMyCard.setValue("已绑定，点击解绑");
    }

    private void sureLoginOut() {
        // Logout goes through a confirm dialog; the presenter's success arrives at loginOut and
        // failure at onError.
        new DefaultDialogBuilder(getContext())
                .setDialogType("TITLE_ONLY")
                .setTitle(R.string.setting_loginout_confirm)
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view1, dialog) -> {
                    dialog.dismiss();
                    showLoadDialog("退出中，请稍后..");
                    mvpPresenter.logout();
                })
                .setOperateState(2)
                .create()
                .show();
    }

    /**
     * Only the token key is removed. Phone, enterprise id and fingerprint password are written
     * back with the values just read, and the plain password is written back only when the
     * remember flag is true.
     */
    @Override
    public void loginOut() {
        //去掉token,保存手机号和企业ID，指纹密码
        BaseApp.getInstance().setToken("");
        SPUtils.getInstance().remove("cc.alvavia.erp.solidwaste.TOKEN");
        String phone=SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        String pwd=SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
        String pwdfigter=SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER");

        String entId=SPUtils.getInstance().getString("SP_USER_ENT_ID");
        boolean isRememberPwd = SPUtils.getInstance().getBoolean("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD");
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PHONE_NUM",phone);
        SPUtils.getInstance().put("SP_USER_ENT_ID",entId);
        SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER",pwdfigter);//退出后需要保存指纹密码
        if(isRememberPwd){
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD",true);
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PWD",pwd);
        }
        // Picks the login screen using the same deployment-name test as initViewAndEvent, then
        // finishes the host activity so the user cannot go back into the logged-out session.
        if (AppConfig.BASE_URL_API_NAME.contains("客户甲")||AppConfig.BASE_URL_API_NAME.contains("客户乙")){
            ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
        }else{
            ARouter.getInstance().build("/base/LoginActivity").navigation();
        }
        getActivity().finish();
    }

    /**
     * 读取缓存大小
     */
    private void setCacheSize() {
        // Measures only the app's internal cache directory, although clearing removes more. On an
        // exception the trace is printed and the row keeps its previous value.
        File file = new File(getActivity().getCacheDir().getPath());
        try {
            hsClear.setValue(DataCleanUtil.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
