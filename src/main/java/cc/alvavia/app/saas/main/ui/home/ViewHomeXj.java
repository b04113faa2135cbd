/*
 * Defines two home-screen task cards that follow one pattern. The constructor inflates a layout,
 * binds its labels, attaches a presenter and shows the loading state; initData requests the
 * statistics, showData switches to success and fills the labels, and onError switches to failure
 * and toasts the message. ViewHomeXj shows waiting, expired and completed counts plus the first
 * pending task, whose name opens that task's page. The nested ViewCardXj, backed by ViewPresenter,
 * shows completed, expired and abnormal counts, a server total and an all-count it sums itself. A
 * tap on either card opens the URL set through setAppUrl in WebViewActivity.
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
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjV3Response;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.v3.presenter.ViewPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 首页任务卡片
 */
public class ViewHomeXj extends LinearLayout implements PandectView, StatesView.OnRetryListener {
    private PandectPresenter presenter;
    private StatesView statesView;
    private TextView tvWaitSumCount;
    private TextView tvSingularSumCount;
    private TextView tvExpireSumCount;
    private TextView tvTaskEndTime;
    private TextView tvTaskName;
    private String appUrl;   // web连接
    private String appName; // web标题


    /**
     * Also used to build the per-task link, so it must be set before the task name is tapped; an
     * empty URL makes both listeners return without doing anything.
     */
    public void setAppUrl(String appUrl, String appName) {
        this.appUrl = appUrl;
        this.appName = appName;
    }


    public ViewHomeXj(Context context) {
        super(context);
        init();
    }

