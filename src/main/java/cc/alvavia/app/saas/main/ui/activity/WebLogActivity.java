/*
 * Shows a URL and a log text taken from intent extras in two text views, with no other logic.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.widget.TextView;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.R;

/**
 * 网页控制台日志：显示 WebViewActivity 收集的 console 输出及页面地址
 */
public class WebLogActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_web_log;
    }

    @Override
    protected void initViewAndEvent() {
        setTitleText("日志");
    }

    /**
     * A missing extra yields null, which a TextView displays as empty. The URL key is a literal
     * string while the log key comes from CommonConstants, so senders must use both exactly.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tvUrl)).setText(getIntent().getStringExtra("INTENT_WEB_URL"));
        ((TextView) findViewById(R.id.tvLog)).setText(getIntent().getStringExtra(CommonConstants.INTENT_WEB_LOG));
    }
}
