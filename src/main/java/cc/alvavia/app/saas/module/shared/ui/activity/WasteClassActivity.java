/*
 * Lists waste categories in a paged, searchable RecyclerView. initData resets current to 1 and
 * fetches, the load-more listener increments current and fetches the next page of 10, and a search
 * runs initData again. WasteClassPresenter replies through getWasteClassListSuccess, which
 * replaces the list on page 1 and appends on later pages. Failures come back through onError,
 * which rolls current back on later pages. Rows have no click handling.
 */
package cc.alvavia.app.saas.module.shared.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.shared.model.entity.WasteClassEntity;
import cc.alvavia.app.saas.module.shared.mvp.presenter.WasteClassPresenter;
import cc.alvavia.app.saas.module.shared.mvp.view.WasteClassView;
import cc.alvavia.app.saas.module.shared.ui.adapter.WasteClassAdapter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * 废弃类别
 */
public class WasteClassActivity extends BaseActivity<WasteClassPresenter> implements WasteClassView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swRc)
    StatesView swRc;

    private WasteClassAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_waste_class;
    }

    @Override
    protected void initViewAndEvent() {
        initAdapter();
    }

    @Override
    public void setLoadingIndicator(final int state) {
        swRc.setState(state);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WasteClassAdapter(R.layout.item_waste_class);
        recyclerView.setAdapter(mAdapter);

        // Inflated without a parent; the adapter shows it when its data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无待办");
        mAdapter.setEmptyView(view);
        mAdapter.setEnableLoadMore(true);
        // The page number is advanced before the fetch and stepped back in onError if it fails.
        mAdapter.setOnLoadMoreListener(() -> {
            current += 1;
            getData();
        }, recyclerView);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action reloads; true is returned for every action, so the editor
            // consumes all of them.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initData();
                KeyboardUtils.hideSoftInput(this);
            }
            return true;
        });
    }

    private void getData() {
        // State 0 is set only for the first page; later pages keep the rows already shown.
        if (current == 1) {
            setLoadingIndicator(0);
        }
        // The 10 here must match the fewer-than-10 end-of-data check in getWasteClassListSuccess.
        mvpPresenter.getWasteClassList(current, 10, etSearch.getText().toString());
    }

    @Override
    protected void initData() {
        current = 1;
        getData();
    }

    @Override
    protected WasteClassPresenter createPresenter() {
        return new WasteClassPresenter();
    }

    /**
     * 得到废弃类别列表。
     */
    @Override
    public void getWasteClassListSuccess(List<WasteClassEntity> resultBean) {
        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        if (current == 1) {
            // On page 1, a null or empty reply still replaces the data and sets state 2; a
            // non-empty one sets state 1.
            if (resultBean == null || resultBean.size() == 0) {
                mAdapter.setNewData(resultBean);
                setLoadingIndicator(2);
            } else {
                mAdapter.setNewData(resultBean);
                setLoadingIndicator(1);
            }
        } else if (resultBean != null) {
            // Later pages append in place, and a null list is skipped.
            mAdapter.getData().addAll(resultBean);
        }
        // A page with fewer than 10 rows, such as a 7-row page, ends load-more. A full page of 10
        // leaves it on, so a total of 20 ends only after a third request returns an empty list.
        if (resultBean != null && resultBean.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils.showShort(message);
        // A failed later page keeps the rows already shown and lets the footer retry that page.
        if (current == 1) {
            // On page 1 the failure shows as state 3 and current stays 1.
            setLoadingIndicator(3);
        } else {
            // For example, a failed page 4 rolls current back to 3, so the next load-more requests
            // page 4 again.
            current -= 1;
            mAdapter.loadMoreFail();
        }
    }
}
