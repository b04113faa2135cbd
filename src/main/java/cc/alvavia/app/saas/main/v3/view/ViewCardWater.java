/*
 * Home-screen card showing water warning and site-status counts, starting in the loading state
 * until initData asks a ViewPresenter for the "water" statistics. showData and onError are the
 * PandectView callbacks that render a result or a failure. showData reads only the first list
 * element: it fills today's and yesterday's warning counts, the normal, exception and offline site
 * counts, and a relative update-time label. It hides the whole card when there is no usable first
 * element. Tapping the card opens WebViewActivity with the values from setAppUrl, tapping the help
 * area shows a popup, and onRetry reloads.
 */
package cc.alvavia.app.saas.main.v3.view;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.alvavia.app.baselib.ui.dialog.WarningHelpPopwindow;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryCountV3Response;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.home.PandectView;
import cc.alvavia.app.saas.main.v3.presenter.ViewPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvavia.hardware.utils.HwDateUtils;

import java.util.Date;
import java.util.List;

public class ViewCardWater extends LinearLayout implements PandectView, StatesView.OnRetryListener  {
    private StatesView statesView;
    private TextView tvTodayWarningCount, tvYesterdayWarningCount
    ,tvNormalCount, tvExceptionCount, tvOfflineCount
            , tvLatestTime;
    private View llHelp;
    private WarningHelpPopwindow popwindow;
    private ViewPresenter presenter;
    /**
     * Stores the target used by the card's click listener; until this is called with a non-empty
     * URL, taps on the card do nothing.
     */
    public void setAppUrl(String appUrl,String appName,String menuCode) {
        this.appUrl = appUrl;
        this.appName=appName;
        this.menuCode=menuCode;
    }

    private String appUrl;
    private String appName;
    private String menuCode;
    public ViewCardWater(Context context) {
        super(context);
        init();
    }

