/*
 * Shows a home-screen card with 24-hour missing and warning counts, a one-line summary of
 * real-time abnormal data and up to two over-limit entries. Construction inflates the layout,
 * binds the labels, attaches a PandectPresenter and puts the state view into loading. initData
 * asks the presenter for the statistics, and showData or onError then switch the state view to
 * success or failure. The card hides itself when the response is null or holds nothing to show. A
 * tap opens the URL given to setAppUrl in WebViewActivity.
 */
package cc.alvavia.app.saas.main.ui.home;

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
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryResponse;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 首页卡片视图
 */

public class ViewHomeWry extends LinearLayout implements PandectView, StatesView.OnRetryListener {
    private PandectPresenter presenter;
    private StatesView statesView;
    private TextView tvTwentyFourHourAgoMissingCount;
    private TextView tvWentyFourHourAgoWarningCount;
    private TextView siteCountMsg;
    private TextView tvOverListItem1;
    private TextView tvOverListItem2;
    private String appUrl;   // web连接
    private String appName; // web标题


    /**
     * Must be called before a tap can open anything; while appUrl is empty the card's click
     * listener returns without starting an activity.
     */
    public void setAppUrl(String appUrl, String appName) {
        this.appUrl = appUrl;
        this.appName = appName;
    }

    public ViewHomeWry(Context context) {
        super(context);
        init();
    }

