/*
 * Lets the user pick media or a file through an in-app camera, an album grid, video recording or a
 * file browser, then optionally crops the result, optionally uploads it, and reports the outcome
 * as an EventBus event. initViewAndEvent reads the caller's extras, checks permissions, shows only
 * the buttons that fit fileTypes, and may launch a picker at once. Each picker returns through
 * onActivityResult, which fills selectPicList and photographImageName and calls toNext. toNext
 * chooses between cropping, uploading and reporting. Upload callbacks walk selectPicList one path
 * at a time and post one event per success before the activity finishes.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.FileUploadResponseEntity;
import cc.alvavia.app.baselib.model.entity.PhotoSelectEdInfo;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.PhotoSelectorPresenter;
import cc.alvavia.app.baselib.mvp.view.PhotoSelectorView;
import cc.alvavia.app.baselib.ui.dialog.PermissionsPopwindow;
import cc.alvavia.app.baselib.utils.GlideLoadEngine;
import cc.alvavia.app.baselib.utils.MediaFile;
import cc.alvavia.app.baselib.utils.MyFileUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoSelectorActivity extends BaseActivity<PhotoSelectorPresenter> implements PhotoSelectorView {
    /**
     * Taken from the clock when the instance is created; onSelectPhotoBack drops any event whose
     * request id differs from this value.
     */
    private final long REQUEST_ID = System.currentTimeMillis();
    /**
     * Passed to EasyPermissions; permission results arrive through a different callback from
     * activity results, so sharing the value 1 with REQUESTCODE_PHOTOGRAPH does not mix them up.
     */
    private final int PERMISSION_REQ_LOCATION_AND_STORAGE = 1;
    private static final int REQUESTCODE_PHOTOGRAPH = 1;
    /**
     * Used by openCamera for the system camera, so onActivityResult treats this code as a camera
     * return.
     */
    private static final int REQUESTCODE_OPENALBUM = 2;
    private static final int REQUESTCODE_OPENALBUM_IN_APP = 3;
    private static final int REQUESTCODE_TAKE_VIDEO = 4;
    private static final int REQUESTCODE_FILE = 5;
    private CardView cvContent;
    /**
     * The path that sendEvent reports. Each result branch sets it, toUCrop sets it to the crop
     * output, and the upload callbacks move it to the next path.
     */
    private String photographImageName = "";
    private boolean isNeedUpload = false;
    private boolean isOffLine = false;
    private boolean isOnlyTake = false;
    private String needThumb = "1";    //是否生成缩略图
    private String needCompress = "1";     //是否压缩
    private String catalogId = "checkstep";     //业务code
    private String dicPath = "/checkstep/";     //业务路径
    private String businessCode = "";      //文件业务主键id
    /**
     * Paths waiting to be cropped or uploaded; toNext and toUCrop only read index 0. The album
     * branch replaces the whole list.
     */
    List<String> selectPicList = new ArrayList<>();
    /**
     * Index in selectPicList of the next upload. Both upload callbacks increment it, and only the
     * final success resets it to 0.
     */
    private int uplpadPicCount = 0; //已上传的图片数量
    private String fileTypes;
    /**
     * Limits only the album grid; the file browser is fixed at one file, and the camera paths
     * return one.
     */
    private int maxCount = 1;//可选文件单位数量

    private String[] mPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    @Override
    protected int getContentViewLayoutId() {
        // These bar changes run as side effects each time the layout id is requested.
        BarUtils.setNavBarVisibility(this, false);
        BarUtils.setStatusBarColor(this, super.getResources().getColor(R.color.colorTransparent));
        return R.layout.activity_photo_selector;
    }

    @Override
    protected void initViewAndEvent() {
        selectPicList.clear();
        if (getIntent().getExtras() != null) {
            isNeedUpload = getIntent().getExtras().getBoolean("INTENT_IS_NEED_UPLOAD", false);
            isOnlyTake = getIntent().getExtras().getBoolean("INTENT_IS_ONLY_TAKE", false);
            // With no business code extra, the value comes from MyFileUtils.getId(); the else
            // branch below does the same when there are no extras.
            businessCode = getIntent().getExtras().getString("INTENT_MBUSINESS_CODE", MyFileUtils.getId());
            needThumb = getIntent().getExtras().getString("INTENT_NEED_THUMB", needThumb);
            fileTypes = getIntent().getExtras().getString("INTENT_TYPE", "");
            needCompress = getIntent().getExtras().getString("INTENT_NEED_COMPRESS", needCompress);
            catalogId = getIntent().getExtras().getString("INTENT_CATALOG_ID", catalogId);
            dicPath = getIntent().getExtras().getString("INTENT_DIC_PATH", dicPath);
            isOffLine = getIntent().getExtras().getBoolean("INTENT_OFF_LINE", false);
            isDelFileByBusi = getIntent().getExtras().getBoolean("INTENT_DEL_FILE_BY_BUSI", false);
            // Crop settings fall back to the field values: off, 400 by 400.
            isNeedCrop = getIntent().getExtras().getBoolean("INTENT_NEED_CROP", isNeedCrop);
            cropWidth = getIntent().getExtras().getInt("INTENT_CROP_WIDTH", cropWidth);
            cropHeight = getIntent().getExtras().getInt("INTENT_CROP_HEIGHT", cropHeight);
        } else {
            businessCode = MyFileUtils.getId();
        }
        // When extras exist but have no INTENT_MAX_COUNT, the count defaults to 1.
        maxCount = getIntent().getExtras() != null ? getIntent().getExtras().getInt("INTENT_MAX_COUNT", 1) : 1;
        // True only when all three permissions are already granted. Otherwise a dialog is shown,
        // and every flag-guarded launch below is skipped.
        boolean flag = requestPermissions();
        //打开相机-拍照
        findViewById(R.id.btnOpenCamera).setOnClickListener(v -> openCameraInApp());
        //打开相册
        findViewById(R.id.btnOpenAlbum).setOnClickListener(v -> openAlbum());
        //打开相机-录制视频
        findViewById(R.id.btnVideo).setOnClickListener(v -> openRecordVideo());
        //打开文件
        findViewById(R.id.btnFile).setOnClickListener(v -> openFileEs());
        //取消
        findViewById(R.id.btnCancel).setOnClickListener(v -> sendEventCancel());
        findViewById(R.id.vCancel).setOnClickListener(v -> sendEventCancel());
        cvContent = findViewById(R.id.cvContent);

        // All four buttons start hidden; each branch below shows only the ones that fit fileTypes.
        findViewById(R.id.btnOpenCamera).setVisibility(View.GONE);
        findViewById(R.id.btnOpenAlbum).setVisibility(View.GONE);
        findViewById(R.id.btnVideo).setVisibility(View.GONE);
        findViewById(R.id.btnFile).setVisibility(View.GONE);
        if (isOnlyTake) {
            // A substring test against "video", so "video" and also "vid" take the recording path.
            // Any other non-empty value falls to taking a photo.
            if (!StringUtils.isEmpty(fileTypes) && "video".contains(fileTypes)) {
                //拍摄视频
                if (flag) {
                    openRecordVideo();
                }
                findViewById(R.id.btnVideo).setVisibility(View.VISIBLE);
            } else {
                //拍摄图片
                if (flag) {
                    openCameraInApp();
                }
                findViewById(R.id.btnOpenCamera).setVisibility(View.VISIBLE);
            }
        } else {
            if (StringUtils.isEmpty(fileTypes)) {
                findViewById(R.id.btnOpenCamera).setVisibility(View.VISIBLE);
                findViewById(R.id.btnOpenAlbum).setVisibility(View.VISIBLE);
                findViewById(R.id.btnFile).setVisibility(View.VISIBLE);
                selectionCreator = MimeType.ofAll();
            } else if ("image".contains(fileTypes)) {
                findViewById(R.id.btnOpenCamera).setVisibility(View.VISIBLE);
                findViewById(R.id.btnOpenAlbum).setVisibility(View.VISIBLE);
                selectionCreator = MimeType.ofImage();
            } else if ("video".equals(fileTypes)) {
                findViewById(R.id.btnVideo).setVisibility(View.VISIBLE);
                findViewById(R.id.btnOpenAlbum).setVisibility(View.VISIBLE);
                selectionCreator = MimeType.ofVideo();
            } else if ("files".equals(fileTypes)) {
                if (flag) {
                    openFileEs();
                }
                findViewById(R.id.btnFile).setVisibility(View.VISIBLE);
            } else {
                // fileTypes is taken as a list of extensions. For "jpg,png" only the camera and
                // album are shown, and the album is limited to images.
                boolean hasPic = false;
                if (fileTypes.contains("jpg") || fileTypes.contains("png") || fileTypes.contains("jpeg") || fileTypes.contains("gif") || fileTypes.contains("bmp")) {
                    findViewById(R.id.btnOpenCamera).setVisibility(View.VISIBLE);
                    findViewById(R.id.btnOpenAlbum).setVisibility(View.VISIBLE);
                    selectionCreator = MimeType.ofImage();
                    hasPic = true;
                }

                boolean hasVideo = false;
                // If both groups match, the album offers all types. For "jpg,mp4", hasPic and
                // hasVideo are both true, so selectionCreator becomes ofAll.
                if (fileTypes.contains("m4v") || fileTypes.contains("3gp") || fileTypes.contains("mkv") || fileTypes.contains("mp4") || fileTypes.contains("avi")) {
                    findViewById(R.id.btnVideo).setVisibility(View.VISIBLE);
                    findViewById(R.id.btnOpenAlbum).setVisibility(View.VISIBLE);
                    if (hasPic) {
                        selectionCreator = MimeType.ofAll();
                    } else {
                        selectionCreator = MimeType.ofVideo();
                    }
                    hasVideo = true;
                }
                // "docx" and "xlsx" already match through "doc" and "xls". With only document
                // types, the browser opens here whatever flag is.
                if (fileTypes.contains("doc") || fileTypes.contains("docx") || fileTypes.contains("pdf") || fileTypes.contains("ppt") || fileTypes.contains("zip") || fileTypes.contains("xls") || fileTypes.contains("xlsx")) {
                    findViewById(R.id.btnFile).setVisibility(View.VISIBLE);
                    //只有文件类型时直接打开文件选择
                    if (!hasPic && !hasVideo) {
                        openFileEs();
                    }
                }
            }
        }

    }

    private void openFileEs() {
        // Splits on commas, so "pdf,doc" becomes the filter ["pdf","doc"].
        String fileTypes[] = this.fileTypes.split("\\,");
        // The browser returns at most one file under REQUESTCODE_FILE; onActivityResult reads it
        // from "extra_result_selection".
        FilePicker.from(this).
                chooseForBrowser().
                setMaxCount(1).
                setFileTypes(fileTypes).
                requestCode(REQUESTCODE_FILE).
                start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected PhotoSelectorPresenter createPresenter() {
        return new PhotoSelectorPresenter();
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isWindowIsTranslucent() {
        return true;
    }

    /**
     * 检查权限，未授予时先弹窗说明再申请
     *
     * @return 是否已有全部权限
     */
    private boolean requestPermissions() {
        // Passes only if all three permissions in mPermissions are granted.
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            //有权限
            return true;
        } else {
            PermissionsPopwindow pw = new PermissionsPopwindow(this);
            // Accepting the explanation starts the system request. Declining closes the activity
            // without posting any event.
            pw.setPopWinClickListener(state -> {
                if (state) {
                    // 请求
                    EasyPermissions.requestPermissions(this, "图片选择功能需使用文件写入权限、摄像头权限和定位权限", PERMISSION_REQ_LOCATION_AND_STORAGE, mPermissions);
                } else {
                    //取消
                    finish();
                }
            });
            pw.setMsgAndTitlte("相机权限：该功能开启后将用于二维码识别，巡检拍照和录像。\n" +
                    "存储权限：该功能开启后将用于本地缓存，图片读取/保存。\n" +
                    "定位权限：该功能开启后将用于获取位置信息添加图片水印。\n" +
                    "如在系统授弹框中取消后再次使用相关功能，需要您自行设置权限使用。", "权限申请");
            pw.show();
            // initViewAndEvent skips its automatic launch when this returns false, so the user has
            // to tap a button after granting.
            return false;
        }
    }

    /**
     * Defaults to all types; initViewAndEvent overwrites it for each fileTypes case before any
     * button can be tapped.
     */
    Set<MimeType> selectionCreator = MimeType.ofAll();

    public void openAlbum() {  //选择
        // The selection comes back under REQUESTCODE_PHOTOGRAPH, with up to maxCount paths.
        Matisse.from(this)
                .choose(selectionCreator,  //选择什么类型的文件
                        false) //是否不可同时选择图片和视频
                .capture(false)//不在第一个位置显示相机
                .countable(true) //显示选中的的数字边框
                .maxSelectable(maxCount)//最大选择数量
                .captureStrategy(new CaptureStrategy(false, "com.android.blockednumber"))//设置存储路径文件
                .gridExpectedSize((int) getResources().getDimension(R.dimen.dp_100))//列表项期望尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//界面方向
                .thumbnailScale(0.87f)//缩略倍数
                .imageEngine(new GlideLoadEngine())//显示的view加载
                .forResult(REQUESTCODE_PHOTOGRAPH);//设置作为标记的请求码
    }

    public void openCamera() {     //拍照
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The system camera returns no path, so the target file is chosen here and its path is
        // stored before launch. The camera branch of onActivityResult then adds this stored path.
        File imageFile = getDestinationUri();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileProvider",
                    imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        photographImageName = imageFile.getPath();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUESTCODE_OPENALBUM);          //打开相机
    }

    public void openCameraInApp() {     //拍照
        Intent intent = new Intent();
        try {
            // The camera screen is looked up by name at run time. If the class is absent, a toast
            // is shown and this activity stays open.
            intent.setClass(this, Class.forName("cc.alvavia.app.saas.main.ui.activity.check.RecordVideoActivity"));
            // The "photo" feature marks a still capture; openRecordVideo sends no feature. Both
            // forward the caller's watermark extra.
            intent.putExtra("INTENT_FEATURES", "photo");
            intent.putExtra("INTENT_WATERMARK", getIntent().getStringExtra("INTENT_WATERMARK"));
            startActivityForResult(intent, REQUESTCODE_OPENALBUM_IN_APP);
        } catch (ClassNotFoundException e) {
            ToastUtils.showShort("打开拍照功能异常：:" + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    public void openRecordVideo() {
        Intent intent = new Intent();
        try {
            // Same screen as openCameraInApp, but without the photo feature. The recorded path
            // comes back as the "path" extra under REQUESTCODE_TAKE_VIDEO.
            intent.setClass(this, Class.forName("cc.alvavia.app.saas.main.ui.activity.check.RecordVideoActivity"));
            intent.putExtra("INTENT_WATERMARK", getIntent().getStringExtra("INTENT_WATERMARK"));
            startActivityForResult(intent, REQUESTCODE_TAKE_VIDEO);
        } catch (ClassNotFoundException e) {
            ToastUtils.showShort("打开录像功能异常：:" + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    private File getDestinationUri() {
        // Returns a File, not a Uri. The name is fr_crop_ followed by the current milliseconds,
        // placed in the app's external Downloads directory.
        String name = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
    }

    /**
     * onActivityResult 获得返回值
     *
     * @param requestCode 请求标示码
     * @param resultCode  返回码，是否获取到数据 1.Activity.RESULT_OK 2.Activity.RESULT_CANCEL
     * @param data        需要的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result is handled before the resultCode check. A cancelled or failed crop only
        // returns, or shows a toast, and leaves the activity open.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                selectPicList.clear();
                // photographImageName already holds the output path set in toUCrop, so the cropped
                // file replaces the original in the list.
                selectPicList.add(photographImageName);
                // Cleared so that toNext uploads or reports, instead of starting another crop.
                isNeedCrop = false;
                toNext();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                ToastUtils.showShort("图片剪切失败！");
            }
            return;
        }

        // Any other cancelled result is reported and the activity closes. Whether the event counts
        // as success follows sendEvent's rule.
        if (Activity.RESULT_OK != resultCode) {
            sendEvent(null, true);
            return;
        }
        if (requestCode == REQUESTCODE_PHOTOGRAPH) {
            //相册返回
            selectPicList.clear();
            // The first path is kept for the event, and the whole list is kept for the upload
            // chain. The clear above acts on the old list before it is replaced.
            photographImageName = Matisse.obtainPathResult(data).get(0);
            selectPicList = Matisse.obtainPathResult(data);
            toNext();
        } else if (requestCode == REQUESTCODE_OPENALBUM) {
            //拍照返回
            selectPicList.clear();
            selectPicList.add(photographImageName);
            toNext();
        } else if (requestCode == REQUESTCODE_OPENALBUM_IN_APP) {
            //拍照返回
            selectPicList.clear();
            // The in-app camera returns its file path in the "path" extra.
            photographImageName = data.getStringExtra("path");
            selectPicList.add(photographImageName);
            toNext();
        } else if (requestCode == REQUESTCODE_TAKE_VIDEO) {
            //录像返回
            selectPicList.clear();
            photographImageName = data.getStringExtra("path");
            selectPicList.add(photographImageName);
            toNext();
        } else if (requestCode == REQUESTCODE_FILE) {
            //文件返回
            ArrayList<EssFile> essFileList = data.getParcelableArrayListExtra("extra_result_selection");
            // An empty selection is reported as a result without a file, and the activity closes.
            if (essFileList == null || essFileList.size() == 0) {
                sendEvent(null, true);
                return;
            }
            photographImageName = essFileList.get(0).getAbsolutePath();
            selectPicList.clear();
            selectPicList.add(photographImageName);
            toNext();
        } else {
            sendEvent(null, true);
        }
    }

    /**
     * 选择结果回调，需要时上传
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhotoBack(BaseEvent<PhotoSelectEdInfo> event) {
        // Only events carrying this instance's REQUEST_ID are handled here.
        if (event.getRequestId() != REQUEST_ID) {
            return;
        }
        if (event.isSuccess()) {
            String fileName = event.getObj().getPath();
            // With upload enabled the picked path is uploaded; otherwise it is reported and the
            // activity closes.
            if (isNeedUpload) {
                cvContent.setVisibility(View.GONE);
                showLoadDialog("上传中,请稍候...");
                // Uploads the event's path with the same settings that toNext uses.
                mvpPresenter.uploadPicture(fileName, businessCode, catalogId, dicPath, needThumb, needCompress, isOffLine, isDelFileByBusi);
            } else {
                sendEvent(null, true);
            }
        }
    }

    private boolean isNeedCrop = false;
    private int cropWidth = 400;
    private int cropHeight = 400;

    /**
     * Cropping takes priority over uploading. Only index 0 is uploaded here; uploadPictureSuccess
     * and uploadPictureError chain the rest.
     */
    private void toNext() {
        if (isNeedCrop) {
            toUCrop();
        } else {
            if (isNeedUpload) {
                cvContent.setVisibility(View.GONE);
                showLoadDialog("上传中，请稍后..");
                mvpPresenter.uploadPicture(selectPicList.get(0), businessCode, catalogId, dicPath, needThumb, needCompress, isOffLine, isDelFileByBusi);
            } else {
                sendEvent(null, true);
            }
        }
    }

    private void toUCrop() {
        // Only the first selected path is cropped.
        Uri fromFile = Uri.fromFile(new File(selectPicList.get(0)));
        File file = null;
        // Before Android Q the output goes under shared external storage in alvavia/camera. From Q
        // it goes to the app's own Pictures directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 路径地址
            String fileName = Environment.getExternalStorageDirectory() + "/alvavia/camera/erpAPP" + System.currentTimeMillis() + "_crop.jpg";
            file = new File(fileName);
            file.getParentFile().mkdirs();
        } else {
            File fileDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String fileName = System.currentTimeMillis() + ".jpg";
            if (fileDir.exists() || fileDir.mkdir()) {
                file = new File(fileDir, fileName);
            }
        }

        // file is null only when the Q+ directory neither exists nor can be created. The toast
        // leaves the activity open.
        if (file == null) {
            ToastUtils.showShort("图片剪切失败，未获取到文件输出目录！");
            return;
        }
        // Stored so that the UCrop branch of onActivityResult reports and uploads the cropped
        // file.
        photographImageName = file.getAbsolutePath();
        Uri toFile = Uri.fromFile(file);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorWhite, null));
        options.setStatusBarColor(getResources().getColor(R.color.colorWhite, null));
        // With the 400 by 400 defaults, the crop is square and the result is no larger than 400
        // pixels on each side.
        UCrop.of(fromFile, toFile) // 调用UCrop处理器
                .withAspectRatio(cropWidth, cropHeight) // 宽高等比例修剪
                .withOptions(options)
                .withMaxResultSize(cropWidth, cropHeight)// 宽、高分别不超过裁剪尺寸
                .start(this);                   // 设置进来的Activity
    }

    private boolean isDelFileByBusi = false;

    @Override
    public void uploadPictureSuccess(FileUploadResponseEntity.MessageBean message) {
        // The event is posted before photographImageName moves on, so it carries the file just
        // uploaded. With three paths: upload 0, success makes the count 1 and uploads 1, then 2
        // uploads 2, then 3 finishes.
        uplpadPicCount++;
        sendEvent(message, false);
        if (uplpadPicCount < selectPicList.size()) {
            Log.e("zzz", selectPicList.get(uplpadPicCount) + "内-->" + uplpadPicCount);
            photographImageName = selectPicList.get(uplpadPicCount);
            mvpPresenter.uploadPicture(selectPicList.get(uplpadPicCount), businessCode, catalogId, dicPath, needThumb, needCompress, isOffLine, isDelFileByBusi);
        } else {
            hideLoadingDialog();
            uplpadPicCount = 0;
            hideLoadingDialog();
            finish();
        }
    }

    @Override
    public void uploadPictureError(String msg) {
        hideLoadingDialog();
        // A failed file is skipped with no event posted, and the next one is uploaded. The message
        // is shown only when the list is exhausted.
        uplpadPicCount++;
        if (uplpadPicCount < selectPicList.size()) {
            photographImageName = selectPicList.get(uplpadPicCount);
            mvpPresenter.uploadPicture(selectPicList.get(uplpadPicCount), businessCode, catalogId, dicPath, needThumb, needCompress, isOffLine, isDelFileByBusi);
        } else {
            hideLoadingDialog();
            ToastUtils.showShort(msg);
            finish();
        }
    }

    /**
     * Builds a result event for photographImageName. When an upload response is given, the event
     * also carries its id, file name and URL.
     */
    private void sendEvent(FileUploadResponseEntity.MessageBean bean, boolean isTask) {
        BaseEvent<PhotoSelectEdInfo> event = new BaseEvent<>();
        event.setSuccess(true);
        PhotoSelectEdInfo info = new PhotoSelectEdInfo();
        info.setPath(this.photographImageName);
        // Type is set only when MediaFile finds a video MIME type; otherwise it stays unset.
        if (!StringUtils.isEmpty(this.photographImageName)) {
            int fileType = MediaFile.getFileTypeForMimeType(MediaFile.getMimeTypeForFile(this.photographImageName));
            if (MediaFile.isVideoFileType(fileType)) {
                info.setType("video");
            }
        }
        if (bean != null) {
            // An id of "-1" makes relativePath the URL itself. Otherwise, for relativePath
            // "a/b.jpg" and id "42", the URL is BASE_URL_API + "files/a/b.jpg?fileId=42".
            if ("-1".equals(bean.getId())) {
                info.setUrl(bean.getRelativePath());
            } else {
                info.setUrl(AppConfig.BASE_URL_API + "files/" + bean.getRelativePath() + "?fileId=" + bean.getId());
            }
            info.setId(bean.getId());
            info.setFileName(bean.getFileName());
            info.setFileBean(bean);
        } else {
            // Without an upload the picked path is the result; nothing picked is unsuccessful.
            event.setSuccess(!isNeedUpload && !StringUtils.isEmpty(this.photographImageName));
        }
        event.setObj(info);
        // Echoes the caller's INTENT_REQUEST_ID, or -1 when it is absent, so the caller can match
        // the event to its request.
        event.setRequestId(getIntent().getLongExtra("INTENT_REQUEST_ID", -1));
        EventBus.getDefault().post(event);
        // Upload callbacks pass false, so the activity stays open while later files are still
        // uploading.
        if (isTask) {
            finish();
        }
    }

    private void sendEventCancel() {
        // A cancel event has success false and no info object attached.
        BaseEvent<PhotoSelectEdInfo> event = new BaseEvent<>();
        event.setSuccess(false);
        event.setRequestId(getIntent().getLongExtra("INTENT_REQUEST_ID", -1));
        EventBus.getDefault().post(event);
        finish();
    }
}
