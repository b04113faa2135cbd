/*
 * Hosts a remote or local web page in a WebView and lets the page call native features through a
 * JavaScript bridge. initViewAndEvent builds the final load URL by adding login, user and device
 * query parameters. initView and initWebView then configure the WebView, attach the bridge under
 * two names and load the page. Bridge methods store the page's callback function name in a shared
 * field and start native screens such as the photo selector, voice input, scanner and printer.
 * Results come back through EventBus subscribers or onActivityResult and reach the page through
 * evaluateJavascript calls to that stored function. Links whose host matches the loaded page or
 * the API base stay in the WebView; all other links go to an outside app.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.PhotoSelectEdInfo;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.event.VoiceInputEvent;
import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.baselib.service.PhotoUploadService;
import cc.alvavia.app.baselib.ui.activity.FileShareActivity;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.PdfAndPicViewActivity;
import cc.alvavia.app.baselib.ui.activity.PhotoSelectorActivity;
import cc.alvavia.app.baselib.ui.activity.PicDialogActivity;
import cc.alvavia.app.baselib.ui.activity.VoiceInputActivity;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.FileUploadResponse;
import cc.alvavia.app.saas.main.mvp.presenter.ConPresenter;
import cc.alvavia.app.saas.main.ui.activity.PrintActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements BaseView {

    /**
     * Name of a separate SPUtils store used only by setStorage, getStorage and removeStorage;
     * loginOut clears only the default store, so values the page saved here survive a logout.
     */
    private static final String SP_NAME_WEB = "SP_NAME_WEB";
    /**
     * Prefix test for an absolute URL; together with SP_FILE it decides whether url is used as
     * given or appended to AppConfig.BASE_URL_API.
     */
    private static final String SP_HTTP = "http";
    private static final String SP_FILE = "file:";
    /**
     * Substring match anywhere in the URL; if it is found, none of the login parameters are added
     * a second time.
     */
    private static final CharSequence SP_TICKET_ID = "ticketId";
    /**
     * Used two ways: toPage decodes a value only if it contains this character, and
     * onProgressChanged appends it to the progress number, e.g. "42%".
     */
    private static final String SPOT_CODE = "%";
    /**
     * Once progress reaches this value while loading, the state view switches to success.
     */
    private static final int PROGRESS_OK = 100;
    private static final CharSequence TYPE_VIDEO = "video";

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.clState)
    StatesView clState;

    /**
     * getInstance sets this directly, and initViewAndEvent replaces it with the full URL including
     * the query. isOwnPage later compares hosts against that value.
     */
    private String url;
    private String menuCode;
    /**
     * Pending file-input callbacks from the WebChromeClient; the newer array form is preferred,
     * and onSelectPhotoBack sets both to null after each answer.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * True when the picker was started by a bridge call, so the result goes to the JS function.
     * False when it was started by a page file input, so the result goes to the pending upload
     * callback.
     */
    private boolean isCallBack;
    /**
     * One slot shared by every bridge request and overwritten by each new one. Scanner, voice and
     * photo results are all delivered to whatever name it holds when they arrive.
     */
    private String callBackFuntionName;
    /**
     * Written only by setBackEvent, and only when the given name is non-empty.
     */
    private String callBackFuntionBackEvent;
    /**
     * Passed to the scanner through toPage; onActivityResult acts only on results carrying this
     * code.
     */
    private int REQUEST_CODE_SCAN = 99;
    /**
     * Sent to the photo selector as INTENT_MBUSINESS_CODE; it keeps its value for every later pick
     * until setBusinessCode or takePhotoAndCrop replace it.
     */
    private String businessCode;

    /**
     * Sets url and menuCode as fields and also in the arguments Bundle, so a fragment rebuilt from
     * arguments alone can still restore them in initViewAndEvent.
     */
    public static WebViewFragment getInstance(String url, String menuCode) {
        WebViewFragment f = new WebViewFragment();
        f.url = url;
        f.menuCode = menuCode;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("menuCode", menuCode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setLoadingIndicator(int state) {
        // Any state other than loading also stops the pull-to-refresh spinner; the loading state
        // leaves the spinner as it is.
        if (state != ViewIndicatorConstants.INDICATOR_LOADING) {
            setRefreshing(false);
        }
        clState.setState(state);
    }

    @Override
    protected void initViewAndEvent() {
        // Reads the arguments only when url is still null, which is the case when the instance was
        // not created through getInstance.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
            menuCode = getArguments().getString("menuCode");
        }
        setRefreshEnabled(false);
        // User details come from the default SPUtils store under fully qualified keys; loginOut
        // clears that store and keeps only some of these keys.
        String userPhoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        String entName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_ENT_NAME", "");
        String dpOrgName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.DPORGNAME", "");
        String loginName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_NAME", "");
        String token = BaseApp.getInstance().getToken();
        UserInfoEntity user = BaseApp.getInstance().getUserInfo();
        // A missing user becomes an empty entity, so the many getter calls below never run on
        // null.
        if (null == user) {
            user = new UserInfoEntity();
        }
        // Upper-cased before the device checks and sent to the page as deviceModel.
        String models = DeviceUtils.getModel().toUpperCase();
        // Defaults to "1" and is emptied for any model whose upper-cased name contains one of the
        // listed DeviceSetting constants. Because the match is by substring, a longer model name
        // that includes a constant also counts.
        String isInYiqihuan = "1";
        if (models.contains(DeviceSetting.SD55) || models.contains(DeviceSetting.SC55)
            || models.contains(DeviceSetting.SD60) || models.contains(DeviceSetting.SD10)
            || models.contains(DeviceSetting.LOT_) || models.contains(DeviceSetting.GUN_MC) || models.contains(DeviceSetting.FG80)
            || models.contains(DeviceSetting.GUN_NLS) || models.contains(DeviceSetting.GUN_NFT)
            || models.contains(DeviceSetting.T60)) {
            isInYiqihuan = "";
        }

        // Four cases. An absolute URL that already has ticketId is left as it is. An absolute URL
        // without it gets the login query, using "&" if it already has "?" and "?" otherwise. A
        // relative URL is placed directly after BASE_URL_API with no separator added, then gets
        // the query the same way. An empty url skips all of this.
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith(SP_HTTP) || url.startsWith(SP_FILE)) {
                if (!url.contains(SP_TICKET_ID)) {
                    if (url.contains("?")) {
                        // Only entName is URL-encoded; the other values are inserted raw.
                        // loginName is filled from the stored phone number and userName from the
                        // stored user name. t is the current time in milliseconds, so each build
                        // gives a distinct URL.
                        url = String.format("%s&ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s"
                            , url, token, user.getOrgId(), user.getUserId(), user.getRootOrgId(), user.getRootOrgId(), user.getUserType(), userPhoneNum, EncodeUtils.urlEncode(entName), loginName, user.getOrgType()
                            , isInYiqihuan, user.getRootOrgThirdCode(), System.currentTimeMillis(), dpOrgName);
                    } else {
                        url = String.format("%s?ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s"
                            , url, token, user.getOrgId(), user.getUserId(), user.getRootOrgId(), user.getRootOrgId(), user.getUserType(), userPhoneNum, EncodeUtils.urlEncode(entName), loginName, user.getOrgType()
                            , isInYiqihuan, user.getRootOrgThirdCode(), System.currentTimeMillis(), dpOrgName);
                    }
                }
            } else {
                if (url.contains("?")) {
                    url = String.format("%s%s&ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s"
                        , AppConfig.BASE_URL_API, url, token, user.getOrgId(), user.getUserId(), user.getRootOrgId(), user.getRootOrgId(), user.getUserType(), userPhoneNum, EncodeUtils.urlEncode(entName), loginName,
                        user.getOrgType(), isInYiqihuan, user.getRootOrgThirdCode(), System.currentTimeMillis(), dpOrgName);
                } else {
                    url = String.format("%s%s?ticketId=%s&orgId=%s&userId=%s&entId=%s&rootOrgId=%s&userType=%s&loginName=%s&orgName=%s&userName=%s&orgType=%s&isInYiqihuan=%s&rootOrgThirdCode=%s&t=%s&dpOrgName=%s"
                        , AppConfig.BASE_URL_API, url, token, user.getOrgId(), user.getUserId(), user.getRootOrgId(), user.getRootOrgId(), user.getUserType(), userPhoneNum, EncodeUtils.urlEncode(entName), loginName,
                        user.getOrgType(), isInYiqihuan, user.getRootOrgThirdCode(), System.currentTimeMillis(), dpOrgName);
                }
            }
        }
        // These six parameters are always appended with "&", whichever branch ran above. menuCode
        // and the user fields are appended with String concatenation, so null values show up as
        // the text "null".
        url = url + "&url=" + EncodeUtils.urlEncode(AppConfig.BASE_URL_API);
        url = url + "&deviceModel=" + models;
        url = url + "&tenantId=" + user.getRootOrgId();
        url = url + "&menuCode=" + menuCode;
        url = url + "&areaCode=" + user.getAreaCode();
        url = url + "&inapp=1";
        initView();
    }

    private void initView() {
        // The refresh reloads the page and hides the spinner at once, without waiting for the load
        // to finish.
        setOnRefreshListener(() -> {
            webview.reload();
            setRefreshing(false);
        });
        initWebView();
        // Retry resets the state to loading because onProgressChanged updates the percentage and
        // switches to success only while the state is loading.
        clState.setOnRetryListener(() -> {
            webview.reload();
            clState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        });
    }

    @Override
    protected void initData() {
        // Starts in the loading state so the first page load can report progress and end in
        // success.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
    }

    @Override
    protected ConPresenter createPresenter() {
        return new ConPresenter();
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    private void initWebView() {
        // JavaScript must be on for the bridge methods and the evaluateJavascript callbacks to
        // work.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.canGoBack();
        webview.requestFocus();
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setDomStorageEnabled(true); // 设置可以使用localStorage
        webview.getSettings().setDatabaseEnabled(true); // 应用可以有数据库
        webview.getSettings().setAppCacheEnabled(true); // 应用可以有缓存
        webview.getSettings().getLoadsImagesAutomatically();
        // The WebView's app cache is kept in the app's own cache directory.
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(cacheDirPath);
        String token = BaseApp.getInstance().getToken();
        // With no token (not logged in), all stored cookies are removed so the page starts without
        // an earlier session. Third-party cookies are allowed on API 21 and above.
        if (StringUtils.isEmpty(token)) {
            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.setAcceptThirdPartyCookies(webview, true);
            }
            // removeAllCookies runs asynchronously with no callback; flush then writes the cookie
            // store to disk.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
        clState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        webview.loadUrl(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure sub-resources instead of
            // blocking all of them.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Two separate bridge instances serve the "android" and "scAbj" names; they hold no state
        // of their own, so both read and write the same fragment fields.
        webview.addJavascriptInterface(new JavaScriptIntetrface(), "android");
        webview.addJavascriptInterface(new JavaScriptIntetrface(), "scAbj");
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(webChromeClient);
        // Back is consumed only on key-up while the WebView has history. The key-down returns
        // false and passes through, and with no history both events go to the host as usual.
        webview.setOnKeyListener((view, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    webview.goBack();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled scan sends nothing to the page.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                // 处理扫描结果
                String result = data.getStringExtra("result_string");
                // The scan text is URL-encoded and then decoded back before quoting.
                // JSONObject.quote makes it a valid JS string literal, so a scan of ab"c becomes
                // cb("ab\"c") when callBackFuntionName is cb.
                result = EncodeUtils.urlEncode(result);
                // 扫描内容转义后作为 JS 字符串参数传入
                String method = callBackFuntionName + "(" + JSONObject.quote(EncodeUtils.urlDecode(result)) + ")";
                // evaluateJavascript exists only from API 19, so on older devices the result is
                // dropped. The call is posted to the UI thread because WebView must be used there.
                if (Build.VERSION.SDK_INT >= 19) {
                    getActivity().runOnUiThread(() -> webview.evaluateJavascript(method, null));
                }
            }
        }
    }


    /**
     * Shortest form: every path, thumbnail, compression, offline and watermark option is null.
     */
    private void choosePhoto(String type, boolean needUpload, boolean isCallBack, boolean isOnlyTake) {
        choosePhoto(type, needUpload, isCallBack, isOnlyTake, null, null, null, null, null, null);
    }

    /**
     * Adds the upload options and turns off cropping with a 0 by 0 size; isDelFileByBusiness is
     * false.
     */
    private void choosePhoto(String type, boolean needUpload, boolean isCallBack, boolean isOnlyTake, String catalogId, String dicPath, String needThumb,
                             String needCompress, String offLine, String watermark) {
        choosePhoto(type, needUpload, isCallBack, isOnlyTake, catalogId, dicPath, needThumb, needCompress, offLine, watermark, false, 0, 0, false);
    }

    /**
     * Starts the selector as a plain activity, not for a result. The selection comes back as a
     * BaseEvent on EventBus and is matched by REQUEST_ID in onSelectPhotoBack.
     */
    private void choosePhoto(String type, boolean needUpload, boolean isCallBack, boolean isOnlyTake, String catalogId, String dicPath, String needThumb,
                             String needCompress, String offLine, String watermark, boolean isNeedCrop, int cropWidth,
                             int cropHeight, boolean isDelFileByBusiness) {
        boolean isVideo = type != null && type.contains(TYPE_VIDEO);
        // Saved so onSelectPhotoBack knows whether to send the result to JavaScript or to the
        // page's file input.
        this.isCallBack = isCallBack;
        Intent intent = new Intent(getActivity(), PhotoSelectorActivity.class);
        intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_WATERMARK", watermark);
        intent.putExtra("INTENT_IS_NEED_UPLOAD", needUpload);
        intent.putExtra("INTENT_IS_ONLY_TAKE", isOnlyTake);
        intent.putExtra("INTENT_IS_VIDEO", isVideo);
        intent.putExtra("INTENT_MBUSINESS_CODE", businessCode);
        intent.putExtra("INTENT_MAX_COUNT", 1);
        intent.putExtra("INTENT_MAX_COUNT", 1);
        intent.putExtra("INTENT_NEED_THUMB", needThumb);
        intent.putExtra("INTENT_NEED_COMPRESS", needCompress);
        intent.putExtra("INTENT_CATALOG_ID", catalogId);
        intent.putExtra("INTENT_DIC_PATH", dicPath);
        // Only the exact string "1" turns offline mode on; null, "" and "0" all turn it off.
        intent.putExtra("INTENT_OFF_LINE", "1".equals(offLine));
        intent.putExtra("INTENT_NEED_CROP", isNeedCrop);
        intent.putExtra("INTENT_CROP_WIDTH", cropWidth);
        intent.putExtra("INTENT_CROP_HEIGHT", cropHeight);
        intent.putExtra("INTENT_DEL_FILE_BY_BUSI", isDelFileByBusiness);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceInputBack(VoiceInputEvent event) {
        // Ignores voice events from other requests. The result is turned into a string with
        // String.valueOf, so a null result reaches the page as "null"; nothing is sent below API
        // 19.
        if (event.getRequestId() == REQUEST_ID && Build.VERSION.SDK_INT >= 19) {
            webview.evaluateJavascript(callBackFuntionName + "(" + JSONObject.quote(String.valueOf(event.getResult())) + ")", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhotoBack(BaseEvent<PhotoSelectEdInfo> event) {
        // A success event for this REQUEST_ID is delivered. Failures and events for any other
        // request id take the else branch, which answers a pending file input with null.
        if (event.getRequestId() == REQUEST_ID && event.isSuccess()) {
            String path = event.getObj().getPath();
            Uri uri = Uri.fromFile(new File(path));
            if (isCallBack) {
                // The file bean's JSON is turned into a JS object literal by replacing double
                // quotes with single ones. For example {"id":"7"} becomes cb({'id':'7'}); a value
                // that already contains a quote character is changed by the same replace.
                String result = GsonUtils.toJson(event.getObj().getFileBean());
                result = result.replace("\"", "'");
                String method = callBackFuntionName + "(" + result + ")";
                if (Build.VERSION.SDK_INT >= 19) {
                    webview.evaluateJavascript(method, null);
                }
            } else {
                // Bridge-started picks never answer the file-input callbacks. For file-input picks
                // the array callback is answered if it exists, otherwise the older single-Uri one
                // is.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[] { uri });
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
        // Both callbacks are set to null after every event, so each is answered once and a later
        // event cannot answer it again.
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }

    /**
     * An empty list shows a toast, a single file opens directly, and several files open a
     * single-choice dialog of file names.
     */
    private void downFiles(List<FileUploadResponse.ObjBean.MessageBean> list) {
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("暂无可以下载的文件！");
            return;
        }
        if (list.size() == 1) {
            // The download URL is BASE_URL_API + "saas-lawFile-view" + the file's relative path,
            // joined with no separator added.
            downFile(AppConfig.BASE_URL_API + "saas-lawFile-view" + list.get(0).getRelativePath());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] fileNames = new String[list.size()];
        builder.setTitle("选择文件");
        for (int i = 0; i < list.size(); i++) {
            fileNames[i] = list.get(i).getFileName();
        }
        // Passing -1 means no item starts selected. Choosing an item opens that file and closes
        // the dialog.
        builder.setSingleChoiceItems(fileNames, -1, (dialog, which) -> {
            FileUploadResponse.ObjBean.MessageBean bean = list.get(which);
            downFile(AppConfig.BASE_URL_API + "saas-lawFile-view" + bean.getRelativePath());
            dialog.dismiss();
        });
        builder.show();
    }

    private void downFile(String fileUrl) {
        // The URL is handed to whichever app handles ACTION_VIEW for it.
        Uri uri = Uri.parse(fileUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private boolean isOwnPage(String target) {
        Uri uri = Uri.parse(target);
        // A file: target counts as own only when the fragment's own URL is itself a file: URL.
        if ("file".equals(uri.getScheme())) {
            return url != null && url.startsWith(SP_FILE);
        }
        // Other targets count as own when their host equals the host of the loaded URL or of the
        // API base. Links with no host, such as tel: or mailto:, return false and go outside.
        String host = uri.getHost();
        return host != null && (host.equals(Uri.parse(url).getHost())
            || host.equals(Uri.parse(AppConfig.BASE_URL_API).getHost()));
    }

    private void openOutside(String target) {
        try {
            // If no app can open the target, the exception is printed and nothing else happens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按类名打开页面，params 形如 key1=value1&key2=value2
     */
    private void toPage(String clsName, String params, int requestCode) {
        Intent intent = new Intent();
        try {
            if (!StringUtils.isEmpty(params)) {
                // Only pieces with exactly one "=" become extras. "a=b=c" splits into three parts
                // and is skipped, and "a=" splits into one part and is skipped. A value is
                // URL-decoded only if it contains "%", so "id=5&t=a%20b" gives the string extras
                // id "5" and t "a b".
                String[] pairs = params.split("&");
                if (pairs != null && pairs.length >= 0) {
                    for (String pair : pairs) {
                        if (pair != null && pair.length() != 0) {
                            String[] keyValue = pair.split("=");
                            if (keyValue != null && keyValue.length == 2) {
                                if (!StringUtils.isEmpty(keyValue[1]) && keyValue[1].contains(SPOT_CODE)) {
                                    keyValue[1] = EncodeUtils.urlDecode(keyValue[1]);
                                }
                                intent.putExtra(keyValue[0], keyValue[1]);
                            }
                        }
                    }
                }
            }
            // The target screen is loaded by class name. An unknown name shows a toast and nothing
            // opens; a negative requestCode, as openPage passes, starts the activity without
            // expecting a result.
            Class<?> cls = Class.forName(clsName);
            intent.setClass(getActivity(), cls);
            startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            ToastUtils.showShort("菜单配置异常:" + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * Created with the fragment, so it already exists when initWebView attaches it.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true because this method does the navigation itself: own pages load
            // in this WebView and every other link goes to openOutside.
            if (isOwnPage(url)) {
                view.loadUrl(url);
            } else {
                openOutside(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Reads the URL string from the request and sends it through the same own-page check
            // as the string form.
            String loadUrl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? request.getUrl().toString() : request.toString();
            return shouldOverrideUrlLoading(view, loadUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes any page with a certificate error stop loading instead of showing.
            handler.cancel();
        }

    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is saved before the picker starts so onSelectPhotoBack can answer it.
            // Returning true tells the WebView the callback will be answered.
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // Only the first accept type is used. An empty array or null falls through to a null
            // type, which opens the picker without video mode.
            if (acceptTypes != null && acceptTypes.length > 0) {
                choosePhoto(acceptTypes[0], false, false, false);
                return true;
            }
            choosePhoto(null, false, false, false);
            return true;
        }

        // Older file-input entry points; each keeps the single-Uri callback and opens the picker,
        // and any accept type or capture value is ignored.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            choosePhoto(null, false, false, false);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            choosePhoto(null, false, false, false);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            choosePhoto(null, false, false, false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView can still report progress when clState is no longer bound; in that case
            // nothing is done.
            if (clState == null) {
                return;
            }
            // The percentage is shown only while loading. At 100 the view switches to success, and
            // later progress leaves success or error states as they are.
            if (clState.getState() == ViewIndicatorConstants.INDICATOR_LOADING) {
                clState.setStateMsg(newProgress + SPOT_CODE);
                if (newProgress == PROGRESS_OK) {
                    clState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    };

    public final class JavaScriptIntetrface {
        /**
         * 关闭窗口
         */
        @JavascriptInterface
        public void closeWindow() {
            // Both close methods finish the whole host activity, not just this fragment.
            getActivity().finish();
        }

        @JavascriptInterface
        public void close() {
            getActivity().finish();
        }

        /**
         * 拨打电话
         * 需要权限:<uses-permission android:name="android.permission.CALL_PHONE" />
         */
        @JavascriptInterface
        public void call(String phone) {
            // The number is joined to "tel:" as given, without encoding.
            Uri uri = Uri.parse("tel:" + phone);
            Intent myIntentDial = new Intent("android.intent.action.CALL", uri);
            startActivity(myIntentDial);
        }

        @JavascriptInterface
        public void cancelFileUpload(String id) {
            if (id == null) {
                return;
            }
            // Looks up the upload record by id using a limit of "1", ordered by id, and deletes it
            // if found; a null id or no match does nothing.
            List<PhotoUploadInfo> list = PhotoUploadInfo.find(PhotoUploadInfo.class, "id = ?", new String[] { id }, "", "id", "1");
            if (list != null && list.size() > 0) {
                list.get(0).delete();
            }
        }

        @JavascriptInterface
        public void showFile(String filePath) {
            // Opens the viewer with sharing allowed and only the path as given.
            Intent intent = new Intent(getActivity(), PdfAndPicViewActivity.class);
            intent.putExtra("pdfUrl", filePath);
            intent.putExtra("share", true);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showPdf(String filePath, String json) {
            // Passes the page's JSON to the viewer along with the path, using the fixed "pdf"
            // value as the filePath extra.
            Intent intent = new Intent(getActivity(), PdfAndPicViewActivity.class);
            intent.putExtra("pdfUrl", filePath);
            intent.putExtra("jsonData", json);
            intent.putExtra("filePath", "pdf");
            intent.putExtra("share", true);
            startActivity(intent);
        }

        @JavascriptInterface
        public void downFile(String filePath) {
            // Same plain ACTION_VIEW hand-off as the fragment's own downFile.
            Uri uri = Uri.parse(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareFile(String filePath) {
            Intent intent = new Intent(getActivity(), FileShareActivity.class);
            intent.putExtra("fileUrl", filePath);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showPic(String pic) {
            Intent intent = new Intent(getActivity(), PicDialogActivity.class);
            intent.putExtra("path", pic);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showFile(String filePath, String fileSuffix) {
            Intent intent = new Intent(getActivity(), PdfAndPicViewActivity.class);
            // The suffix is attached as "&." plus the suffix, so a path ending in "?id=3" with
            // suffix "pdf" becomes "?id=3&.pdf"; sharing is turned off.
            intent.putExtra("pdfUrl", filePath + "&." + fileSuffix);
            intent.putExtra("share", false);
            startActivity(intent);
        }

        @JavascriptInterface
        public void chooseFile(String callBackFuntionName, String fileType, String catalogId, String dicPathName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // The literal text "undefined" counts as absent and becomes an empty string. The pick
            // uploads the file and returns its details to the JS callback.
            if ("undefined".equals(fileType)) {
                fileType = "";
            }
            if ("undefined".equals(catalogId)) {
                catalogId = "";
            }
            if ("undefined".equals(dicPathName)) {
                dicPathName = "";
            }
            choosePhoto(fileType, true, true, false, catalogId, dicPathName, null, null, null, null);
        }

        @JavascriptInterface
        public void showPdf(String pdfUrl, boolean isShare) {
            Intent intent = new Intent(getActivity(), PdfAndPicViewActivity.class);
            // Adds "&a.pdf" to the URL, then applies the caller's share choice.
            intent.putExtra("pdfUrl", pdfUrl + "&a.pdf");
            intent.putExtra("share", isShare);
            startActivity(intent);
        }

        @JavascriptInterface
        public void takePhoto(String callBackFuntionName, String isOnlyTake, String catalogId, String dicPathName, String needThumb, String needCompress, String offLine, String watermark) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // Absent values get their defaults: isOnlyTake, catalogId, dicPathName and watermark
            // become "", needThumb and needCompress "1", and offLine "0". Only isOnlyTake "1"
            // limits the picker to taking a new photo.
            if ("undefined".equals(isOnlyTake)) {
                isOnlyTake = "";
            }
            if ("undefined".equals(catalogId)) {
                catalogId = "";
            }
            if ("undefined".equals(dicPathName)) {
                dicPathName = "";
            }
            if ("undefined".equals(needThumb)) {
                needThumb = "1";
            }
            if ("undefined".equals(needCompress)) {
                needCompress = "1";
            }
            if ("undefined".equals(offLine)) {
                offLine = "0";
            }
            if ("undefined".equals(watermark)) {
                watermark = "";
            }
            choosePhoto("image", true, true, "1".equals(isOnlyTake)
                , catalogId, dicPathName, needThumb, needCompress, offLine, watermark);
        }

        @JavascriptInterface
        public void takePhoto(String callBackFuntionName, String isOnlyTake, String catalogId, String dicPathName, String needThumb, String needCompress, String offLine) {
            // Without a watermark argument, watermark stays null.
            takePhoto(callBackFuntionName, isOnlyTake, catalogId, dicPathName, needThumb, needCompress, offLine, null);
        }

        @JavascriptInterface
        public void takePhoto(String callBackFuntionName, String isOnlyTake, String catalogId, String dicPathName, String needThumb, String needCompress) {
            // This overload passes offLine as "", which is not "undefined", so it stays "" and
            // offline mode ends up off.
            takePhoto(callBackFuntionName, isOnlyTake, catalogId, dicPathName, needThumb, needCompress, "", null);
        }

        @JavascriptInterface
        public void takePhotoAndSelect(String callBackFuntionName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // Image pick that allows both taking and selecting, with upload and callback on.
            choosePhoto("image", true, true, false);
        }

        /**
         * 拍照
         */
        @JavascriptInterface
        public void takePhoto(String callBackFuntionName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // Image pick limited to taking a new photo.
            choosePhoto("image", true, true, true);
        }

        @JavascriptInterface
        public void takePhotoAndCrop(String callBackFuntionName, String catalogId, String dicPathName, String businessCode,
                                     boolean isNeedCrop, int cropWidth, int cropHeight, boolean isDelFileByBusiness) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // The business code set here stays in the fragment for all later picks, not just this
            // one.
            WebViewFragment.this.businessCode = businessCode;
            choosePhoto("image", true, true, false
                , catalogId, dicPathName, null, null, null, null
                , isNeedCrop, cropHeight, cropWidth, isDelFileByBusiness);
        }

        /**
         * 语音输入（语音识别）
         *
         */
        @JavascriptInterface
        public void voiceInput(String callBackFuntionName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // The voice screen is started without a result; its answer comes through
            // onVoiceInputBack and is matched by REQUEST_ID.
            Intent intent = new Intent(getActivity(), VoiceInputActivity.class);
            intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
            startActivity(intent);
        }

        /**
         * 录制视频
         */
        @JavascriptInterface
        public void takeVideo(String callBackFuntionName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // The "video" type turns on video mode, limited to recording a new clip.
            choosePhoto("video", true, true, true);
        }

        @JavascriptInterface
        public void setBusinessCode(String businessCode) {
            WebViewFragment.this.businessCode = businessCode;
        }

        /**
         * 设置返回事件
         */
        @JavascriptInterface
        public void setBackEvent(String callBackFuntionName) {
            if (!StringUtils.isEmpty(callBackFuntionName)) {
                WebViewFragment.this.callBackFuntionBackEvent = callBackFuntionName;
            }
        }

        /**
         * 打开新的页面
         *
         */
        @JavascriptInterface
        public void openNewPage(String url) {
            // Starts a new web screen with request code 100; onActivityResult ignores that code.
            // The no-parameters flag is true only for http/https URLs that are not own pages, so
            // relative links and own pages get login parameters.
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", url);
            intent.putExtra("INTENT_WEB_TITLE", "");
            //其他站点的页面不带登录参数
            intent.putExtra("INTENT_WEB_IS_NO_ADD_PARS", url != null && url.startsWith(SP_HTTP) && !isOwnPage(url));
            startActivityForResult(intent, 100);
        }

        /**
         * 打开新的页面
         */
        @JavascriptInterface
        public void openPage(String clsName, String params) {
            // An empty class name is ignored; otherwise the screen opens with no result expected.
            if (StringUtils.isEmpty(clsName)) {
                return;
            }
            toPage(clsName, params, -1);
        }

        /**
         * 扫码
         */
        @JavascriptInterface
        public void scanCode(String callBackFuntionName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // Starts the scanner by class name with no extras; its result comes back in
            // onActivityResult under REQUEST_CODE_SCAN.
            toPage("cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity", "", REQUEST_CODE_SCAN);
        }

        /**
         * 条码扫码
         */
        @JavascriptInterface
        public void scanBarCode(String callBackFuntionName) {
            WebViewFragment.this.callBackFuntionName = callBackFuntionName;
            // Same scanner screen, with the string extra isBarCode set to "1".
            toPage("cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity", "isBarCode=1", REQUEST_CODE_SCAN);
        }

        /**
         * 打印标签
         *
         * @param lableValueJson one ComPackage json
         */
        @JavascriptInterface
        public void printLable(String lableValueJson) {
            // Uses -1 as the deviceType when the page gives none.
            printLable(lableValueJson, -1);
        }

        /**
         * 打印标签
         *
         * @param lableValueJson one ComPackage json
         */
        @JavascriptInterface
        public void printLable(String lableValueJson, int deviceType) {
            if (StringUtils.isEmpty(lableValueJson)) {
                ToastUtils.showShort("打印失败！");
                return;
            }
            try {
                // The single label is wrapped in a one-item list so PrintActivity gets the same
                // batch extra as printLables. A parse error is caught and shown in a toast.
                ComPackage comPackage = GsonUtils.fromJson(lableValueJson, ComPackage.class);
                Intent intent = new Intent(getActivity(), PrintActivity.class);
                List<ComPackage> list = new ArrayList<>();
                list.add(comPackage);
                intent.putExtra("INTENT_PRINT_BATCH_INFO", (Serializable) list);
                intent.putExtra("INTENT_PRINT_DEVICE_TYPE", deviceType);
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                ToastUtils.showShort("打印失败！" + e.getMessage());
            }
        }

        /**
         * 打印标签
         *
         * @param lableValueJson multi ComPackage json
         */
        @JavascriptInterface
        public void printLables(String lableValueJson, int deviceType) {
            if (StringUtils.isEmpty(lableValueJson)) {
                ToastUtils.showShort("打印失败！");
                return;
            }
            try {
                // Gson builds the list through a TypeToken for List<ComPackage>; errors from bad
                // JSON show a toast and nothing is printed.
                List<ComPackage> comList = GsonUtils.fromJson(lableValueJson, new TypeToken<List<ComPackage>>() {
                }.getType());
                Intent intent = new Intent(getActivity(), PrintActivity.class);
                intent.putExtra("INTENT_PRINT_BATCH_INFO", (Serializable) comList);
                intent.putExtra("INTENT_PRINT_DEVICE_TYPE", deviceType);
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                ToastUtils.showShort("打印失败！" + e.getMessage());
            }
        }

        @JavascriptInterface
        public void loginOut() {
            Map<String, Object> map = new HashMap<>();
            // Records an analytics event with the user's login name before the session is removed.
            map.put("loginName", MyApp.getInstance().getUserInfo().getLoginName());
            map.put("title", "");
            MobclickAgent.onEventObject(getActivity(), "WEB_VIEW_LOGIN_OUT", map);
            BaseApp.getInstance().setToken("");
            // These values are read before the default store is cleared and written back
            // afterwards. The phone number and fingerprint password are always kept; the password
            // and remember flag are kept only if remember was on.
            String phoneNum = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
            String pwd = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PWD");
            String userPwdForFinger = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER");
            boolean isRememberPwd = SPUtils.getInstance().getBoolean("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD");
            SPUtils.getInstance().clear();
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PHONE_NUM", phoneNum);
            if (isRememberPwd) {
                SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD", true);
                SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.USER_PWD", pwd);
            }
            SPUtils.getInstance().put("cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER", userPwdForFinger);
            // Every activity is finished before the login screen starts, so the user cannot go
            // back into the signed-in screens.
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(LoginActivity.class);
        }

        @JavascriptInterface
        public void setStorage(String key, String value) {
            // Values go to the separate web store; they persist across logouts and are read back
            // by getStorage.
            SPUtils.getInstance(SP_NAME_WEB).put(key, value);
        }

        @JavascriptInterface
        public void getStorage(String key, String callBackFuntionName) {
            // 存储值转义后作为 JS 字符串参数传入
            String method = callBackFuntionName + "(" + JSONObject.quote(SPUtils.getInstance(SP_NAME_WEB).getString(key, "")) + ")";
            if (Build.VERSION.SDK_INT >= 19) {
                getActivity().runOnUiThread(() -> webview.evaluateJavascript(method, null));
            }
        }

        @JavascriptInterface
        public void removeStorage(String key) {
            SPUtils.getInstance(SP_NAME_WEB).remove(key);
        }

        @JavascriptInterface
        public void startUpload() {
            // With no network, a toast is shown and the upload service does not start.
            boolean isConnected = NetworkUtils.isConnected();
            if (!isConnected) {
                ToastUtils.showShort("暂无网络，请连接网络后上传！");
                return;
            }
            Intent uploadService = new Intent(getActivity(), PhotoUploadService.class);
            getActivity().startService(uploadService);
        }
    }

}
