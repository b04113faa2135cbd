/*
 * Shows a statistics card. It inflates its layout, puts a state indicator into loading, and asks a
 * ViewPresenter for figures when initData is called. showData fills five counters from the
 * response. onError switches the indicator to failure and toasts the message, and onRetry goes
 * back to loading and repeats the request. A tap opens WebViewActivity with the URL, title and
 * menu code stored by setAppUrl, and does nothing while no URL is set.
 */
package cc.alvavia.app.saas.main.v3.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjV3Response;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.home.PandectView;
import cc.alvavia.app.saas.main.v3.presenter.ViewPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.math.BigDecimal;

/**
 * @description 巡检统计View
 */
public class ViewCardXj extends LinearLayout implements PandectView, StatesView.OnRetryListener {

    private TextView tvCountTotal, tvCompletedCount, tvAllCount, tvExpireSumCount, tvSingularCount;

    private ViewPresenter presenter;
    private StatesView statesView;

    private String appUrl, appName, menuCode;

    /**
     * Stores the target for the click listener set in init; the listener reads these at tap time,
     * so they can be set after construction. Until a non-empty URL arrives, taps are ignored.
     */
    public void setAppUrl(String appUrl, String appName, String menuCode) {
        this.appUrl = appUrl;
        this.appName = appName;
        this.menuCode = menuCode;
    }

    public ViewCardXj(Context context) {
        super(context);
        init();
    }

    public ViewCardXj(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewCardXj(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Inflated with a null parent, so the layout root's own params are not applied; addView
        // below supplies full width and wrapped height instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_card_xj_v3, null);
        initView(view);
        initEvent();
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvCountTotal = view.findViewById(R.id.tvCountTotal);
        tvCompletedCount = view.findViewById(R.id.tvCompletedCount);
        tvAllCount = view.findViewById(R.id.tvAllCount);
        tvExpireSumCount = view.findViewById(R.id.tvExpireSumCount);
        tvSingularCount = view.findViewById(R.id.tvSingularCount);

        // One presenter per card, attached right away, so initData can be called any time after
        // construction.
        presenter = new ViewPresenter();
        presenter.attachView(this);

        setOnClickListener(e -> {
            // StringUtils.isEmpty is true for both null and "", so a card without a configured URL
            // swallows the click.
            if (StringUtils.isEmpty(appUrl)) {
                return;
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", appUrl);
            intent.putExtra("INTENT_WEB_TITLE", appName);
            intent.putExtra("INTENT_WEB_MENU_CODE", menuCode);
            ActivityUtils.startActivity(intent);
        });

    }

    private void initEvent() {
    }

    private void initView(View view) {
        statesView = view.findViewById(R.id.SimpleMultiStateView);
        statesView.setSimpleMode();
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        statesView.setOnRetryListener(this);
    }

    @Override
    public void showData(Object object) {
        // The indicator switches to success before the cast and null checks, so a null response
        // leaves the previous counter text on screen under a success state.
        statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        // The object must be a HomeCardStatisticsXjV3Response; any other type throws
        // ClassCastException here.
        HomeCardStatisticsXjV3Response response = (HomeCardStatisticsXjV3Response) object;
        if (response != null) {

            HomeCardStatisticsXjV3Response.SumCountBean sumCountBean = response.getSumCount();
            if (sumCountBean != null) {
                // Each missing count is shown as "0" rather than "null".
                tvCompletedCount.setText(sumCountBean.getCompletedCount() == null ? "0" : sumCountBean.getCompletedCount() + "");
                tvExpireSumCount.setText(sumCountBean.getExpireCount() == null ? "0" : sumCountBean.getExpireCount() + "");
                tvSingularCount.setText(sumCountBean.getSingularCount() == null ? "0" : sumCountBean.getSingularCount() + "");

                // The all-count adds the waiting, expired, completed and singular counts and skips
                // nulls; waiting has no label of its own. Example: wait 2, expire 3, completed 5,
                // singular null gives 10, while tvSingularCount shows 0. BigDecimal.add keeps the
                // larger scale, so 2.0 plus 3 prints as 5.0.
                BigDecimal sum = BigDecimal.ZERO;
                if (sumCountBean.getWaitCount() != null) {
                    sum = sum.add(sumCountBean.getWaitCount());
                }
                if (sumCountBean.getExpireCount() != null) {
                    sum = sum.add(sumCountBean.getExpireCount());
                }
                if (sumCountBean.getCompletedCount() != null) {
                    sum = sum.add(sumCountBean.getCompletedCount());
                }
                if (sumCountBean.getSingularCount() != null) {
                    sum = sum.add(sumCountBean.getSingularCount());
                }
                tvAllCount.setText(sum == null ? "-" : sum + "");
            }

            // The total comes from the response itself, not from sumCount, so it is updated even
            // when sumCount is null; in that case the other four labels keep their old text.
            tvCountTotal.setText(response.getCountTotal() != null ? response.getCountTotal() + "" : "0");
        }
    }

    @Override
    public void onError(String error) {
        // A null error still flips the indicator to failure but shows no toast.
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
        if (error != null) {
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void setLoadingIndicator(int active) {
    }

    @Override
    public void initData() {
        // Serves both the first load and onRetry; the loading state set in initView covers the
        // first call.
        presenter.getHomeCardStatisticsXjV3();
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onRetry() {
        // Back to loading first, so the failure view is replaced while the repeated request runs.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }
}
