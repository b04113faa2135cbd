/*
 * Lists system notices ten per page and opens a tapped notice in WebWithFilesActivity. initData
 * sets the inherited page counter current to 1 and fetches; the adapter's load-more callback
 * increments it and fetches again, and the presenter reports back through getNoticesListSuccess or
 * onError. Opening a notice also asks the presenter to mark it read.
 */
package cc.alvavia.app.saas.notices.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;
import cc.alvavia.app.saas.notices.mvp.presenter.NoticesListPresenter;
import cc.alvavia.app.saas.notices.mvp.view.NoticesListView;
import cc.alvavia.app.saas.notices.ui.adapter.NoticesAdapter;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**系统通知列表界面
 */
public class NoticesListActivity extends BaseActivity<NoticesListPresenter> implements NoticesListView {

    private NoticesAdapter mAdapter;

    /**
     * Content beginning with this character is treated as percent-encoded and URL-decoded before
     * being passed on.
     */
    private static final String SPOT_CODE = "%";

    @BindView(R.id.rc)
    RecyclerView rc;

    @Override
    protected void initViewAndEvent() {
        setRefreshEnabled(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticesAdapter(R.layout.item_notices);
        rc.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无待办");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticesInfoEntity infoEntity = mAdapter.getData().get(position);

            // The body is taken straight from the list entry, with no detail request, so the
            // screen opens at once.
            Intent intent = new Intent(NoticesListActivity.this, WebWithFilesActivity.class);

            String content = infoEntity.getContent();
            // E.g. %3Cb%3Ex%3C%2Fb%3E becomes <b>x</b>; other text is passed as is.
            if (!StringUtils.isEmpty(content) && content.startsWith(SPOT_CODE))
                content = EncodeUtils.urlDecode(content);
            intent.putExtra("INTENT_WEB_CONTENT", content);
            intent.putExtra("INTENT_WEB_TITLE", infoEntity.getTitle());
            intent.putExtra("INTENT_WEB_FILES",(Serializable) (infoEntity.getFileIds()));
            startActivity(intent);

            // Sent after the screen is started; nothing here waits for or checks its result.
            mvpPresenter.noticeReadMarkUpdate(infoEntity.getId());

        });

        mAdapter.setOnLoadMoreListener(() -> {
            current++;
            getData();
        }, rc);
    }

    /**
     * Only page 1 switches to the full-screen loading indicator; later pages use the adapter's
     * footer.
     */
    private void getData() {
        if (current == 1) {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        mvpPresenter.getNoticesList(current, 10);
    }

    @Override
    protected void initData() {
        current = 1;
        getData();
    }

    @Override
    protected NoticesListPresenter createPresenter() {
        return new NoticesListPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_notices_list;
    }

    @Override
    public void getNoticesListSuccess(List<NoticesInfoEntity> list) {
        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        if (current == 1) {
            if (list == null || list.size() == 0) {
                mAdapter.setNewData(list);
                setLoadingIndicator(ViewIndicatorConstants.INDICATOR_EMPTY);
            } else {
                mAdapter.setNewData(list);
                setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
            }
        } else if (list != null) {
            // Direct append to the backing list; the notifyDataSetChanged at the end redraws it.
            mAdapter.getData().addAll(list);
        }
        // Fewer than 10 rows, e.g. 4, marks the last page and stops load-more.
        if (list != null && list.size() < 10)
            mAdapter.loadMoreEnd();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
        if (current == 1){
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
        } else {
            // Undo the page increment so the next load-more retries the same page.
            current--;
            mAdapter.loadMoreFail();
        }
    }
}
