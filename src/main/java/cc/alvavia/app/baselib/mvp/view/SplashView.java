/*
 * Splash flow callbacks: offer an update, show download progress, install the package, or move on,
 * where toLogin selects the login page.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

/**
 * 启动页：版本更新与跳转
 */
public interface SplashView extends BaseView {
    void showDownAppDialog(String content, String version, int isForce, String downUrl);

    void showDownAppProgressDialog();

    void setDownAppProgress(int progress);

    void dismissDownAppProgressDialog();

    void installApk(String apkPath);

    void toNextPage(boolean toLogin);
}
