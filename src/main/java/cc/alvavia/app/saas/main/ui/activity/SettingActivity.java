/*
 * Shows SettingFragment as the only content of this screen, with no presenter and no data loading
 * of its own.
 */
package cc.alvavia.app.saas.main.ui.activity;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewAndEvent() {
        // replace rather than add, so the container holds this one fragment even if this method
        // runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_ontainer, SettingFragment.getInstance()).commit();
    }

    @Override
    protected void initData() {

    }
}
