/*
 * Download callbacks: progress as a percentage, then either the saved path or an error message.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

/**
 * 下载并显示文件
 */
public interface FileDisplayView extends BaseView {
    void showProgress(int progress);

    void dismissProgress();

    void onDownloadSuccess(String path);

    void onDownloadError(String message);
}
