/*
 * Shows the items returned by getHomeCardStatisticsYwId in a vertical list. setLoadingIndicator,
 * from the base fragment, reports loading, failure, empty or success.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.ConYwResonse;
import cc.alvavia.app.saas.main.mvp.presenter.ConYwPresenter;
import cc.alvavia.app.saas.main.mvp.view.ConYwView;
import cc.alvavia.app.saas.main.ui.adapter.ConYwAdapter;

import java.util.List;

public class ConYwFragment extends BaseFragment<ConYwPresenter> implements ConYwView {
    public static ConYwFragment getInstance() {
        return new ConYwFragment();
    }

    @BindView(R.id.rc)
    RecyclerView rc;


    private ConYwAdapter adapter;


    @Override
    protected void initViewAndEvent() {

        setRefreshEnabled(true);

        initAdapter();
    }

    private void initAdapter() {

        rc.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ConYwAdapter(R.layout.item_con_yw);
        rc.setAdapter(adapter);
    }


    @Override
    protected void initData() {

        // The request is sent before the loading indicator is set, so this order assumes the
        // result arrives later.
        mvpPresenter.getHomeCardStatisticsYwId();

        // Stops the pull-to-refresh spinner as soon as the request is sent.
        setRefreshing(false);
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
    }

    @Override
    protected ConYwPresenter createPresenter() {
        return new ConYwPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_con_yw;
    }

    @Override
    public void onError(String msg) {
        // Any error shows the failure state; the adapter keeps its previous rows.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void onGetDataSuccess(List<ConYwResonse> data) {
        // A null or empty result shows the empty state and leaves the adapter's earlier rows
        // unchanged. Only a non-empty list replaces them.
        if (data != null && data.size() > 0) {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
            adapter.setNewData(data);
        } else
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_EMPTY);

    }
}
