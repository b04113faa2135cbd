/*
 * Shows a task list and four summary counts for a chosen period of today, week or month. initData
 * sends the current dataType to the presenter and puts the state view into loading. The presenter
 * answers through listWebTaskSingularSuccess or onError, which set the state view, stop the
 * refresh indicator and fill the counts and adapter. Tapping one of the three period buttons
 * restyles them, stores the new dataType and calls initData again, so dataType is the only state
 * shared between the click handler and the loader.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.WebTaskSingularResponse;
import cc.alvavia.app.saas.main.mvp.presenter.ConXjPresenter;
import cc.alvavia.app.saas.main.mvp.view.ConXjView;
import cc.alvavia.app.saas.main.ui.adapter.ConXjAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.ruffian.library.RTextView;

/***
 *  巡检
 */
public class XjFragment extends BaseFragment<ConXjPresenter> implements ConXjView {

    /**
     * Period key sent with every request. It starts as "today", so the first load covers today,
     * and only onViewClicked changes it, to "today", "week" or "month".
     */
    private String dataType = "today";
    /**
     * Each call returns a new fragment with no arguments, so its dataType is "today".
     */
    public static XjFragment getInstance(){
        return new XjFragment();
    }
    /**
     * XjFragment_ViewBinding assigns these view fields from the layout and sets them back to null
     * in its unbind.
     */
    @BindView(R.id.tvToday)
    RTextView rvToday;
    @BindView(R.id.tvWeek)
    RTextView rvWeek;
    @BindView(R.id.rvMouth)
    RTextView rvMouth;
    @BindView(R.id.tvWaitCount)
    TextView tvWaitCount;
    @BindView(R.id.tvCompletedCount)
    TextView tvCompletedCount;
    @BindView(R.id.tvSingularCount)
    TextView tvSingularCount;
    @BindView(R.id.tvExpireCount)
    TextView tvExpireCount;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.svStateView)
    StatesView svState;

    /**
     * Created in initViewAndEvent; listWebTaskSingularSuccess writes into it, so it must exist
     * before the first response arrives.
     */
    private ConXjAdapter xjAdapter;
    @Override
    protected ConXjPresenter createPresenter() {
        return new ConXjPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_con_xj;
    }

    @Override
    protected void initViewAndEvent() {
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        xjAdapter=new ConXjAdapter(R.layout.item_con_xj,getContext());
        rc.setAdapter(xjAdapter);
        // Turns on the base fragment's refresh; both response callbacks call setRefreshing(false)
        // to end it.
        setRefreshEnabled(true);
        svState.setSimpleMode();
    }

    @Override
    protected void initData() {
        // The request carries whatever dataType holds at this moment, and the loading state set
        // next is later replaced by the success, empty or failure state from a callback.
        mvpPresenter.listWebTaskSingular(dataType);
        svState.setState(ViewIndicatorConstants.INDICATOR_LOADING);
    }

    @Override
    public void listWebTaskSingularSuccess(WebTaskSingularResponse response) {
        // The refresh indicator is stopped for every response, including a null one.
        setRefreshing(false);
        // A null response shows the empty state and returns early, leaving the counts and list
        // from the previous load on screen.
        if (response == null) {
            svState.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
            return;
        } else {
            svState.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        }
        // Without sumCount all four counts show "-", but the task list below is still replaced.
        if (response.getSumCount() != null) {
            // Only null becomes "0" here; an empty string is shown as empty text, unlike the
            // singular and expire counts below.
            tvWaitCount.setText(response.getSumCount().getWaitCount() == null ? "0" : response.getSumCount().getWaitCount());
            tvCompletedCount.setText(response.getSumCount().getCompletedCount() == null ? "0" : response.getSumCount().getCompletedCount());
            // An empty or "0" singular count shows "0" in color000000; any other value, such as
            // "3", is shown as is in colorFB6B53.
            if (StringUtils.isEmpty(response.getSumCount().getSingularCount())|| "0".equals(response.getSumCount().getSingularCount())) {
                tvSingularCount.setText("0");
                tvSingularCount.setTextColor(this.getContext().getResources().getColor(R.color.color000000,null));
            } else {
                tvSingularCount.setTextColor(this.getContext().getResources().getColor(R.color.colorFB6B53,null));
                tvSingularCount.setText(response.getSumCount().getSingularCount());
            }
            // Same rule as the singular count, but a non-zero value uses colorFBAE02.
            if (StringUtils.isEmpty(response.getSumCount().getExpireCount())|| "0".equals(response.getSumCount().getExpireCount())) {
                tvExpireCount.setText("0");
                tvExpireCount.setTextColor(this.getContext().getResources().getColor(R.color.color000000,null));
            } else {
                tvExpireCount.setTextColor(this.getContext().getResources().getColor(R.color.colorFBAE02,null));
                tvExpireCount.setText(response.getSumCount().getExpireCount());
            }
        } else {
            tvWaitCount.setText("-");
            tvCompletedCount.setText("-");
            tvSingularCount.setText("-");
            tvExpireCount.setText("-");
        }
        // Replaces the adapter contents with whatever getTaskList returns.
        xjAdapter.setNewData(response.getTaskList());
    }

    @Override
    public void onError(String error) {
        // Only the state and refresh indicator change on failure; the counts and list keep their
        // previous values.
        svState.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
        setRefreshing(false);
    }

    /**
     * Each branch highlights the tapped button before its data arrives, then stores the period and
     * reloads.
     */
    @OnClick({R.id.tvToday, R.id.tvWeek, R.id.rvMouth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvToday:
                setWasteDateSelect(rvToday);
                dataType = "today";
                initData();
                break;
            case R.id.tvWeek:
                setWasteDateSelect(rvWeek);
                dataType = "week";
                initData();
                break;
            case R.id.rvMouth:
                setWasteDateSelect(rvMouth);
                dataType = "month";
                initData();
                break;
        }
    }

    /**
     * All three buttons are first reset to the unselected style and only then is the selected
     * style applied, so the tapped one keeps it. For example, tapping week makes all three
     * colorWhite with color606266 text and colorDBEFFC border, then gives week a colorPrimary
     * background and border with colorWhite text.
     */
    private void setWasteDateSelect(RTextView view) {

        rvToday.setBackgroundColorNormal(getResources().getColor(R.color.colorWhite,null));
        rvToday.setTextColor(getResources().getColor(R.color.color606266,null));
        rvToday.setBorderColorNormal(getResources().getColor(R.color.colorDBEFFC,null));

        rvWeek.setBackgroundColorNormal(getResources().getColor(R.color.colorWhite,null));
        rvWeek.setTextColor(getResources().getColor(R.color.color606266,null));
        rvWeek.setBorderColorNormal(getResources().getColor(R.color.colorDBEFFC,null));

        rvMouth.setBackgroundColorNormal(getResources().getColor(R.color.colorWhite,null));
        rvMouth.setTextColor(getResources().getColor(R.color.color606266,null));
        rvMouth.setBorderColorNormal(getResources().getColor(R.color.colorDBEFFC,null));

        view.setBackgroundColorNormal(getResources().getColor(R.color.colorPrimary,null));
        view.setTextColor(getResources().getColor(R.color.colorWhite,null));
        view.setBorderColorNormal(getResources().getColor(R.color.colorPrimary,null));
    }
}
