/*
 * Shows a paged, searchable list of action items fetched through HomeActionListPresenter, ten per
 * page, and opens a tapped item's detail page in WebViewActivity. initViewAndEvent wires the
 * search box, adapter, load-more and item click, and picks the first date range from the
 * INTENT_TYPE extra; a popup filter can later change that range and the title. initData resets the
 * inherited page counter current to 1 and getData sends the request. getListSuccess and onError
 * take the presenter's result and either replace the list, append to it or roll the page counter
 * back. onStart calls initData, so each return to the screen reloads from page one.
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
import cc.alvavia.app.saas.main.v3.adapter.HomeActionAdapter;
import cc.alvavia.app.saas.main.v3.model.entity.HomeActionEntity;
import cc.alvavia.app.saas.main.v3.presenter.HomeActionListPresenter;
import cc.alvavia.app.saas.main.v3.view.HomeActionListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActionListActivity extends BaseActivity<HomeActionListPresenter> implements HomeActionListView {

    private HomeActionAdapter mAdapter;
    private DateTypePopwindow popwindow;
    /**
     * The dates sent as the range bounds; initViewAndEvent and the popup overwrite both, and popup
     * position 3 uses an empty pair.
     */
    private String startDate = DateUtil.todayYyyyMmDd();
    private String endDate = DateUtil.todayYyyyMmDd();
    /**
     * Index of the selected popup row, 0 to 3, which is restored into the popup each time it
     * opens.
     */
    private int dateTypePos = 0;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.svState)
    StatesView svState;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    protected void initViewAndEvent() {
        // Only the search IME action reloads, yet returning true consumes every editor action,
        // including other actions.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initData();
                KeyboardUtils.hideSoftInput(this);
            }
            return true;
        });

        setRefreshEnabled(true);

        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeActionAdapter(R.layout.item_home_action, this);
        rc.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvMsg)).setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);
        // Load-more advances the shared page counter before requesting; onError moves it back if
        // that page fails.
        mAdapter.setOnLoadMoreListener(() -> {
            current++;
            getData();
        }, rc);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeActionEntity entity = mAdapter.getItem(position);
            //跳转
            Intent intent = new Intent(this, WebViewActivity.class);
            // The item's action id fills the relative H5 path; an id of 42 gives
            // saas-h5/#/pages/compliance-matter/detail?id=42&hideAction=1.
            intent.putExtra("INTENT_WEB_URL", String.format("saas-h5/#/pages/compliance-matter/detail?id=%s&hideAction=1", entity.getActionId()));
            intent.putExtra("INTENT_WEB_TITLE", "");
            intent.putExtra("INTENT_WEB_MENU_CODE", "");
            ActivityUtils.startActivity(intent);
        });

        String type = getIntent().getStringExtra("INTENT_TYPE");
        // Only an exact match on this type string opens the screen on position 3 with no date
        // bounds; any other or missing value starts on today's range.
        if (!StringUtils.isEmpty(type) && "事项".equals(type)) {
            startDate = "";
            endDate = "";
            dateTypePos = 3;
            setTitleText("全部事项");
        } else {
            startDate = DateUtil.todayYyyyMmDd();
            endDate = DateUtil.todayYyyyMmDd();
            setTitleText("今日事项");
            dateTypePos = 0;
        }

        setRightBtnTextAndClickEvent("筛选", v -> showPop());
    }

    /**
     * The popup is built once and reused; later calls only re-select the stored position and show
     * it again.
     */
    private void showPop() {
        if (popwindow == null) {
            popwindow = new DateTypePopwindow(this);
            // The lambda parameters popwindow and dateTypePos shadow the fields, so
            // this.dateTypePos is needed to keep the choice.
            popwindow.setPopWinClickListener((popwindow, text, dateTypePos) -> {
                popwindow.dismiss();
                this.dateTypePos = dateTypePos;
                switch (dateTypePos) {
                    case 0: {//今天
                        startDate = endDate = DateUtil.todayYyyyMmDd();
                        setTitleText("今日事项");
                    }
                    break;
                    case 1: {//本周
                        startDate = DateUtil.getFirstDayOfWeekDate();
                        endDate = DateUtil.getLastDayOfWeek();
                        setTitleText("本周事项");
                    }
                    break;
                    case 2: {//本月
                        startDate = DateUtil.todayYyyyMm() + "-01";
                        endDate = DateUtil.getLasetDayOfMonth();
                        setTitleText("本月事项");
                    }
                    break;
                    case 3: {//全部
                        startDate = endDate = "";
                        setTitleText("全部事项");
                    }
                    break;
                }
                // Any choice restarts from page one with the new range and the current search
                // text.
                initData();
            });
            final List<String> gridData = new ArrayList<>();
            gridData.add("今日事项");
            gridData.add("本周事项");
            gridData.add("本月事项");
            gridData.add("全部事项");
            popwindow.setEntsData(gridData);
        }
        popwindow.setSelectPos(dateTypePos);
        popwindow.showAsDropDown(tvRight, 0, 10, 80);
    }

    @Override
    protected void initData() {
        current = 1;
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Page one clears the list and shows the loading state first; later pages keep the existing
     * rows and append when the result arrives.
     */
    private void getData() {
        if (current == 1) {
            mAdapter.setNewData(new ArrayList<>());
            svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        // The page size of 10 must match the check in getListSuccess that ends load-more.
        mvpPresenter.getList(current, 10, startDate, endDate, etSearch.getText().toString());
    }

    @Override
    protected HomeActionListPresenter createPresenter() {
        return new HomeActionListPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_action_list;
    }

    @Override
    public void getListSuccess(List<HomeActionEntity> data) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // Page one replaces the adapter data, while later pages are added to the end of the
        // existing list.
        if (current == 1) {
            if (data == null || data.size() == 0) {
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(data);
            }
        } else if (data != null) {
            mAdapter.getData().addAll(data);
        }
        // A short page is taken as the last one: a page that returns 4 rows stops further
        // load-more, while a null list leaves load-more on.
        if (data != null && data.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        hideLoadingDialog();
        // A failed later page undoes the listener's increment, so if page 3 fails current goes
        // back to 2 and the next scroll asks for 3 again; a failed first page keeps current at 1.
        if (current > 1) {
            current--;
            mAdapter.loadMoreFail();
        }
    }
}