    public ViewHomeWry(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewHomeWry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is inflated without a parent, so its root's XML layout parameters are not
        // applied; addView below supplies full width and wrapped height instead.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_home_wry,null);
        // initView has to run before any state is set, because it looks up the state view and
        // starts it in the loading state.
        initView(root);
        initEvent();
        addView(root,new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        tvTwentyFourHourAgoMissingCount = root.findViewById(R.id.tvTwentyFourHourAgoMissingCount);
        tvWentyFourHourAgoWarningCount = root.findViewById(R.id.tvWentyFourHourAgoWarningCount);
        siteCountMsg = root.findViewById(R.id.siteCountMsg);
        tvOverListItem1 = root.findViewById(R.id.tvOverListItem1);
        tvOverListItem2 = root.findViewById(R.id.tvOverListItem2);

        presenter = new PandectPresenter();
        // The presenter holds this view from here until onDestroy detaches it.
        presenter.attachView(this);
        this.setOnClickListener(v -> {

            if(StringUtils.isEmpty(appUrl)){
                return;
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL",appUrl);
            intent.putExtra("INTENT_WEB_TITLE",appName);
            ActivityUtils.startActivity(intent);
        });

    }
    private void initView(View rootView) {
        statesView = rootView.findViewById(R.id.SimpleMultiStateView);
        statesView.setSimpleMode();
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        statesView.setOnRetryListener(this);
    }


    /**
     * 显示卡片数据
     */
    @Override
    public void showData(Object data) {
        // Success is set before the null check, so a null response still takes the state view out
        // of loading while the card itself is hidden.
        statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);

        HomeCardStatisticsWryResponse mData = (HomeCardStatisticsWryResponse) data;

        int visibility= VISIBLE;
        //进行数据处理
        if(mData!=null){
            // Missing counts are shown as "0" rather than left blank.
            tvTwentyFourHourAgoMissingCount.setText(mData.getTwentyFourHourAgoMissingCount()==null ? "0" : ""+mData.getTwentyFourHourAgoMissingCount());
            tvWentyFourHourAgoWarningCount.setText(mData.getTwentyFourHourAgoWarningCount()==null ? "0" : ""+mData.getTwentyFourHourAgoWarningCount());

            // hasData decides the card's visibility when there are no over-limit entries. It
            // becomes true when either 24-hour count is above zero or the summary text built below
            // is non-empty.
            boolean hasData=false;

            //有数据或设备上线数据
            if((mData.getTwentyFourHourAgoMissingCount()!=null&&mData.getTwentyFourHourAgoMissingCount().doubleValue()>0) ||( mData.getTwentyFourHourAgoWarningCount()!=null&& mData.getTwentyFourHourAgoWarningCount().doubleValue()>0)){
                hasData=true;
            }

            // The summary joins up to three parts (sites, factors and over-limit records), each
            // added only when its count is above zero; for example 3 sites, 2 factors and 4
            // records give "3监测点/2因子/4条数据".
            String siteCount="";

            String prefix = "";
            String separator = "";

            if(mData.getSiteCount()!=null&&mData.getSiteCount().intValue()>0){
                prefix +="";
                prefix = prefix+ "";
                siteCount = prefix+mData.getSiteCount()+"监测点";
                separator = "/";
            }

            if(mData.getFactorCount()!=null&&mData.getFactorCount().intValue()>0){
                // separator holds "/" only after an earlier part was added, so separators appear only
                // between parts. Example: site count 3, factor count 0, over count 5 gives
                // "3监测点/5条数据".
                siteCount+= separator;
                siteCount+= mData.getFactorCount()+ "因子";
                separator = "/";
            }

            // cardView4 is shown on every call and hidden again only when both the summary and the
            // over-limit list are empty, so a later response can bring it back.
            findViewById(R.id.cardView4).setVisibility(VISIBLE);
            if(mData.getOverCount()!=null&&mData.getOverCount().intValue()>0){
                siteCount+= separator;
                siteCount+= mData.getOverCount()+"条数据";
            }

            if(!StringUtils.isEmpty(siteCount)){
                siteCountMsg.setText("实时异常数据："+siteCount);
                siteCountMsg.setVisibility(VISIBLE);
                hasData=true;
            }else{
                siteCountMsg.setVisibility(GONE);
            }

            // With no entries the outer card stays visible only if hasData; for example both
            // 24-hour counts at 0 and all summary counts at 0 hide the whole card.
            if(mData.getOverList()==null || mData.getOverList().size()==0){
                tvOverListItem1.setVisibility(GONE);
                tvOverListItem2.setVisibility(GONE);
                //不存在实时异常数据，消失
                if(StringUtils.isEmpty(siteCount)){
                    findViewById(R.id.cardView4).setVisibility(GONE);
                }
                //无数据处理
                visibility=hasData ? VISIBLE:GONE;
            }else if(mData.getOverList().size()==1){
                // 有超标列表时卡片保持可见
                HomeCardStatisticsWryResponse.OverListDTO data1 = mData.getOverList().get(0);
                // %S prints each argument upper-cased, and a null field comes out as "NULL".
                tvOverListItem1.setText(String.format("[%S]监测因子[%S]监测值[%S]数值超标",data1.getMonitorSiteName(),data1.getMonitorPollutant(),data1.getMonitorValue()));
                tvOverListItem1.setVisibility(VISIBLE);
                tvOverListItem2.setVisibility(GONE);
            }else if(mData.getOverList().size()>1){
                HomeCardStatisticsWryResponse.OverListDTO data1 = mData.getOverList().get(0);
                HomeCardStatisticsWryResponse.OverListDTO data2 = mData.getOverList().get(1);
                tvOverListItem1.setText(String.format("[%S]监测因子[%S]监测值[%S]数值超标",data1.getMonitorSiteName(),data1.getMonitorPollutant(),data1.getMonitorValue()));
                tvOverListItem2.setText(String.format("[%S]监测因子[%S]监测值[%S]数值超标",data2.getMonitorSiteName(),data2.getMonitorPollutant(),data2.getMonitorValue()));
                tvOverListItem1.setVisibility(VISIBLE);
                tvOverListItem2.setVisibility(VISIBLE);
            }
        }else{
            // A null response hides the whole card.
            visibility=GONE;
        }

        //设置容器可见性
        setVisibility(visibility);



    }

    /**
     * 请求错误回调
     */
    @Override
    public void onError(String errorMsg) {
        //发生错误之后，设置错误显示界面
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);

    }

    @Override
    public void setLoadingIndicator(int active) {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //卡片数据
        presenter.getHomeCardStatisticsWry();
    }

    private void initEvent() {
    }


    /**
     * Detaches the presenter attached in init.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRetry() {
        // Returning to loading before re-requesting repeats the first-load sequence, so a later
        // showData or onError moves the state view out of it again.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }
}
