/*
 * Page that shows the installed version and opens the privacy policy in the app module's web page
 * activity, which it finds by class name at run time. It needs no presenter, so createPresenter
 * returns null.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;

import com.blankj.utilcode.util.AppUtils;

/**
 * 关于我们：应用名称、版本号和隐私协议入口
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViewAndEvent() {
        setTitleText("关于我们");
        TextView tvVersion = findViewById(R.id.tvVersion);
        // The version name is read from the installed package, not from a constant.
        tvVersion.setText("版本号：V" + AppUtils.getAppVersionName());
        findViewById(R.id.tvPrivacy).setOnClickListener(v -> {
            try {
                // 与登录页一致，按类名打开 app 模块的网页页面
                Intent intent = new Intent();
                // Class.forName avoids a compile-time dependency on that module. If the class
                // cannot be found, the exception is caught and only logged, and the tap has no
                // visible effect.
                intent.setClass(this, Class.forName("cc.alvavia.app.saas.main.ui.activity.WebViewActivity"));
                // These extras are plain string keys, which must match the names the web page
                // activity reads.
                intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
                intent.putExtra("INTENT_WEB_ONLY_READ", true);
                intent.putExtra("INTENT_WEB_URL", AppConfig.PRIVACY_URL);
                intent.putExtra("INTENT_WEB_TITLE", "隐私协议");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
