/*
 * Shows the environment statistics card: site counts (normal, exception, offline), today's and
 * yesterday's warning counts, and a relative update time. The card acts as its own PandectView and
 * creates and attaches a ViewPresenter while it is being built. initData starts the fetch chain,
 * showData fills the text views or hides the card, and onError and onRetry move the StatesView
 * between failure and loading. Clicking the card opens WebViewActivity with the URL, title and
 * menu code given to setAppUrl, and tapping the help area opens a popup that is reused after the
 * first tap.
 */
package cc.alvavia.app.saas.main.v3.view;

import android.content.Context;
import android.content.Intent;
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 环境卡片
 */

public class ViewCardAir extends LinearLayout implements PandectView, StatesView.OnRetryListener {
    /**
     * Created and attached in init, then detached in onDestroy.
     */
    private ViewPresenter presenter;
    private TextView tvNormalCount, tvExceptionCount, tvOfflineCount;
    private TextView tvLatestTime, tvTodayWarningCount, tvYesterdayWarningCount;
    private StatesView statesView;
    private View llHelp;
    private WarningHelpPopwindow popwindow;
    /**
     * Stays null until setAppUrl is called, and card clicks do nothing while it is empty.
     */
    private String appUrl;
    private String appName;
    private String menuCode;

    /**
     * 设置点击卡片时打开的网页地址、标题和菜单编码
     */
    public void setAppUrl(String appUrl, String appName, String menuCode) {
        this.appUrl = appUrl;
        this.appName = appName;
        this.menuCode = menuCode;
    }

    /**
     * Every constructor ends in init, so XML inflation and creation in code build the same card.
     */
    public ViewCardAir(Context context) {
        super(context);
        init();
    }

