package cc.alvavia.app.saas.main.v3.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.presenter.MsgListV3Presenter;
import cc.alvavia.app.saas.main.v3.view.MsgListV3View;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3CountEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;
import cc.alvavia.app.saas.module.msg.ui.activity.MsgDetailV3Activity;
import cc.alvavia.app.saas.module.msg.ui.adapter.MsgListV3Adapter;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 消息列表(v3)：全部/未读/已读三个页签(未读页签带未读数)，每页10条，点击打开消息详情
 */
public class MsgListV3Fragment extends BaseFragment<MsgListV3Presenter> implements MsgListV3View {

    private StatesView svState;
    private TabLayout tbState;
    private MsgListV3Adapter mAdapter;

    /**
     * 阅读状态筛选，空为全部；初始选中"未读"
     */
    private String readStatus = "UNREAD";

    public static Fragment getInstance() {
        return new MsgListV3Fragment();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_msg_list_v3;
    }

    @Override
    protected void initViewAndEvent() {
        View root = getView();
        // 页面画在状态栏下，标题栏下移一个状态栏高度
        View llTitle = root.findViewById(R.id.llTitle);
        ((LinearLayout.LayoutParams) llTitle.getLayoutParams()).setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        svState = root.findViewById(R.id.svState);
        tbState = root.findViewById(R.id.tbState);
        RecyclerView rc = root.findViewById(R.id.rc);
        setRefreshEnabled(true);

        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgListV3Adapter(R.layout.item_msg_v3);
        rc.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无消息");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> {
            current++;
            getData();
        }, rc);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), MsgDetailV3Activity.class);
            intent.putExtra("msgInfo", mAdapter.getData().get(position));
            startActivity(intent);
        });

        // 先选中"未读"再加监听，首次加载由 initData 完成
        tbState.getTabAt(1).select();
        tbState.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 1:
                        readStatus = "UNREAD";
                        break;
                    case 2:
                        readStatus = "READ";
                        break;
                    default:
                        readStatus = "";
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

        root.findViewById(R.id.tvAllRead).setOnClickListener(v -> new DefaultDialogBuilder(getActivity())
                .setDialogType("TITLE_AND_MESSAGE")
                .setTitle("提示")
                .setMessage("您确认将全部消息标记为已读吗？")
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    showLoadDialog("操作中，请稍后..");
                    mvpPresenter.allRead();
                })
                .create()
                .show());
        root.findViewById(R.id.btnBack).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    protected void initData() {
        current = 1;
        mvpPresenter.getMsgCount();
        getData();
    }

    /**
     * 从详情返回时刷新(已读状态会变)
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void getData() {
        if (current == 1) {
            svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        mvpPresenter.getMsgList(current, PAGE_SIZE, readStatus);
    }

    @Override
    protected MsgListV3Presenter createPresenter() {
        return new MsgListV3Presenter();
    }

    @Override
    public void getMsgListSuccess(List<MsgV3Entity> data, int total) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        hideLoadingDialog();
        mAdapter.loadMoreComplete();
        if (current == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.getData().addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        if (data.size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void allReadSuccess() {
        hideLoadingDialog();
        initData();
    }

    @Override
    public void getMsgCountSuccess(MsgV3CountEntity response) {
        tbState.getTabAt(1).setText("未读(" + response.getTypeCount() + ")");
    }

    @Override
    public void onError(String e) {
        setRefreshing(false);
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        hideLoadingDialog();
        ToastUtils.showShort(e);
        if (current > 1 && mAdapter.isLoading()) {
            current--;
            mAdapter.loadMoreFail();
        }
    }
}
