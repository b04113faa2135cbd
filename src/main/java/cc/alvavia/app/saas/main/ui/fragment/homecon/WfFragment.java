/*
 * Shows a two-tab dashboard: a storage tab with a per-product list plus totals, and a waste tab
 * with four two-column grids filtered by a date range. Clicks on the tab and date buttons update
 * topType or wasteDateType, restyle the buttons, then call initData. initData asks the presenter
 * for either the storage summary or four waste lists. The presenter answers through the
 * ConWasteView callbacks, which fill the adapters, set each StatesView to success, empty or
 * failure, stop the refresh indicator and scroll back to the top. Both fields must be set before
 * initData runs, because it reads them to pick the requests.
 */
package cc.alvavia.app.saas.main.ui.fragment.homecon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ConWasteStorageResponseEntity;
import cc.alvavia.app.saas.main.model.entity.response.ConWasteTypeResponseEntity;
import cc.alvavia.app.saas.main.mvp.presenter.ConWastePresenter;
import cc.alvavia.app.saas.main.mvp.view.ConWasteView;
import cc.alvavia.app.saas.main.ui.adapter.ConWasteStorageAdapter;
import cc.alvavia.app.saas.main.ui.adapter.ConWasteWasteAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.RTextView;

import java.math.BigDecimal;
import java.util.List;

public class WfFragment extends BaseFragment<ConWastePresenter> implements ConWasteView {

    /**
     * 头部 仓库/废物 0   1
     */
    private int topType = 0;

    /**
     *  废物日期
     */
    private String wasteDateType = "today";

    /**
     * Holds the loading, success or failure state for the storage tab only; the waste tab uses the
     * four sv* views below instead.
     */
    @BindView(R.id.svContent)
    StatesView svContent;
    @BindView(R.id.textView85)
    View textView85;
    @BindView(R.id.rcWasteSelf)
    RecyclerView rcWasteSelf;
    @BindView(R.id.svWasteSelf)
    StatesView svWasteSelf;
    @BindView(R.id.svWasteIn)
    StatesView svWasteIn;
    @BindView(R.id.svWasteNow)
    StatesView svWasteNow;
    @BindView(R.id.svWasteTransfer)
    StatesView svWasteTransfer;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    /**
     * Hidden whenever a type 2 response is null or empty and shown otherwise, so the whole self
     * section disappears rather than showing only an empty state.
     */
    @BindView(R.id.clSelf)
    View clSelf;

    /**
     * The two tab buttons. The selected one gets a primary background and white text, and the
     * other gets a transparent background and grey text.
     */
    @BindView(R.id.rtTypeStorage)
    RTextView rtTypeStorage;
    @BindView(R.id.rtTypeWaste)
    RTextView rtTypeWaste;


    // 进销存
    @BindView(R.id.tvStorageAllQty)
    TextView tvStorageAllQty;
    @BindView(R.id.tvStorageAllNum)
    TextView tvStorageAllNum;
    @BindView(R.id.tvStorageAllIn)
    TextView tvStorageAllIn;
    @BindView(R.id.tvStorageAllOut)
    TextView tvStorageAllOut;
    @BindView(R.id.tvStorageAllInNum)
    TextView tvStorageAllInNum;
    @BindView(R.id.clContent)
    LinearLayout clContent;
    /**
     * onViewClicked sets one of these two cards to VISIBLE and the other to GONE, so after any tab
     * click exactly one card is shown.
     */
    @BindView(R.id.cdStorage)
    CardView cdStorage;
    @BindView(R.id.cdWaste)
    CardView cdWaste;

    //仓库
    @BindView(R.id.rcStorage)
    RecyclerView rcStorage;

    //废物
    @BindView(R.id.rvWasteYear)
    RTextView rvWasteYear;
    @BindView(R.id.rvWasteWeek)
    RTextView rvWasteWeek;
    @BindView(R.id.rvWasteMouth)
    RTextView rvWasteMouth;
    /**
     * The four waste grids map to request types 0 to 3 in the order In, Now, Self, Transfer, and
     * the same numbers route both success and error callbacks.
     */
    @BindView(R.id.rcWasteIn)
    RecyclerView rcWasteIn;
    @BindView(R.id.rcWasteNow)
    RecyclerView rcWasteNow;
    @BindView(R.id.rcWasteTransfer)
    RecyclerView rcWasteTransfer;


