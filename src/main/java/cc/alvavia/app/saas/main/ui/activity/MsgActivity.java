/*
 * Hosts MsgListFragment on its own in the fl_ontainer container, with no presenter, no title bar
 * and no status bar.
 */
package cc.alvavia.app.saas.main.ui.activity;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.msg.ui.activity.MsgListFragment;

/**
 * 消息页面：单独打开消息列表(列表的返回键只在本页可用)
 */
public class MsgActivity extends BaseActivity {

    @Override
    protected void initViewAndEvent() {
        // Uses replace rather than add, so a fragment already in that container is swapped out
        // instead of stacked beneath.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_ontainer, MsgListFragment.getInstance()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }
}