    public ViewCardWater(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewCardWater(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initView runs before addView so the states view is already in the loading state when the
     * card first appears; the text fields are looked up afterwards from the same inflated tree.
     */
    private void init() {
        // 填充布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_card_water_v3, null);
        // 初始化View
        initView(view);
        // 初始化事件
        initEvent();
        // 添加布局
        addView(view, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvNormalCount = view.findViewById(R.id.tvNormalCount);
        tvExceptionCount = view.findViewById(R.id.tvExceptionCount);
        tvOfflineCount = view.findViewById(R.id.tvOfflineCount);
        tvLatestTime = view.findViewById(R.id.tvLatestTime);

        tvTodayWarningCount = view.findViewById(R.id.tvTodayWarningCount);
        tvYesterdayWarningCount = view.findViewById(R.id.tvYesterdayWarningCount);

        llHelp = view.findViewById(R.id.llHelp);


        presenter = new ViewPresenter();
        presenter.attachView(this);
        // StringUtils.isEmpty is true for both null and "", so a card without a URL swallows the
        // tap instead of opening an empty page.
        this.setOnClickListener(v -> {
            if (StringUtils.isEmpty(appUrl)){
                return;
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", appUrl);
            intent.putExtra("INTENT_WEB_TITLE", appName);
            intent.putExtra("INTENT_WEB_MENU_CODE", menuCode);
            ActivityUtils.startActivity(intent);
        });

        view.findViewById(R.id.llHelp).setOnClickListener(v -> showPop());
    }

    private void initView(View view) {

        statesView = view.findViewById(R.id.SimpleMultiStateView);

        // 简单模式
        statesView.setSimpleMode();

        // 显示加载视图
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        statesView.setOnRetryListener(this);
    }


    /**
     * The popup is built on first use and reused afterwards, so repeated taps do not create new
     * windows.
     */
    private void showPop() {
        if (null == popwindow) {
            popwindow = new WarningHelpPopwindow(getContext());
        }
        popwindow.showAsDropDown(llHelp, 0, 10, 5);
    }


    @Override
    public void setLoadingIndicator(int type) {
    }

    @Override
    public void showData(Object data) {
        boolean visible = false;
        // data must be a list of these responses; any other type fails this cast.
        List<HomeCardStatisticsWryCountV3Response> responses = (List<HomeCardStatisticsWryCountV3Response>) data;
        if (responses != null && responses.size() > 0) {
            HomeCardStatisticsWryCountV3Response waterResponse = responses.get(0);
            if (waterResponse != null) {
                statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
                visible = true;
                List<HomeCardStatisticsWryCountV3Response.WaterTodayBean> waterTodayBeans = waterResponse.getWaterToday();
                if (waterTodayBeans != null && waterResponse.getWaterToday().size() > 0) {
                    HomeCardStatisticsWryCountV3Response.WaterTodayBean waterTodayBean = waterResponse.getWaterToday().get(0);
                    // A null count shows "0"; otherwise the number is turned into text by string
                    // concatenation, e.g. 3 becomes "3".
                    tvTodayWarningCount.setText(waterTodayBean.getWarningCount() == null?"0":waterTodayBean.getWarningCount() +"");
                } else {
                    tvTodayWarningCount.setText("0");
                }

                if (waterResponse.getWaterYesterday() != null && waterResponse.getWaterYesterday().size() > 0) {
                    HomeCardStatisticsWryCountV3Response.WaterYesterdayBean waterYesterdayBean = waterResponse.getWaterYesterday().get(0);
                    tvYesterdayWarningCount.setText(waterYesterdayBean.getWarningCount() == null?"0":waterYesterdayBean.getWarningCount() +"");
                } else {
                    tvYesterdayWarningCount.setText("0");
                }

                if (waterResponse.getWaterSite() != null && waterResponse.getWaterSite().size() > 0) {

                    HomeCardStatisticsWryCountV3Response.WaterSiteBean waterSiteBean = waterResponse.getWaterSite().get(0);
                    tvNormalCount.setText(waterSiteBean.getNormalCount() == null?"0":waterSiteBean.getNormalCount() +"");
                    tvExceptionCount.setText(waterSiteBean.getExceptionCount() == null?"0":waterSiteBean.getExceptionCount() +"");
                    tvOfflineCount.setText(waterSiteBean.getOfflineCount() == null?"0":waterSiteBean.getOfflineCount() +"");


                    // Without a latest time the label falls back to "-"; an empty site list (else
                    // branch below) zeroes the counts but leaves this label as it was.
                    if (!StringUtils.isEmpty(waterSiteBean.getLatestTime())) {
                        long datetime = HwDateUtils.dateTimeToTimeStamp(waterSiteBean.getLatestTime());
                        // The timestamp is treated as seconds, matching the division of the
                        // current millis by 1000 here and the multiplication by 1000 for isToday.
                        long interval = System.currentTimeMillis() / 1000 - datetime;

                        String timeStr = "";
                        // Worked cases: interval 45 gives "现在"; 600 is divided in place to 10
                        // minutes, giving "10分钟前"; 7200 becomes 120 minutes, so the label shows
                        // HH:mm if the time is today and a month-day date otherwise.
                        if (interval < 60) {
                            timeStr += "现在";
                        } else if ((interval /= 60) < 30) {
                            timeStr +=  (int) interval +"分钟前";
                        } else if (DateUtils.isToday(datetime * 1000)) {
                            timeStr +=  (DateUtil
                                            .formatDate(DateUtil.HHMM_FORMAT, waterSiteBean.getLatestTime()));
                        } else {
                            timeStr +=  "" + DateUtil.formatDate(DateUtil.MMDD_FORMAT_CHINA, waterSiteBean.getLatestTime());
                        }
                        tvLatestTime.setText("更新时间：" + timeStr);
                    } else {
                        tvLatestTime.setText("更新时间：-");
                    }
                } else {
                    tvNormalCount.setText("0");
                    tvExceptionCount.setText("0");
                    tvOfflineCount.setText("0");
                }
            } else {
                statesView.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
            }
        } else {
            statesView.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
        }
        // visible is set only when the first element is non-null, so a null or empty list, or a
        // null first element, leaves the empty state and also hides the card.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String err) {
        // 加载失败
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void initData() {

        // "water" selects which statistics the presenter requests for this card.
        presenter.getHomeCardStatisticsWry("water");
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }
    }

    private void initEvent() {
    }
    /**
     * Puts the card back into loading before asking again, so a failure view is replaced while the
     * new request runs.
     */
    @Override
    public void onRetry() {
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }

}
