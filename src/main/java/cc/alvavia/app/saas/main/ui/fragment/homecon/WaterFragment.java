/*
 * Shows the water card of the home screen: a schedule list, a two-column grid of monitoring-site
 * states and a warning-count badge. initData puts both lists into loading and makes one presenter
 * request with "water". The results come back through separate WaterView callbacks that drive each
 * StatesView on its own. The spCode delivered with the site states is stored and used when a site
 * is tapped to build the relative H5 URL opened in WebViewActivity.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.SiteStateResponse;
import cc.alvavia.app.saas.main.model.entity.response.WaterYearScheduleResponse;
import cc.alvavia.app.saas.main.mvp.presenter.WaterPresenter;
import cc.alvavia.app.saas.main.mvp.view.WaterView;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.adapter.ConWaterScheduleAdapter;
import cc.alvavia.app.saas.main.ui.adapter.ConWaterStateAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class WaterFragment extends BaseFragment<WaterPresenter> implements WaterView {

    public static WaterFragment getInstance() {
        return new WaterFragment();
    }

    @BindView(R.id.rcSchedule)
    RecyclerView rcSchedule;
    private ConWaterScheduleAdapter conWaterScheduleAdapter;
    @BindView(R.id.svSchedule)
    StatesView svSchedule;
    @BindView(R.id.rcState)
    RecyclerView rcState;
    private ConWaterStateAdapter conWaterStateAdapter;
    @BindView(R.id.svState)
    StatesView svState;
    @BindView(R.id.tvWarningCount)
    TextView tvWarningCount;
    @BindView(R.id.clWarningCount)
    View clWarningCount;
    /**
     * Set in onGetSiteStateSuccess along with the grid data, so any site that can be tapped has a
     * value.
     */
    private String spCode;

    @Override
    protected void initViewAndEvent() {
        setRefreshEnabled(true);
        initAdapter();

        svState.setSimpleMode();
        svSchedule.setSimpleMode();
    }

    private void initAdapter() {
        rcSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        conWaterScheduleAdapter = new ConWaterScheduleAdapter(R.layout.item_con_water,getContext());
        rcSchedule.setAdapter(conWaterScheduleAdapter);

        // Site states are laid out two per row.
        rcState.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        conWaterStateAdapter = new ConWaterStateAdapter(R.layout.item_con_water_state,getContext());
        rcState.setAdapter(conWaterStateAdapter);

        conWaterStateAdapter.setOnItemClickListener((adapter, view, position) -> {
            SiteStateResponse item = conWaterStateAdapter.getData().get(position);
            // For example, site code S01 and spCode P1 produce "...monitorSiteCode=S01&spCode=P1".
            String url = String.format("saas-wry-h5/#/pages/monitor/monitorDataList?inapp=1&monitorSiteCode=%s&spCode=%s", item.getMonitorSiteCode(), spCode);
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", url);
            // The page is opened with an empty title.
            intent.putExtra("INTENT_WEB_TITLE", "");
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    protected void initData() {

        svSchedule.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);

        // "water" selects the water data from the presenter that AirFragment also uses with "air".
        mvpPresenter.getHomeCardStatisticsWry("water");

        // The spinner is stopped right after the request; the StatesViews show progress until each
        // result arrives.
        setRefreshing(false);
    }

    @Override
    protected WaterPresenter createPresenter() {
        return new WaterPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_con_water;
    }

    @Override
    public void onGetScheduleError(String msg) {
        svSchedule.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void onGetSiteStateError(String msg) {
        svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void onGetWarningCountSuccess(String data) {

        // null or "" shows "-" and hides the badge, "0" hides it, and any other text such as "5"
        // is shown with the badge visible.
        String text = StringUtils.isEmpty(data) ? "-" : data;
        tvWarningCount.setText(text);
        if (StringUtils.isEmpty(data) || "0".equals(data))
            clWarningCount.setVisibility(View.GONE);
        else
            clWarningCount.setVisibility(View.VISIBLE);

    }

    @Override
    public void onGetScheduleSuccess(List<WaterYearScheduleResponse> data) {
        // The schedule always switches to the success state here, even for an empty list;
        // setNewData then replaces the rows.
        svSchedule.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        conWaterScheduleAdapter.setNewData(data);
    }

    @Override
    public void onGetSiteStateSuccess(List<SiteStateResponse> data, String spCode) {
        // Success is set first and then replaced by the empty state for a null or empty list,
        // while setNewData still clears old rows.
        svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        if (data==null || data.size()==0)
            svState.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
        conWaterStateAdapter.setNewData(data);
        // Stored with the site data it belongs to.
        this.spCode = spCode;
    }
}
