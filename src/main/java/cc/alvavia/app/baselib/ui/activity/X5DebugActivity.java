/*
 * Debug screen that loads a fixed remote page into the X5 WebView bound from its layout; it has no
 * presenter and loads no data of its own.
 */
package cc.alvavia.app.baselib.ui.activity;

import butterknife.BindView;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5DebugActivity extends BaseActivity {
    @BindView(R2.id.wb)
    WebView wb;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.base_layout_x5_debug;
    }

    @Override
    protected void initViewAndEvent() {
        wb.loadUrl("https://debugtbs.qq.com/");

        // A plain WebChromeClient is attached, so the page's browser-UI callbacks get default
        // handling.
        wb.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
