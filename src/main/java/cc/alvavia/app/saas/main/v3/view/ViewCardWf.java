/*
 * Home-screen card showing stock, production and two outflow figures by weight and piece count,
 * plus plan-completion progress bars for weight and pieces. It starts in the loading state, and
 * initData asks a ViewPresenter for the figures. showData resets every figure to "-" and both bars
 * to 0, then walks the response list and dispatches each item on its type string. Display types
 * write straight to their text fields, while "produceYear" and "planProduce" only store numbers
 * that are turned into percentages after the loop. Tapping the card opens WebViewActivity with the
 * values from setAppUrl, onRetry reloads, and onDestroy detaches the presenter.
 */
package cc.alvavia.app.saas.main.v3.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWfV3Response;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.home.PandectView;
import cc.alvavia.app.saas.main.v3.presenter.ViewPresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class ViewCardWf extends LinearLayout implements PandectView, StatesView.OnRetryListener  {
    private StatesView statesView;
    private TextView stockQty, stockQtyUnit, stockZhi, stockZhiUnit, produceQty
            , produceZhi, produceZhiUnit, produceQtyTv, produceZhiTv
            , wylyOutQty, wylyOutZhi, zxlyOutQty, zxlyOutZhi
            , wylyOutZhiUnit, zxlyOutZhiUnit ,produceZhiTitleTv;
    private ProgressBar produceQtyPr, produceZhiPr;

    /**
     * Stores the target used by the card's click listener; while appUrl is null or empty, taps on
     * the card are ignored.
     */
    public void setAppUrl(String appUrl,String appName,String menuCode) {
        this.appUrl = appUrl;
        this.appName=appName;
        this.menuCode=menuCode;
    }

    private String appUrl;
    private String appName;
    private String menuCode;

    private ViewPresenter presenter;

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

    /**
     * initView has already put the states view into loading before the layout is attached; the
     * remaining text fields and both progress bars are looked up from the inflated tree
     * afterwards.
     */
    private void init() {
        // 填充布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_wf_v3, null);
        // 初始化View
        initView(view);
        // 初始化事件
        initEvent();
        // 添加布局
        addView(view, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        stockQty = view.findViewById(R.id.stockQty);
        stockQtyUnit = view.findViewById(R.id.stockQtyUnit);
        stockZhi = view.findViewById(R.id.stockZhi);
        stockZhiUnit = view.findViewById(R.id.stockZhiUnit);
        produceQty = view.findViewById(R.id.produceQty);
        produceZhi = view.findViewById(R.id.produceZhi);
        produceZhiUnit = view.findViewById(R.id.produceZhiUnit);

        produceQtyPr = view.findViewById(R.id.produceQtyPr);
        produceZhiPr = view.findViewById(R.id.produceZhiPr);

        produceQtyTv = view.findViewById(R.id.produceQtyTv);
        produceZhiTv = view.findViewById(R.id.produceZhiTv);

        wylyOutQty = view.findViewById(R.id.wylyOutQty);
        wylyOutZhi = view.findViewById(R.id.wylyOutZhi);
        zxlyOutZhiUnit = view.findViewById(R.id.zxlyOutZhiUnit);
        zxlyOutQty = view.findViewById(R.id.zxlyOutQty);
        zxlyOutZhi = view.findViewById(R.id.zxlyOutZhi);

        wylyOutZhiUnit = view.findViewById(R.id.wylyOutZhiUnit);
        produceZhiTitleTv = view.findViewById(R.id.produceZhiTitleTv);

        // 多状态视图
        statesView = view.findViewById(R.id.SimpleMultiStateView);
        // 初始化P层
        presenter = new ViewPresenter();
        presenter.attachView(this);

        // Same launch rule as the card's other entry point: no URL means no navigation, otherwise
        // URL, menu code and title travel as intent extras.
        this.setOnClickListener(v -> {
            if (StringUtils.isEmpty(appUrl)){
                return;
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", appUrl);
            intent.putExtra("INTENT_WEB_MENU_CODE", menuCode);
            intent.putExtra("INTENT_WEB_TITLE", appName);
            ActivityUtils.startActivity(intent);
        });
    }

    private void initView(View view) {

        statesView = view.findViewById(R.id.SimpleMultiStateView);

        // 简单模式
        statesView.setSimpleMode();

        // 显示加载视图
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        statesView.setOnRetryListener(this);
    }

    @Override
    public void setLoadingIndicator(int type) {
    }

    /**
     * The success state is set unconditionally, so even a null list shows the content area with
     * every value at "-".
     */
    @Override
    public void showData(Object data) {
        //设置显示成功的界面
        statesView.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);

        // Resetting first means a type missing from this response shows "-" rather than a value
        // left over from an earlier call, e.g. after onRetry.
        stockQty.setText("-");
        stockZhi.setText("-");
        produceQty.setText("-");
        produceZhi.setText("-");
        zxlyOutQty.setText("-");
        zxlyOutZhi.setText("-");
        wylyOutQty.setText("-");
        wylyOutZhi.setText("-");
        produceQtyTv.setText("-");
        produceZhiTv.setText("-");
        produceQtyPr.setProgress(0);
        produceZhiPr.setProgress(0);

        List<HomeCardStatisticsWfV3Response> stockResponse = (List<HomeCardStatisticsWfV3Response>) data;
        // These stay 0 when the matching types are absent, which disables the percentage
        // calculation below and can hide the piece-count row.
        double planProduceWeighQty = 0d;
        double planProduceWeighZhi = 0d;
        double produceWeighQty = 0d;
        double produceWeighZhi = 0d;

        if (stockResponse != null) {


            for (HomeCardStatisticsWfV3Response response : stockResponse) {

                // Switching on a String requires getType to be non-null; unrecognised types fall
                // through to default and are ignored.
                switch (response.getType()) {
                    case "stock" :
                        // Unlike the other display types, stock weight is written only when
                        // positive, so a zero stock keeps the "-" placeholder.
                        if (response.getWeighQty() > 0) {
                            stockQty.setText(MyStringUtils.format(response.getWeighQty()));
                        }

                        // A positive piece count shows the number with its unit label; zero or
                        // negative hides both views so no empty unit is shown.
                        if (response.getPieceQty() > 0) {
                            stockZhi.setVisibility(View.VISIBLE);
                            stockZhiUnit.setVisibility(View.VISIBLE);
                            stockZhi.setText(MyStringUtils.formatLimit0(response.getPieceQty()) + "");
                        } else {
                            stockZhi.setVisibility(View.GONE);
                            stockZhiUnit.setVisibility(View.GONE);
                        }
                        break;

                    case "produce" :
                        produceQty.setText(MyStringUtils.formatWeight(response.getWeighQty()));
                        if (response.getPieceQty() > 0) {
                            produceZhi.setVisibility(View.VISIBLE);
                            produceZhiUnit.setVisibility(View.VISIBLE);
                            produceZhi.setText(MyStringUtils.formatLimit0(response.getPieceQty()) + "");
                        } else {
                            produceZhi.setVisibility(View.GONE);
                            produceZhiUnit.setVisibility(View.GONE);
                        }
                        break;
                    // Only recorded here; if the list holds several items of this type, the last
                    // one wins.
                    case "produceYear" :
                        produceWeighQty = response.getWeighQty();
                        produceWeighZhi = response.getPieceQty();
                        break;
                    case "planProduce" :
                        planProduceWeighQty = response.getWeighQty();
                        planProduceWeighZhi = response.getPieceQty();
                        break;

                    case "zxlyOut":
                        zxlyOutQty.setText(MyStringUtils.formatWeight(response.getWeighQty()));
                        if (response.getPieceQty() > 0) {
                            zxlyOutZhi.setVisibility(View.VISIBLE);
                            zxlyOutZhiUnit.setVisibility(View.VISIBLE);
                            zxlyOutZhi.setText( MyStringUtils.formatLimit0(response.getPieceQty()) + "");
                        } else {
                            zxlyOutZhi.setVisibility(View.GONE);
                            zxlyOutZhiUnit.setVisibility(View.GONE);
                        }
                        break;
                    case "wylyOut":
                        wylyOutQty.setText(MyStringUtils.formatWeight(response.getWeighQty()));
                        if (response.getPieceQty() > 0) {
                            wylyOutZhi.setVisibility(View.VISIBLE);
                            wylyOutZhiUnit.setVisibility(View.VISIBLE);
                            wylyOutZhi.setText(MyStringUtils.formatLimit0(response.getPieceQty()) + "");
                        } else {
                            wylyOutZhi.setVisibility(View.GONE);
                            wylyOutZhiUnit.setVisibility(View.GONE);
                        }
                        break;
                    default:;
                }
            }
        }

        // Weight completion as a percentage: produced 45 against a plan of 50 gives 90.0, so the
        // bar shows 90 and the text shows the value from formatLimit2 followed by "%".
        if (planProduceWeighQty > 0) {
            produceQtyPr.setMax(100);
            // Above 100 the bar stays full because ProgressBar clamps to its max, while the text
            // still shows the real figure, e.g. 120%.
            double result =  (produceWeighQty / planProduceWeighQty ) * 100;
            // The cast truncates, so 89.7 fills the bar to 89.
            produceQtyPr.setProgress((int)result);
            produceQtyTv.setText( MyStringUtils.formatLimit2(result) + "%");
            // Colour bands: strictly between 85 and 90 is the warning style, 90 and above is the
            // danger style, and everything else, including exactly 85, is the normal style.
            if (result > 85&& result <90) {
                produceQtyTv.setTextColor(getContext().getResources().getColor(R.color.colore9b746 , null));
                produceQtyPr.setProgressDrawable(getContext().getDrawable( R.drawable.progressbar_state_warn ));
            } else if (result >= 90) {
                produceQtyTv.setTextColor(getContext().getResources().getColor(R.color.colorFB6F57 , null));
                produceQtyPr.setProgressDrawable(getContext().getDrawable( R.drawable.progressbar_state_danger ));

            } else {
                produceQtyTv.setTextColor(getContext().getResources().getColor(R.color.color3D8AFF , null));
                produceQtyPr.setProgressDrawable(getContext().getDrawable( R.drawable.progressbar_state_normal ));
            }
        }


        // Same calculation and colour bands as the weight bar, applied to piece counts.
        if (planProduceWeighZhi > 0) {
            produceQtyPr.setMax(100);
            double result =  (produceWeighZhi / planProduceWeighZhi ) * 100;
            produceZhiTv.setText( MyStringUtils.formatLimit2(result) + "%");
            produceZhiPr.setProgress((int)result);
            if (result > 85&& result <90) {
                produceZhiTv.setTextColor(getContext().getResources().getColor(R.color.colore9b746 , null));
                produceZhiPr.setProgressDrawable(getContext().getDrawable( R.drawable.progressbar_state_warn ));
            } else if (result >= 90) {
                produceZhiTv.setTextColor(getContext().getResources().getColor(R.color.colorFB6F57 , null));
                produceZhiPr.setProgressDrawable(getContext().getDrawable( R.drawable.progressbar_state_danger ));

            } else {
                produceZhiTv.setTextColor(getContext().getResources().getColor(R.color.color3D8AFF , null));
                produceZhiPr.setProgressDrawable(getContext().getDrawable( R.drawable.progressbar_state_normal ));
            }
        }

        // The piece row is hidden only when both planned and produced pieces are not positive;
        // with produced pieces but no plan it stays visible showing "-" and an empty bar.
        if (planProduceWeighZhi <= 0 && produceWeighZhi <= 0) {
            produceZhiTitleTv.setVisibility(GONE);
            produceZhiPr.setVisibility(GONE);
            produceZhiTv.setVisibility(GONE);
        } else {
            produceZhiTitleTv.setVisibility(VISIBLE);
            produceZhiPr.setVisibility(VISIBLE);
            produceZhiTv.setVisibility(VISIBLE);
        }


        // The card is always shown after data arrives, even for an empty or null list.
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String err) {
        // 加载失败
        statesView.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
    }

    @Override
    public void initData() {

        // Unlike the water card, this request takes no type argument; the presenter method itself
        // selects the figures.
        presenter.getHomeCardStatisticsWfV3();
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
     * Returns to the loading view and repeats the request, whose result again comes back through
     * showData or onError.
     */
    @Override
    public void onRetry() {
        statesView.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        initData();
    }

}
