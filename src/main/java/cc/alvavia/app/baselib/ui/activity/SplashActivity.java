/*
 * Runs the launch screen, which decides where the app goes next: an offline or login path when
 * there is no network, otherwise the privacy consent, version and config check, an optional update
 * download, and then login or the main page. Most results come back from SplashPresenter through
 * the SplashView methods. The fields agreePrivac, isHttpsError and isRootEd gate toNextPage, and
 * downUrl carries the chosen update link from the update popup to the download. Server addresses
 * copied to the clipboard can replace the stored API base URL before navigation continues.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.model.entity.HttpErrorEvent;
import cc.alvavia.app.baselib.model.entity.event.PrivacyEvent;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.SplashPresenter;
import cc.alvavia.app.baselib.mvp.view.SplashView;
import cc.alvavia.app.baselib.ui.dialog.CustomizedProgressHorizontalDialog;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.ui.dialog.PermissionsPopwindow;
import cc.alvavia.app.baselib.ui.dialog.PrivacyPopwindow;
import cc.alvavia.app.baselib.ui.dialog.UpdateAppPopwindow;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.RouterUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
@Route(path = "/base/SplashActivity")
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, EasyPermissions.PermissionCallbacks {

  @BindView(R2.id.ll_content)
  // BaseActivity wraps every layout in base_layout_base, whose ll_content (a FrameLayout) is found first.
  FrameLayout llContent;

  private PrivacyPopwindow popwindow;
  private boolean agreePrivac;
  private boolean isHttpsError = false;
  private boolean isRootEd = false;

  private String downUrl;

  /**
   * Only the storage write permission is requested, under request code 1, and only when the user
   * accepts an app update.
   */
  private String[] mPermissions = new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.base_activity_splash;
  }

  @Override
  protected void initViewAndEvent() {
    ScreenUtils.setFullScreen(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BarUtils.setStatusBarLightMode(this, false);
    hideBottomUIMenu(this);
  }

  //隐藏虚拟按键
  public void hideBottomUIMenu(Activity activity) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
      View v = activity.getWindow().getDecorView();
      v.setSystemUiVisibility(View.GONE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      //for new api versions.
      View decorView = activity.getWindow().getDecorView();
      // These flags hide the navigation bar and lay the content out as if it were hidden.
      int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
      decorView.setSystemUiVisibility(uiOptions);
    }
  }

  @Override
  protected void initData() {
    // With no network, initData stops here, so neither the tracking config nor the privacy check
    // runs; the no-network dialog takes over the routing.
    if (!NetworkUtils.isConnected()) {
      //无网络的时候
      showNetNotConnectedDialog();
      return;
    }
    //埋点初始化
    mvpPresenter.getTrackingConfig();
    //获取sp保存的是否隐私标识
    agreePrivac = SPUtils.getInstance("SP_LOAD_NAME")
            .getBoolean("SP_IS_AGREE_PRIVAC", false);
    //首次打开是-1 不是-1就是缓存用户
    long versionCode = SPUtils.getInstance().getLong("SP_APP_VERSION", -1);
    // Until consent is stored, the config and update calls are made only from the popup's accept
    // path. Declining closes every activity.
    if (!agreePrivac) {
      //隐私政策
      popwindow = new PrivacyPopwindow(this);
      popwindow.setPopWinClickListener(result -> {
        if (result) {
          //存隐私政策标识
          SPUtils.getInstance("SP_LOAD_NAME").put("SP_IS_AGREE_PRIVAC", true);
          EventBus.getDefault().post(new PrivacyEvent(true));
          //是否同意隐私政策 操作
          agreePrivac = true;
          // A stored version of -1 means no SP_APP_VERSION was saved yet, so the check is told to
          // lead to login; otherwise it runs a separate update check as well.
          if (versionCode == -1) {
            //首次使用 获取版本信息 以toLogin做标识
            mvpPresenter.checkUpdateAndGetConfig(true);
          } else {
            mvpPresenter.checkUpdateAndGetConfig(false);
            //检测更新
            mvpPresenter.checkUpdate();
          }
        } else {
          ActivityUtils.finishAllActivities();
        }
      });
      popwindow.show();
    } else {
      if (versionCode == -1) {
        //获取版本信息
        mvpPresenter.checkUpdateAndGetConfig(true);
      } else {
        //获取版本信息
        mvpPresenter.checkUpdateAndGetConfig(false);
        //检测更新
        mvpPresenter.checkUpdate();
      }
    }
  }


  /**
   * 请求权限
   */
  private void requestPermissions() {
    // If the permission is already granted, the download starts at once; otherwise an explanation
    // popup comes first, and declining it closes the app.
    if (!EasyPermissions.hasPermissions(this, mPermissions)) {
      PermissionsPopwindow popwindow = new PermissionsPopwindow(this);
      popwindow.setPopWinClickListener(result -> {
        if (result) {
          EasyPermissions.requestPermissions(SplashActivity.this,
                  "本地缓存，图片读取/保存和APP自动更新需使用文件写入权限",
                  1, mPermissions);
        } else {
          ActivityUtils.finishAllActivities();
        }
      });
      popwindow.setMsgAndTitlte("该功能开启后将用于本地缓存，图片读取/保存和APP自动更新。" +
              "如在系统授弹框中取消后再次使用相关功能，需要您自行设置权限使用。", "存储权限申请");
      popwindow.show();
    } else {
      downApp();
    }
  }

  private void downApp() {
    mvpPresenter.downloadAPK(downUrl);
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is checked, which matches the single permission requested. An empty or
    // denied result closes every activity instead of downloading.
    if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      ActivityUtils.finishAllActivities();
    } else {
      downApp();
    }
  }

  @Override
  protected SplashPresenter createPresenter() {
    return new SplashPresenter();
  }

  @Override
  protected boolean isNeedTitleBar() {
    return false;
  }

  @Override
  protected boolean isNeedStatusBar() {
    return false;
  }

  /**
   * 显示无网的dialog
   */
  private void showNetNotConnectedDialog() {
    // SP_LOAD_MODE set to 1 means offline mode was chosen earlier, so the activity skips the
    // dialog and routes at once: card login for the two named servers, otherwise the offline main
    // page.
    if (SPUtils.getInstance().getInt("SP_LOAD_MODE", -1) == 1) {
      if (AppConfig.BASE_URL_API_NAME.contains("示例厂A") ||
              AppConfig.BASE_URL_API_NAME.contains("示例厂B")) {
        //指定服务器离线时走刷卡登录页
        ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
      } else {
        ARouter.getInstance().build("/app/OffLineMainActivity").navigation();
      }
      finish();
      return;
    }
    // On the two named servers, a stored token is enough to open the main page without a network.
    if (!StringUtils.isEmpty(BaseApp.getInstance().getToken()) &&
            (AppConfig.BASE_URL_API_NAME.contains("示例厂A") ||
                    AppConfig.BASE_URL_API_NAME.contains("示例厂B"))) {
      //指定服务器且已登录 直接进入主页
      ARouter.getInstance().build("/app/MainActivity").navigation();
      finish();
      return;
    }
    DefaultDialogBuilder builder = new DefaultDialogBuilder(this);
    builder.setTitle(R.string.net_not_connected);
    builder.setDialogType("TITLE_ONLY");
    builder.setCustomizedButtons("取消", "进入离线模式", (view, dialog) -> {
      //取消
      finish();
    }, (view, dialog) -> {
      // Offline mode needs a stored token, except on the two named servers, where it leads to card
      // login instead. In every case that navigates, SP_LOAD_MODE is saved as 1 first so later
      // launches take the early branch above.
      if (!StringUtils.isEmpty(BaseApp.getInstance().getToken())) {
        SPUtils.getInstance().put("SP_LOAD_MODE", 1);
        ARouter.getInstance().build("/app/OffLineMainActivity").navigation();
        finish();
      } else {
        //进入离线
        if (AppConfig.BASE_URL_API_NAME.contains("示例厂A") ||
                AppConfig.BASE_URL_API_NAME.contains("示例厂B")) {
          SPUtils.getInstance().put("SP_LOAD_MODE", 1);
          ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
          finish();
        } else {
          ToastUtils.showLong("用户未登录！");
        }
      }
    });
    builder.setCancelable(false);
    builder.setOperateState(DefaultDialogBuilder.DIALOG_OPERATE_STATE_WARM);
    builder.create().show();
  }

  @Override
  public void installApk(String apkPath) {
    // An empty path means no installable file was produced, so an error toast is shown instead of
    // starting the installer.
    if (TextUtils.isEmpty(apkPath)) {
      ToastUtils.showShort(R.string.splash_new_update_err);
      return;
    }
    //跳到应用安装页面提示下载安装
    AppUtils.installApp(apkPath);
  }

  /**
   * 跳至后续页面
   */
  @Override
  public void toNextPage(boolean toLogin) {
    // Returning early here leaves the splash screen open. An HTTPS error, a root flag or missing
    // privacy consent each stop navigation.
    if (isHttpsError || isRootEd) {
      return;
    }
    if (!agreePrivac) {
      return;
    }
    //检查剪贴板地址
    CharSequence clipText = ClipboardUtils.getText();
    // A clipboard text containing serviceUrl= diverts to the switch-server dialog, whose buttons
    // call the presenter's toNextPage again after clearing the clipboard.
    if (!StringUtils.isEmpty(clipText) && clipText.toString().contains("serviceUrl=")) {
      getTextFromClipboard();
      return;
    }
    mvpPresenter.getSsoUrl();
    // Navigation is delayed by SPLASH_PAGE_STAY_MILLIS, and isHttpsError is checked again inside,
    // because httpsErrorEvent can set it during the wait and cancel the delayed move.
    new Handler().postDelayed(() -> {
      if (isHttpsError) {
        //https报错了 走另外的流程
        return;
      } else {
        if (toLogin) {
          if (AppConfig.BASE_URL_API_NAME.contains("示例厂A") ||
                  AppConfig.BASE_URL_API_NAME.contains("示例厂B")) {
            ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
          } else {
            ARouter.getInstance().build("/base/LoginActivity").navigation();
          }
        } else {
          // With toLogin false, SP_LOAD_MODE -1 (offline mode never chosen) opens the main page.
          // Any other value goes to card login on the two named servers, or otherwise to the
          // offline main page.
          if (SPUtils.getInstance().getInt("SP_LOAD_MODE", -1) == -1) {
            RouterUtils.toMainActivity();
          } else {
            if (AppConfig.BASE_URL_API_NAME.contains("示例厂A") ||
                    AppConfig.BASE_URL_API_NAME.contains("示例厂B")) {
              ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
            } else {
              ARouter.getInstance().build("/app/OffLineMainActivity").navigation();
            }
          }
        }
        finish();
      }
    }, CommonConstants.SPLASH_PAGE_STAY_MILLIS);
  }

  @Override
  public void showDownAppDialog(String version, String content, int isForce, String downUrl) {
    UpdateAppPopwindow popwindow = new UpdateAppPopwindow(this);
    popwindow.setPopWinClickListener(result -> {
      if (result) {
        //更新
        this.downUrl = downUrl;
        requestPermissions();
      } else {
        //不更新
        mvpPresenter.toNextPage();
      }
    });
    popwindow.setInfo(isForce, content, version);
    popwindow.show();
  }

  private CustomizedProgressHorizontalDialog progressDialog;

  @Override
  public void showDownAppProgressDialog() {
    // The dialog is created once, starting at 0 progress, and reused on later calls; the progress
    // and dismiss methods below do nothing until it exists.
    if (progressDialog == null) {
      progressDialog = new CustomizedProgressHorizontalDialog(this);
      progressDialog.setProgress(0);
      progressDialog.setTitle(R.string.splash_new_downing);
    }
    progressDialog.show();
  }

  @Override
  public void setDownAppProgress(int progress) {
    // Posted to the UI thread so that this method can be called from the thread reporting download
    // progress.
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

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void httpsErrorEvent(HttpErrorEvent event) {
    if (event == null) {
      return;
    }
    // An ignored error clears the flag and resumes through the presenter, but only while this
    // splash screen is on top. Any other error sets the flag, which blocks toNextPage and any
    // pending delayed navigation.
    if (event.isIgnore()) {
      if (ActivityUtils.getTopActivity() instanceof SplashActivity) {
        isHttpsError = false;
        //继续
        mvpPresenter.toNextPage();
      }
    } else {
      isHttpsError = true;
    }
  }

  /**
   * 从剪贴板获取文字
   */
  private void getTextFromClipboard() {
    CharSequence text = ClipboardUtils.getText();
    // The clipboard is read again because it may have changed since toNextPage checked it; if the
    // marker is gone, nothing is shown and navigation does not resume from here.
    if (StringUtils.isEmpty(text) || !text.toString().contains("serviceUrl=")) {
      return;
    }
    String clipUrl = text.toString();
    DefaultDialogBuilder builder = new DefaultDialogBuilder(this);
    builder.setTitle("检测到剪贴板中的服务器地址，是否切换？\n"
            + EncodeUtils.urlDecode(MyStringUtils.getUrlValueByName(clipUrl, "serviceUrl")));
    builder.setDialogType("TITLE_ONLY");
    // Both buttons clear the clipboard and then continue, so the same address is not offered
    // again. "Switch" applies it with updateUrl first.
    builder.setCustomizedButtons("取消", "切换", (view, dialog) -> {
      dialog.dismiss();
      ClipboardUtils.clear();
      mvpPresenter.toNextPage();
    }, (view, dialog) -> {
      dialog.dismiss();
      updateUrl(clipUrl);
      ClipboardUtils.clear();
      mvpPresenter.toNextPage();
    });
    builder.setCancelable(false);
    builder.create().show();
  }


  private void updateUrl(String url) {
    String serviceUrl = MyStringUtils.getUrlValueByName(url, "serviceUrl");
    String tempurlName = MyStringUtils.getUrlValueByName(url, "urlName");
    // An empty serviceUrl parameter leaves the current server unchanged.
    if (StringUtils.isEmpty(serviceUrl)) {
      return;
    }
    // The value is decoded only when it contains %, so a value that is not encoded is used as it
    // is.
    if (serviceUrl.contains("%")) {
      serviceUrl = EncodeUtils.urlDecode(serviceUrl);
    }
    // Removes a trailing saas/ unless it comes right after sc. For example, a value ending in
    // /api/saas/ becomes /api/, while one ending in /scsaas/ stays the same.
    serviceUrl = serviceUrl.replaceAll("(?<!sc)saas/$", "");
    String urlName;
    if (!StringUtils.isEmpty(tempurlName)) {
      urlName = EncodeUtils.urlDecode(tempurlName);
    } else {
      urlName = "自动配置服务器";
    }

    // The new URL and name are set both in the in-memory AppConfig and in the SP_NAME_CONFIG
    // preferences, and ApiCenter.reset is called only after that.
    AppConfig.BASE_URL_API = serviceUrl;
    AppConfig.BASE_URL_API_NAME = urlName;
    SPUtils.getInstance("SP_NAME_CONFIG").put("SP_URL_API", serviceUrl);
    SPUtils.getInstance("SP_NAME_CONFIG").put("BASE_URL_API_NAME", urlName);
    ApiCenter.reset();
    ClipboardUtils.clear();
  }

  /**
   * root检测
   */
  private void checkDeviceRooted() {
    // When the device is reported rooted, isRootEd is set so toNextPage stops, and the only button
    // closes every activity and ends the process.
    if (DeviceUtils.isDeviceRooted()) {
      isRootEd = true;
      new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY")
              .setTitle("您使用的手机已root，存在安全隐患，请更换手机！")
              .setCustomizedNegativeButton(R.string.exit, (view, dialog) -> {
                dialog.dismiss();
                ActivityUtils.finishAllActivities();
                System.exit(0);
              })
              .setCancelable(false)
              .show();
    }
  }
}
