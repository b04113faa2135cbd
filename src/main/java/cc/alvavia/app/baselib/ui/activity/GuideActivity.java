/*
 * Shows a full-screen introduction of three swipeable pages, opened through its router path.
 * Full-screen mode is switched on while the layout id is being supplied. initViewAndEvent then
 * builds one GuidePageFragment per page layout, hands them to a GuidePageAdapter on the ViewPager,
 * and attaches the BannerIndicator to that pager so it follows the pages. The screen has no
 * presenter, no title bar and loads no data.
 */
package cc.alvavia.app.baselib.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.adapter.GuidePageAdapter;
import cc.alvavia.app.baselib.ui.fragment.GuidePageFragment;
import cc.alvavia.app.baselib.widget.indicator.BannerIndicator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/GuideActivity")
public class GuideActivity extends BaseActivity {

    @BindView(R2.id.vpGuide)
    ViewPager vpGuide;
    @BindView(R2.id.indicator)
    BannerIndicator indicator;

    @Override
    protected int getContentViewLayoutId() {
        // Runs as a side effect of supplying the layout id, so full-screen mode is set whenever
        // the base class asks for the layout.
        ScreenUtils.setFullScreen(this);
        return R.layout.base_activity_guide;
    }

    @Override
    protected void initViewAndEvent() {
        // The list order is the page order in the pager: page1, then page2, then page3.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GuidePageFragment.getInstance(R.layout.base_fragment_guide_page1));
        fragments.add(GuidePageFragment.getInstance(R.layout.base_fragment_guide_page2));
        fragments.add(GuidePageFragment.getInstance(R.layout.base_fragment_guide_page3));
        GuidePageAdapter adapter = new GuidePageAdapter(getSupportFragmentManager(), fragments);
        vpGuide.setAdapter(adapter);
        // Attached only after setAdapter, so the indicator is wired to a pager that already holds
        // its three pages.
        indicator.setUpWidthViewPager(vpGuide);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected void initData() {

    }
}
