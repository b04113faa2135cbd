/*
 * Shows a paged, searchable list of problems grouped into type tabs with per-type counts, and
 * opens a detail page in WebViewActivity for a row or for one of its action buttons. Loading takes
 * two steps: initData asks HomeProblemListPresenter for tab counts, then getTabCountSuccess builds
 * the tabs on the first result and requests page one for the first type. After that, later
 * initData calls reload counts and list together. The fields allProblem and typeCode, the date
 * range and the inherited page counter current are shared by the listeners and callbacks and go
 * into every getList request. A date popup changes the range and title, and onRestart reloads
 * everything.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.content.Intent;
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
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.v3.adapter.HomeProblemAdapter;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemEntity;
import cc.alvavia.app.saas.main.v3.presenter.HomeProblemListPresenter;
import cc.alvavia.app.saas.main.v3.view.HomeProblemListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeProblemListActivity extends BaseActivity<HomeProblemListPresenter> implements HomeProblemListView {

    private HomeProblemAdapter mAdapter;
    /**
     * Null until the first non-empty count result; while it is null, initData and tab selection do
     * not request the list.
     */
    private List<HomeProblemCountEntity> allProblem;
    private DateTypePopwindow popwindow;
    /**
     * Type code of the selected tab, sent with each list request; it is set from the first count
     * entry and later from tab tags.
     */
    private String typeCode;
    private String startDate = "";
    private String endDate = "";
    /**
     * Starts on position 3 with an empty range, the unfiltered choice.
     */
    private int dateTypePos = 3;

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

    @Override
    protected void initViewAndEvent() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initData();
                KeyboardUtils.hideSoftInput(this);
            }
            return true;
        });

        setRefreshEnabled(true);

        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeProblemAdapter(R.layout.item_home_problem);
        rc.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvMsg)).setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);
        // Load-more calls the presenter directly instead of getData, so existing rows stay;
        // onError rolls current back on failure.
        mAdapter.setOnLoadMoreListener(() -> {
            current++;
            mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
        }, rc);

        // 行点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeProblemEntity entity = mAdapter.getItem(position);
            toDetail(entity, "");
        });

        // 按钮点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeProblemEntity entity = mAdapter.getItem(position);
            String btnType;
            // Both distribute buttons map to one action; any other child id passes an empty
            // btnType.
            if (view.getId() == R.id.btnDistribute || view.getId() == R.id.btnReDistribute) {
                btnType = "distribute";
            } else if (view.getId() == R.id.btnHandle) {
                btnType = "handle";
            } else if (view.getId() == R.id.btnExamine) {
                btnType = "examine";
            } else {
                btnType = "";
            }
            toDetail(entity, btnType);
        });


        setRightBtnTextAndClickEvent("筛选", v -> showPop());
        tbType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag holds its type code. Unlike getData, this does not clear the
                // adapter or set svState before requesting page 1.
                if (allProblem != null && allProblem.size() != 0) {
                    typeCode = (String) tab.getTag();
                    current = 1;
                    mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the H5 detail URL, with the title URL-encoded because it goes into the query string.
     * For id 7, status 2 and the handle button it yields
     * problem-detail?id=7&busiStatus=2&btnType=handle&navbarTitle=<encoded title>&isGoHome=1.
     */
    private void toDetail(HomeProblemEntity entity, String btnType) {
        //跳转
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("INTENT_WEB_URL",
                String.format("saas-check-h5/#/problem-detail?id=%s&busiStatus=%s&btnType=%s&navbarTitle=%s&isGoHome=1" ,
                        entity.getId(),
                        entity.getBusiStatus(),
                        btnType,
                        EncodeUtils.urlEncode(entity.getProblemTitle())));
        intent.putExtra("INTENT_WEB_TITLE", "");
        intent.putExtra("INTENT_WEB_MENU_CODE", "");
        ActivityUtils.startActivity(intent);
    }

    /**
     * Built once; the listener stores the chosen row, sets the date range and title, then reloads
     * counts and list through initData.
     */
    private void showPop() {
        if (popwindow == null) {
            popwindow = new DateTypePopwindow(this);
            // The lambda parameters shadow the popwindow and dateTypePos fields, so the field is
            // written through this.
            popwindow.setPopWinClickListener((popwindow, text, dateTypePos) -> {
                popwindow.dismiss();
                this.dateTypePos = dateTypePos;
                switch (dateTypePos) {
                    case 0: {//今天
                        startDate = endDate = DateUtil.todayYyyyMmDd();
                        setTitleText("今日问题");
                    }
                    break;
                    case 1: {//本周
                        startDate = DateUtil.getFirstDayOfWeekDate();
                        endDate = DateUtil.getLastDayOfWeek();
                        setTitleText("本周问题");
                    }
                    break;
                    case 2: {//本月
                        startDate = DateUtil.todayYyyyMm() + "-01";
                        endDate = DateUtil.getLasetDayOfMonth();
                        setTitleText("本月问题");
                    }
                    break;
                    case 3: {//全部
                        startDate = endDate = "";
                        setTitleText("全部问题");
                    }
                    break;
                }
                initData();
            });
            final List<String> gridData = new ArrayList<>();
            gridData.add("今日问题");
            gridData.add("本周问题");
            gridData.add("本月问题");
            gridData.add("全部问题");
            popwindow.setEntsData(gridData);
        }
        popwindow.setSelectPos(dateTypePos);
        popwindow.showAsDropDown(tvRight, 0, 10, 80);
    }

    @Override
    protected void initData() {
        current = 1;
        // Counts are fetched again on each call so tab labels follow the range; the list is
        // fetched here only once tabs exist, otherwise getTabCountSuccess sends the first request.
        mvpPresenter.getTabCount(startDate, endDate);
        if (allProblem != null) {
            current = 1;
            getData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Page one clears the rows and shows loading before the request; later pages keep the rows.
     */
    private void getData() {
        if (current == 1) {
            mAdapter.setNewData(new ArrayList<>());
            svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
    }

    @Override
    protected HomeProblemListPresenter createPresenter() {
        return new HomeProblemListPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_problem_list;
    }

    @Override
    public void getListSuccess(List<HomeProblemEntity> data, int listTotal) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        // Gives the adapter the current type code before the rows are set.
        mAdapter.setTypeCode(typeCode);
        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // Page one replaces the adapter data, while later pages are added to the end.
        if (current == 1) {
            if (data == null || data.size() == 0) {
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(data);
            }
        } else if (data != null) {
            mAdapter.getData().addAll(data);
        }
        // A page with fewer than 10 rows ends load-more; a null list leaves it on.
        if (data != null && data.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTabCountSuccess(List<HomeProblemCountEntity> data) {
        setRefreshing(false);
        // isInit is true only for a result that arrives while allProblem is still unset.
        boolean isInit = false;
        if (allProblem == null) {
            isInit = true;
        }
        // Empty counts show the empty state and change nothing else, so allProblem stays null if
        // this is the first result.
        if (data == null || data.size() == 0) {
            svState.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
            return;
        }
        allProblem = data;
        // First result: tabs are rebuilt in data order, each tagged with its type code, and page
        // one of the first entry's type is requested.
        if (isInit) {
            tbType.removeAllTabs();
            for (HomeProblemCountEntity tabData : data) {
                String countText = "";
                // Every name except the one equal to this literal gets its count appended, so type
                // name A with count 5 shows as A(5).
                if (!"全部".equals(tabData.getTypeName())) {
                    countText = "(" + tabData.getCountTotal() + ")";
                }
                TabLayout.Tab tab = tbType.newTab().setText(tabData.getTypeName() + countText);
                tab.setTag(tabData.getTypeCode());
                tbType.addTab(tab);
            }
            current = 1;
            typeCode = allProblem.get(0).getTypeCode();
            mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString(), typeCode);
        } else {
            // Later results match tabs by tag: a matching tab gets a new label, an unmatched code
            // gets a new tab at the end, and tabs missing from the data are kept.
            for (HomeProblemCountEntity tabData : data) {
                boolean isAdd = true;
                for (int i = 0; i < tbType.getTabCount(); i++) {
                    TabLayout.Tab tab = tbType.getTabAt(i);
                    if (tab.getTag().equals(tabData.getTypeCode())) {
                        String countText = "";
                        if (!"全部".equals(tabData.getTypeName())) {
                            countText = "(" + tabData.getCountTotal() + ")";
                        }
                        tab.setText(tabData.getTypeName() + countText);
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    String countText = "";
                    if (!"全部".equals(tabData.getTypeName())) {
                        countText = "(" + tabData.getCountTotal() + ")";
                    }
                    TabLayout.Tab tab = tbType.newTab().setText(tabData.getTypeName() + countText);
                    tab.setTag(tabData.getTypeCode());
                    tbType.addTab(tab);
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        setRefreshing(false);
        // A failed later page undoes the load-more increment, while a failed page 1 leaves current
        // at 1; in both cases the empty state is shown.
        if (current > 1) {
            current--;
            mAdapter.loadMoreFail();
        }
        svState.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
        hideLoadingDialog();
    }
}
