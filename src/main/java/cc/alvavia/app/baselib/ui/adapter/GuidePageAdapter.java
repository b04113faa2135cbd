/*
 * Feeds a ViewPager from a fixed list of fragments: position i returns the i-th fragment, and the
 * page count is the list size.
 */
package cc.alvavia.app.baselib.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页适配器，页面顺序即列表顺序
 */
public class GuidePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public GuidePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so getItem and getCount read whatever it holds at call
        // time.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
