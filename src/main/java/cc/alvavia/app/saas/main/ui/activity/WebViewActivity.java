/*
 * Shows H5 pages in a WebView and gives them native features through a JavaScript bridge.
 * initViewAndEvent reads the intent and appends login, organisation and device parameters to the
 * URL unless told not to; initView then calls initWebView, which loads it. Page scripts call
 * bridge methods on WebView's background thread. These methods start photo, scan, voice, print or
 * scale work, post window changes through myHander, and store the name of a page function. Results
 * return through onActivityResult, EventBus events or the scale callback, and reach the page when
 * that function is called with evaluateJavascript; photo, file, scan and voice share
 * callBackFuntionName and isCallBack, so the latest request decides where a result goes.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.PhotoSelectEdInfo;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.event.VoiceInputEvent;
import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.service.PhotoUploadService;
import cc.alvavia.app.baselib.ui.activity.FileShareActivity;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.PdfAndPicViewActivity;
import cc.alvavia.app.baselib.ui.activity.PhotoSelectorActivity;
import cc.alvavia.app.baselib.ui.activity.PicDialogActivity;
import cc.alvavia.app.baselib.ui.activity.VoiceInputActivity;
import cc.alvavia.app.baselib.ui.dialog.PermissionsPopwindow;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.SpeechHelp;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.FileUploadResponse;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ruffian.library.RTextView;
import com.alvavia.hardware.scan.ScanCodeFactory;
import com.alvavia.hardware.scan.fragment.BaseSacnCodeFragment;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.alvavia.hardware.weight.WeighCallBackAction;
import com.alvavia.hardware.weight.WeighProtocol;
import com.alvavia.hardware.weight.YHBtC70;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Opened by router path. As a WeighCallBackAction it receives readings, connection notices and
 * errors from the scale connection that startWeight creates.
 */
