/*
 * Shows a notice body or a web address in a WebView together with its attachment list and
 * original-article link. initViewAndEvent reads the intent extras and turns a non-empty address
 * into a full URL carrying the token from BaseApp and the user's ids as query parameters; initView
 * then fills the attachment list and link row, and initWebView loads the page. Non-empty content
 * is wrapped in an HTML page and shown instead of the address. The loading indicator set in
 * initData switches to success at 100% progress, and the back key walks the WebView history before
 * closing.
 */
package cc.alvavia.app.saas.notices.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.activity.PdfAndPicViewActivity;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.notices.model.entity.FileBean;
import cc.alvavia.app.saas.notices.ui.adapter.FilesAdapter;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

/**带附件且有连接地址的界面
 */
public class WebWithFilesActivity extends BaseActivity {

    @BindView(R.id._webView)
    WebView webview;
    @BindView(R.id.rc)
    RecyclerView rc;

    @BindView(R.id.clFiles)
    ConstraintLayout clFiles;//附件的ConstraintLayout

    @BindView(R.id.llOriginalLink)
    LinearLayout llOriginalLink;//原文链接的LinearLayout

    @BindView(R.id.tvOriginalLink)
    TextView tvOriginalLink;//原文链接

    private FilesAdapter mAdapter;

    /**
     * url comes from INTENT_WEB_URL and is rewritten in initViewAndEvent; non-empty content takes
     * priority over url in initWebView.
     */
    private String url,content;

    private String title;

    private List<FileBean> fileList;

    private String originalLink;

    @Override
    protected void initViewAndEvent() {

        setRefreshEnabled(false);

        url = getIntent().getStringExtra("INTENT_WEB_URL");
        title = getIntent().getStringExtra("INTENT_WEB_TITLE");
        content = getIntent().getStringExtra("INTENT_WEB_CONTENT");
        originalLink = getIntent().getStringExtra("INTENT_WEB_ORIGINAL");
        // Callers put a list cast to Serializable under this key; the unchecked cast reads it
        // back, and null means no attachments.
        fileList = (List<FileBean>)getIntent().getSerializableExtra("INTENT_WEB_FILES");
        UserInfoEntity userInfoEntity = BaseApp.getInstance().getUserInfo();
        if (!StringUtils.isEmpty(url)){
            // Absolute addresses get the query appended only if they do not already contain
            // ticketId; relative ones are prefixed with BASE_URL_API and always get it. E.g.
            // notice/1 becomes BASE_URL_API + notice/1?ticketId=...&t=<current millis>, so each
            // open carries a different t value.
            if (url.startsWith("http")) {
                boolean matches = url.contains("ticketId");
                if (!matches)
                    url = String.format("%s?ticketId=%s&orgId=%s&userId=%s&entId=%s&userType=%s&t=%s", url, BaseApp.getInstance().getToken(), userInfoEntity.getOrgId(), userInfoEntity.getUserId(), userInfoEntity.getRootOrgId(), userInfoEntity.getUserType(), System.currentTimeMillis());
            } else{
                url = String.format("%s%s?ticketId=%s&orgId=%s&userId=%s&entId=%s&userType=%s&t=%s",AppConfig.BASE_URL_API,url, BaseApp.getInstance().getToken(), userInfoEntity.getOrgId(), userInfoEntity.getUserId(), userInfoEntity.getRootOrgId(), userInfoEntity.getUserType(), System.currentTimeMillis());
            }
        }
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_web_with_files;
    }

    @Override
    protected void initData() {
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
    }

