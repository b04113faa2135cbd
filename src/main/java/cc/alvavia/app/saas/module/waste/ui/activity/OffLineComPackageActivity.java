/*
 * Lists offline package records page by page, filtered by a state tab and a search box, and lets
 * the user reprint, void or ignore single records. Tab selection and the keyboard search action
 * both call initData, which resets the page counter and clears the adapter before getData asks the
 * presenter for page `current` of size 10. onListSuccess then replaces or appends rows. Load-more
 * increments current and calls getData directly, so the filter and search text carry over between
 * pages. Dialog edits are saved on the record and that row is redrawn without reloading the list.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.adapter.OffLineComPackAdapter;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.mvp.presenter.OffLineComPackagePresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.OffLineComPackageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.alvavia.hardware.print.protocol.PrinterType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OffLineComPackageActivity extends BaseActivity<OffLineComPackagePresenter> implements OffLineComPackageView {

    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tbState)
    TabLayout tbState;

    private OffLineComPackAdapter mAdapter;
    /**
     * State filter sent to the presenter: empty for tab 0, and "0" to "7" for tabs 1 to 8.
     */
    private String mstate = "";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_offline_compackage;
    }

    @Override
    protected void initViewAndEvent() {
        // Only the IME search action reloads the list. The listener returns true for every action,
        // so other editor actions are consumed too.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initData();
                KeyboardUtils.hideSoftInput(OffLineComPackageActivity.this);
            }
            return true;
        });

        initRecyclerView();
        tbState.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions outside 0 to 8 keep the empty state set here. Every other position n
                // maps to the string for n minus 1, e.g. tab 3 selects state "2".
                mstate = "";
                switch (tab.getPosition()) {
                    case 0:
                        mstate = "";
                        break;
                    case 1:
                        mstate = "0";
                        break;
                    case 2:
                        mstate = "1";
                        break;
                    case 3:
                        mstate = "2";
                        break;
                    case 4:
                        mstate = "3";
                        break;
                    case 5:
                        mstate = "4";
                        break;
                    case 6:
                        mstate = "5";
                        break;
                    case 7:
                        mstate = "6";
                        break;
                    case 8:
                        mstate = "7";
                        break;
                }
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selecting tab 1 fires onTabSelected, which sets mstate to "0" and performs the first
        // load. It runs after initRecyclerView because initData uses mAdapter.
        tbState.getTabAt(1).select();

    }

    private void initRecyclerView() {
        setRefreshEnabled(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OffLineComPackAdapter(R.layout.item_offline_compack, this);
        mAdapter.setEnableLoadMore(true);
        // A preload number of 1 lets the load-more callback fire near the last item rather than
        // only at the very end.
        mAdapter.setPreLoadNumber(1);
        View em = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        ((TextView) em.findViewById(R.id.tvMsg)).setText("暂无记录");
        mAdapter.setEmptyView(em);
        mAdapter.setOnLoadMoreListener(() -> {
            // Advances the page counter before requesting, so after the first 10 rows page 2 is
            // fetched with the same filter and search text.
            current++;
            getData();
        }, rc);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reprint asks for confirmation, then passes the tapped row's position to printLabel.
            if (view.getId() == R.id.btnReUpload) {
                new DefaultDialogBuilder(this)
                        .setDialogType("TITLE_ONLY")
                        .setTitle("确认补打标签吗？")
                        .setCustomizedNegativeButton(R.string.btn_text_cancel, (b, d) -> d.dismiss())
                        .setCustomizedPositiveButton(R.string.btn_text_confirm, (b, d) -> {
                            d.dismiss();
                            printLabel(position);
                        })
                        .create()
                        .show();
            } else if (view.getId() == R.id.btnDel) {
                new DefaultDialogBuilder(this)
                        .setDialogType("TITLE_ONLY")
                        .setTitle("确认作废标签吗？")
                        .setCustomizedNegativeButton(R.string.btn_text_cancel, (b, d) -> d.dismiss())
                        .setCustomizedPositiveButton(R.string.btn_text_confirm, (b, d) -> {
                            d.dismiss();
                            // Voiding sets the record's state to "7", persists it and redraws only
                            // that row. The row stays visible even when the current tab filters on
                            // another state.
                            OffLineComPackage olcp = mAdapter.getData().get(position);
                            olcp.setState("7");
                            olcp.save();
                            mAdapter.notifyItemChanged(position);
                        })
                        .setOperateState(DefaultDialogBuilder.DIALOG_OPERATE_STATE_WARM)
                        .create()
                        .show();
            }
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            OffLineComPackage olcp = mAdapter.getData().get(position);
            // Only records in state "4" or "5" offer the ignore dialog, which sets state "6".
            // Returning true consumes the long press; false leaves it unhandled for other records.
            if ("4".equals(olcp.getState()) || "5".equals(olcp.getState())) {
                new DefaultDialogBuilder(this)
                        .setDialogType("TITLE_ONLY")
                        .setTitle("确认忽略不再上传吗？")
                        .setCustomizedNegativeButton(R.string.btn_text_cancel, (b, d) -> d.dismiss())
                        .setCustomizedPositiveButton(R.string.btn_text_confirm, (b, d) -> {
                            d.dismiss();
                            olcp.setState("6");
                            olcp.save();
                            mAdapter.notifyItemChanged(position);
                        })
                        .create()
                        .show();
                return true;
            }
            return false;
        });
        rc.setAdapter(mAdapter);
    }

    private void printLabel(int position) {
        OffLineComPackage olcp = mAdapter.getData().get(position);
        try {
            // PrintActivity is resolved by class name at run time. If the class is absent, the
            // exception is only logged and nothing is printed.
            Intent intent = new Intent(this, Class.forName("cc.alvavia.app.saas.main.ui.activity.PrintActivity"));
            // Builds a one-element ComPackage list copied field by field from the offline record,
            // with busiType fixed to "4".
            List<ComPackage> lst = new ArrayList<>();
            ComPackage cp = new ComPackage();
            cp.setPackageNum(olcp.getBatchNumber());
            cp.setBatchNumber(olcp.getCodeStr());
            cp.setProduceName(olcp.getFacilityName());
            cp.setProduceCode(olcp.getFacilityCode());
            cp.setWasteCode(olcp.getWasteCode());
            cp.setWasteName(olcp.getRootWasteName());
            cp.setUserName(olcp.getCreateByName());
            cp.setEntName(olcp.getDeptName());
            cp.setBusiType("4");
            cp.setFeatures(olcp.getFeatures());
            cp.setTempStorageName(olcp.getTempStorageName());
            cp.setHandoverUserName(olcp.getHandoverUserName());
            // An empty weight becomes quantity 0. Otherwise the text is parsed as a double, and
            // non-numeric text throws NumberFormatException, which the catch below does not cover.
            cp.setQuantity(StringUtils.isEmpty(olcp.getWeight()) ? 0 : Double.parseDouble(olcp.getWeight()));
            // Valuation mode "1" labels the quantity in pieces (只). Any other value, including
            // null, uses kilograms (千克).
            cp.setUnit("1".equals(olcp.getValuationMode()) ? "只" : "千克");
            lst.add(cp);
            intent.putExtra("INTENT_PRINT_BATCH_INFO", (Serializable) lst);
            intent.putExtra("INTENT_PRINT_DEVICE_TYPE", PrinterType.SPRIT_BT);
            startActivityForResult(intent, 1);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Resets to page 1 and empties the adapter first, so rows from the previous filter
        // disappear before the reply arrives.
        current = 1;
        mAdapter.setNewData(new ArrayList<>());
        getData();
    }

    private void getData() {
        // The page size of 10 here must match the size check in onListSuccess that ends load-more.
        mvpPresenter.list(10, current, etSearch.getText().toString(), mstate);
    }

    @Override
    protected OffLineComPackagePresenter createPresenter() {
        return new OffLineComPackagePresenter();
    }

    @Override
    public void onListSuccess(List<OffLineComPackage> list) {
        // Stops the refresh spinner and completes the load-more footer before the data changes.
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // On page 1 the reply replaces the adapter data whether or not it is empty. Later pages
        // are appended to the existing backing list.
        if (current == 1) {
            if (list.size() == 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(list);
            }
        } else {
            mAdapter.getData().addAll(list);
        }
        // A page shorter than 10 rows, e.g. 7, means there are no further pages, so load-more is
        // ended.
        if (list.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        // Needed because addAll on the backing list does not notify the adapter itself.
        mAdapter.notifyDataSetChanged();
    }
}