    private ConWasteStorageAdapter storageAdapter;

    /**
     * Each grid has its own adapter, so setNewData for one waste type leaves the other grids
     * untouched.
     */
    private ConWasteWasteAdapter wasteInAdapter, wasteNowAdapter, wasteSelfAdapter, wasteTransferAdapter;

    /**
     * Returns a fresh instance on every call, with no arguments bundle set.
     */
    public static WfFragment getInstance() {
        return new WfFragment();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_con_wf;
    }

    /**
     * Enables pull-to-refresh and wires the lists; no request is made here, because loading
     * happens in initData.
     */
    @Override
    protected void initViewAndEvent() {
        setRefreshEnabled(true);

        initAdapter();
    }

    private void initAdapter() {
        //仓库
        rcStorage.setLayoutManager(new LinearLayoutManager(getActivity()));
        storageAdapter = new ConWasteStorageAdapter(R.layout.item_con_wf_storage);
        rcStorage.setAdapter(storageAdapter);

        //废物
        rcWasteIn.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcWasteNow.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcWasteSelf.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcWasteTransfer.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        wasteInAdapter = new ConWasteWasteAdapter(R.layout.item_con_wf_waste);
        wasteNowAdapter = new ConWasteWasteAdapter(R.layout.item_con_wf_waste);
        wasteSelfAdapter = new ConWasteWasteAdapter(R.layout.item_con_wf_waste);
        wasteTransferAdapter = new ConWasteWasteAdapter(R.layout.item_con_wf_waste);

        rcWasteIn.setAdapter(wasteInAdapter);
        rcWasteNow.setAdapter(wasteNowAdapter);
        rcWasteSelf.setAdapter(wasteSelfAdapter);
        rcWasteTransfer.setAdapter(wasteTransferAdapter);

        BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {

        };
        wasteInAdapter.setOnItemClickListener(onItemClickListener);
        wasteNowAdapter.setOnItemClickListener(onItemClickListener);
        wasteSelfAdapter.setOnItemClickListener(onItemClickListener);
        wasteTransferAdapter.setOnItemClickListener(onItemClickListener);

        //sv模式
        svWasteIn.setSimpleMode();
        svWasteNow.setSimpleMode();
        svWasteSelf.setSimpleMode();
        svWasteTransfer.setSimpleMode();
    }

    /**
     * Requests data for the current tab only. The storage tab makes one request. The waste tab
     * makes four with the same wasteDateType; for example, after tapping rvWasteMouth each call
     * passes curMonth. Each response then arrives separately through getConWasteTypeSuccess or
     * onError, carrying its own type or reqId.
     */
    @Override
    protected void initData() {
        if (topType == 0) {
            mvpPresenter.getConWasteStorage();

            svContent.setState(ViewIndicatorConstants.INDICATOR_LOADING);
        } else {
            // All four panels show loading before any request starts, so each one can change
            // independently when its own response arrives.
            svWasteIn.setState(ViewIndicatorConstants.INDICATOR_LOADING);
            svWasteNow.setState(ViewIndicatorConstants.INDICATOR_LOADING);
            svWasteSelf.setState(ViewIndicatorConstants.INDICATOR_LOADING);
            svWasteTransfer.setState(ViewIndicatorConstants.INDICATOR_LOADING);

            mvpPresenter.getConWasteType(0, wasteDateType);
            mvpPresenter.getConWasteType(1, wasteDateType);
            mvpPresenter.getConWasteType(2, wasteDateType);
            mvpPresenter.getConWasteType(3, wasteDateType);
        }
    }

    @Override
    protected ConWastePresenter createPresenter() {
        return new ConWastePresenter();
    }

