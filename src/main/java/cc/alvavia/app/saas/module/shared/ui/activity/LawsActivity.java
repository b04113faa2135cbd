/*
 * Lists regulations in a paged, searchable RecyclerView and opens a tapped one in WebViewActivity.
 * A search resets current to 1 and reloads; scrolling to the end advances current and requests the
 * next page of 10. The presenter answers through the LawsView callbacks, which replace the list on
 * page 1 or append to it on later pages. Tapping a row shows a loading dialog and asks for that
 * row's detail, whose content, title and source entity go into the intent. Replies read current to
 * decide whether they belong to page 1.
 */
package cc.alvavia.app.saas.module.shared.ui.activity;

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
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsDetailEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;
import cc.alvavia.app.saas.module.shared.mvp.presenter.LawsPresenter;
import cc.alvavia.app.saas.module.shared.mvp.view.LawsView;
import cc.alvavia.app.saas.module.shared.ui.adapter.LawsAdapter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * 法规
 */
public class LawsActivity extends BaseActivity<LawsPresenter> implements LawsView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swRc)
    StatesView swRc;

    private LawsAdapter mAdapter;

    @Override
    public void setLoadingIndicator(final int state) {
        swRc.setState(state);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_waste_class;
    }

    @Override
    protected void initViewAndEvent() {
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LawsAdapter(R.layout.item_laws);
        recyclerView.setAdapter(mAdapter);

        // Inflated with no parent; the adapter shows it when its data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无法规");
        mAdapter.setEmptyView(view);
        mAdapter.setEnableLoadMore(true);
        // The page number is advanced before the fetch and stepped back in onError if it fails.
        mAdapter.setOnLoadMoreListener(() -> {
            current += 1;
            getData();
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // position indexes the adapter's data list directly.
            final LawsEntity entity = mAdapter.getData().get(position);
            // The dialog stays up until getLawsDetailSuccess or onGetLawsDetailError hides it.
            showLoadDialog("请稍后..");
            mvpPresenter.getLawsDetail(entity);
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action reloads, but returning true consumes every editor action,
            // other ones included.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initData();
                KeyboardUtils.hideSoftInput(this);
            }
            return true;
        });

    }

    private void getData() {
        // The state view is changed only for the first page; later pages leave the rows already
        // shown in place.
        if (current == 1) {
            setLoadingIndicator(0);
        }
        // The page size of 10 must match the fewer-than-10 check in getLawsListSuccess that ends
        // loading more.
        mvpPresenter.getLawsList(current, 10, etSearch.getText().toString());
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes the next reply replace the list instead of appending to it.
        current = 1;
        getData();
    }

    @Override
    protected LawsPresenter createPresenter() {
        return new LawsPresenter();
    }

    /**
     * 得到法规列表
     */
    @Override
    public void getLawsListSuccess(List<LawsEntity> resultBean) {
        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // On page 1 the reply replaces the adapter data. State 2 is set when the reply is null or
        // empty, and state 1 otherwise.
        if (current == 1) {
            if (resultBean == null || resultBean.size() == 0) {
                mAdapter.setNewData(resultBean);
                setLoadingIndicator(2);
            } else {
                mAdapter.setNewData(resultBean);
                setLoadingIndicator(1);
            }
        } else if (resultBean != null) {
            // Later pages are appended to the adapter's list in place, and notifyDataSetChanged
            // below redraws it.
            mAdapter.getData().addAll(resultBean);
        }
        // A short page means no more data. For example, 23 rows arrive as pages of 10, 10 and 3,
        // and the third page ends loading more. A null list on a later page neither appends nor
        // ends loading.
        if (resultBean != null && resultBean.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils.showShort(message);
        // On later pages the toast is shown, the footer marks the failure and the loaded rows stay visible.
        if (current == 1) {
            // A first-page failure sets state 3 and leaves current at 1.
            setLoadingIndicator(3);
        } else {
            // This undoes the load-more increment so a retry asks for the same page. For example,
            // a failed page 3 sets current back to 2, and the next load-more asks for page 3
            // again.
            current -= 1;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 法规详情
     */
    @Override
    public void getLawsDetailSuccess(final LawsEntity entity, final LawsDetailEntity detailEntity) {
        hideLoadingDialog();

        Intent intent = new Intent(this, WebViewActivity.class);
        // Only the first detail's content is used. With no detail records, a fixed message is
        // shown in place of the content.
        if (detailEntity.getDetails() != null && detailEntity.getDetails().size() > 0) {
            intent.putExtra("INTENT_WEB_CONTENT", detailEntity.getDetails().get(0).getContent());
        } else {
            intent.putExtra("INTENT_WEB_CONTENT", "该法规暂未录入！");
        }
        // The list entity goes in as an extra, so LawsEntity has to be Serializable or Parcelable
        // for this putExtra to compile.
        intent.putExtra("INTENT_LAW", entity);
        intent.putExtra("INTENT_WEB_TITLE", detailEntity.getTitle());
        intent.putExtra("INTENT_WEB_IS_NEED_TITLE", true);
        this.startActivity(intent);
    }

    @Override
    public void onGetLawsDetailError(String message) {
        // Detail failures only hide the dialog and toast; current and the list state are left
        // unchanged.
        hideLoadingDialog();
        ToastUtils.showShort(message);
    }
}
