/*
 * Hosts the message list screen by placing MsgListV3Fragment into the layout's container when the
 * view is set up. It loads no data of its own, creates no presenter, and asks the base activity
 * for neither a title bar nor a status bar.
 */
package cc.alvavia.app.saas.main.v3.activity;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.fragment.MsgListV3Fragment;

/**
 * 消息页面
 */
public class MsgV3Activity extends BaseActivity {


    @Override
    protected void initViewAndEvent() {
        // replace puts the fragment into the fl_ontainer container, which must exist in the layout
        // returned by getContentViewLayoutId.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_ontainer, MsgListV3Fragment.getInstance()).commit();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen must not use mvpPresenter.
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        // Reuses the activity_setting layout, which supplies the fl_ontainer container.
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
