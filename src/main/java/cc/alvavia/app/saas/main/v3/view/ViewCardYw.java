/*
 * Shows a four-counter statistics card, built the same way as ViewCardXj: layout inflated into a
 * full-width child, a state indicator starting in loading, and a per-card ViewPresenter attached
 * in init. initData requests the count totals and showData fills the counters. onError shows
 * failure plus a toast, and onRetry reloads. Tapping opens WebViewActivity with the values from
 * setAppUrl when a URL is set.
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
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountYwResponse;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.home.PandectView;
import cc.alvavia.app.saas.main.v3.presenter.ViewPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * @description 巡检统计View
 */
public class ViewCardYw extends LinearLayout implements PandectView, StatesView.OnRetryListener {

    private TextView tvHasDoneCount, tvCountTotal, tvTotal, tvProblemNum;

    private ViewPresenter presenter;
    private StatesView statesView;

    private String appUrl, appName, menuCode;

    /**
     * Read by the click listener at tap time, so these can be set or changed any time after
     * construction.
     */
    public void setAppUrl(String appUrl, String appName, String menuCode) {
        this.appUrl = appUrl;
        this.appName = appName;
        this.menuCode = menuCode;
    }

    public ViewCardYw(Context context) {
        super(context);
        init();
    }

    public ViewCardYw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewCardYw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Uses the view_card_yw layout; the null parent is why addView passes explicit layout
        // params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_card_yw, null);
        initView(view);
        initEvent();
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvHasDoneCount = view.findViewById(R.id.tvHasDoneCount);
        tvCountTotal = view.findViewById(R.id.tvCountTotal);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvProblemNum = view.findViewById(R.id.tvProblemNum);

        presenter = new ViewPresenter();
        presenter.attachView(this);

        // A null or empty appUrl makes the tap a no-op.
        setOnClickListener(e -> {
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
        // Success is set before the null check, so a null response still ends in the success
        // state, with every counter reset to 0 below.
        statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        // The object must be a StatisticsXjCountYwResponse, or the cast throws.
        StatisticsXjCountYwResponse data = (StatisticsXjCountYwResponse) object;
        if (data != null) {
            // Labels and getters don't pair by name: tvCountTotal shows getTotal() and tvTotal
            // shows getCount(). Missing values show as 0.
            tvHasDoneCount.setText(data.getHasDoneCount() == null ? "0" : data.getHasDoneCount() + "");
            tvCountTotal.setText(data.getTotal() == null ? "0" : data.getTotal() + "");
            tvTotal.setText(data.getCount() == null ? "0" : data.getCount() + "");
            tvProblemNum.setText(data.getProblemNum() != null ? data.getProblemNum() + "" : "0");
        } else {
            // Unlike ViewCardXj, a null response clears every counter to 0 instead of keeping
            // stale text.
            tvCountTotal.setText("0");
            tvHasDoneCount.setText("0");
            tvTotal.setText("0");
            tvProblemNum.setText("0");
        }
    }

    @Override
    public void onError(String error) {
        // Always moves to the failure state; the toast appears only when a message is given.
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
        // Differs from ViewCardXj only in which presenter request is made.
        presenter.getHomeCardStatisticsYwCountTotal();
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onRetry() {
        // Loading replaces the failure view before the request is sent again.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }
}
