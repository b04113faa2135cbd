/*
 * Shows the installed app version and drives an in-app update: the activity asks a
 * VersionPresenter to check, download and install, and the presenter reports back through the
 * VersionView callbacks below. initData runs a silent check when the screen opens, and each button
 * press runs it again with isFirstLoad cleared, so an up-to-date result then shows a dialog.
 * showNewVersion stores the download address and relabels the button, and the popup from
 * showDownAppDialog passes that stored address to the presenter's download. Download progress goes
 * to a progress dialog that is built on first use, and installApk hands the finished file to the
 * installer or reports a failure.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.model.entity.UpdateRequestEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.VersionPresenter;
import cc.alvavia.app.baselib.mvp.view.VersionView;
import cc.alvavia.app.baselib.ui.dialog.CustomizedProgressHorizontalDialog;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.ui.dialog.UpdateAppPopwindow;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public class VersionActivity extends BaseActivity<VersionPresenter> implements VersionView {


    @BindView(R2.id.btnCheckAndUpdate)
    Button btnCheckAndUpdate;
    @BindView(R2.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R2.id.tvVersionLog)
    TextView tvVersionLog;
    @BindView(R2.id.tvVersion)
    TextView tvVersion;
    /**
     * Address from the most recent showNewVersion; showDownAppDialog passes it to the presenter,
     * so it is still null if no newer version was reported before the popup is accepted.
     */
    private String downUrl;
    private boolean hasNewVersion = false;
    /**
     * True until the first button press; while it is true, showVersionInfo returns early, so the
     * automatic check on open stays quiet when nothing is new.
     */
    private boolean isFirstLoad = true;

    /**
     * 下载中的进度对话框
     */
    private CustomizedProgressHorizontalDialog progressDialog;

    /**
     * 获取<p>视图</p>资源文件ID
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_version;
    }

    /**
     * 视图和事件初始化
     */
    @Override
    protected void initViewAndEvent() {
        setTitleText(R.string.version_text);
        // Version name of the installed app, shown with a "V" prefix.
        tvVersionCode.setText("当前版本：V" + AppUtils.getAppVersionName());
    }

    /**
     * 初始化presenter
     */
    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected void initData() {
        mvpPresenter.checkUpdateNew();

    }

    @OnClick({R2.id.btnCheckAndUpdate})
    public void onClick(View v) {
        // Cleared before the check so that an up-to-date result from this check and all later ones
        // shows the dialog in showVersionInfo.
        isFirstLoad = false;
        mvpPresenter.checkUpdateNew();
    }

    @Override
    public void showNewVersion(UpdateRequestEntity versionInfo) {
        hasNewVersion = true;
        downUrl = versionInfo.getAddress();
        // From here on the same button starts a new check through onClick; the presenter decides
        // what follows.
        btnCheckAndUpdate.setText("立即更新");
    }

    @Override
    public void showVersionInfo(UpdateRequestEntity versionInfo) {
        //需要显示版本弹框
        if (isFirstLoad) return;
        // Confirm-only dialog that simply dismisses itself; nothing else is triggered.
        new DefaultDialogBuilder(this)
                .setDialogType("TITLE_ONLY")
                .setTitle("暂无可用更新")
                .setMessage("您已是最新版本！暂无可用更新")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (v, dialog) -> dialog.dismiss())
                .setOperateState(DefaultDialogBuilder.DIALOG_OPERATE_STATE_SUCCESS)
                .create().show();
    }

    @Override
    public void showDownAppProgressDialog() {
        // Built once and reused for later downloads; progress is reset to 0 only at creation, not
        // on each show.
        if (progressDialog == null) {
            progressDialog = new CustomizedProgressHorizontalDialog(this);
            progressDialog.setProgress(0);
            progressDialog.setTitle(R.string.splash_new_downing);
        }

        progressDialog.show();
    }

    @Override
    public void setDownAppProgress(int progress) {
        // Posted to the UI thread so the presenter may report progress from a background thread;
        // the null check skips values that arrive before the dialog exists.
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.setProgress(progress);
            }
        });
    }

    @Override
    public void dismissDownAppProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void installApk(String path) {
        if (TextUtils.isEmpty(path)) {       //如果返回的路径为空则表示下载失败
            ToastUtils.showShort(R.string.splash_new_update_err);
        } else {
            // Passes the downloaded package file at path to the system installer.
            AppUtils.installApp(path);
        }
    }

    @Override
    public void showDownAppDialog(String content, String newVersion, int state) {
        UpdateAppPopwindow popwindow = new UpdateAppPopwindow(this);
        // isDown is true only when the user accepts the update; declining closes the popup without
        // starting a download.
        popwindow.setPopWinClickListener(isDown -> {
            if (isDown) {
                mvpPresenter.downloadAPK(downUrl);
            }
        });
        popwindow.setInfo(state, newVersion, content);
        popwindow.show();
    }

    public void x5Delbug(View view) {
        // Opens the X5 WebView debug screen.
        ActivityUtils.startActivity(X5DebugActivity.class);
    }
}
