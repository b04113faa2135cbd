/*
 * Pages through advert and announcement entries ten at a time and opens a tapped one. initData
 * sets the inherited page counter current to 1 and fetches; the adapter's load-more callback
 * increments it and fetches again, and the presenter answers through getAdvertingInfoListSuccess
 * or onError. A tap requests the entry's detail behind a wait dialog, and
 * getAdvertingInfoDetailSuccess then opens either a web page or WebWithFilesActivity.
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
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;
import cc.alvavia.app.saas.notices.mvp.presenter.AdvertingListPresenter;
import cc.alvavia.app.saas.notices.mvp.view.AdvertingListView;
import cc.alvavia.app.saas.notices.ui.adapter.AdvertingAdapter;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**广告公告通知列表界面
 */
public class AdvertingListActivity extends BaseActivity<AdvertingListPresenter> implements AdvertingListView {

    private AdvertingAdapter mAdapter;

    /**
     * Content starting with this character is treated as percent-encoded and URL-decoded before
     * display.
     */
    private static final String SPOT_CODE = "%";
    /**
     * Business type whose detail opens its jump link in WebViewActivity instead of the
     * body-and-files screen.
     */
    private static final String COUNT_2 = "2";

    @BindView(R.id.rc)
    RecyclerView rc;

    @Override
    protected void initViewAndEvent() {
        setRefreshEnabled(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdvertingAdapter(R.layout.item_adverting);
        rc.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无待办");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);

        // Either detail callback, success or error, closes the dialog shown here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdvertingInfoEntity entity = mAdapter.getData().get(position);
            showLoadDialog("请稍后..");
            mvpPresenter.getAdvertingInfoDetail(entity.getId());
        });

        mAdapter.setOnLoadMoreListener(() -> {
            current++;
            getData();
        }, rc);
    }

    /**
     * Only page 1 shows the full-screen loading indicator; later pages rely on the adapter's
     * load-more footer.
     */
    private void getData() {
        if (current == 1) {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
        }
        mvpPresenter.getAdvertingInfoList(current, 10);
    }

    @Override
    protected void initData() {
        current = 1;
        getData();
    }

    @Override
    protected AdvertingListPresenter createPresenter() {
        return new AdvertingListPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_notices_list;
    }

    @Override
    public void getAdvertingInfoListSuccess(List<AdvertingInfoEntity> list) {
        hideLoadingDialog();
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // Page 1 replaces the list, and its two branches differ only in the indicator shown; later
        // pages append.
        if (current == 1) {
            if (list == null || list.isEmpty()) {
                mAdapter.setNewData(list);
                setLoadingIndicator(ViewIndicatorConstants.INDICATOR_EMPTY);
            } else {
                mAdapter.setNewData(list);
                setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
            }
        } else if (list != null) {
            // Appending straight into getData skips the adapter's insert notifications, so the
            // notifyDataSetChanged below is what redraws the rows.
            mAdapter.getData().addAll(list);
        }
        // A short page ends load-more: 7 rows against the page size of 10 stops it, while exactly
        // 10 leaves it on until a shorter or empty reply arrives.
        if (list != null && list.size() < 10)
            mAdapter.loadMoreEnd();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
        // A failed later page undoes the increment: page 3 failing sets current back to 2, so the
        // next load-more asks for page 3 again.
        if (current == 1)
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
        else {
            current--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getAdvertingInfoDetailError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getAdvertingInfoDetailSuccess(AdvertingInfoEntity infoEntity) {
        hideLoadingDialog();

        if (COUNT_2.equals(infoEntity.getBusiType())) {
            Intent intent = new Intent(AdvertingListActivity.this, WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", infoEntity.getJump_link());
            intent.putExtra("INTENT_WEB_TITLE", infoEntity.getTitle());
            startActivity(intent);
        } else {
            Intent intent = new Intent(AdvertingListActivity.this, WebWithFilesActivity.class);
            String content = infoEntity.getContent();
            // E.g. %3Cp%3Ehi%3C%2Fp%3E decodes to <p>hi</p>; text not starting with % passes
            // through unchanged.
            if (!StringUtils.isEmpty(content) && content.startsWith(SPOT_CODE))
                content = EncodeUtils.urlDecode(content);
            intent.putExtra("INTENT_WEB_CONTENT", content);
            // The file list travels as a Serializable extra and is read back as a FileBean list by
            // WebWithFilesActivity.
            intent.putExtra("INTENT_WEB_FILES", (Serializable) (infoEntity.getFileIds()));
            intent.putExtra("INTENT_WEB_ORIGINAL", infoEntity.getOriginal_link());
            intent.putExtra("INTENT_WEB_TITLE", infoEntity.getTitle());
            startActivity(intent);
        }
    }
}
