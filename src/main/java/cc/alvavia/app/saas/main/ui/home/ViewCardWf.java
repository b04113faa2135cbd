/*
 * Shows a home-screen card of monthly production, outbound, daily disposal, storage and
 * month-over-month figures from a HomeCardStatisticsWfResponse. Construction inflates the layout,
 * caches child views, puts the states view into loading and attaches a PandectPresenter. The host
 * calls initData to request statistics, and showData or onError then switch the states view to
 * success or failure. showData toggles each section by whether its figures are positive and hides
 * the whole card when none is. Tapping the card opens WebViewActivity with the URL and title given
 * to setAppUrl.
 */
package cc.alvavia.app.saas.main.ui.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.HomeCardStatisticsWfResponse;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

public class ViewCardWf extends LinearLayout implements PandectView, StatesView.OnRetryListener{

    private StatesView statesView;

    private TextView tvStorageQty;

    private TextView tvStorageQtyTitle;

    private TextView tvMonthProduceWeighQty;

    private TextView tvMonthProducePieceQty;

    private TextView tvChainNum;

    private ImageView ivChainNum;

    private TextView tvMonthOutPieceQty;

    private TextView tvMonthOutWeighQty;

    private TextView tvTime;
    private View cvTodayDisQty;
    private ConstraintLayout clTodayDisQty;
    private TextView tvtTodayDisQty;

    private View clMonthProduce,clMonthOut;

    private View llMonthOutPieceQty, llMonthProducePieceQty;

    /**
     * Click target, set through setAppUrl; while it is null or empty a tap does nothing.
     */
    private String appUrl;
    private String appName;

    private PandectPresenter presenter;

    public void setAppUrl(String appUrl,String appName){
        this.appUrl = appUrl;
        this.appName = appName;
    }

    public ViewCardWf(Context context) {
        super(context);
        init();
    }

    public ViewCardWf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewCardWf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null root drops the layout's own root params, so addView below supplies
        // MATCH_PARENT width and WRAP_CONTENT height explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_wf, null);
        initView(view);
        initEvent();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvStorageQty = view.findViewById(R.id.tvStorageQty);
        tvStorageQtyTitle = view.findViewById(R.id.tvStorageQtyTitle);
        tvMonthProduceWeighQty = view.findViewById(R.id.tvMonthProduceWeighQty);
        tvMonthProducePieceQty = view.findViewById(R.id.tvMonthProducePieceQty);
        tvChainNum = view.findViewById(R.id.tvChainNum);
        ivChainNum = view.findViewById(R.id.ivChainNum);
        tvMonthOutPieceQty = view.findViewById(R.id.tvMonthOutPieceQty);
        tvMonthOutWeighQty = view.findViewById(R.id.tvMonthOutWeighQty);
        tvTime = view.findViewById(R.id.tvTime);
        tvtTodayDisQty = view.findViewById(R.id.tvtTodayDisQty);
        cvTodayDisQty = view.findViewById(R.id.cvTodayDisQty);
        clMonthProduce = view.findViewById(R.id.clMonthProduce);
        clMonthOut = view.findViewById(R.id.clMonthOut);
        llMonthOutPieceQty = view.findViewById(R.id.llMonthOutPieceQty);
        llMonthProducePieceQty = view.findViewById(R.id.llMonthProducePieceQty);

        // The presenter is created and attached once per card; nothing is fetched until initData
        // is called.
        presenter = new PandectPresenter();
        presenter.attachView(this);

        // The handler reads appUrl and appName at tap time, so setAppUrl may be called any time
        // after construction.
        setOnClickListener(v -> {
            if(StringUtils.isEmpty(appUrl)){
                return;
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", appUrl);
            intent.putExtra("INTENT_WEB_TITLE", appName);
            ActivityUtils.startActivity(intent);
        });
    }

    private void initView(View view) {
        statesView = view.findViewById(R.id.SimpleMultiStateView);
        statesView.setSimpleMode();
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        statesView.setOnRetryListener(this);
    }


    private void initEvent() {

    }

    @Override
    public void setLoadingIndicator(int show) {

    }