    /**
     * The assignment to topType or wasteDateType must come before initData, since initData reads
     * it. Date buttons refetch under the current topType. A date click while the storage tab is
     * active therefore reloads the storage summary, and the new date only takes effect on later
     * waste requests.
     */
    @OnClick({R.id.rtTypeStorage, R.id.rtTypeWaste, R.id.rvWasteYear, R.id.rvWasteWeek, R.id.rvWasteMouth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtTypeStorage://仓库 0
                cdStorage.setVisibility(View.VISIBLE);
                cdWaste.setVisibility(View.GONE);

                rtTypeStorage.setBackgroundColorNormal(getResources().getColor(R.color.colorPrimary, null));
                rtTypeStorage.setTextColor(getResources().getColor(R.color.colorWhite, null));

                rtTypeWaste.setBackgroundColorNormal(getResources().getColor(R.color.colorTransparent, null));
                rtTypeWaste.setTextColor(getResources().getColor(R.color.color606266, null));

                topType = 0;
                initData();
                break;
            case R.id.rtTypeWaste://废物 1
                cdStorage.setVisibility(View.GONE);
                cdWaste.setVisibility(View.VISIBLE);

                rtTypeWaste.setBackgroundColorNormal(getResources().getColor(R.color.colorPrimary, null));
                rtTypeWaste.setTextColor(getResources().getColor(R.color.colorWhite, null));

                rtTypeStorage.setBackgroundColorNormal(getResources().getColor(R.color.colorTransparent, null));
                rtTypeStorage.setTextColor(getResources().getColor(R.color.color606266, null));

                topType = 1;
                initData();
                break;

            case R.id.rvWasteYear://昨天
                setWasteDateSelect(rvWasteYear);
                wasteDateType = "yesterday";
                initData();
                break;
            case R.id.rvWasteWeek://今天
                setWasteDateSelect(rvWasteWeek);
                wasteDateType = "today";
                initData();
                break;
            case R.id.rvWasteMouth://本月
                setWasteDateSelect(rvWasteMouth);
                wasteDateType = "curMonth";
                initData();
                break;
        }
    }


    /**
     * Resets all three date buttons to the white, bordered unselected style, then highlights the
     * passed one. The reset must come first: the passed button is one of the three and would
     * otherwise lose its highlight.
     */
    private void setWasteDateSelect(RTextView rTextView) {
        rvWasteYear.setBackgroundColorNormal(getResources().getColor(R.color.colorWhite, null));
        rvWasteYear.setTextColor(getResources().getColor(R.color.color606266, null));
        rvWasteYear.setBorderColorNormal(getResources().getColor(R.color.colorDBEFFC, null));

        rvWasteWeek.setBackgroundColorNormal(getResources().getColor(R.color.colorWhite, null));
        rvWasteWeek.setTextColor(getResources().getColor(R.color.color606266, null));
        rvWasteWeek.setBorderColorNormal(getResources().getColor(R.color.colorDBEFFC, null));

        rvWasteMouth.setBackgroundColorNormal(getResources().getColor(R.color.colorWhite, null));
        rvWasteMouth.setTextColor(getResources().getColor(R.color.color606266, null));
        rvWasteMouth.setBorderColorNormal(getResources().getColor(R.color.colorDBEFFC, null));

        rTextView.setBackgroundColorNormal(getResources().getColor(R.color.colorPrimary, null));
        rTextView.setTextColor(getResources().getColor(R.color.colorWhite, null));
        rTextView.setBorderColorNormal(getResources().getColor(R.color.colorPrimary, null));
    }

