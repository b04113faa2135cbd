package cc.alvavia.app.saas.main.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.mvp.presenter.ToDoPresenter;
import cc.alvavia.app.saas.main.mvp.view.ToDoView;
import cc.alvavia.app.saas.main.ui.activity.ToDoDetailActivity;
import cc.alvavia.app.saas.main.ui.adapter.ToDoAdapter;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.List;

public class ToDoFragment extends BaseFragment<ToDoPresenter> implements ToDoView {

    public static ToDoFragment getInstance() {
        return new ToDoFragment();
    }

    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.svState)
    StatesView svState;

    private ToDoAdapter toDoAdapter;

    @BindView(R.id.tbState)
    TabLayout tbState;
    // 0-待办 1-已办
    private int finishFlag;

    private List<MenuEntity> menuList;

    /**
     * Stops the pull-to-refresh spinner for every state except loading.
     */
    @Override
    public void setLoadingIndicator(int stats) {
        if (stats != ViewIndicatorConstants.INDICATOR_LOADING) setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches from page 1 every time the fragment comes back to the foreground, so the list
        // is never left showing an older page set.
        initData();
    }

    @Override
    protected void initViewAndEvent() {
        // Pushes the header container down by the status bar height. The cast assumes its parent
        // is a ConstraintLayout and throws ClassCastException otherwise.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintLayout2.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);

        setRefreshEnabled(true);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        toDoAdapter = new ToDoAdapter(R.layout.item_to_do);
        rc.setAdapter(toDoAdapter);
        // Inflated without a parent; the adapter shows it only while its data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无待办");
        toDoAdapter.setEmptyView(emptyView);
        toDoAdapter.setEnableLoadMore(true);
        toDoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), ToDoDetailActivity.class);
            // The position indexes the adapter's current data list. The entity must implement
            // Serializable or this cast throws.
            intent.putExtra("INTENT_TODO_INFO", (Serializable) toDoAdapter.getData().get(position));
            startActivity(intent);
        });

        // The page is increased before the fetch; onError lowers it again if the request fails, so
        // current always names the last page that loaded.
        toDoAdapter.setOnLoadMoreListener(() -> {
            current++;
            getData();
        }, rc);


        tbState.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives 0 and position 1 gives 1; any other tab position keeps the
                // preset 1. initData then restarts at page 1 under the new filter.
                finishFlag = 1;
                switch (tab.getPosition()) {
                    case 0:
                        finishFlag = 0; // 待办
                        break;
                    case 1:
                        finishFlag = 1; // 已办
                        break;
                }
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        // With current at 1, getData shows the full loading state and the success callback
        // replaces the list instead of appending to it.
        current = 1;
        mvpPresenter.listMenuByUser();
        getData();
    }

    private void getData() {
        // Only the first page uses the full-screen loading state; later pages rely on the
        // adapter's load-more footer.
        if (current == 1) svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        // The page size of 10 must match the "< 10" end-of-data check in getTodoListSuccess.
        mvpPresenter.getTodoList(finishFlag, current, 10);
    }

    @Override
    protected ToDoPresenter createPresenter() {
        return new ToDoPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_todo;
    }

    @Override
    public void onError(String msg) {
        // Refresh and loading states are always cleared. For a later page, e.g. current 3 failing,
        // it drops back to 2 and the footer shows the failure, so the next load-more asks for page
        // 3 again. A failed page 1 keeps whatever is already shown.
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        if (current > 1) {
            current--;
            toDoAdapter.loadMoreFail();
        }
    }

    @Override
    public void getTodoListSuccess(List<ToDoEntity> todoList) {

        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);

        // Resets the footer first; loadMoreEnd below can then mark the list as finished.
        toDoAdapter.loadMoreComplete();

        // On page 1 the whole list is replaced, and a null or empty result makes the adapter show
        // the empty view.
        if (current == 1) {
            if (todoList == null || todoList.size() == 0) {
                toDoAdapter.setNewData(todoList);
            } else {
                toDoAdapter.setNewData(todoList);
            }
        } else if (todoList != null) {
            toDoAdapter.getData().addAll(todoList);
        }
        // A short page means no more pages. For example, 7 items ends load-more, while exactly 10
        // keeps it on even if the next page turns out empty. A null list leaves load-more as it
        // was.
        if (todoList != null && todoList.size() < 10) {
            toDoAdapter.loadMoreEnd();
        }
        // Needed because addAll on the adapter's list changes the data without telling the
        // adapter.
        toDoAdapter.notifyDataSetChanged();
    }

    @Override
    public void listMenuByUserSuccess(List<MenuEntity> data) {
        // Keeps the menu list returned by listMenuByUser, which initData requests alongside each
        // first page.
        menuList = data;
    }

    private boolean toWebView(ToDoEntity data) {
        return false;
    }
}