    public ViewHomeXj(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewHomeXj(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflated without a parent, so the root's XML layout parameters are dropped and addView
        // supplies full width and wrapped height.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_home_xj,null);
        // initView must run first: it finds the state view and puts it in loading before any data
        // arrives.
        initView(root);
        initEvent();
        addView(root,new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        tvWaitSumCount = root.findViewById(R.id.tvWaitSumCount);
        tvSingularSumCount = root.findViewById(R.id.tvSingularSumCount);
        tvExpireSumCount = root.findViewById(R.id.tvExpireSumCount);
        tvTaskEndTime = root.findViewById(R.id.tvTaskEndTime);
        tvTaskName = root.findViewById(R.id.tvTaskName);

        presenter = new PandectPresenter();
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

        // Success is set even for a null response, which then leaves every label and the card's
        // visibility unchanged.
        statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);

        HomeCardStatisticsXjResponse mData = (HomeCardStatisticsXjResponse) data;
        //进行数据处理
        if(mData!=null){
            // Null counts show "-" here, unlike the "0" used by ViewCardXj.
            tvWaitSumCount.setText(mData.getWaitSumCount()==null ?"-":""+mData.getWaitSumCount());
            tvExpireSumCount.setText(mData.getExpireSumCount()==null ?"-":""+mData.getExpireSumCount());
            // The label named for singular counts is filled with the completed count.
            tvSingularSumCount.setText(mData.getCompleteSumCount()==null ?"-":""+mData.getCompleteSumCount());

            //waitCheckList==null || waitCheckList.size()==0,无数据不显示，不可见
            if(mData.getWaitCheckList()==null || mData.getWaitCheckList().size()==0){
                tvTaskEndTime.setVisibility(GONE);
                tvTaskName.setVisibility(GONE);
            }else{
                //有任务数据,取第一个数据
                HomeCardStatisticsXjResponse.WaitCheckListDTO data1 = mData.getWaitCheckList().get(0);
                // An empty end time leaves the end-time label's visibility and text as they
                // already were.
                if(StringUtils.isEmpty(data1.getTaskEndTime())){
                   //什么都不干
                }else{
                    tvTaskEndTime.setVisibility(VISIBLE);
                    // An end time of exactly 16 characters is also shown whole, since the cut
                    // needs a length above 16.
                    String hour = data1.getTaskEndTime();
                    //长度大于16时，截取第11到16位的字符（时:分）
                    if(data1.getTaskEndTime().length()>16){
                        // Only end times longer than 16 characters are cut to the "HH:mm" at
                        // index 11 to 15; shorter values are shown whole.
                        hour = data1.getTaskEndTime().substring(11,16);
                    }
                    tvTaskEndTime.setText(String.format("今日%s即将到期",hour));
                }

                //显示点位名称
                tvTaskName.setText(data1.getSiteName()+data1.getTaskName());
                tvTaskName.setVisibility(VISIBLE);
                // The listener is replaced on each showData call and captures this call's first
                // task. Because the label has its own listener, a tap on it opens the task page
                // instead of the card's general link.
                tvTaskName.setOnClickListener((view)->{
                    if(StringUtils.isEmpty(appUrl)){
                        return;
                    }
                    String url = appUrl;
                    // id and busiCode are appended with "&" when the URL already has a query and
                    // with "?" otherwise; for example "page" with id 7 becomes
                    // "page?id=7&busiCode=check_task".
                    if(appUrl.contains("?")){
                        url=url+"&id="+data1.getId()+"&busiCode=check_task";

                    }else{
                        url=url+"?id="+data1.getId()+"&busiCode=check_task";
                    }

                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("INTENT_WEB_URL",url);
                    intent.putExtra("INTENT_WEB_TITLE",appName);
                    ActivityUtils.startActivity(intent);
                });

            }

        }


    }

    /**
     * 请求错误回调
     */
    @Override
    public void onError(String errorMsg) {
        //发生错误之后，设置错误显示界面
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
        // A null message skips the toast, but the failure state is still shown.
        if(errorMsg!=null){
            ToastUtils.showShort(errorMsg);
        }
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
        presenter.getHomeCardStatisticsXj();
    }

    private void initEvent() {
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRetry() {
        // Back to loading before re-requesting, so a later showData or onError moves the state
        // view out again.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }

    /**
     * Summary variant for the v3 statistics; it repeats the outer card's lifecycle but uses
     * ViewPresenter and its own layout.
     */
    public static class ViewCardXj extends LinearLayout implements PandectView, StatesView.OnRetryListener{

        private ViewPresenter presenter;
        private StatesView statesView;
        private TextView tvCompletedCount;
        private TextView tvAllCount;
        private TextView tvSingularCount;
        private TextView tvExpireSumCount;
        private TextView tvCountTotal;
        private String appUrl;   // web连接
        private String appName; // web标题


        public void setAppUrl(String appUrl, String appName) {
            this.appUrl = appUrl;
            this.appName = appName;
        }


        public ViewCardXj(Context context) {
            super(context);
            init();
        }

        public ViewCardXj(Context context,
                          AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ViewCardXj(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        private void init() {
            // Same parentless inflation as the outer card, with addView supplying the layout
            // parameters.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.view_card_xj_v3,null);
            initView(root);
            initEvent();
            addView(root,new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));

            tvCountTotal = root.findViewById(R.id.tvCountTotal);
            tvCompletedCount = root.findViewById(R.id.tvCompletedCount);
            tvAllCount = root.findViewById(R.id.tvAllCount);
            tvExpireSumCount = root.findViewById(R.id.tvExpireSumCount);
            tvSingularCount = root.findViewById(R.id.tvSingularCount);

            presenter = new ViewPresenter();
            presenter.attachView(this);
            this.setOnClickListener(v -> {

                // An empty URL makes the card tap do nothing.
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

            // Success is set before the null checks. A null response leaves every label as it was,
            // and a null sumCount leaves the count labels untouched while only the total is
            // refreshed.
            statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);

            HomeCardStatisticsXjV3Response mData = (HomeCardStatisticsXjV3Response) data;

            if(mData!=null){

                HomeCardStatisticsXjV3Response.SumCountBean sumCount = mData.getSumCount();

                if(sumCount!=null){
                    //已完成
                    tvCompletedCount.setText(sumCount.getCompletedCount()==null ?"0":""+sumCount.getCompletedCount());
                    //过期
                    tvExpireSumCount.setText(sumCount.getExpireCount()==null ?"0":""+sumCount.getExpireCount());

                    //异常
                    tvSingularCount.setText(sumCount.getSingularCount()==null ?"0":""+sumCount.getSingularCount());

                    // The all-count is summed here from the waiting, expired and abnormal counts,
                    // skipping null parts and leaving out the completed count; for example wait 4,
                    // expired 1, abnormal 2 and completed 9 give 7.
                    BigDecimal allCount = BigDecimal.ZERO;

                    if(sumCount.getWaitCount()!=null){
                        allCount=allCount.add(sumCount.getWaitCount());
                    }

                    if(sumCount.getExpireCount()!=null){
                        allCount=allCount.add(sumCount.getExpireCount());
                    }

                    if(sumCount.getSingularCount()!=null){
                        allCount=allCount.add(sumCount.getSingularCount());
                    }

                    //全部
                    tvAllCount.setText(allCount==null ?"-":""+allCount);

                }

                // 总数
                tvCountTotal.setText(mData.getCountTotal()==null ?"0":""+mData.getCountTotal());


            }


        }

        /**
         * 请求错误回调
         */
        @Override
        public void onError(String errorMsg) {
            //发生错误之后，设置错误显示界面
            statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
            // A null message skips the toast; the failure state is set regardless.
            if(errorMsg!=null){
                ToastUtils.showShort(errorMsg);
            }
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
            presenter.getHomeCardStatisticsXjV3();
        }

        private void initEvent() {
        }


        @Override
        public void onDestroy() {
            if (presenter != null) {
                presenter.detachView();
            }
        }

        @Override
        public void onRetry() {
            // Returning to loading before re-requesting mirrors the first load, so a later
            // showData or onError takes the state view out of it again.
            statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
            initData();
        }
    }

}