    /**
     * Fills the storage list and totals. Most totals come straight from totalBean, but the inbound
     * piece quantity is summed here from the first produce entry of each product.
     */
    @Override
    public void getConWasteStorageSuccess(List<ConWasteStorageResponseEntity> productList, ConWasteStorageResponseEntity.TotalBean totalBean) {
        setRefreshing(false);
        svContent.setState(ViewIndicatorConstants.INDICATOR_SUCCESS);

        storageAdapter.setNewData(productList);

        tvStorageAllQty.setText(MyStringUtils.getQtyStr(totalBean.getAllWeighQty().doubleValue(), totalBean.getAllPieceQty().doubleValue()));
        tvStorageAllNum.setText(MyStringUtils.formatLimit0(totalBean.getAllPkgNum().doubleValue()) + "包");

        // Products with null or empty produce add nothing. For example, two products whose first
        // produce entries have pieceQty 3 and 5, plus one with no produce, give inPieceQty 8.
        // BigDecimal keeps the running sum exact until the conversion to double.
        BigDecimal inPieceQty = BigDecimal.ZERO;
        if (productList != null) {
           for(ConWasteStorageResponseEntity entity : productList) {
               if (entity.getProduce() != null && entity.getProduce().size() > 0) {
                   inPieceQty = inPieceQty.add(BigDecimal.valueOf(entity.getProduce().get(0).getPieceQty()));
               }
           }
        }

        // Builds the inbound text as the quantity string, then " / ", then the package count with
        // the 包 suffix. tvStorageAllInNum is then set empty, so the package count appears only in
        // this text.
        String inQtyStr = "" + MyStringUtils.getQtyStr(totalBean.getAllInWeighQty().doubleValue(), inPieceQty.doubleValue());
        inQtyStr += " / ";
        inQtyStr += MyStringUtils.formatLimit0(totalBean.getAllInPkgNum().doubleValue()) + "包";
        tvStorageAllIn.setText(inQtyStr);
        tvStorageAllInNum.setText("");
        tvStorageAllOut.setText(MyStringUtils.getQtyStr(totalBean.getAllOutWeighQty().doubleValue(), totalBean.getAllOutPieceQty().doubleValue()));

        // Scrolls back to the top so the refreshed content is seen from the start; each success
        // and error callback ends the same way.
        nsView.scrollTo(0, 0);
    }

    /**
     * Routes the failure by the tab that is active when the error arrives, not the tab that made
     * the request. On the storage tab reqId is ignored. On the waste tab reqId 0 to 3 marks the
     * matching panel as failed; any other value changes no panel, though the toast still shows.
     */
    @Override
    public void onError(String msg, int reqId) {
        setRefreshing(false);
        ToastUtils.showShort(msg);

        if (topType == 0) {
            svContent.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
        } else {// 1
            switch (reqId) {
                case 0:
                    svWasteIn.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
                    break;
                case 1:
                    svWasteNow.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
                    break;
                case 2:
                    svWasteSelf.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
                    break;
                case 3:
                    svWasteTransfer.setState(ViewIndicatorConstants.INDICATOR_FAILURE);
                    break;
            }
        }
        nsView.scrollTo(0, 0);
    }

    /**
     * Called once per waste type, so up to four times per initData. A null or empty list yields
     * the empty state; for example, type 2 with an empty list sets svWasteSelf to empty and hides
     * clSelf. An unknown type only stops refreshing and scrolls.
     */
    @Override
    public void getConWasteTypeSuccess(int type, List<ConWasteTypeResponseEntity> typeList) {
        // The refresh indicator stops on whichever of the four responses arrives first, even while
        // the other panels are still loading.
        setRefreshing(false);

        int state = ViewIndicatorConstants.INDICATOR_SUCCESS;
        if (typeList == null || typeList.size() == 0) {
            state = ViewIndicatorConstants.INDICATOR_EMPTY;
        }

        switch (type) {
            case 0:
                wasteInAdapter.setNewData(typeList);
                svWasteIn.setState(state);
                break;
            case 1:
                wasteNowAdapter.setNewData(typeList);
                svWasteNow.setState(state);
                break;
            case 2:
                wasteSelfAdapter.setNewData(typeList);
                svWasteSelf.setState(state);
                if (typeList == null || typeList.size() == 0) {
                    clSelf.setVisibility(View.GONE);
                } else {
                    clSelf.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                wasteTransferAdapter.setNewData(typeList);
                svWasteTransfer.setState(state);
                break;
        }
        nsView.scrollTo(0, 0);
    }
}
