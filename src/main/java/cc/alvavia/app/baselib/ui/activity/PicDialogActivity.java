/*
 * Shows a single image full-screen and closes on any tap. The "path" intent extra is either a
 * local file path starting with "/" or a remote URL. A remote file is always downloaded into the
 * app's fileView folder under a name built from the URL. Download progress, success and error come
 * back from FileDisplayPresenter, and the callbacks that touch views post onto a Handler. When the
 * file is ready, it is decoded into a Bitmap and set on the PhotoView. Storage permission is
 * checked before the download starts, both with a direct system request and through an explanatory
 * popup.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.baselib.mvp.presenter.FileDisplayPresenter;
import cc.alvavia.app.baselib.mvp.view.FileDisplayView;
import cc.alvavia.app.baselib.ui.dialog.PermissionsPopwindow;
import cc.alvavia.app.baselib.utils.MyFileUtils;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.StatesView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PicDialogActivity extends AppCompatActivity implements FileDisplayView {
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.txtProgress)
    TextView txtProgress;
    @BindView(R.id.sv_state)
    StatesView svState;

    private Unbinder unbinder;
    private FileDisplayPresenter mvpPresenter;
    private String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String pdfUrl;
    /**
     * The Handler is created while the activity is built on the main thread, so runnables posted
     * from presenter callbacks run on that thread.
     */
    private Handler myHander = new Handler();
    private String filePath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_dialog);
        unbinder = ButterKnife.bind(this);
        mvpPresenter = new FileDisplayPresenter();
        mvpPresenter.attachView(this);
        initViewAndEvent();
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped before views are unbound, so a queued progress or success
        // runnable never runs against cleared view fields.
        myHander.removeCallbacksAndMessages(null);
        unbinder.unbind();
        if (mvpPresenter != null) mvpPresenter.detachView();
        super.onDestroy();
    }

    protected void initViewAndEvent() {
        initPermissions();
        requestPermissions();
        pdfUrl = getIntent().getStringExtra("path");

        downloadFile();
        findViewById(R.id.flContent).setOnClickListener(view -> finish());
        photoview.setOnClickListener(view -> finish());
    }

    /**
     * 申请储存权限
     */
    private void initPermissions() {
        // Below Android M, permissions are granted at install time, so nothing is requested.
        // Otherwise only the missing permissions are requested, with request code 321.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (String permissionStr : mPermissions) {
                if (ContextCompat.checkSelfPermission(this, permissionStr) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissionStr);
                }
            }
            if (permissionList.size() > 0) {
                //申请权限
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 321);
            }
        }
    }

    /**
     * 申请必要权限.
     */
    private boolean requestPermissions() {
        // Check that we have permission for the features.
        boolean has = EasyPermissions.hasPermissions(this, mPermissions);
        // Without permission, a popup explains the need first. Agreeing passes the request to
        // EasyPermissions with request code 1, and declining closes the activity.
        if (!has) {
            PermissionsPopwindow popwindow = new PermissionsPopwindow(this);
            popwindow.setPopWinClickListener(isSet -> {
                if (isSet) {
                    EasyPermissions.requestPermissions(this, "图片和PDF预览功能需使用文件写入权限", 1, mPermissions);
                } else {
                    finish();
                }
            });
            popwindow.setMsgAndTitlte("该功能开启后将用于本地缓存，图片读取/保存和APP自动更新。如在系统授弹框中取消后再次使用相关功能，需要您自行设置权限使用。", "存储权限申请");
            popwindow.show();
            return false;
        } else {
            return true;
        }
    }

    private void downloadFile() {
        svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        // Only a value starting with "/" counts as local, so any other string is treated as a URL.
        boolean isRemote = !pdfUrl.startsWith("/");
        if (isRemote) {
            //网络文件需要下载到本地进行预览
            File dirPath = new File(MyFileUtils.getAppFolder(getApplicationContext()) + "fileView");
            //创建一个本地文件夹
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }

            // The name comes from the resultName and resultType query values when present. For
            // example, resultName=photo and resultType=jpg give "photo.jpg". getName keeps only
            // the last segment of each decoded value, so slashes cannot reach outside dirPath.
            String resultName = MyStringUtils.getUrlValueByName(pdfUrl,"resultName");
            String resultType = MyStringUtils.getUrlValueByName(pdfUrl,"resultType");
            if (!StringUtils.isEmpty(resultName)){
                filePath += new File(EncodeUtils.urlDecode(resultName)).getName();
                if (!StringUtils.isEmpty(resultType)){
                    filePath += "." + new File(EncodeUtils.urlDecode(resultType)).getName();
                }else{
                    // With no resultType, the extension is taken from the URL and cut at "?". For
                    // example, "img.png?v=2" gives "png".
                    filePath += "." +FileUtils.getFileExtension(pdfUrl).split("\\?")[0];
                }
            }else {
                // Without resultName, the current time in milliseconds is the name, so each remote
                // view writes a new file.
                filePath = System.currentTimeMillis() +  "." +FileUtils.getFileExtension(pdfUrl).split("\\?")[0];
            }
            filePath = dirPath + "/" + filePath;
        } else {
            filePath = pdfUrl;
        }

        // 本地文件存在时直接预览，网络文件每次都重新下载
        File file = new File(filePath);
        // A remote file is fetched every time. A local path is shown directly when it exists and
        // is otherwise passed to the download.
        if (!file.exists() || isRemote) {
            //需要下载.
            Log.e("pdf", pdfUrl);
            // The token goes on as another query parameter, joined with "&" when the URL already
            // has a query and with "?" otherwise.
            if (pdfUrl.contains("?")){
                mvpPresenter.downloadFile(pdfUrl+"&ticketId="+BaseApp.getInstance().getToken(), null, filePath);
            }else{
                mvpPresenter.downloadFile(pdfUrl+"?ticketId="+BaseApp.getInstance().getToken(), null, filePath);
            }
        } else {
            //本地文件存在，直接预览即可
            txtProgress.setVisibility(View.GONE);
            showFile(file, FileUtils.getFileExtension(filePath));
        }
    }

    /**
     * Whether a file shows is decided by decoding it. A file that BitmapFactory cannot read, such
     * as a PDF, yields null and sets the failure state. The type is only checked for null.
     */
    private void showFile(File file, String type) {
        if (file != null && type != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
                return;
            }
            svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
            photoview.setImageBitmap(bitmap);
            photoview.setVisibility(View.VISIBLE);
        } else {
            svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
        }
    }

    @Override
    public void showProgress(int progress) {
        // 要修饰UI的话需要可以在这里写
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
        // 文件下载成功需要打开
        myHander.post(() -> {
            try {
                File file = new File(path);
                String type = FileUtils.getFileExtension(path);
                showFile(file, type);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("打开文件出错");
            }
        });
    }

    @Override
    public void onDownloadError(String message) {
        svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
        ToastUtils.showShort(message);
    }

    @Override
    public void setLoadingIndicator(int active) {
    }
}