@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends BaseActivity implements WeighCallBackAction {

    /**
     * Prefix of a local file URL. Such URLs, like http ones, are used as given and are not
     * prefixed with the API base.
     */
    private static final String SP_FILE = "file:";

    /**
     * Progress value WebChromeClient reports once a page has fully loaded; reaching it switches
     * the loading indicator to success.
     */
    private static final int PROGRESS_OK = 100;
    /**
     * The address the WebView loads. After initViewAndEvent it carries the appended session and
     * device parameters, and isOwnPage compares hosts against it.
     */
    private String url;
    //当前页面地址，页面开始加载时更新
    private volatile String pageUrl = "";
    /**
     * The INTENT_WEB_URL extra as received, kept before any parameters are appended.
     */
    private String urlOriginal;
    private String title;
    /**
     * Whether the title bar starts visible; initViewAndEvent overwrites it from the intent, with
     * false as the default.
     */
    private boolean isNeedTitle = true;


    /**
     * Marker searched for in an absolute URL. When it is present, the URL is taken to carry login
     * parameters already, and the main parameter block is not appended.
     */
    private static final CharSequence SP_TICKET_ID = "ticketId";

    private static final CharSequence SP_ISSUE = "issue";
    private static final CharSequence TYPE_VIDEO = "video";
    private static final String SP_HTTP = "http";
    private static final String STR_TRUE = "true";
    /**
     * toPage treats a value containing this character as URL-encoded and decodes it before it
     * becomes an intent extra.
     */
    private static final String SPOT_CODE = "%";
    /**
     * Name of a SharedPreferences file used only for page storage. It is separate from the default
     * file that loginOut wipes.
     */
    private static final String SP_NAME_WEB = "SP_NAME_WEB";

    /**
     * Value of the "to" extra that replaces the given URL with one of two fixed H5 launch pages.
     */
    private static final String ELEC_PDA_ZB_H5 = "ELEC_PDA_ZB_H5";

    /**
     * Handler message codes. STATE_1 resets the status bar to the theme colour and STATE_2 shows
     * the title bar; codes 0, 3, 4 and 5 appear only as literals.
     */
    private static final int STATE_1 = 1;
    private static final int STATE_2 = 2;
    /**
     * Looked up in initView rather than bound by annotation, so it stays null until
     * initViewAndEvent reaches initView.
     */
    WebView webview;
    private boolean portraitAuto = false;
    /**
     * Title bar. While fullscreen video is showing, its tag records whether it was visible before,
     * so onHideCustomView can restore it.
     */
    View clTitle;
    TextView tvEntName;
    @BindView(R.id.rvLog)
    RTextView rvLog;
    /**
     * Request code for the camera scanner; onActivityResult reacts to this code only.
     */
    private int REQUEST_CODE_SCAN = 99;
    /**
     * Page function that receives results from photo, file, scan and voice requests. Each request
     * overwrites it, so only the latest request's function is ever called.
     */
    private String callBackFuntionName;
    /**
     * Page function the in-page back button calls instead of moving through WebView history. Once
     * set, it stays set.
     */
    private String callBackFuntionBackEvent;
    /**
     * Page function that receives scale readings in onWeight.
     */
    private String callBackFuntionNameWeight;
    @BindView(R.id.llLaw)
    LinearLayout llLaw;
    @BindView(R.id.fullVideo)
    FrameLayout fullVideo;
    @BindView(R.id.clState)
    StatesView clState;

    /**
     * The fullscreen view WebView supplies for video. Its callback is non-null only while
     * fullscreen is showing, and onKeyDown checks that callback first.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback callbackCustomView;

    /**
     * Sent with every photo request. setBusinessCode or takePhotoAndCrop sets it, and it keeps its
     * value until one of them overwrites it.
     */
    private String businessCode;
    /**
     * 扫码的fragment
     */
    private BaseSacnCodeFragment captureFragment;
    /**
     * Gate for the scan fragment. Results reach the page only while it is true; stopScan, scanCode
     * and scanBarCode clear it.
     */
    private boolean isStartScan = false;
    /**
     * The "more" bottom sheet, built once by showMoreDialog and then reused.
     */
    private Dialog dialog;

    private SoundPool mSoundPool;

    /**
     * Maps a sound name sent by the page to the id SoundPool.load returned; vibratorID maps some
     * of the same names to vibration patterns.
     */
    private HashMap<String, Integer> soundID = new HashMap<>();
    private HashMap<String, long[]> vibratorID = new HashMap<>();
    private Vibrator vibratorService;

    /**
     * Pending callback from onShowFileChooser; mUploadMessage is the single-Uri form from
     * openFileChooser. onSelectPhotoBack answers both and then clears them.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    //重写WebViewClient
    WebViewClient webViewClient = new WebViewClient() {

        // This overload loads every link in the same WebView. Returning true keeps the system from
        // passing the link to an outside browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            //返回true网页内跳转，false调用系统浏览器或第三方浏览器
            webView.loadUrl(s);
            return  true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs on the main thread. pageUrl is volatile because openPage reads it on the bridge
            // thread.
            pageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            //返回true网页内跳转，false调用系统浏览器或第三方浏览器
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url =  request.getUrl().toString();
            } else {
                url =  request.toString();
            }
            // When the API base points at the single-sign-on partner host and the target carries
            // "code=", the redirect counts as a finished login. The URL becomes the activity
            // result through loginBack, and the screen closes without loading it.
            if(AppConfig.BASE_URL_API.contains("sso-partner.example") && url != null && url.contains("code=")){
                new JavaScriptIntetrface().loginBack(url);
                finish();
                return  true;
            }else{
                // Every other link stays in this WebView, matching the older overload.
                view.loadUrl(url);
                return  true;
            }
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时不继续加载
            handler.cancel();
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {

        // Undoes onShowCustomView. It removes the video view, returns to portrait, shows the title
        // bar again only if its tag says it was visible, and shows the status bar.
        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }

            // Clearing the callback makes onKeyDown treat back presses as normal navigation again.
            WebViewActivity.this.callbackCustomView = null;
            fullVideo.removeView(customView);
            fullVideo.setVisibility(View.GONE);
            ScreenUtils.setPortrait(WebViewActivity.this);
            if (clTitle.getTag() != null && (Boolean) clTitle.getTag()) {
                clTitle.setVisibility(View.VISIBLE);
            }
            BarUtils.setStatusBarVisibility(getWindow(), true);

        }

        // Fullscreen video. The view WebView hands over goes into fullVideo above everything else,
        // the title bar's earlier visibility is stored in its tag, and the screen turns landscape
        // with the status bar hidden.
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            callbackCustomView = callback;
            customView = view;
            fullVideo.setVisibility(View.VISIBLE);
            fullVideo.addView(customView);
            fullVideo.bringToFront();
            if (clTitle.getVisibility() == View.VISIBLE) {
                clTitle.setTag(true);
                clTitle.setVisibility(View.GONE);
            } else {
                clTitle.setTag(false);
            }
            ScreenUtils.setLandscape(WebViewActivity.this);
            BarUtils.setStatusBarVisibility(getWindow(), false);
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptType = fileChooserParams.getAcceptTypes();
            if (acceptType != null && acceptType.length > 0) {
                String allType = acceptType[0];
                choosePhoto(allType, false, false, false);
            } else {
                choosePhoto(null, false, false, false);
            }
            return true;
        }

        // Older openFileChooser forms. None carries an override mark, and each ignores the accept
        // type and opens an unrestricted single selection.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            choosePhoto(null, false, false, false);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            choosePhoto(null, false, false, false);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            mUploadMessage = valueCallback;
            choosePhoto(null, false, false, false);
        }

        // While the state view is loading it shows the percentage, for example "45%", and switches
        // to success at 100. Progress reported in any other state is ignored.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (clState == null) return;
            if (clState.getState() == ViewIndicatorConstants.INDICATOR_LOADING) {
                clState.setStateMsg(newProgress + "%");
                if (newProgress == PROGRESS_OK) {
                    clState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // When console logging is enabled app-wide, each message is appended as "time LEVEL:
        // line-N text", and the running count appears on the log button. The default handling
        // still runs afterwards.
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (BaseApp.getInstance().isWebConLog) {
                if (null == webConLog) {
                    webConLog = new StringBuffer();
                }
                webConLog.append(DateUtil.todayHhMmSs()).append(" ").append(consoleMessage.messageLevel().name()).append(": line-").append(consoleMessage.lineNumber()).append(" ").append(consoleMessage.message()).append(" \n\n");
                webConLogCount++;
                rvLog.setText("日志" + "\n" + webConLogCount);
            }
            return super.onConsoleMessage(consoleMessage);
        }
    };

    //处理网页发来的状态栏、标题栏控制消息
    private Handler myHander = new Handler() {
        // Bridge methods run off the main thread, so they post window and title changes here. This
        // Handler is created along with the activity on the main thread and runs the changes
        // there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 comes from setStatusBarColor: arg1 holds the parsed colour and obj a
                // Boolean for light mode. The final BarUtils call decides the icon style,
                // overriding the light flag set just before it.
                case 0:
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(msg.arg1);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    BarUtils.setStatusBarLightMode(getWindow(), (Boolean) msg.obj);
                    break;
                // Restores the theme navigation colour. Light-mode icons are used only when that
                // colour equals plain white.
                case STATE_1: {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorTopNavigationBg));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    boolean isWhite = getResources().getColor(R.color.colorTopNavigationBg)
                            == getResources().getColor(R.color.colorWhite);
                    BarUtils.setStatusBarLightMode(getWindow(), isWhite);
                }
                break;
                // Codes 2 and 3 show and hide the title bar; codes 4 and 5 show and hide the
                // status bar.
                case STATE_2:
                    clTitle.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    clTitle.setVisibility(View.GONE);
                    break;
                case 4:
                    BarUtils.setStatusBarVisibility(getWindow(), true);
                    break;
                case 5:
                    BarUtils.setStatusBarVisibility(getWindow(), false);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Raw HTML body from INTENT_WEB_CONTENT. When it is non-empty, toHtml wraps it and it is
     * loaded instead of url.
     */
    private String content;

    /**
     * Console log text, created on the first logged message. While it is null, the log button
     * reports that nothing has been logged.
     */
    private StringBuffer webConLog;

    private int webConLogCount;
    private SpeechHelp speech;
    /**
     * When true, the login and device parameters are skipped and the given URL loads unchanged;
     * isOwnPage then stops counting the host of url as its own.
     */
    private boolean isAddPars;
    /**
     * When true, onCreate skips the storage permission prompt.
     */
    private boolean webIsOnlyRead;
    /**
     * Scale connection. It is assigned on the thread startWeight starts and cleared by stopWeight.
     */
    private WeighProtocol weighProtocol;
    /**
     * Law item passed by the caller. Its attachment list and file list decide whether each
     * download button appears.
     */
    private LawsEntity lawInfo;
    @BindView(R.id.btnDownAttach)
    Button btnDownAttach;
    @BindView(R.id.btnDownFile)
    Button btnDownFile;
    @BindView(R.id.btnBackPage)
    View btnBackPage;
    /**
     * Routing flag set by each choosePhoto call. True sends the selection to the function in
     * callBackFuntionName; false sends it to a pending file-chooser callback.
     */
    private boolean isCallBack;

    /**
     * Each button is shown only when its lawInfo list is non-empty, so lawInfo is set whenever one
     * can be clicked.
     */
    @OnClick({R.id.btnDownAttach, R.id.btnDownFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDownAttach: {
                List<FileUploadResponse.ObjBean.MessageBean> attachInfoList = lawInfo.getAttachInfoList();
                downFiles(attachInfoList);
            }
            break;
            case R.id.btnDownFile: {
                List<FileUploadResponse.ObjBean.MessageBean> attachInfoList = lawInfo.getFileList();
                downFiles(attachInfoList);
            }
            break;
            default:
                break;
        }

    }

    /**
     * No files shows a toast, one file opens at once, and two or more are listed by file name in a
     * single-choice dialog. Each link is the API base plus "saas-lawFile-view" plus the relative
     * path; for example, "/2/a.pdf" becomes base + "saas-lawFile-view/2/a.pdf".
     */
    private void downFiles(List<FileUploadResponse.ObjBean.MessageBean> attachInfoList) {
        if (attachInfoList == null || attachInfoList.size() == 0) {
            ToastUtils.showShort("暂无可以下载的文件！");
        } else if (attachInfoList.size() == 1) {
            String relativePath = AppConfig.BASE_URL_API + "saas-lawFile-view" + attachInfoList.get(0).getRelativePath();
            downFile(relativePath);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] mItems = new String[attachInfoList.size()];
            builder.setTitle("选择文件");
            for (int i = 0; i < attachInfoList.size(); i++) {
                mItems[i] = attachInfoList.get(i).getFileName();
            }

            // -1 preselects no item, so the first tap opens that file.
            builder.setSingleChoiceItems(mItems, -1, (dialog, which) -> {
                FileUploadResponse.ObjBean.MessageBean filesBean = attachInfoList.get(which);
                String url = AppConfig.BASE_URL_API + "saas-lawFile-view" + filesBean.getRelativePath();
                downFile(url);
                dialog.dismiss();//选择完成之后对话框消失，不加的话会一直存在，需要手动点击确定
            });
            builder.show();

        }
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for it; startActivity throws if no app
     * does.
     */
    private void downFile(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Required so that photo-selection and voice-input results, which arrive as EventBus events,
     * reach the subscriber methods here.
     */
    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    /**
     * The layout is chosen from the orientation at the moment of creation.
     */
    @Override
    protected int getContentViewLayoutId() {
        return ScreenUtils.isLandscape() ? R.layout.activity_webview_land : R.layout.activity_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Unless the page is read-only and write access is already granted, a custom popup first
     * explains storage access. The system request, with code 1, follows only if the user agrees
     * there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webIsOnlyRead = getIntent().getBooleanExtra("INTENT_WEB_ONLY_READ", false);
        if (!webIsOnlyRead && !EasyPermissions.hasPermissions(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsPopwindow popwindow = new PermissionsPopwindow(this);
            popwindow.setPopWinClickListener(isAgree -> {
                if (isAgree) {
                    EasyPermissions.requestPermissions(this, "本地缓存，图片读取/保存和APP自动更新需使用文件写入权限", 1
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            popwindow.setMsgAndTitlte("该功能开启后将用于本地缓存，图片读取/保存和APP自动更新。如在系统授弹框中取消后再次使用相关功能，需要您自行设置权限使用。", "存储权限申请");
            popwindow.show();
        }
    }

    /**
     * Runs before the page loads. It reads the intent, shows the law download buttons, builds the
     * final URL and calls initView, which loads it. When isAddPars is set it goes straight to
     * initView with the raw URL and also skips initSoundPool, so playSound creates the pool on
     * demand.
     */
    @Override
    protected void initViewAndEvent() {
        //不需要下拉刷新
        setRefreshEnabled(false);
        if (BaseApp.getInstance().isWebConLog) {
            rvLog.setVisibility(View.VISIBLE);
            rvLog.setOnClickListener(v -> {
                if (null == webConLog) {
                    ToastUtils.showShort("暂无日志");
                    return;
                }
                Intent intent = new Intent(WebViewActivity.this, WebLogActivity.class);
                intent.putExtra(CommonConstants.INTENT_WEB_LOG, webConLog.toString());
                intent.putExtra("INTENT_WEB_URL", url);
                startActivity(intent);
            });
        }
        urlOriginal = getIntent().getStringExtra("INTENT_WEB_URL");
        url = getIntent().getStringExtra("INTENT_WEB_URL");
        title = getIntent().getStringExtra("INTENT_WEB_TITLE");
        isNeedTitle = getIntent().getBooleanExtra("INTENT_WEB_IS_NEED_TITLE", false);
        // Read from INTENT_WEB_IS_NO_ADD_PARS; true skips all the parameter building below.
        isAddPars = getIntent().getBooleanExtra("INTENT_WEB_IS_NO_ADD_PARS", false);
        content = getIntent().getStringExtra("INTENT_WEB_CONTENT");
        String menuCode = getIntent().getStringExtra("INTENT_WEB_MENU_CODE");
        // Account values come from the default SharedPreferences file; missing keys give empty
        // strings.
        String userPhoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        String orgName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_ENT_NAME", "");
        String dpOrgName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.DPORGNAME", "");
        String userName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_NAME", "");
        lawInfo = (LawsEntity) getIntent().getSerializableExtra("INTENT_LAW");
        if (lawInfo != null) {
            if (lawInfo.getAttachInfoList() != null && lawInfo.getAttachInfoList().size() > 0) {
                llLaw.setVisibility(View.VISIBLE);
                btnDownAttach.setVisibility(View.VISIBLE);
            }
            if (lawInfo.getFileList() != null && lawInfo.getFileList().size() > 0) {
                llLaw.setVisibility(View.VISIBLE);
                btnDownFile.setVisibility(View.VISIBLE);
            }
        }
        String token = BaseApp.getInstance().getToken();
        UserInfoEntity user = BaseApp.getInstance().getUserInfo();
        // An empty entity is used when no user is stored, so the getters below never run on null.
        if (user == null) user = new UserInfoEntity();
        if (isAddPars) {
            initView();
            return;
        }
        // The model name is upper-cased before it is compared against the device constants.
        String model = DeviceUtils.getModel().toUpperCase();
        // Empty for any model containing one of the listed device markers and "1" for every other
        // model. This value fills the isInYiqihuan parameter; orgType comes from the user entity.
        String orgType = (model.contains(DeviceSetting.SD55)
                || model.contains(DeviceSetting.SC55)
                || model.contains(DeviceSetting.SD60)
                || model.contains(DeviceSetting.SD10)
                || model.contains(DeviceSetting.LOT_) || model.contains(DeviceSetting.GUN_MC)
                || model.contains(DeviceSetting.FG80) || model.contains(DeviceSetting.GUN_NLS) || model.contains(DeviceSetting.GUN_NFT) || model.contains(DeviceSetting.T60)) ? "" : "1";
        String to = getIntent().getStringExtra("to");
        // When "to" is ELEC_PDA_ZB_H5, the given URL is replaced by one of two launch pages. The
        // choice depends on whether the configured API name contains either of two markers, and
        // the menu code changes to match.
        if (!StringUtils.isEmpty(to) && ELEC_PDA_ZB_H5.equals(to)) {
            if (AppConfig.BASE_URL_API_NAME.contains("华力") || AppConfig.BASE_URL_API_NAME.contains("华虹宏力")) {
                url = AppConfig.BASE_URL_API + "saas-eleczb-pda-hl-h5/index.html#/pages/base/launch/launch";
                menuCode = "ELEC_PDA_ZB_HL_H5";
            } else {
                url = AppConfig.BASE_URL_API + "saas-eleczb-pda-h5/index.html#/pages/base/launch/launch";
                menuCode = "ELEC_PDA_ZB_MENU_H5";
            }
        }

        // Sound effects are prepared only on this path, so pages opened with isAddPars rely on the
        // lazy setup in playSound.
        initSoundPool();
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith(SP_HTTP) || url.startsWith(SP_FILE)) {
                if (!url.contains(SP_TICKET_ID)) {
                    // The joiner is & when a query already exists and ? otherwise. All four
                    // branches fill the same fourteen parameters in the same order: entId and
                    // rootOrgId both get the root org id, only orgName is URL-encoded, and t is
                    // the current time in milliseconds.
                    if (url.contains("?")) {
//                        拼上原页面的参数（条码等）
                        url = String.format(
                                "%s&ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s",
                                url,
                                token,
                                user.getOrgId(),
                                user.getUserId(),
                                user.getRootOrgId(),
                                user.getRootOrgId(),
                                user.getUserType(),
                                userPhoneNum,
                                EncodeUtils.urlEncode(orgName),
                                userName,
                                user.getOrgType(),
                                orgType,
                                user.getRootOrgThirdCode(),
                                System.currentTimeMillis(),
                                dpOrgName
                        );
                    } else {
                        url = String.format(
                                "%s?ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s",
                                url,
                                token,
                                user.getOrgId(),
                                user.getUserId(),
                                user.getRootOrgId(),
                                user.getRootOrgId(),
                                user.getUserType(),
                                userPhoneNum,
                                EncodeUtils.urlEncode(orgName),
                                userName,
                                user.getOrgType(),
                                orgType,
                                user.getRootOrgThirdCode(),
                                System.currentTimeMillis(),
                                dpOrgName
                        );
                    }
                }
            } else if (url.contains("?")) {
                // A relative path goes straight after the API base with nothing inserted between
                // them.
                url = String.format(
                        "%s%s&ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s",
                        AppConfig.BASE_URL_API,
                        url,
                        token,
                        user.getOrgId(),
                        user.getUserId(),
                        user.getRootOrgId(),
                        user.getRootOrgId(),
                        user.getUserType(),
                        userPhoneNum,
                        EncodeUtils.urlEncode(orgName),
                        userName,
                        user.getOrgType(),
                        orgType,
                        user.getRootOrgThirdCode(),
                        System.currentTimeMillis(),
                        dpOrgName
                );
            } else {
                url = String.format(
                        "%s%s?ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s",
                        AppConfig.BASE_URL_API,
                        url,
                        token,
                        user.getOrgId(),
                        user.getUserId(),
                        user.getRootOrgId(),
                        user.getRootOrgId(),
                        user.getUserType(),
                        userPhoneNum,
                        EncodeUtils.urlEncode(orgName),
                        userName,
                        user.getOrgType(),
                        orgType,
                        user.getRootOrgThirdCode(),
                        System.currentTimeMillis(),
                        dpOrgName
                );
            }

        }

        // These seven parameters are appended with & on every path that reaches here, including an
        // absolute URL that already had a ticketId. The API base and the title are URL-encoded;
        // the menu code comes from the intent or from the ELEC_PDA_ZB_H5 override.
        url += "&url=" + EncodeUtils.urlEncode(AppConfig.BASE_URL_API);
        url += "&deviceModel=" + model;
        url += "&tenantId=" + user.getRootOrgId();
        url += "&menuCode=" + menuCode;
        url += "&areaCode=" + user.getAreaCode();
        url += "&title=" + EncodeUtils.urlEncode(title);
        url += "&inapp=" + 1;

        // initView binds the views and calls initWebView, which loads the finished url.
        initView();
    }

    /**
     * Sends a page-open analytics event with the title, plus the login name when a user is stored.
     */
    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        if (MyApp.getInstance().getUserInfo() != null)
            map.put("loginName", MyApp.getInstance().getUserInfo().getLoginName());
        map.put("title", title);
        MobclickAgent.onEventObject(this, "WEB_VIEW_IN", map);
    }

    /**
     * Binds the title bar and WebView and wires the back, more and page-back buttons, then
     * configures and loads the WebView. The retry listener puts the indicator back into loading,
     * which is the only state in which onProgressChanged updates it.
     */
    private void initView() {
        webview = findViewById(R.id._webView);
        clTitle = findViewById(R.id.clTitle);
        tvEntName = findViewById(R.id.tvEntName);
        if (!StringUtils.isEmpty(title)) {
            tvEntName.setText(title);
        }

        // Reloads and clears the spinner at once; pull-to-refresh is turned off in
        // initViewAndEvent.
        setOnRefreshListener(() -> {
            webview.reload();
            setRefreshing(false);
        });
        clTitle.setVisibility(isNeedTitle ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.icMore).setOnClickListener(v -> showMoreDialog());
        // With history and a registered back function, the page handles back through that function
        // and no history step is taken. evaluateJavascript needs KitKat, so on older versions that
        // tap does nothing. With no history, the screen closes.
        btnBackPage.setOnClickListener(view -> {
            if (webview.canGoBack()) {
                if (StringUtils.isEmpty(callBackFuntionBackEvent)) {
                    webview.goBack();
                } else {
                    String str = callBackFuntionBackEvent + "()";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webview.evaluateJavascript(str, null);
                    }
                }
            } else {
                finish();
            }
        });

        initWebView();
        clState.setOnRetryListener(() -> {
            webview.reload();
            clState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        });
    }

    /**
     * Built on first use and reused, so its listeners read url, title and webview when tapped. The
     * copy row is hidden, and the sheet sits full width, content height, at the bottom, on a
     * transparent background with no padding. Reload also sets the loading state, so progress
     * shows again.
     */
    private void showMoreDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheet);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_webview_more, null);
            dialog.setContentView(view);
            view.findViewById(R.id.llCopy).setVisibility(View.GONE);
            view.findViewById(R.id.llCopy).setOnClickListener(view12 -> {
                ClipboardUtils.copyText(url);
                ToastUtils.showShort("复制成功");
                dialog.dismiss();
            });
            view.findViewById(R.id.llReload).setOnClickListener(v -> {
                webview.reload();
                dialog.dismiss();
                clState.setState(ViewIndicatorConstants.INDICATOR_LOADING);

            });
            view.findViewById(R.id.button).setOnClickListener(v -> dialog.dismiss());
            if (!StringUtils.isEmpty(title)) {
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(title);
            }
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorTransparent));
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * Dismisses a showing sheet so its window does not outlive the activity, and closes any scale
     * connection before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        stopWeight();
        super.onDestroy();
    }

    /**
     * Turns on JavaScript, storage and cache and clears cookies when no token is held. It then
     * sets the loading state, loads either the wrapped HTML content or url, and attaches the
     * bridge and both clients.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        //设置WebView属性，能够执行Javascript脚本
        webview.getSettings().setJavaScriptEnabled(true);

        webview.canGoBack();
        webview.requestFocus();//获取焦点
        //允许JS自动打开窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 不能指定该 webview 到一个固定的屏幕尺寸上。这个 webview 将被扩大到它的最大宽度
        webview.getSettings().setUseWideViewPort(true);
        // 1、它使 webview 缩小内容以至于它能够适用于可用的屏幕区域
        // 2、这是默认的 webview 内容视图的行为，不论你的页面是否支持视窗 <head>
        webview.getSettings().setLoadWithOverviewMode(true);
        // File URLs may be loaded, but scripts inside them may not read other files or reach other
        // origins.
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        //开启APP缓存
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().getLoadsImagesAutomatically();
        // Cache files go in the app's private cache directory.
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(cacheDirPath);
        // With no login token, every cookie is removed so no earlier session carries over, and
        // flush writes the change out. From Lollipop on, third-party cookies are accepted for this
        // WebView.
        if (StringUtils.isEmpty(BaseApp.getInstance().getToken())) {
            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webview, true);
            }
            //未登录时清除cookie
            cookieManager.removeAllCookies(null);
            cookieManager.flush();

        }

        // Set before loading, because onProgressChanged acts only in the loading state.
        clState.setState(ViewIndicatorConstants.INDICATOR_LOADING);

        if (!StringUtils.isEmpty(content)) {
            String data = toHtml();
            // With a null base URL, WebView uses about:blank as the origin, so relative links in
            // the content do not resolve against any site.
            webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            webview.loadUrl(url);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许http/https混合内容
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置JSInterface方法和JS方法映射
        webview.addJavascriptInterface(new JavaScriptIntetrface(), "android");
        // The same methods are exposed under two global names, each through its own instance; both
        // instances share this activity's fields.
        webview.addJavascriptInterface(new JavaScriptIntetrface(), "scAbj");
        //设置辅助WebView处理各种通知 & 请求事件的浏览器
        //给WebView设置事件监听
        webview.setWebViewClient(webViewClient);
        // The clients keep links inside this WebView, track pageUrl, and handle fullscreen video,
        // file choosing, progress and console logs.
        webview.setWebChromeClient(webChromeClient);

    }

    /**
     * Wraps content in a minimal UTF-8 HTML page with a mobile viewport and an external
     * stylesheet. content is a format argument, so a % inside it is inserted as text and never
     * read as a format code.
     */
    private String toHtml() {

        return String.format("<!DOCTYPE html>" +
                "<html lang=\"zh-CN\">" +
                "  <head>" +
                "    <meta charset=\"utf-8\">" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "    <title>文档</title>" +
                "    <link href=\"http://assets.example/privacyAgreement/bootstrap.min.css\" rel=\"stylesheet\">" +
                "  </head>" +
                "  <body>" +
                "    %s" +
                "  </body>" +
                "</html>", content);


    }

    /**
     * Back first closes fullscreen video, then steps back in WebView history, then closes the
     * screen. Unlike the in-page back button, it never calls the page's registered back function.
     * Every back press is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callbackCustomView != null) {
                callbackCustomView.onCustomViewHidden();
                return true;
            }
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The two short overloads fill the remaining options with null, no crop, 0×0 size and no
     * delete-by-business. The file chooser uses this shortest form with upload and callback both
     * off.
     */
    private void choosePhoto(String type, boolean isNeedUpload, boolean isCallBack, boolean isOnlyTake) {
        choosePhoto(type, isNeedUpload, isCallBack, isOnlyTake, null, null, null, null, null, null);
    }

    private void choosePhoto(String type, boolean isNeedUpload, boolean isCallBack, boolean isOnlyTake, String catalogId, String dicPath, String isNeedThumb, String isSmall, String offLine, String watermark) {
        choosePhoto(type, isNeedUpload, isCallBack, isOnlyTake, catalogId, dicPath, isNeedThumb, isSmall, offLine, watermark, false, 0, 0, false);
    }

    /**
     * Starts the selector with plain startActivity, so the result returns as a BaseEvent carrying
     * REQUEST_ID. Video mode is set when type contains "video", offline is true only for exactly
     * "1", and at most one item can be picked. isCallBack is set before launching, so the latest
     * call decides routing.
     */
    private void choosePhoto(String type, boolean isNeedUpload, boolean isCallBack, boolean isOnlyTake, String catalogId, String dicPath, String isNeedThumb, String isSmall, String offLine, String watermark, boolean isNeedCrop, int cropWidth, int cropHeight, boolean idDelPhotoByBussniseId) {
        boolean isVideo = type != null && type.contains(TYPE_VIDEO);
        this.isCallBack = isCallBack;//接口回调
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_WATERMARK", watermark);
        intent.putExtra("INTENT_IS_NEED_UPLOAD", isNeedUpload);
        intent.putExtra("INTENT_IS_ONLY_TAKE", isOnlyTake);
        intent.putExtra("INTENT_IS_VIDEO", isVideo);
        intent.putExtra("INTENT_MBUSINESS_CODE", businessCode);
        intent.putExtra("INTENT_MAX_COUNT", 1);
        intent.putExtra("INTENT_MAX_COUNT", 1);
        intent.putExtra("INTENT_NEED_THUMB", isNeedThumb);
        intent.putExtra("INTENT_NEED_COMPRESS", isSmall);
        intent.putExtra("INTENT_CATALOG_ID", catalogId);
        intent.putExtra("INTENT_DIC_PATH", dicPath);
        intent.putExtra("INTENT_OFF_LINE", "1".equals(offLine));
        //剪切
        intent.putExtra("INTENT_NEED_CROP", isNeedCrop);
        intent.putExtra("INTENT_CROP_WIDTH", cropWidth);
        intent.putExtra("INTENT_CROP_HEIGHT", cropHeight);
        //是否根据业务id删除照片
        intent.putExtra("INTENT_DEL_FILE_BY_BUSI", idDelPhotoByBussniseId);
        startActivity(intent);
    }

    /**
     * Handles the selector's reply on the main thread. A successful reply for this request calls
     * the page function with the file bean as an object literal, double quotes swapped for single,
     * so {"id":"5"} becomes fn({'id':'5'}). Otherwise the reply passes the file Uri to the pending
     * chooser. Any other reply answers the pending chooser with null, so the file input is not
     * left waiting; both callbacks are cleared every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhotoBack(BaseEvent<PhotoSelectEdInfo> event) {
        if (event.getRequestId() == REQUEST_ID && event.isSuccess()) {
            String originPicPath = event.getObj().getPath();
            File f = new File(originPicPath);
            Uri uri = Uri.fromFile(f);
            if (isCallBack) {
                String fileBeanJson = GsonUtils.toJson(event.getObj().getFileBean());
                fileBeanJson = fileBeanJson.replace("\"", "'");
                String str = callBackFuntionName + "(" + fileBeanJson + ")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//注回原界面
                    webview.evaluateJavascript(str, null);
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                }
            }

        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
        }
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }


    /**
     * Only the scanner started by scanCode or scanBarCode is handled, and only with RESULT_OK. Its
     * "result_string" is encoded, decoded and passed as a quoted JavaScript string, so ab"c
     * arrives as fn("ab\"c"). Other request codes, such as print (1) or openNewPage (100), are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode != RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
                String result = data.getStringExtra("result_string");
                result = EncodeUtils.urlEncode(result);
                String str = callBackFuntionName + "(" + JSONObject.quote(EncodeUtils.urlDecode(result)) + ")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//注回原界面
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webview.evaluateJavascript(str, null);
                        }
                    });
                }
            }
        }

    }

    /**
     * 本服务器的页面，或带登录参数打开的本页所在站点的页面
     */
    private boolean isOwnPage(String target) {
        // && binds tighter than ||. A host equal to the API host always counts; the host of url
        // counts only when login parameters were added to it. A target with no host, such as a
        // relative path, never counts.
        String host = Uri.parse(target).getHost();
        return host != null && (host.equals(Uri.parse(AppConfig.BASE_URL_API).getHost())
                || !isAddPars && host.equals(Uri.parse(url).getHost()));
    }

    /**
     * 按类名打开页面
     *
     * @param className   页面完整类名
     * @param params      参数，格式为 key1=value1&key2=value2
     * @param requestCode 请求码
     */
    private void toPage(String className, String params, int requestCode) {
        // Each key=value pair becomes a String extra, and a pair that does not split into exactly
        // two parts is skipped. So "a=" and "a=b=c" are dropped, while "name=x%20y" contains % and
        // is decoded to "x y".
        Intent intent = new Intent();
        try {
            if (!StringUtils.isEmpty(params)) {
                String[] pairs = params.split("&");
                for (String pair : pairs) {
                    if (pair == null || pair.length() == 0) continue;
                    String[] keyValue = pair.split("=");
                    if (keyValue.length == 2) {
                        //含转义字符的值先解码
                        if (!StringUtils.isEmpty(keyValue[1]) && keyValue[1].contains(SPOT_CODE)) {
                            keyValue[1] = EncodeUtils.urlDecode(keyValue[1]);
                        }
                        intent.putExtra(keyValue[0], keyValue[1]);
                    }
                }
            }
            // Any class name that resolves can be started, and an unknown name shows a
            // configuration-error toast. A negative request code, as openPage passes, starts the
            // activity without expecting a result.
            intent.setClass(this, Class.forName(className));
            startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            ToastUtils.showShort("菜单配置异常:" + e.getMessage(), 0);
            e.printStackTrace();
        }
    }


    /**
     * Methods callable from page scripts. WebView runs them on its own background thread, so view
     * changes go through myHander or runOnUiThread. Results reach the page by calling a named
     * global function with evaluateJavascript.
     */
    public final class JavaScriptIntetrface {
        /**
         * closeWindow and close both just finish the activity.
         */
        @JavascriptInterface
        public void closeWindow() {
            finish();
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        /**
         * 拨打电话
         *
         * @param phone
         */
        @JavascriptInterface
        public void call(String phone) {
            // ACTION_CALL places the call directly rather than opening the dialer, and it needs
            // the call permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }

        @JavascriptInterface
        public void cancelFileUpload(String id) {
            // Looks up the queued upload record with this id, limited to one row, and deletes it;
            // an unknown id does nothing.
            List<PhotoUploadInfo> list = PhotoUploadInfo.find(PhotoUploadInfo.class, "id = ?", new String[]{id}, "", "id", "1");
            if (list != null && list.size() > 0) {
                PhotoUploadInfo photoUploadInfo = list.get(0);
                photoUploadInfo.delete();
            }
        }

        @JavascriptInterface
        public void showFile(String pdfUrl) {
            Intent intent = new Intent(WebViewActivity.this, PdfAndPicViewActivity.class);
            intent.putExtra("pdfUrl", pdfUrl);
            intent.putExtra("share", true);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showPdf(String pdfUrl, String jsonData) {
            // Like showFile, but it also passes the page's JSON data and marks the file path as
            // "pdf".
            Intent intent = new Intent(WebViewActivity.this, PdfAndPicViewActivity.class);
            intent.putExtra("pdfUrl", pdfUrl);
            intent.putExtra("jsonData", jsonData);
            intent.putExtra("filePath", "pdf");
            intent.putExtra("share", true);
            startActivity(intent);
        }

        /**
         * 下载文件
         *
         * @param url
         */
        @JavascriptInterface
        public void downFile(String url) {
            // Same behaviour as the activity's own downFile.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareFile(String url) {
            Intent intent = new Intent(WebViewActivity.this, FileShareActivity.class);
            intent.putExtra("fileUrl", url);
            startActivity(intent);
        }

        /**
         * 显示图片
         *
         * @param path
         */
        @JavascriptInterface
        public void showPic(String path) {
            Intent intent = new Intent(WebViewActivity.this, PicDialogActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }

        /**
         * 预览文件
         *
         * @param url
         */
        @JavascriptInterface
        public void showFile(String url, String type) {
            // Appends "&." and the type so the viewer sees an extension; for example, "f?id=3"
            // with "png" becomes "f?id=3&.png". Sharing is off.
            Intent intent = new Intent(WebViewActivity.this, PdfAndPicViewActivity.class);
            intent.putExtra("pdfUrl", url + "&." + type);
            intent.putExtra("share", false);
            startActivity(intent);
        }

        /**
         * 选择一个文件
         *
         * @param funName 执行的回调方法名称
         * @param type    选择的类型
         * @param path    作为目录id传给选择页面
         * @param ser_id  作为目录路径传给选择页面
         */
        @JavascriptInterface
        public void chooseFile(String funName, String type, String path, String ser_id) {
            // A JavaScript undefined arrives as the string "undefined", so each such argument
            // becomes an empty string. The chosen file is uploaded, and onSelectPhotoBack passes
            // its bean to funName.
            callBackFuntionName = funName;
            if ("undefined".equals(type)) {
                type = "";
            }
            if ("undefined".equals(path)) {
                path = "";
            }
            if ("undefined".equals(ser_id)) {
                ser_id = "";
            }
            choosePhoto(type, true, true, false, path, ser_id, null, null, null, null);
        }

        /**
         * 显示pdf
         *
         * @param pdfUrl
         * @param share  是否分享
         */
        @JavascriptInterface
        public void showPdf(String pdfUrl, boolean share) {
            // Appends "&a.pdf" so the viewer treats the link as a PDF; for example, "f?id=3"
            // becomes "f?id=3&a.pdf".
            Intent intent = new Intent(WebViewActivity.this, PdfAndPicViewActivity.class);
            intent.putExtra("pdfUrl", pdfUrl + "&a.pdf");
            intent.putExtra("share", share);
            startActivity(intent);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            // Empty titles are ignored; the text is set on the main thread through the handler.
            if (StringUtils.isEmpty(title)) return;
            myHander.post(new Runnable() {
                @Override
                public void run() {
                    tvEntName.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void setTitleIsShow(String isShow) {
            // Only the exact string "true" shows the title bar; anything else, including "1",
            // hides it.
            Message message = new Message();
            if (STR_TRUE.equals(isShow))
                message.what = STATE_2;
            else
                message.what = 3;
            myHander.sendMessage(message);
        }


        /**
         * Replaces "undefined" arguments with defaults: empty for onlyTake, catalogId, dicPath and
         * watermark, "1" for thumbnail and compression, "0" for offline. The photo is uploaded and
         * its bean goes to funName; the only-take flag is set only when onlyTake is "1".
         */
        @JavascriptInterface
        public void takePhoto(String funName, String onlyTake, String catalogId, String dicPath, String isNeedThumb, String isSmall, String offLine, String watermark) {
            callBackFuntionName = funName;
            if ("undefined".equals(onlyTake)) {
                onlyTake = "";
            }
            if ("undefined".equals(catalogId)) {
                catalogId = "";
            }
            if ("undefined".equals(dicPath)) {
                dicPath = "";
            }
            if ("undefined".equals(isNeedThumb)) {
                isNeedThumb = "1";
            }
            if ("undefined".equals(isSmall)) {
                isSmall = "1";
            }
            if ("undefined".equals(offLine)) {//是否支持离线上传
                offLine = "0";
            }
            if ("undefined".equals(watermark)) {
                watermark = "";
            }
            choosePhoto("image", true, true, "1".equals(onlyTake), catalogId, dicPath, isNeedThumb, isSmall, offLine, watermark);
        }

        @JavascriptInterface
        public void takePhoto(String funName, String onlyTake, String catalogId, String dicPath, String isNeedThumb, String isSmall, String offLine) {
            // Same as the full form, without a watermark.
            takePhoto(funName, onlyTake, catalogId, dicPath, isNeedThumb, isSmall, offLine, null);
        }

        @JavascriptInterface
        public void takePhoto(String funName, String onlyTake, String catalogId, String dicPath, String isNeedThumb, String isSmall) {
            // Passes offLine as "", which is neither "undefined" nor "1", so offline upload stays
            // off.
            takePhoto(funName, onlyTake, catalogId, dicPath, isNeedThumb, isSmall, "", null);
        }

        @JavascriptInterface
        public void takePhotoAndSelect(String funName) {
            // Image, uploaded, result sent to funName, only-take flag false; takePhoto(funName)
            // below differs only by setting that flag true.
            callBackFuntionName = funName;
            choosePhoto("image", true, true, false);
        }

        @JavascriptInterface
        public void takePhoto(String funName) {
            callBackFuntionName = funName;
            choosePhoto("image", true, true, true);
        }

        /**
         * cropHeight comes before cropWidth in this signature, and both are handed to choosePhoto
         * in its width-then-height order. businessR also replaces the stored businessCode used by
         * later photo requests.
         */
        @JavascriptInterface
        public void takePhotoAndCrop(String funName,String catalogId, String dicPath,
                                     String businessR, boolean isNeedCrop, int cropHeight, int cropWidth, boolean idDelPhotoByBussniseId) {
            callBackFuntionName = funName;
            businessCode = businessR;
            //加上剪切功能
            choosePhoto("image", true, true, false, catalogId, dicPath, null, null, null, null, isNeedCrop, cropWidth, cropHeight, idDelPhotoByBussniseId);
        }

        @JavascriptInterface
        public void voiceInput(String funName) {
            // The recognised text comes back through onSacnResult as a VoiceInputEvent.
            callBackFuntionName = funName;
            Intent intent = new Intent(WebViewActivity.this, VoiceInputActivity.class);
            intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
            startActivity(intent);
        }

        @JavascriptInterface
        public void takeVideo(String funName) {
            // Video capture with the only-take flag set; the upload result goes to funName.
            callBackFuntionName = funName;
            choosePhoto("video", true, true, true);
        }

        @JavascriptInterface
        public void setBusinessCode(String businessR) {
            businessCode = businessR;
        }

        @JavascriptInterface
        public void setStateBarIsShow(String isShow) {
            // Only the exact string "true" shows the status bar (code 4); anything else hides it
            // (code 5).
            Message message = new Message();
            if (STR_TRUE.equals(isShow))
                message.what = 4;
            else
                message.what = 5;
            myHander.sendMessage(message);
        }

        @JavascriptInterface
        public void setBackEvent(String funName) {
            // Empty names are ignored, so the page cannot clear a registered back function.
            if (StringUtils.isEmpty(funName)) return;
            callBackFuntionBackEvent = funName;
        }

        @JavascriptInterface
        public void openNewPage(String url) {
            // Opens the URL in a new instance of this screen with an empty title. Parameters are
            // skipped only for an absolute http(s) URL whose host is not our own; relative paths
            // and own-host links get the login parameters. onActivityResult does not handle
            // request code 100.
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", url);
            intent.putExtra("INTENT_WEB_TITLE", "");
            //其他站点的页面不带登录参数
            intent.putExtra("INTENT_WEB_IS_NO_ADD_PARS", url != null && url.startsWith(SP_HTTP) && !isOwnPage(url));
            startActivityForResult(intent, 100);
        }

        /**
         * 打开新页面，只对本服务器或本站点的页面
         *
         * @param activityPath 1:包名
         * @param urlParams    2:参数
         */
        @JavascriptInterface
        public void openPage(String activityPath, String urlParams) {
            // Needs both a class name and a current page on our own host; calls from a page on
            // another host are ignored. pageUrl is the page that most recently started loading.
            if (StringUtils.isEmpty(activityPath) || !isOwnPage(pageUrl)) return;
            toPage(activityPath, urlParams, -1);
        }

        @JavascriptInterface
        public void setTitleAndBackEvent(String title, String funName) {
            if (!StringUtils.isEmpty(title)) {
                myHander.post(() -> tvEntName.setText(title));
            }
            if (!StringUtils.isEmpty(funName)) {
                callBackFuntionBackEvent = funName;
            }
        }

        @JavascriptInterface
        public void scanCode(String funName) {
            // The camera scanner replies through onActivityResult with REQUEST_CODE_SCAN, and
            // forwarding from the scan fragment is paused meanwhile. scanBarCode differs only by
            // adding isBarCode=1 as an extra.
            callBackFuntionName = funName;
            toPage("cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity", "", REQUEST_CODE_SCAN);
            //禁用扫码枪
            stopScan();
        }

        @JavascriptInterface
        public void scanBarCode(String funName) {
            callBackFuntionName = funName;
            toPage("cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity", "isBarCode=1", REQUEST_CODE_SCAN);
            //禁用扫码枪
            stopScan();
        }

        /**
         * Creates the scan fragment on the first call only and places it in fl_zxing_container.
         * The callback name captured then is used for every later result, even when later calls
         * pass another name. Returns the fragment's isGun flag to the page.
         */
        @JavascriptInterface
        public boolean startScan(final String callBack) {
            if (captureFragment == null) {
                captureFragment = ScanCodeFactory.getScanCodeFrame(new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // Results that arrive while forwarding is paused are dropped.
                        if (!isStartScan) return;
                        String str = callBack + "(" + JSONObject.quote(result) + ")";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//注回原界面
                            webview.evaluateJavascript(str, null);
                        }

                    }

                    @Override
                    public void onAnalyzeFailed() {

                    }
                });
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
            }
            isStartScan = true;
            return captureFragment.isGun;
        }

        /**
         * Pauses forwarding only; the fragment stays attached.
         */
        @JavascriptInterface
        public void stopScan() {
            isStartScan = false;
        }

        /**
         * 打印标签
         *
         * @param printJson 打印的json信息，json格式为ComPackage
         */
        @JavascriptInterface
        public void printLable(String printJson) {
            // Passes -1 as the device type.
            printLable(printJson, -1);
        }

        /**
         * 打印标签
         *
         * @param printJson 打印的json信息，json格式为ComPackage
         */
        @JavascriptInterface
        public void printLable(String printJson, int printDpi) {
            // Parses one ComPackage from JSON and sends it to the print screen as a one-item list,
            // together with the DPI value. Empty input or a parse error shows a toast instead.
            if (StringUtils.isEmpty(printJson)) {
                ToastUtils.showShort("打印失败！");
                return;
            }
            try {
                ComPackage comPackage = GsonUtils.fromJson(printJson, ComPackage.class);
                Intent intent = new Intent(WebViewActivity.this, PrintActivity.class);
                List<ComPackage> list = new ArrayList<>();
                list.add(comPackage);
                intent.putExtra("INTENT_PRINT_BATCH_INFO", (Serializable) list);
                intent.putExtra("INTENT_PRINT_DEVICE_TYPE", printDpi);
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                ToastUtils.showShort("打印失败！" + e.getMessage());
            }

        }

        /**
         * 批量打印标签
         *
         * @param printJson 打印的json信息，json格式为List<ComPackage>
         */
        @JavascriptInterface
        public void printLables(String printJson, int printDpi) {
            // Same for a JSON array; the TypeToken makes Gson build ComPackage elements instead of
            // maps.
            if (StringUtils.isEmpty(printJson)) {
                ToastUtils.showShort("打印失败！");
                return;
            }
            try {
                List<ComPackage> list = GsonUtils.fromJson(printJson, new TypeToken<List<ComPackage>>() {
                }.getType());
                Intent intent = new Intent(WebViewActivity.this, PrintActivity.class);
                intent.putExtra("INTENT_PRINT_BATCH_INFO", (Serializable) list);
                intent.putExtra("INTENT_PRINT_DEVICE_TYPE", printDpi);
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                ToastUtils.showShort("打印失败！" + e.getMessage());
            }
        }

        @JavascriptInterface
        public void startWeight(String caLLBackweight) {
            // The callback is stored even when no scale is configured, and nothing starts without
            // a Bluetooth scale name. The connection object is created on a new thread and reports
            // readings to onWeight.
            callBackFuntionNameWeight = caLLBackweight;
            if (TextUtils.isEmpty(DeviceSetting.getInstance().getWeightBtName())) {
                return;
            }
            new Thread(() -> {
                weighProtocol = new YHBtC70(WebViewActivity.this);
            }).start();
        }


        @JavascriptInterface
        public void stopWeight() {
            WebViewActivity.this.stopWeight();
        }

        /**
         * 设置顶部状态栏颜色
         *
         * @param color     颜色（可以是色值，参考：#C65E30;
         *                  可以是颜色名称，参考：red;
         *                  可以ARGB，参考：#ff659C00 ; ff中的ff表示透明度，透明度的取值范围 "00" ~ "ff" (透明~不透明) ;）
         * @param LightMode 状态栏亮色模式，1-开启，其他-关闭
         */
        @JavascriptInterface
        public void setStatusBarColor(String color, String LightMode) {
            // Empty arguments are ignored. "1".endsWith(LightMode) is true for both "" and "1"; ""
            // was already rejected, so light mode is on only for "1". The colour is parsed here
            // and applied by handler code 0.
            if (StringUtils.isEmpty(color) || StringUtils.isEmpty(LightMode)) return;
            Message message = new Message();
            message.what = 0;
            message.obj = "1".endsWith(LightMode);
            message.arg1 = ColorUtils.string2Int(color);
            myHander.sendMessage(message);
        }

        /**
         * 重置状态栏背景颜色和文字模式
         */
        @JavascriptInterface
        public void resetStatusBarColor() {
            // Handler code STATE_1 restores the theme colour and its matching icon mode.
            Message message = new Message();
            message.what = STATE_1;
            myHander.sendMessage(message);
        }


        @JavascriptInterface
        public void setTitleBarVisibility(boolean visibility) {
            // Boolean form of setTitleIsShow.
            Message message = new Message();
            if (visibility)
                message.what = STATE_2;
            else
                message.what = 3;
            myHander.sendMessage(message);
        }

        @JavascriptInterface
        public void loginOut() {

            // Logs an analytics event, empties the token and wipes the default SharedPreferences
            // file. Only the phone number and fingerprint password are written back, plus the
            // saved password and its flag when remember-password was on. Page storage lives in
            // SP_NAME_WEB and is kept. All activities then finish and the login screen starts.
            Map<String, Object> map = new HashMap<>();
            map.put("loginName", MyApp.getInstance().getUserInfo().getLoginName());
            map.put("title", title);
            MobclickAgent.onEventObject(WebViewActivity.this, "WEB_VIEW_LOGIN_OUT", map);
            //清空登录信息，保留账号及记住的密码
            BaseApp.getInstance().setToken("");
            String phoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
            String pwd = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
            String fingerPwd = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER");
            boolean rememberPwd = SPUtils.getInstance().getBoolean("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD");
            SPUtils.getInstance().clear();

            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PHONE_NUM", phoneNum);
            if (rememberPwd) {
                SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD", true);
                SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PWD", pwd);
            }

            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER", fingerPwd);

            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(LoginActivity.class);
        }


        @JavascriptInterface
        public void setPageDirection(int orienatation) {
            portraitAuto = false;
            if (orienatation == 1) {
                ScreenUtils.setPortrait(WebViewActivity.this);
            } else if (orienatation == 2) {
                ScreenUtils.setLandscape(WebViewActivity.this);
            } else {
                portraitAuto = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        @JavascriptInterface
        public void playSound(String soundNamr) {
            WebViewActivity.this.playSound(soundNamr);
        }


        @JavascriptInterface
        public void initSpeech() {
            WebViewActivity.this.initSpeech();
        }

        @JavascriptInterface
        public void speech(String str) {
            WebViewActivity.this.speech(str);
        }

        @JavascriptInterface
        public void setStorage(String key, String value) {
            // Values live in the SP_NAME_WEB file, so they survive logout and restarts.
            SPUtils.getInstance(SP_NAME_WEB).put(key, value);
        }

        @JavascriptInterface
        public void getStorage(String key, String funName) {
            // A missing key gives an empty string. The value is wrapped in single quotes, so a
            // stored abc calls fn('abc'), and the call is posted to the main thread.
            String value = SPUtils.getInstance(SP_NAME_WEB).getString(key, "");
            String str = funName + "('" + value + "')";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.evaluateJavascript(str, null);
                    }
                });
            }
        }

        @JavascriptInterface
        public void removeStorage(String key) {
            SPUtils.getInstance(SP_NAME_WEB).remove(key);
        }

        @JavascriptInterface
        public void startUpload() {
            // With no connection there is only a toast; otherwise PhotoUploadService is started.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("暂无网络，请连接网络后上传！");
                return;
            }
            Intent intent = new Intent(WebViewActivity.this, PhotoUploadService.class);
            startService(intent);
        }

        @JavascriptInterface
        public void loginBack(String content) {
            // Sets RESULT_OK with content under INTENT_WEB_CONTENT but does not finish; the
            // single-sign-on redirect handler calls finish right after.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_WEB_CONTENT", content);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Voice-input result, delivered on the main thread and ignored unless its request id matches.
     * With no callback name the WebView steps back in history. Otherwise the text is passed as a
     * quoted JavaScript string; a null text becomes "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSacnResult(VoiceInputEvent event) {
        if (event == null || event.getRequestId() != REQUEST_ID) return;
        String text = event.getResult();
        if (StringUtils.isEmpty(callBackFuntionName)) {
            webview.goBack();
            return;
        } else {
            String str = callBackFuntionName + "(" + JSONObject.quote(String.valueOf(text)) + ")";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//注回原界面
                webview.evaluateJavascript(str, null);
            }
        }
    }

    /**
     * Called by the scale connection, possibly off the main thread, hence runOnUiThread. The
     * reading is sent as a string, so 12.5 gives fn('12.5'), and nothing happens until startWeight
     * has stored a callback.
     */
    @Override
    public void onWeight(double weight) {
        if (StringUtils.isEmpty(callBackFuntionNameWeight)) return;
        String str = callBackFuntionNameWeight + "('" + weight + "')";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            runOnUiThread(() -> webview.evaluateJavascript(str, null));

        }
    }

    @Override
    public void onWeightConnected() {

    }

    /**
     * Connection errors are shown as a long toast.
     */
    @Override
    public void onWeightError(String msg) {
        ToastUtils.showLong(msg);
    }


    /**
     * Builds a SoundPool with at most ten streams for media playback and loads five sounds from
     * assets, some paired with a vibration pattern. load returns an id at once while decoding
     * continues, so a sound played immediately afterwards may not be heard. One failing asset
     * stops the remaining loads and shows a toast.
     */
    private void initSoundPool() {
        vibratorService = (Vibrator) (getSystemService(VIBRATOR_SERVICE));
        SoundPool.Builder builder = new SoundPool.Builder();
        //传入音频数量
        builder.setMaxStreams(10);
        //AudioAttributes是一个封装音频各种属性的方法
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //设置音频的用途和内容类型
        attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        //加载一个AudioAttributes
        builder.setAudioAttributes(attrBuilder.build());
        mSoundPool = builder.build();
        try {
            soundID.put("fail", mSoundPool.load(getAssets().openFd("fail.mp3"), 1));
            // Patterns alternate wait and vibrate times in milliseconds: {100,200,100,200} gives
            // two 200 ms pulses and {100,1000} one long pulse. "ok" has no pattern.
            vibratorID.put("fail", new long[]{100, 200, 100, 200});
            soundID.put("ok", mSoundPool.load(getAssets().openFd("ok.mp3"), 1));
            soundID.put("repeat", mSoundPool.load(getAssets().openFd("repeat.mp3"), 1));
            vibratorID.put("repeat", new long[]{100, 200, 100, 200});
            soundID.put("inStorageOk", mSoundPool.load(getAssets().openFd("inStorageOk.mp3"), 1));
            vibratorID.put("inStorageOk", new long[]{100, 200, 100, 200});
            soundID.put("subDataError", mSoundPool.load(getAssets().openFd("subDataError.mp3"), 1));
            vibratorID.put("subDataError", new long[]{100, 1000});
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("音频加载失败 ");
        }
    }

    /**
     * Creates the pool first if initViewAndEvent skipped it. Plays once at full volume on both
     * channels at normal rate, then vibrates once when the name has a pattern; -1 means the
     * pattern does not repeat.
     */
    private void playSound(String soundNamr) {
        if (mSoundPool == null) {
            initSoundPool();
        }

        //1、第一个参数是加载后得到的声音id
        //2、3 左右声道音量
        //4、优先级 0为最低
        //5、是否循环 0为不循环 -1为永远循环
        //6、播放比率0.5-2 都是合理值 正常为1.0
        mSoundPool.play(soundID.get(soundNamr), 1, 1, 0, 0, 1.0f);
        if (vibratorID.containsKey(soundNamr)) {
            vibratorService.vibrate(vibratorID.get(soundNamr), -1);
        }
    }


    /**
     * Creates a new helper on every call; speech reuses the existing helper or creates one if none
     * exists.
     */
    private void initSpeech() {
        speech = new SpeechHelp(this);
        speech.setLisenParam();
    }

    private void speech(String str) {
        if (speech == null) {
            speech = new SpeechHelp(this);
            speech.setLisenParam();
        }
        speech.startSpeaking(str);
    }

    /**
     * Closes and drops the scale connection. Errors from close are printed and ignored, so
     * onDestroy always continues.
     */
    protected void stopWeight() {
        if (weighProtocol != null) {
            try {
                weighProtocol.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            weighProtocol = null;
        }
    }
}