    public ViewCardAir(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewCardAir(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, so the layout's own root params are not applied and explicit
        // MATCH_PARENT by WRAP_CONTENT params are given when it is added below.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_card_air_v3, null);
        // initView runs first, putting the StatesView into its loading state before any text view
        // is looked up.
        initView(view);
        initEvent();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvNormalCount = view.findViewById(R.id.tvNormalCount);
        tvExceptionCount = view.findViewById(R.id.tvExceptionCount);
        tvOfflineCount = view.findViewById(R.id.tvOfflineCount);
        tvLatestTime = view.findViewById(R.id.tvLatestTime);
        tvTodayWarningCount = view.findViewById(R.id.tvTodayWarningCount);
        tvYesterdayWarningCount = view.findViewById(R.id.tvYesterdayWarningCount);
        llHelp = view.findViewById(R.id.llHelp);
        presenter = new ViewPresenter();
        // The view is attached here, so a fetch started later by initData can call back into this
        // card.
        presenter.attachView(this);
        setOnClickListener(view1 -> {
            // With no URL set, the click is ignored.
            if (StringUtils.isEmpty(appUrl)) {
                return;
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", appUrl);
            intent.putExtra("INTENT_WEB_TITLE", appName);
            intent.putExtra("INTENT_WEB_MENU_CODE", menuCode);
            ActivityUtils.startActivity(intent);
        });
        view.findViewById(R.id.llHelp).setOnClickListener(v -> {
            showPop();
        });
    }

    private void showPop() {
        // Created on the first tap and reused afterwards.
        if (popwindow == null) {
            popwindow = new WarningHelpPopwindow(this.getContext());
        }
        popwindow.showAsDropDown(llHelp, 0, 10, 5);
    }

    private void initEvent() {

    }

    /**
     * Compares calendar year and day-of-year in the device's default time zone; e.g. a record at
     * 23:50 yesterday is not today, even if it is only minutes old.
     */
    private static boolean isToday(long timeMillis) {
        Calendar record = Calendar.getInstance();
        record.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        return record.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && record.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    private void initView(View view) {
        statesView = view.findViewById(R.id.SimpleMultiStateView);
        statesView.setSimpleMode();
        // The card shows loading until showData or onError changes the state.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        statesView.setOnRetryListener(this);
    }

    @Override
    public void showData(Object object) {
        // Expects the list the presenter passes from the count request; only its first element is
        // read.
        List<HomeCardStatisticsWryCountV3Response> responses = (List<HomeCardStatisticsWryCountV3Response>) object;
        // Stays false unless a non-null first element arrives, and the card is hidden at the end
        // while it is false.
        boolean showStatus = false;
        if (responses != null && responses.size() > 0) {
            HomeCardStatisticsWryCountV3Response respons = responses.get(0);
            if (respons != null) {
                statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);
                showStatus = true;
                if (respons.getAirToday() != null && respons.getAirToday().size() > 0) {
                    HomeCardStatisticsWryCountV3Response.AirTodayBean todayBean = respons.getAirToday().get(0);
                    // A null count shows as 0, as does a missing or empty today list.
                    tvTodayWarningCount.setText(todayBean.getWarningCount() == null ? "0" : todayBean.getWarningCount() + "");
                } else {
                    tvTodayWarningCount.setText("0");
                }
                if (respons.getAirYesterday() != null && respons.getAirYesterday().size() > 0) {
                    HomeCardStatisticsWryCountV3Response.AirYesterdayBean yesterdayBean = respons.getAirYesterday().get(0);
                    tvYesterdayWarningCount.setText(yesterdayBean.getWarningCount() == null ? "0" : yesterdayBean.getWarningCount() + "");
                } else {
                    tvYesterdayWarningCount.setText("0");
                }
                if (respons.getAirSite() != null && respons.getAirSite().size() > 0) {
                    HomeCardStatisticsWryCountV3Response.AirSiteBean siteBean = respons.getAirSite().get(0);
                    tvNormalCount.setText(siteBean.getNormalCount() == null ? "0" : siteBean.getNormalCount() + "");
                    tvExceptionCount.setText(siteBean.getExceptionCount() == null ? "0" : siteBean.getExceptionCount() + "");
                    tvOfflineCount.setText(siteBean.getOfflineCount() == null ? "0" : siteBean.getOfflineCount() + "");
                    if (!StringUtils.isEmpty(siteBean.getLatestTime())) {
                        // The parsed time is treated as seconds: it is compared with now/1000 and
                        // multiplied by 1000 for isToday.
                        long recordTime = HwDateUtils.dateTimeToTimeStamp(siteBean.getLatestTime());
                        long nowTime = System.currentTimeMillis() / 1000;
                        long diffTime = nowTime - recordTime;
                        String timeStr = "";
                        // Worked cases: a 45 s gap shows 现在 (now), and a 600 s gap gives 600/60 =
                        // 10, shown as 10分钟前 (10 minutes ago). A gap of 1800 s or more shows HH:mm
                        // if the time is still today, and otherwise a Chinese month-day date. A
                        // future time gives a negative gap, which also falls into the first
                        // branch.
                        if (diffTime < 60) {
                            timeStr = timeStr + "现在";
                        } else if (diffTime / 60 < 30) {
                            timeStr = (int) (diffTime / 60) + "分钟前";
                        } else if (isToday(recordTime * 1000)) {
                            timeStr = DateUtil.formatDate(DateUtil.HHMM_FORMAT, siteBean.getLatestTime());
                        } else {
                            timeStr = timeStr + DateUtil.formatDate(DateUtil.MMDD_FORMAT_CHINA, siteBean.getLatestTime());
                        }
                        tvLatestTime.setText("更新时间：" + timeStr);
                    } else {
                        tvLatestTime.setText("更新时间：-");
                    }
                } else {
                    // With no site row the counts reset to 0, but the update-time text keeps
                    // whatever it showed before.
                    tvNormalCount.setText("0");
                    tvExceptionCount.setText("0");
                    tvOfflineCount.setText("0");
                }
            } else {
                statesView.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
            }
        } else {
            // The EMPTY state is set, but the card is then hidden because showStatus is still
            // false.
            statesView.setState(ViewIndicatorConstants.INDICATOR_EMPTY);
        }
        setVisibility(showStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String e) {
        // Only the state view changes; visibility and the numbers already shown stay as they were,
        // and the StatesView can then call onRetry.
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void setLoadingIndicator(int code) {

    }

    @Override
    public void initData() {
        // Starts the two-step chain of spCode lookup followed by the count request.
        presenter.getHomeCardStatisticsWry("air");
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRetry() {
        // The state goes back to loading first, then the whole chain reruns from the spCode
        // lookup.
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }
}
