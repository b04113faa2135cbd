/*
 * Version page callbacks: show the current or newer version, run the download dialog and progress,
 * install from a path, and report errors.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.model.entity.UpdateRequestEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;

/**
 * 版本信息与更新
 */
public interface VersionView extends BaseView {
    void showVersionInfo(UpdateRequestEntity versionInfo);

    void showNewVersion(UpdateRequestEntity versionInfo);

    void showDownAppDialog(String content, String newVersion, int state);

    void showDownAppProgressDialog();

    void setDownAppProgress(int progress);

    void dismissDownAppProgressDialog();

    void installApk(String path);

    void onError(String msg);
}