    private void initView(){

        // With no files, the whole attachments block is hidden.
        if (fileList != null && fileList.size() > 0){
            clFiles.setVisibility(View.VISIBLE);
            mAdapter = new FilesAdapter(R.layout.item_file);
            rc.setAdapter(mAdapter);
            // A span count of 1 gives a single-column list.
            rc.setLayoutManager(new GridLayoutManager(WebWithFilesActivity.this,1));
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                FileBean bean = mAdapter.getData().get(position);
                // Builds the download address from the file id, the token and the lower-cased
                // extension, e.g. extension PDF gives ext=.pdf.
                String pdfUrl = String.format("%ssaas-file/upload/systemFile/download?fileId=%s&ticketId=%s&mobileFlag=1&ext=.%s", AppConfig.BASE_URL_API,bean.getId(), BaseApp.getInstance().getToken(),(bean.getFileExtension()).toLowerCase());

                // jpg, jpeg, png and pdf open in the in-app viewer; any other type is handed to
                // whatever app handles ACTION_VIEW for that URL.
                if (bean.getFileExtension().toLowerCase().equals("jpg")
                        || bean.getFileExtension().toLowerCase().equals("jpeg")
                        || bean.getFileExtension().toLowerCase().equals("png")
                        || bean.getFileExtension().toLowerCase().equals("pdf")){
                    Intent intent = new Intent(WebWithFilesActivity.this, PdfAndPicViewActivity.class);
                    intent.putExtra("pdfUrl",pdfUrl);
                    startActivity(intent);
                }else {
                    Uri uri = Uri.parse(pdfUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            });
            mAdapter.setNewData(fileList);
        }else {
            clFiles.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(originalLink)){
            // The row is shown and clickable only when an original link was passed; a click opens
            // it in WebViewActivity.
            tvOriginalLink.setOnClickListener(v -> {
                Intent intent = new Intent(WebWithFilesActivity.this, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_URL", originalLink);
                intent.putExtra("INTENT_WEB_TITLE", "原文链接");
                startActivity(intent);
            });
            tvOriginalLink.setText(originalLink);
            llOriginalLink.setVisibility(View.VISIBLE);
        }else {
            llOriginalLink.setVisibility(View.GONE);
        }

        // Without a title the toolbar keeps its current title.
        if (!StringUtils.isEmpty(title)) {
            setTitleText(title);
        }

        // A refresh reloads the page and clears the spinner at once instead of waiting for the
        // load to finish.
        setOnRefreshListener(() -> {
            webview.reload();
            setRefreshing(false);
        });

        initWebView();
    }

    private void initWebView(){
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.canGoBack();
        webview.requestFocus();//获取焦点
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setUseWideViewPort(true);// 关键点 设置此项以后加载的 html 适应于手机 屏幕大小。
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Pages loaded from file URLs get no access to other file or cross-origin URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true); //允许Dom存储
        settings.setDatabaseEnabled(true);//启用数据库
        settings.setAppCacheEnabled(true); //允许缓 存，设置缓存位置
        // Cache files go under the app's own cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);

        // Registered before the load below so the injected script can call android.getHost.
        webview.addJavascriptInterface(new JavaScriptIntetrface(), "android");

        if (!StringUtils.isEmpty(content)){
            // The body is wrapped in a full page with a device-width viewport. Its script uses
            // jQuery to prefix each img src that does not start with http by the host plus a
            // slash, e.g. upload/a.png becomes BASE_URL_API/upload/a.png, and caps img, p and h3
            // at 350px wide.
            String html = "<!DOCTYPE html>"
                    +"<html lang=\"zh-CN\">"
                    +"  <head>"
                    +"    <meta charset=\"utf-8\">"
                    +"    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">"
                    +"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    +"    <title></title>"
                    +"  </head>"
                    +"  <body>"
                    +"<div id='main-div'>"+content+"</div>       "
                    +" <script src=\"https://cdn.example/app/saas/common/js/jquery.min.js\"></script>"
                    +"   <script>$(document).ready(function(){restImageUrl()});" +
                    "function restImageUrl(){" +
                    "var g=$(\"img\");" +
                    "var j=android.getHost();" +
                    "if(g&&g.length>0){" +
                    "for(var f=0;f<g.length;f++){" +
                    "var k=g[f];" +
                    "var h=k.getAttribute(\"src\");" +
                    "if(h&&!h.startsWith(\"http\")){" +
                    "k.setAttribute(\"src\",j+\"/\"+h)" +
                    "}" +
                    "$(k).css(\"max-width\",\"350px\")" +
                    "}" +
                    "}" +
                    "var i=$(\"p,h3\");" +
                    "if(i&&i.length>0){" +
                    "for(var f=0;f<i.length;f++){" +
                    "var k=i[f];" +
                    "$(k).css(\"max-width\",\"350px\")" +
                    "}" +
                    "}" +
                    "};</script>"
                    +"  </body>"
                    +"</html>";
            // A null base URL leaves relative paths unresolved, which is why the script rewrites
            // image sources itself.
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }else {
            webview.loadUrl(url);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.setWebViewClient(new WebViewClient() {

            // Both overloads load every navigation in this same WebView and return true, so links
            // never leave the screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse
                    errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            // Cancelling stops any page with a certificate error from loading.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress switches the indicator, replacing the loading state set in
                // initData.
                if (newProgress == 100) {
                    setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the screen only at its start;
        // both paths consume the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final class JavaScriptIntetrface {
        @JavascriptInterface
        public String getHost() {
                return AppConfig.BASE_URL_API;
        }
    }
}
