/*
 * Shows a PDF or an image on one screen. onCreate binds the views, attaches a FileDisplayPresenter
 * and calls downloadFile. downloadFile either shows a local path at once or asks the presenter to
 * fetch the remote file into the app's fileView folder. The presenter answers through the
 * FileDisplayView callbacks, and progress and success are posted to the main thread before they
 * touch views. showFile picks the PDF reader or the photo view and moves the state view to success
 * or failure. filePath, set by downloadFile, is the one target that share and print check and hand
 * to other apps as a FileProvider uri.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.baselib.mvp.presenter.FileDisplayPresenter;
import cc.alvavia.app.baselib.mvp.view.FileDisplayView;
import cc.alvavia.app.baselib.utils.MyFileUtils;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.PrintUtils;
import cc.alvavia.app.baselib.widget.StatesView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

/**
 * PDF/图片预览：网络文件先下载到本地（jsonData 不为空时以 POST 方式下载），再按类型显示；
 * 可刷新、分享（share 为 true 时）和打印。
 */
public class PdfAndPicViewActivity extends AppCompatActivity implements FileDisplayView {
    @BindView(R.id.pdfview)
    PDFView pdfView;
    @BindView(R.id.txtProgress)
    TextView txtProgress;
    @BindView(R.id.btnRefresh)
    FloatingActionButton btnRefresh;
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.llReaderView)
    LinearLayout llReaderView;
    @BindView(R.id.btnShare)
    FloatingActionButton btnShare;
    @BindView(R.id.sv_state)
    StatesView svState;

    private Unbinder unbinder;
    private FileDisplayPresenter mvpPresenter;
    /**
     * Created while the activity is constructed, so posted work runs on the main looper.
     */
    private Handler myHander = new Handler();
    private String pdfUrl;
    private String jsonData;
    private String fileType;
    private String filePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_and_pic_view);
        unbinder = ButterKnife.bind(this);
        mvpPresenter = new FileDisplayPresenter();
        mvpPresenter.attachView(this);
        initViewAndEvent();
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped before unbind, because they touch views that unbind clears.
        myHander.removeCallbacksAndMessages(null);
        unbinder.unbind();
        if (mvpPresenter != null) mvpPresenter.detachView();
        super.onDestroy();
    }

    protected void initViewAndEvent() {
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        jsonData = getIntent().getStringExtra("jsonData");
        // 地址里看不出类型时由调用方指定（如 "pdf"）
        fileType = getIntent().getStringExtra("filePath");
        // The share button shows only when the caller passes share=true; the print button has no
        // such switch.
        btnShare.setVisibility(getIntent().getBooleanExtra("share", false) ? View.VISIBLE : View.GONE);
        downloadFile();
    }

    private void downloadFile() {
        svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        String type = fileType;
        // An explicit type wins. Otherwise the decoded resultType parameter's last path segment is
        // used, or failing that the url's extension cut at '?'. E.g. .../a/report.pdf?x=1 gives
        // the extension pdf?x=1, which becomes pdf.
        if (StringUtils.isEmpty(type)) {
            String resultType = MyStringUtils.getUrlValueByName(pdfUrl, "resultType");
            type = StringUtils.isEmpty(resultType) ? FileUtils.getFileExtension(pdfUrl).split("\\?")[0]
                    : new File(EncodeUtils.urlDecode(resultType)).getName();
        }
        // A leading slash marks a local path, which is shown in place with no download and no
        // ticket.
        if (pdfUrl.startsWith("/")) {
            //本地文件直接预览
            filePath = pdfUrl;
            txtProgress.setVisibility(View.GONE);
            showFile(new File(filePath), type);
            return;
        }
        //网络文件需要下载到本地进行预览
        File dirPath = new File(MyFileUtils.getAppFolder(getApplicationContext()) + "fileView");
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        String resultName = MyStringUtils.getUrlValueByName(pdfUrl, "resultName");
        // Without resultName the current millisecond time is the name, so each refresh of such a
        // url saves to a new file.
        String name = StringUtils.isEmpty(resultName) ? String.valueOf(System.currentTimeMillis())
                : new File(EncodeUtils.urlDecode(resultName)).getName();
        // E.g. name report and type pdf give <appFolder>fileView/report.pdf.
        filePath = dirPath + "/" + name + "." + type;
        // The token goes in with '&' when the url already has a query and with '?' otherwise. E.g.
        // a/b.pdf?id=1 becomes a/b.pdf?id=1&ticketId=<token>.
        String ticket = (pdfUrl.contains("?") ? "&" : "?") + "ticketId=" + BaseApp.getInstance().getToken();
        // The result arrives later through showProgress, dismissProgress, onDownloadSuccess or
        // onDownloadError.
        mvpPresenter.downloadFile(pdfUrl + ticket, jsonData, filePath);
    }

    private void showFile(File file, String type) {
        // A path with no file behind it, such as a wrong local path, ends in the failure state.
        if (!file.exists()) {
            svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
            return;
        }
        // Only a type equal to pdf, ignoring case, goes to the reader; every other type is decoded
        // as an image.
        if ("pdf".equalsIgnoreCase(type)) {
            photoview.setVisibility(View.GONE);
            llReaderView.setVisibility(View.VISIBLE);
            // The state changes only in the reader's load or error callback, so loading stays
            // shown until the PDF is parsed.
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .onLoad(nbPages -> svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS))
                    .onError(t -> svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE))
                    .load();
        } else {
            llReaderView.setVisibility(View.GONE);
            // decodeFile gives null for data that is not a decodable image, which then shows the
            // failure state.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            photoview.setImageBitmap(bitmap);
            photoview.setVisibility(View.VISIBLE);
            svState.setState(bitmap == null ? ViewIndicatorConstants.INDICATOR_FAILURE : ViewIndicatorConstants.INDICATOR_SUCCESS);
        }
    }

    /**
     * 重新下载并显示
     */
    @OnClick(R.id.btnRefresh)
    public void refresh() {
        downloadFile();
    }

    @OnClick(R.id.btnShare)
    public void share(View view) {
        // filePath holds the planned target, so this passes only once a file exists there.
        if (!new File(filePath).exists()) {
            ToastUtils.showShort("文件未下载完成");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType());
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri());
        // The read grant lets the receiving app open the content uri without storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 交给已安装的 PrinterShare 打印
     */
    @OnClick(R.id.btnPrint)
    public void print(View view) {
        if (!new File(filePath).exists()) {
            ToastUtils.showShort("文件未下载完成");
            return;
        }
        // The file is handed to any viewer through the chooser once the helper confirms the
        // printing app is present.
        if (!PrintUtils.isPrinterInstalled(this)) {
            ToastUtils.showShort("请先安装PrinterShare打印软件");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(), getMimeType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "打印"));
    }

    private Uri getFileUri() {
        // The authority is the package name plus .fileProvider; FileProvider throws unless a
        // provider with that authority has a path covering filePath.
        return FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileProvider", new File(filePath));
    }

    private String getMimeType() {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(filePath).toLowerCase());
        return mimeType == null ? "*/*" : mimeType;
    }

    @Override
    public void showProgress(int progress) {
        // Posted so the view update runs on the main thread whatever thread reports progress; e.g.
        // 42 is shown as 42%.
        myHander.post(() -> {
            txtProgress.setVisibility(View.VISIBLE);
            txtProgress.setText(progress + "%");
        });
    }

    @Override
    public void dismissProgress() {
        myHander.post(() -> txtProgress.setVisibility(View.GONE));
    }

    @Override
    public void onDownloadSuccess(String path) {
        // The type is taken again from the saved file's extension, not from the one computed in
        // downloadFile.
        myHander.post(() -> showFile(new File(path), FileUtils.getFileExtension(path)));
    }

    /**
     * Unlike the other callbacks this sets the state directly, without posting through the
     * handler.
     */
    @Override
    public void onDownloadError(String message) {
        // 提示已由 FileDisplayPresenter 给出
        svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    /**
     * Left empty; the state view set in downloadFile and showFile stands in for a loading
     * indicator.
     */
    @Override
    public void setLoadingIndicator(int active) {
    }
}
