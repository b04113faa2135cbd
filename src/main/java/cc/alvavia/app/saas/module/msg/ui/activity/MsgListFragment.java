/*
 * Lists the user's messages in pages of 10, with a tab filter, pull-to-refresh and load-more.
 * Choosing a tab sets messageState and restarts at page 1. Scrolling to the end raises the page
 * counter current, which is held by BaseFragment, and getData asks MsgListPresenter for that page.
 * Replies come back through getMsgListSuccess, which replaces or appends adapter rows, or through
 * onError, which undoes a failed page step. Tapping a row opens MsgDetailActivity; the all-read
 * action asks for confirmation, calls the presenter and reloads page 1 on success.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.MsgActivity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;
import cc.alvavia.app.saas.module.msg.mvp.presenter.MsgListPresenter;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgListView;
import cc.alvavia.app.saas.module.msg.ui.adapter.MsgListAdapter;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class MsgListFragment extends BaseFragment<MsgListPresenter> implements MsgListView {


    @BindView(R.id.tbState)
    TabLayout tbState;
    @BindView(R.id.rc)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllRead)
    TextView tvAllRead;
    @BindView(R.id.svState)
    StatesView svState;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.btnBack)
    View btnBack;
    /**
     * Its rows are the shared list that getData clears and getMsgListSuccess fills.
     */
    private MsgListAdapter mAdapter;

    /**
     * Status filter sent with every request; it starts as "0", the same value tab 1 sets.
     */
    private String messageState = "0";

    /**
     * Plain factory; no arguments are put into the fragment.
     */
    public static MsgListFragment getInstance() {

        MsgListFragment fragment = new MsgListFragment();

        return fragment;
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    protected void initViewAndEvent() {
        // Uses the status bar height as a top margin, so the top bar sits below the status bar.
        int height = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) constraintLayout2.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        setRefreshEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgListAdapter(R.layout.item_msg);
        recyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无消息");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);
        // Raises the page number before fetching; onError lowers it again if that page fails.
        mAdapter.setOnLoadMoreListener(() -> {
            current++;
            getData();
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's group id is sent under the "messageId" key that MsgDetailActivity reads.
            MsgEntity entity = mAdapter.getData().get(position);

            Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
            intent.putExtra("messageId", entity.getGroupId());
            startActivity(intent);
        });

        tbState.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to filters: 0 sends an empty state, 1 sends "0" and 2 sends
                // "3". Any other position keeps the empty value set here.
                messageState = "";
                switch (tab.getPosition()) {
                    case 0:
                        messageState = "";
                        break;
                    case 1:
                        messageState = "0";
                        break;
                    case 2:
                        messageState = "3";
                        break;
                }

                // Each tab change restarts at page 1 with the new filter.
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When tab 1 is not already selected, this fires onTabSelected, so the list opens on the
        // "0" filter.
        tbState.getTabAt(1).select();

        tvAllRead.setOnClickListener(v -> {
            sureDialog();
        });

        // The back button is only shown and wired when the host is MsgActivity.
        if (getActivity() instanceof MsgActivity) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(v -> {
                getActivity().finish();
            });
        }
    }

    private void sureDialog() {
        new DefaultDialogBuilder(getActivity())
                .setDialogType("TITLE_AND_MESSAGE")
                .setTitle("提示")
                .setMessage("您确认将全部消息标记为已读吗？")
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm,
                        (view, dialog) -> {
                            dialog.dismiss();
                            // The wait dialog stays up until allReadSuccess or onError hides it.
                            showLoadDialog("操作中，请稍后..");
                            mvpPresenter.allRead();
                        })

                .create()
                .show();
    }

    @Override
    protected void initData() {
        // Resets paging before fetching, so both refreshes and tab changes start from the first
        // page.
        current = 1;
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list reloads from page 1 each time the fragment starts, in addition to any load
        // started by a tab change.
        initData();
    }

    private void getData() {
        // Only a first-page request clears the old rows, so load-more pages are appended instead.
        if (this.current == 1 && mAdapter.getData() != null) {
            mAdapter.getData().clear();
            svState.setState(0);
        }

        // The page size of 10 here must match the size check in getMsgListSuccess that ends
        // load-more.
        mvpPresenter.getMsgList(current, 10, messageState);
    }

    @Override
    protected MsgListPresenter createPresenter() {
        return new MsgListPresenter();
    }

    @Override
    public void getMsgListSuccess(List<MsgEntity> data, int count) {
        setRefreshing(false);
        svState.setState(1);

        // The total count goes to MainActivity only under the "0" filter, and only when that
        // activity hosts this fragment.
        if ("0".equals(messageState) && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMsgCount(count);
        }

        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // Page 1 replaces the rows; later pages are appended when data is non-null.
        if (current == 1) {
            if (data == null || data.size() == 0) {
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(data);
            }
        } else if (data != null) {
            mAdapter.getData().addAll(data);
        }

        // A short page means there are no more pages. For example, 7 rows stop load-more, while
        // exactly 10 keep it on and the next scroll asks for page 2. Null data leaves load-more
        // on.
        if (data != null && data.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        setRefreshing(false);
        svState.setState(1);
        hideLoadingDialog();
        // Only a failed load-more step is undone: if page 3 fails, current drops back to 2, so the
        // next scroll requests page 3 again.
        if (current > 1 && mAdapter.isLoading()) {
            current--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void allReadSuccess() {
        hideLoadingDialog();
        // After all messages are marked read, the list is fetched again from page 1 to show the
        // new states.
        initData();
    }
}
