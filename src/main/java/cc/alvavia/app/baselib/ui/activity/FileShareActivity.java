/*
 * Downloads the file named by the fileUrl extra into a fileShare folder, hands it to the system
 * share sheet through a FileProvider URI, and then closes. FileDisplayPresenter performs the
 * download and reports through the FileDisplayView callbacks. Those callbacks post their UI work
 * to a Handler bound to the main thread.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.FileDisplayPresenter;
import cc.alvavia.app.baselib.mvp.view.FileDisplayView;
import cc.alvavia.app.baselib.utils.MyFileUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 文件分享：下载 fileUrl 指向的文件，再通过 MyProvider 交给系统分享
 */
public class FileShareActivity extends BaseActivity<FileDisplayPresenter> implements FileDisplayView {

    private TextView tvProgress;
    /**
     * Created with the activity on the main thread, so posted work runs there whichever thread the
     * presenter calls from.
     */
    private Handler myHander = new Handler();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_file_share;
    }

    @Override
    protected FileDisplayPresenter createPresenter() {
        return new FileDisplayPresenter();
    }

    @Override
    protected void initViewAndEvent() {
        setTitleText("文件分享");
        tvProgress = findViewById(R.id.tvProgress);
    }

    @Override
    protected void initData() {
        // 下载进度显示在 tvProgress，状态页只在失败时出现
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
        String fileUrl = getIntent().getStringExtra("fileUrl");
        File dirPath = new File(MyFileUtils.getAppFolder(getApplicationContext()) + "fileShare");
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        // The name is the current time in milliseconds plus the URL's extension with any query
        // removed. For example, .../report.pdf?x=1 gives the extension "pdf?x=1", which the split
        // cuts to "pdf".
        String savePath = dirPath + "/" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(fileUrl).split("\\?")[0];
        // Uses & when the URL already has a query and ? otherwise. For example, a.pdf?v=2 becomes
        // a.pdf?v=2&ticketId=<token>.
        String ticket = (fileUrl.contains("?") ? "&" : "?") + "ticketId=" + BaseApp.getInstance().getToken();
        mvpPresenter.downloadFile(fileUrl + ticket, null, savePath);
    }

    @Override
    public void showProgress(int progress) {
        myHander.post(() -> {
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText("下载中 " + progress + "%");
        });
    }

    @Override
    public void dismissProgress() {
        myHander.post(() -> tvProgress.setVisibility(View.GONE));
    }

    @Override
    public void onDownloadSuccess(String path) {
        myHander.post(() -> {
            File file = new File(path);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(path).toLowerCase());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType == null ? "*/*" : mimeType);
            // The authority, package name plus ".fileProvider", must match the FileProvider
            // declared for the app, and the file must lie under a path that provider exposes.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileProvider", file));
            // Without this flag the receiving app cannot open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "分享"));
            // The page closes once the chooser has been started.
            finish();
        });
    }

    @Override
    public void onDownloadError(String message) {
        // 提示已由 FileDisplayPresenter 给出，点击状态页重试
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
    }
}
