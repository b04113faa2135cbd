/*
 * Hosts a tabbed pager whose pages come from the menu list the presenter loads for the current
 * user. initData shows the loading state and asks ConPresenter for menus. The presenter answers
 * through listMenuByUserSuccess or onError, and both update the StatesView and stop refreshing. On
 * success, each recognised menu code adds one or two fragment pages with matching tab titles, and
 * a web page is always appended last. The views and tabs lists are shared with the inner pager
 * adapter, which reads them by position.
 */
package cc.alvavia.app.saas.main.v3.fragment;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.mvp.presenter.ConPresenter;
import cc.alvavia.app.saas.main.mvp.view.ConView;
import cc.alvavia.app.saas.main.ui.fragment.WebViewFragment;
import cc.alvavia.app.saas.main.ui.fragment.homecon.AirFragment;
import cc.alvavia.app.saas.main.ui.fragment.homecon.ConYwFragment;
import cc.alvavia.app.saas.main.ui.fragment.homecon.WaterFragment;
import cc.alvavia.app.saas.main.ui.fragment.homecon.WfFragment;
import cc.alvavia.app.saas.main.ui.fragment.homecon.XjFragment;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ConFragment extends BaseFragment<ConPresenter> implements ConView {
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tbType)
    TabLayout tbTypeView;
    @BindView(R.id.viewPager)
    ViewPager vpContent;

    @BindView(R.id.homeState)
    StatesView homeState;

    private ArrayList<String> tabs;
    private ArrayList<Fragment> views;

    public static ConFragment getInstance() {

        return new ConFragment();

    }

    @Override
    public void setLoadingIndicator(int state) {
        if (state != ViewIndicatorConstants.INDICATOR_LOADING) {
            setRefreshing(false);
        }
        homeState.setState(state);
    }

    @Override
    protected void initViewAndEvent() {

        // A top margin equal to the status bar height places constraintLayout2 below the status
        // bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams constraintLayout2LayoutParams = (ConstraintLayout.LayoutParams) constraintLayout2.getLayoutParams();
        constraintLayout2LayoutParams.setMargins(0, statusBarHeight, 0, 0);

        setRefreshEnabled(true);

    }

    @Override
    protected void initData() {
        setRefreshEnabled(true);
        // The loading state is set before the request is sent, so the StatesView shows loading
        // until a callback replaces it.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
        getData();
    }

    private void getData() {
        mvpPresenter.listMenuByUser();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_con;
    }

    @Override
    protected ConPresenter createPresenter() {
        return new ConPresenter();
    }

    @Override
    public void onError(String message) {

        setRefreshing(false);
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void listMenuByUserSuccess(List<MenuEntity> data) {
        setRefreshing(false);
        // A null or empty menu list shows the empty state and returns early, leaving any pager
        // built by an earlier call unchanged.
        if (data == null || data.size() == 0) {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_EMPTY);
            return;
        } else {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);

        }

        // Fresh lists are created on each success. Every add to views is paired with an add to
        // tabs, so index i in one matches index i in the other.
        views = new ArrayList<>();
        tabs = new ArrayList<>();
        for (MenuEntity entity : data) {

            if (CommonConstants.MNUE_TYPE_WRY.equals(entity.getMenuCode())) {
                boolean isc_air = false;
                boolean isc_water = false;

                boolean isAir = true;
                boolean isWater = true;

                // With a non-empty menuFunc, a missing key counts as false; with a null or empty
                // menuFunc, both flags stay true. For example, {AIR_WRY=true} gives only the 废气
                // tab, while {AIR_WRY=false} gives both tabs.
                if (entity.getMenuFunc() != null && entity.getMenuFunc().size() > 0) {
                    isAir = entity.getMenuFunc().getOrDefault("AIR_WRY", false);
                    isWater = entity.getMenuFunc().getOrDefault("WATER_WRY", false);
                }
                // Show both tabs when neither is enabled
                if (isAir || isWater) {
                    isc_air = isAir;
                    isc_water = isWater;

                } else {
                    isc_air = true;
                    isc_water = true;
                }


                // Water is added before air, so when both are shown the 废水 tab comes first.
                if (isc_water) {
                    views.add(WaterFragment.getInstance());
                    tabs.add("废水");
                }
                if (isc_air) {
                    views.add(AirFragment.getInstance());
                    tabs.add("废气");
                }

            } else if (CommonConstants.MNUE_TYPE_XJ.equals(entity.getMenuCode()) || CommonConstants.MNUE_TYPE_XJ_V2.equals(entity.getMenuCode())) {
                views.add(XjFragment.getInstance());
                tabs.add("巡检");
            } else if (CommonConstants.MNUE_TYPE_WF.equals(entity.getMenuCode())) {
                views.add(WfFragment.getInstance());
                tabs.add("危废");
            } else if (CommonConstants.MNUE_TYPE_YW.equals(entity.getMenuCode())) {
                views.add(ConYwFragment.getInstance());
                tabs.add("运维");
            }
        }

        // Appended after all menu pages, so the pager always ends with the 事项 tab and is never
        // built with zero pages.
        views.add(WebViewFragment.getInstance("saas-h5/#/pages/matter/matter", ""));
        tabs.add("事项");

        if (views.size() == 0) {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_EMPTY);
            return;
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vpContent.setAdapter(myPagerAdapter);
        tbTypeView.setupWithViewPager(vpContent);
        // Refresh is turned off once the pager is built; after empty or failed loads it stays
        // enabled.
        setRefreshEnabled(false);

    }


    /**
     * Inner, non-static class so it can read the outer views and tabs lists. getItem returns the
     * same fragment instances that listMenuByUserSuccess created.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return views.get(i);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes tabs in step with views, because both lists are filled in pairs.
            return tabs.get(position);
        }
    }


}
