/*
 * Lists warnings for a chosen date range, split into tabs by warning type, with paging, search and
 * a detail screen on tap. The date range starts as today or as all time depending on the launch
 * extra, and a drop-down changes it. Each reload first asks the presenter for per-type counts.
 * getTabCountSuccess builds or relabels the tabs and, on the first load, fetches page one for the
 * first type; later reloads fetch the list straight from initData. startDate, endDate, typeCode,
 * the search text and the page counter current are the shared query state that every getList call
 * reads, always with a page size of 10.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.dialog.DateTypePopwindow;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.adapter.HomeWarningAdapter;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;
import cc.alvavia.app.saas.main.v3.presenter.HomeWarningListPresenter;
import cc.alvavia.app.saas.main.v3.view.HomeWarningListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeWarningListActivity extends BaseActivity<HomeWarningListPresenter> implements HomeWarningListView {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.svState)
    StatesView svState;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tbState)
    TabLayout tbType;
    private HomeWarningAdapter mAdapter;
    private DateTypePopwindow popwindow;
    /**
     * Both default to today, but initViewAndEvent sets them again from the launch extra. An empty
     * pair means the list is not limited by date.
     */
    private String startDate = DateUtil.todayYyyyMmDd();
    private String endDate = DateUtil.todayYyyyMmDd();
    /**
     * Index of the active range in the drop-down: 0 is today, 1 this week, 2 this month and 3 all.
     * showPop passes it to setSelectPos so the popup highlights the current choice.
     */
    private int dateTypePos = 0;
    /**
     * Stays null until the first non-empty count response arrives; initData uses the null to tell
     * a first load, with no tabs built yet, from a reload.
     */
    private List<HomeWarningCountEntity> allWarning;
    /**
     * Type code of the selected tab, sent with every list request.
     */
    private String typeCode;

    @Override
    protected void initViewAndEvent() {
        // Only the search action reloads the list, but returning true consumes every editor
        // action, search or not.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                initData();
                KeyboardUtils.hideSoftInput(this);
            }
            return true;
        });
        setRefreshEnabled(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeWarningAdapter(R.layout.item_home_warning);
        rc.setAdapter(mAdapter);
        View emptyLay = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyLay.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无数据");
        mAdapter.setEmptyView(emptyLay);
        //上拉加载
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> {
            // Moves to the next page before requesting it; onError steps the counter back if that
            // page fails.
            current++;
            mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
        }, rc);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeWarningEntity warning = mAdapter.getItem(position);
            Intent intent = new Intent(this, HomeWarningDetailActivity.class);
            intent.putExtra("INTENT_WARNING_INFO", warning);
            ActivityUtils.startActivity(intent);
        });
        String type = getIntent().getStringExtra("INTENT_TYPE");
        // Launched with the value "预警", the screen opens on all warnings with no date bounds
        // (drop-down index 3). Any other or missing value opens on today (index 0).
        if (!StringUtils.isEmpty(type) && "预警".equals(type)) {
            startDate = "";
            endDate = "";
            setTitleText("全部预警");
            dateTypePos = 3;
        } else {
            startDate = DateUtil.todayYyyyMmDd();
            endDate = DateUtil.todayYyyyMmDd();
            setTitleText("今日预警");
            dateTypePos = 0;
        }
        setRightBtnTextAndClickEvent("筛选", v -> {
            showPop();
        });
        tbType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag holds its type code.
                typeCode = (String) tab.getTag();
                // Switching type restarts at page one, and getListSuccess replaces the adapter
                // data whenever current is 1.
                current = 1;
                svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
                mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showPop() {
        // The popup is built once and reused. The order of popList must match the switch cases,
        // because pos is the index of the clicked entry.
        if (popwindow == null) {
            popwindow = new DateTypePopwindow(this);
            popwindow.setPopWinClickListener((popwindow, text, pos) -> {
                popwindow.dismiss();
                dateTypePos = pos;
                switch (pos) {
                    case 0:
                        startDate = DateUtil.todayYyyyMmDd();
                        endDate = DateUtil.todayYyyyMmDd();
                        setTitleText("今日预警");
                        break;
                    case 1:
                        startDate = DateUtil.getFirstDayOfWeekDate();
                        endDate = DateUtil.getLastDayOfWeek();
                        setTitleText("本周预警");
                        break;
                    case 2:
                        // The month range runs from the current month string plus "-01" to the
                        // month's last day.
                        startDate = DateUtil.todayYyyyMm() + "-01";
                        endDate = DateUtil.getLasetDayOfMonth();
                        setTitleText("本月预警");
                        break;
                    case 3:
                        startDate = "";
                        endDate = "";
                        setTitleText("全部预警");
                        break;
                }
                // Any choice reloads both the counts and the list for the new range.
                initData();
            });
            List<String> popList = new ArrayList<String>();
            popList.add("今日预警");
            popList.add("本周预警");
            popList.add("本月预警");
            popList.add("全部预警");
            popwindow.setEntsData(popList);
        }
        popwindow.setSelectPos(dateTypePos);
        popwindow.showAsDropDown(tvRight, 0, 10, Gravity.BOTTOM);
    }

    @Override
    protected void initData() {
        // On the first call allWarning is null, so only the counts are requested and
        // getTabCountSuccess starts the list. Once tabs exist, the counts and page one are both
        // reloaded here.
        current = 1;
        mvpPresenter.getTabCount(startDate, endDate);
        if (allWarning != null) {
            current = 1;
            getData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen returns to the front, for example after the detail screen
        // closes.
        initData();
    }

    private void getData() {
        // Page one clears the old rows and shows the loading indicator first; later pages keep the
        // rows already shown.
        if (current == 1) {
            mAdapter.setNewData(new ArrayList<>());
            svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
    }

    @Override
    protected HomeWarningListPresenter createPresenter() {
        return new HomeWarningListPresenter();
    }

    @Override
    public void getListSuccess(final List<HomeWarningEntity> lists, int total) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        hideLoadingDialog();
        setRefreshing(false);
        //加载更多结束
        mAdapter.loadMoreComplete();
        // 第一次加载或者刷新
        if (current == 1) {
            if (lists == null || lists.size() == 0) {
                //显示无记录的数据
                mAdapter.setNewData(lists);
            } else {
                mAdapter.setNewData(lists);
            }
        } else if (lists != null) {
            mAdapter.getData().addAll(lists);
        }
        // A short page marks the end. With a page size of 10, a page of 7 rows stops further
        // load-more calls. A full page of 10 lets one more request run, which ends paging if it
        // comes back short.
        if (lists != null && lists.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTabCountSuccess(List<HomeWarningCountEntity> data) {
        setRefreshing(false);
        boolean isFirstLoad = false;
        // No stored count list means the tabs have never been built.
        if (allWarning == null) {
            isFirstLoad = true;
        }
        if (data == null || data.size() == 0) {
            // Empty counts show the empty state and leave allWarning untouched. After an empty
            // first response, the next reload therefore still counts as a first load.
            svState.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
            return;
        }
        // Must be assigned before the tabs are added: adding the first tab to an empty TabLayout
        // selects it, which fires onTabSelected, and that reads the tab's tag.
        allWarning = data;
        if (isFirstLoad) {
            // Rebuilds the tabs from scratch. Each label is "name(count)" and each tag is the type
            // code that the other handlers match on.
            tbType.removeAllTabs();
            for (HomeWarningCountEntity entity : data) {
                TabLayout.Tab tab = tbType.newTab();
                tab = tab.setText(entity.getTypeName() + "(" + entity.getTypeCount() + ")");
                tab.setTag(entity.getTypeCode());
                tbType.addTab(tab);
            }
            current = 1;
            // Starts the list on the first type's code.
            typeCode = allWarning.get(0).getTypeCode();
            mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
        } else {
            // On reloads, tabs are matched to entries by type code. Matching tabs get new labels,
            // unmatched entries become new tabs at the end, and tabs missing from the response
            // stay as they are. The selected tab and typeCode do not change.
            for (HomeWarningCountEntity entity : data) {
                boolean isNeedAddTab = true;
                for (int i = 0; i < tbType.getTabCount(); i++) {
                    TabLayout.Tab tab = tbType.getTabAt(i);
                    if (tab.getTag().equals(entity.getTypeCode())) {
                        tab.setText(entity.getTypeName() + "(" + entity.getTypeCount() + ")");
                        isNeedAddTab = false;
                        break;
                    }
                }
                if (isNeedAddTab) {
                    TabLayout.Tab tab = tbType.newTab();
                    tab = tab.setText(entity.getTypeName() + "(" + entity.getTypeCount() + ")");
                    tab.setTag(entity.getTypeCode());
                    tbType.addTab(tab);
                }
            }
        }

    }

    @Override
    public void onError(String message) {
        setRefreshing(false);
        // Clears the loading indicator on failure too, so the screen does not stay in its loading
        // state.
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        hideLoadingDialog();
        // A failed load-more steps the page back, so a retry asks for the same page. If page 3
        // fails, current returns to 2 and the next load-more requests 3 again.
        if (current > 1) {
            current--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_warning_list;
    }
}
