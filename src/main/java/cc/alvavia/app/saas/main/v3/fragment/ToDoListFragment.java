package cc.alvavia.app.saas.main.v3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ToDoCountEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.v3.activity.ToDoDetailActivity;
import cc.alvavia.app.saas.main.v3.adapter.ToDoAdapter;
import cc.alvavia.app.saas.main.v3.presenter.ToDoPresenter;
import cc.alvavia.app.saas.main.v3.view.ToDoView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.utils.HwDateUtils;

import java.io.Serializable;
import java.util.List;

public class ToDoListFragment extends BaseFragment<ToDoPresenter> implements ToDoView {

    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.svState)
    StatesView svState;

    /**
     * dataType and menuCode are set by getInstance and read again from the arguments in
     * initViewAndEvent. When the system recreates the fragment through its no-argument
     * constructor, the fields start out null and only the arguments still hold the values.
     */
    private ToDoAdapter toDoAdapter;
    String dataType;
    String menuCode;

    /**
     * The values are stored in fields and in the fragment arguments. policyCode is kept as
     * menuCode and forwarded to the web page.
     */
    public static ToDoListFragment getInstance(String dataType, String policyCode) {
        ToDoListFragment f = new ToDoListFragment();
        f.dataType = dataType;
        f.menuCode = policyCode;
        Bundle args = new Bundle();
        args.putString("dataType", dataType);
        args.putString("menuCode", policyCode);
        f.setArguments(args);
        return f;
    }

    /**
     * Only a non-loading indicator stops the refresh spinner; INDICATOR_LOADING itself changes
     * nothing here.
     */
    @Override
    public void setLoadingIndicator(final int loadingIndicator) {
        if (loadingIndicator != ViewIndicatorConstants.INDICATOR_LOADING) {
            setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because initData resets current to 1, returning from a detail or web page reloads the
        // list from the start and drops any pages appended earlier.
        initData();
    }

    @Override
    protected void initViewAndEvent() {
        // The arguments take precedence over the fields, so values passed through getInstance
        // survive recreation.
        if (getArguments() != null) {
            dataType = getArguments().getString("dataType");
            menuCode = getArguments().getString("menuCode");
        }
        // Pull-to-refresh is off, so the list reloads only through onResume.
        setRefreshEnabled(false);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        toDoAdapter = new ToDoAdapter(R.layout.item_to_do_v3, getContext());
        rc.setAdapter(toDoAdapter);

        View newscEmpty = LayoutInflater.from(getContext()).inflate(R.layout.default_empty, null);
        TextView tvMsg = newscEmpty.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无待办事项");
        toDoAdapter.setEmptyView(newscEmpty);
        // Further pages come through the load-more listener registered below, which needs the
        // RecyclerView rc.
        toDoAdapter.setEnableLoadMore(true);
        toDoAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = "";
            // position indexes the adapter's backing list, which getTodoListSuccess either
            // replaces or appends to.
            ToDoEntity toDoEntity = toDoAdapter.getData().get(position);
            // The labelled block lets "break irg" skip the WebViewActivity launch at its end
            // whenever an item must show a toast or open the native detail page instead.
            irg:
            {
                if (CommonConstants.TODO_TYPE_HG.equals(toDoEntity.getTypeCode())) {
                    url = String.format("saas-h5/#/pages/compliance-matter/detail?id=%s&todoId=%s&inapp=1", toDoEntity.getBusinessId(), toDoEntity.getId());

                } else if (CommonConstants.TODO_TYPE_XJ.equals(toDoEntity.getTypeCode())) {
                    // 当前时间小于开始时间：提示未开始
                    // 当前时间大于结束时间：跳原生详情页
                    // 否则打开H5页面
                    Long startTime = HwDateUtils.dateTimeToTimeStamp(toDoEntity.getStartTime());
                    // Both sides are in seconds. For example, a start of 1,700,000,600 against a
                    // current time of 1,700,000,000 is still in the future, so the toast shows and
                    // nothing opens.
                    if (startTime > System.currentTimeMillis() / 1000) {
                        ToastUtils.showShort("任务还未开始！");
                        break irg;
                    }
                    // With an empty end time the item is never treated as overdue and falls
                    // through to the H5 page.
                    if (!StringUtils.isEmpty(toDoEntity.getEndTime())) {
                        Boolean isOverdue = HwDateUtils.dateTimeToTimeStamp(toDoEntity.getEndTime()) < System.currentTimeMillis() / 1000;
                        if (isOverdue) {
                            Intent detailIntent = new Intent(getContext(), ToDoDetailActivity.class);
                            detailIntent.putExtra("INTENT_TODO_INFO", (Serializable) toDoAdapter.getData().get(position));
                            startActivity(detailIntent);
                            break irg;
                        }
                    }
                    url = String.format("saas-check-h5/#/index?busiCode=check_task&id=%s&inapp=1", toDoEntity.getBusinessId());
                } else if (CommonConstants.TODO_TYPE_YW.equals(toDoEntity.getTypeCode())) {
                    url = String.format("saas-h5/#/pages/maintenance-record/detail?id=%s&inapp=1", toDoEntity.getBusinessId());
                } else if (CommonConstants.TODO_TYPE_RC.equals(toDoEntity.getTypeCode())) {
                    // Unlike the other branches, this path uses the to-do id rather than
                    // businessId.
                    url = String.format("saas-h5/#/pages/schedule-manage/detail?id=%s&inapp=1", toDoEntity.getId());
                }
                // A type code that matches none of the four branches reaches this launch with url
                // still "".
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("INTENT_WEB_URL", url);
                intent.putExtra("INTENT_WEB_TITLE", "");
                intent.putExtra("INTENT_WEB_MENU_CODE", menuCode);
                startActivity(intent);
            }
        });

        // current is incremented before the request, and onError decrements it again if the page
        // fails, so a retry asks for the same page.
        toDoAdapter.setOnLoadMoreListener(() -> {
            current++;
            getTodoList();
        }, rc);
    }

    @Override
    protected void initData() {
        current = 1;
        getTodoList();
    }

    private void getTodoList() {
        // Only the first page switches the state view to loading; later pages rely on the
        // adapter's load-more footer.
        if (current == 1) {
            // 首页加载时显示加载状态
            svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        // The page size 10 must match the 10 in the end-of-data check in getTodoListSuccess.
        mvpPresenter.getTodoList(dataType, current, 10);
    }

    @Override
    protected ToDoPresenter createPresenter() {
        return new ToDoPresenter();
    }

    @Override
    public void onError(String message) {
        setRefreshing(false);
        // A failed first page leaves current at 1; a failed later page rolls current back and lets
        // the adapter offer the load again.
        if (current > 1) {
            current--;
            toDoAdapter.loadMoreFail();
        }
        // The state is set to SUCCESS even on error, which clears the loading view that page 1
        // showed.
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        ToastUtils.showShort(message);
    }

    @Override
    public void getTodoListSuccess(List<ToDoEntity> list, int total) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        toDoAdapter.loadMoreComplete();
        // Page 1 replaces the data whether the list is empty or not, so the empty view appears for
        // an empty result.
        if (current == 1) {
            if (list == null || list.size() == 0) {
                toDoAdapter.setNewData(list);
            } else {
                toDoAdapter.setNewData(list);
            }
        } else {
            if (list != null) {
                // Later pages are appended straight to the backing list; the notifyDataSetChanged
                // call below makes the RecyclerView show them.
                toDoAdapter.getData().addAll(list);
            }
        }
        // A short page ends paging. With 23 items, page 3 returns 3 and load-more stops. With
        // exactly 20 items, page 3 returns 0 and stops it. A null list does not end paging.
        if (list != null && list.size() < 10) {
            toDoAdapter.loadMoreEnd();
        }
        toDoAdapter.notifyDataSetChanged();
    }

    @Override
    public void listTodoCountSuccess(List<ToDoCountEntity> list, int total) {
        // Count results are not shown here; this callback only stops the refresh spinner.
        setRefreshing(false);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_todo_lise_v3;
    }
}