    @Override
    public void showData(Object data) {
        statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
        // Null data passes the cast and reaches the else branch that hides the card; any other
        // type throws ClassCastException.
        HomeCardStatisticsWfResponse response = (HomeCardStatisticsWfResponse) data;
        if (response != null) {
            // Set by any section with a positive figure; the time caption and chain figure do not
            // count, so a response with every section at zero hides the whole card.
            boolean isShow = false;


            // The month piece and weight getters are dereferenced without null checks, unlike the
            // daily and storage fields below; intValue drops any fraction, and the piece row shows
            // only above zero.
            tvMonthProducePieceQty.setText("" + response.getMonthProducePieceQty().intValue());
            if (response.getMonthProducePieceQty().intValue() > 0) {
                llMonthProducePieceQty.setVisibility(View.VISIBLE);
            } else {
                llMonthProducePieceQty.setVisibility(View.GONE);
            }

            tvMonthProduceWeighQty.setText("" + response.getMonthProduceWeighQty().doubleValue());
            // The block shows if either figure is positive; for example 0 pieces and 2.5 weight
            // shows it with the piece row hidden and weight text 2.5.
            if (response.getMonthProducePieceQty().intValue() > 0 || response.getMonthProduceWeighQty().doubleValue() > 0) {
                isShow = true;
                clMonthProduce.setVisibility(View.VISIBLE);
            } else {
                clMonthProduce.setVisibility(View.GONE);
            }

            tvTime.setText(String.format("本月总览%s至%s",response.getStartTime(),response.getEndTime()));

            // The sign picks the arrow: none at zero, the down icon below zero, the up icon above
            // zero.
            if (response.getChainNum().doubleValue() == 0) {
                tvChainNum.setText("");
                ivChainNum.setVisibility(View.GONE);
            } else if (response.getChainNum().doubleValue() < 0) {
                ivChainNum.setImageResource(R.mipmap.ic_home_down);
                ivChainNum.setVisibility(View.VISIBLE);
                tvChainNum.setText(response.getChainNum().doubleValue() + "%");
            } else if (response.getChainNum().doubleValue() > 0) {
                ivChainNum.setImageResource(R.mipmap.ic_home_up);
                ivChainNum.setVisibility(View.VISIBLE);
            }
            // Runs after every branch, so the text always ends as the double plus a percent sign,
            // e.g. -3.5 becomes -3.5% and 4 becomes 4.0%.
            tvChainNum.setText(response.getChainNum().doubleValue() + "%");

            tvMonthOutPieceQty.setText("" + response.getMonthOutPieceQty().intValue());
            tvMonthOutWeighQty.setText("" + response.getMonthOutWeighQty().doubleValue());

            if (response.getMonthOutPieceQty().intValue() > 0) {
                llMonthOutPieceQty.setVisibility(View.VISIBLE);
            } else {
                llMonthOutPieceQty.setVisibility(View.GONE);
            }

            if (response.getMonthOutPieceQty().intValue() > 0 || response.getMonthOutWeighQty().doubleValue() > 0) {
                isShow = true;
                clMonthOut.setVisibility(View.VISIBLE);
            } else {
                clMonthOut.setVisibility(View.GONE);
            }

            // && binds tighter than ||, so this holds when either daily figure is non-null and
            // positive.
            if(response.getTodayOneselfDisQty() != null && response.getTodayOneselfDisQty().doubleValue() > 0
                    || response.getTodayOutsourceDisQty() != null && response.getTodayOutsourceDisQty().doubleValue() > 0){
                isShow = true;
                // Each side shows - when null, else the value with the ton suffix; own 3 and
                // outsourced null gives 3.0吨/-, and a zero side prints 0.0吨.
                String todayText = response.getTodayOneselfDisQty() == null ? "-" : response.getTodayOneselfDisQty().doubleValue() + "吨";
                todayText +="/";
                todayText += response.getTodayOutsourceDisQty() == null ? "-" : response.getTodayOutsourceDisQty().doubleValue() + "吨";
                tvtTodayDisQty.setText(todayText);
                cvTodayDisQty.setVisibility(View.VISIBLE);
            }else{
                cvTodayDisQty.setVisibility(View.GONE);
            }

            //库存不为空
            if(response.getStorageQty() != null && response.getStorageQty().doubleValue() > 0){
                isShow = true;
                // Double.valueOf boxes the amount for the %s placeholder, so 12.5 is inserted as
                // 12.5.
                tvStorageQty.setText(String.format("超一年期贮存%s吨",Double.valueOf(response.getStorageQty().doubleValue())));
                tvStorageQty.setVisibility(View.VISIBLE);
                tvStorageQtyTitle.setVisibility(View.VISIBLE);
                // The container is looked up on this card's tree on each call rather than cached,
                // and toggles together with the storage text and title.
                findViewById(R.id.llStorageQtyTitle).setVisibility(View.VISIBLE);
            }else{
                tvStorageQty.setVisibility(View.GONE);
                tvStorageQtyTitle.setVisibility(View.GONE);
                findViewById(R.id.llStorageQtyTitle).setVisibility(View.GONE);
            }

            setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        // The message is ignored; the failure state's retry comes back through onRetry.
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void initData() {
        // Starts the statistics request; the host calls it first and onRetry calls it again.
        presenter.getHomeCardStatisticsWf();
    }

    @Override
    public void onDestroy() {
        // Detaches this card from the presenter attached in init.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onRetry() {
        // Returns to loading before re-requesting so the failure state does not linger during the
        // retry.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }
}
