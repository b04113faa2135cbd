/*
 * Receives the package records held by a connected Bluetooth peer and lets the user pick which
 * ones to accept. The fragment sends "getAllData$$" through the activity, and the reply arrives as
 * a BluetoothSendEvent. That event fills the list and the waste and handover-user filter options.
 * The user can then filter rows by batch text, waste and user, and select rows by tapping, by
 * select-all or by scanning a code. cel recomputes the totals after each change. On confirmation
 * the selected rows are saved locally, and their batch numbers are sent back to the peer as
 * "saveSuccess$...$$".
 */
package cc.alvavia.app.saas.module.waste.ui.fragment;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.GeneralSelectResponseEntity;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.activity.GeneralSelectActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.VoiceUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.model.entity.event.BluetoothSendEvent;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothReceiverActivity;
import cc.alvavia.app.saas.module.waste.ui.adapter.BluetoothSendBacthcAdapter;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scandecode.ScanDecode;
import com.scandecode.inf.ScanInterface;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothReceiverStep2Fragment extends BaseFragment {

    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tvQty)
    TextView tvQty;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.etWasteName)
    TextView etWasteName;
    @BindView(R.id.etUser)
    TextView etUser;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;

    private BluetoothReceiverActivity mActiviy;
    private BluetoothSendBacthcAdapter mAdapter;
    /**
     * select-all state. selectAll flips it, and cel then resets it to true only when every row
     * currently shown is selected.
     */
    private boolean isCheckAll;
    /**
     * Full list from the peer. The adapter may hold a filtered subset of these same objects, so
     * selection flags survive refiltering.
     */
    private List<OffLineComPackage> allData;
    protected ScanInterface scanDecode;

    private List<GeneralSelectItemEntity> listUser;
    private List<GeneralSelectItemEntity> listWaste;
    /**
     * Waste and user id filters. A null or empty value means the filter is off; they are set in
     * onBatchChange and cleared in resetView.
     */
    private String wasteIdFilter;
    private String userIdFilter;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragemen_bluetooth_receiver_step_2;
    }

    @Override
    protected void initViewAndEvent() {
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BluetoothSendBacthcAdapter(R.layout.item_bluetooth_send_batch, getContext());
        rc.setAdapter(mAdapter);

        // A tap toggles that row's selection, then cel refreshes the totals and the select-all
        // box.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OffLineComPackage olcp = mAdapter.getData().get(position);
            olcp.setSelect(!olcp.isSelect());
            mAdapter.notifyItemChanged(position);
            cel();
        });
        setRefreshEnabled(false);
        mActiviy = (BluetoothReceiverActivity) getActivity();

        initScan();

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter applies the filter, so a single press runs it once
                // rather than on both down and up. Returning false lets the key event continue to
                // the view.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    filterDate();
                }
                return false;
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but getData asks the peer again only while no data has arrived.
        getData();
    }

    public void getData() {
        // Fires the request when allData is null or empty, for example on first show or after an
        // empty reply.
        if (allData == null || allData.size() == 0) {
            mActiviy.sendData("getAllData$$");
            setLoadingIndicator(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataSuccess(BluetoothSendEvent event) {
        // A data reply replaces both allData and the shown rows, which drops any active filter
        // from view. The indicator goes to 2 for a null or empty list, and to 1 otherwise, in
        // which case the filter options are rebuilt. A connect event only updates the device name.
        if ("getAllDataSureBack".equals(event.getEventType())) {
            allData = event.getOffLineComPackages();
            mAdapter.setNewData(allData);
            tvDeviceName.setText(event.getDeviceName() + "");
            if (event.getOffLineComPackages() == null || event.getOffLineComPackages().size() == 0) {
                setLoadingIndicator(2);
            } else {
                setLoadingIndicator(1);
                getFilterInfo();
            }
        } else if ("connectSuccess".equals(event.getEventType())) {
            tvDeviceName.setText(event.getDeviceName() + "");
        }
    }

    /**
     * Builds the distinct waste and user options in first-seen order, using the maps to skip ids
     * already added. For example, rows with waste ids A, B, A yield the options [A, B], each named
     * from its first row. Rows with an empty handover user id add no user option.
     */
    private void getFilterInfo() {
        listUser = new ArrayList<>();
        listWaste = new ArrayList<>();

        if (allData != null && allData.size() != 0) {
            Map<String, GeneralSelectItemEntity> wasteEntities = new HashMap<>();
            Map<String, GeneralSelectItemEntity> userEntities = new HashMap<>();

            for (OffLineComPackage olcp : allData) {
                if (!wasteEntities.containsKey(olcp.getWasteId())) {
                    GeneralSelectItemEntity en = new GeneralSelectItemEntity(olcp.getWasteId(), olcp.getWasteName());
                    wasteEntities.put(olcp.getWasteId(), en);
                    listWaste.add(en);
                }
                if (!userEntities.containsKey(olcp.getHandoverUserId())) {
                    if (!StringUtils.isEmpty(olcp.getHandoverUserId())) {
                        GeneralSelectItemEntity user = new GeneralSelectItemEntity(olcp.getHandoverUserId(), olcp.getHandoverUserName());
                        userEntities.put(olcp.getHandoverUserId(), user);
                        listUser.add(user);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the shown rows from allData, not from the current view, so each filter change
     * starts from the full set. A row is kept only if it passes all three tests, and an empty
     * criterion passes every row. For example, the search "07" with only a waste filter W keeps
     * rows of waste W whose batch number contains "07".
     */
    private void filterDate() {
        if (allData == null) {
            return;
        }
        List<OffLineComPackage> list = new ArrayList<>();
        String search = etSearch.getText().toString();
        for (OffLineComPackage olcp : allData) {
            if (!StringUtils.isEmpty(search) && !olcp.getBatchNumber().contains(search)) {
                continue;
            }
            if (!StringUtils.isEmpty(wasteIdFilter) && !olcp.getWasteId().equals(wasteIdFilter)) {
                continue;
            }
            if (!StringUtils.isEmpty(userIdFilter) && !userIdFilter.equals(olcp.getHandoverUserId())) {
                continue;
            }
            list.add(olcp);
        }

        // cel follows so that the totals and select-all reflect only the rows now shown.
        mAdapter.setNewData(list);
        cel();
    }

    @OnClick({R.id.bntSys, R.id.btnConfirm, R.id.iv_menu, R.id.btnReset, R.id.clUser, R.id.clWaste, R.id.cbAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bntSys:
                srue();
                break;
            case R.id.btnConfirm:
                filterDate();
                // resetDrawLayout toggles the drawer, so pressing the button while the drawer is
                // open closes it.
                resetDrawLayout(drawerLayout);
                break;
            case R.id.iv_menu:
                resetDrawLayout(drawerLayout);
                break;
            case R.id.btnReset:
                // Clearing every criterion before filterDate makes it show all of allData again.
                resetView();
                filterDate();
                resetDrawLayout(drawerLayout);
                break;
            case R.id.clUser:
                // The options exist only after a non-empty data reply, so an earlier tap just
                // shows a toast.
                if (listUser == null || listUser.size() == 0) {
                    ToastUtils.showShort("\u6682\u65e0\u53ef\u4ee5\u7b5b\u9009\u4ea4\u63a5\u4eba");
                    return;
                }
                // The view id is passed as the request id, and onBatchChange uses it to tell which
                // field the picked entity belongs to.
                GeneralSelectActivity.start(listUser, -1, view.getId(), "\u9009\u62e9\u4ea4\u63a5\u4eba");
                break;
            case R.id.clWaste:
                if (listWaste == null || listWaste.size() == 0) {
                    ToastUtils.showShort("\u6682\u65e0\u53ef\u4ee5\u7b5b\u9009\u7684\u5371\u5e9f");
                    return;
                }
                GeneralSelectActivity.start(listWaste, -1, view.getId(), "\u9009\u62e9\u5371\u5e9f");
                break;
            case R.id.cbAll:
                selectAll();
                break;
        }
    }

    private void resetView() {
        etUser.setText("");
        etWasteName.setText("");
        wasteIdFilter = "";
        userIdFilter = "";
    }

    /**
     * Stores the picked filter and its label only. The list is not refiltered until the confirm or
     * reset button runs filterDate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchChange(GeneralSelectResponseEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getRequestId()) {
            case R.id.clWaste:
                etWasteName.setText(entity.getEntity().getName());
                wasteIdFilter = entity.getEntity().getId();
                break;
            case R.id.clUser:
                etUser.setText(entity.getEntity().getName());
                userIdFilter = entity.getEntity().getId();
                break;
        }
    }

    public void resetDrawLayout(DrawerLayout layout) {
        // Toggles the right-hand drawer: it closes the drawer if it is open and opens it
        // otherwise.
        if (layout.isDrawerOpen(Gravity.RIGHT)) {
            layout.closeDrawer(Gravity.RIGHT);
        } else {
            layout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Asks for confirmation before saving, once at least one row is selected.
     */
    private void srue() {
        // Scans only the rows currently shown, so a selected row hidden by a filter does not
        // count.
        boolean isSelect = false;
        for (OffLineComPackage olcp : mAdapter.getData()) {
            isSelect = isSelect || olcp.isSelect();
        }
        if (!isSelect) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u5305\u88c5");
            return;
        }

        new DefaultDialogBuilder(getContext())
                .setDialogType("TITLE_AND_MESSAGE")
                .setTitle("\u6e29\u99a8\u63d0\u9192")
                .setMessage("\u786e\u8ba4\u5df2\u6838\u5bf9\u5e76\u63a5\u6536\u5305\u88c5\u5417\uff1f")
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    save();
                })
                .create()
                .show();
    }

    private void save() {
        String batchs = "";
        // Only selected rows in the current view are saved, and their batch numbers are joined
        // with a trailing comma. For example, B1 and B2 give "B1,B2,", and the message sent
        // becomes "saveSuccess$B1,B2,$$".
        for (OffLineComPackage olcp : mAdapter.getData()) {
            if (olcp.isSelect()) {
                batchs += olcp.getBatchNumber() + ",";
                // The id is cleared before save(). The state is set to "2" and the receive time to
                // now, and every '+' in the pack time becomes a space.
                olcp.setId(null);
                olcp.setState("2");
                olcp.setPackTime(olcp.getPackTime().replaceAll("\\+", " "));
                olcp.setReceiverTime(DateUtil.todayYyyyMmDdHhMmSs());
                olcp.save();
            }
        }

        // Sent once after the loop, so the peer gets every saved batch number in a single message.
        // Confirming the dialog that follows closes the activity.
        mActiviy.sendData("saveSuccess$" + batchs + "$$");
        new DefaultDialogBuilder(getContext())
                .setDialogType("TITLE_ONLY")
                .setTitle("\u540c\u6b65\u5b8c\u6210")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    getActivity().finish();
                })
                .setOperateState(DefaultDialogBuilder.DIALOG_OPERATE_STATE_SUCCESS)
                .create()
                .show();
    }

    private void selectAll() {
        isCheckAll = !isCheckAll;
        // Applies the new flag to every shown row. When the list is empty, the flag still flips
        // but the checkbox is left as it is.
        if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
            for (OffLineComPackage olcp : mAdapter.getData()) {
                olcp.setSelect(isCheckAll);
            }
            mAdapter.notifyDataSetChanged();
            cbAll.setChecked(isCheckAll);
            cel();
        }
    }

    /**
     * Sums the selected rows and rebuilds the label and select-all state. The first unit adds its
     * value as is, the second is divided by 1000 and the third by 1,000,000, so all weights share
     * the first unit. The fourth unit adds to a piece count instead. For example, selected rows of
     * 2 in the first unit and 500 in the second give a weight of 2.5, so the text is the formatted
     * 2.5 with the first unit's label, a comma and a package count of 2.
     */
    private void cel() {
        BigDecimal weight = BigDecimal.ZERO;
        BigDecimal number = BigDecimal.ZERO;
        isCheckAll = true;
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {

            int count = 0;
            for (OffLineComPackage olcp : mAdapter.getData()) {
                if (olcp.isSelect()) {
                    // Every selected row counts as a package, even one with an empty weight or an
                    // unmatched unit, which adds nothing to the sums.
                    count++;
                    if (!StringUtils.isEmpty(olcp.getWeight())) {
                        if ("\u5428".equals(olcp.getUnit())) {
                            weight = weight.add(BigDecimal.valueOf(Double.parseDouble(olcp.getWeight())));
                        } else if ("\u5343\u514b".equals(olcp.getUnit())) {
                            weight = weight.add(BigDecimal.valueOf(Double.parseDouble(olcp.getWeight()) / 1000));
                        } else if ("\u514b".equals(olcp.getUnit())) {
                            weight = weight.add(BigDecimal.valueOf(Double.parseDouble(olcp.getWeight()) / 1000000));
                        } else if ("\u53ea".equals(olcp.getUnit())) {
                            number = number.add(BigDecimal.valueOf(Double.parseDouble(olcp.getWeight())));
                        }
                    }
                } else {
                    isCheckAll = false;
                }
            }

            String msg = "";
            double dWeight = weight.doubleValue();
            // intValue truncates, so a piece total of 2.7 is shown as 2.
            int iNumber = number.intValue();
            if (dWeight > 0) {
                msg = MyStringUtils.format(dWeight) + "\u5428";
            }
            if (iNumber > 0) {
                if (dWeight > 0) {
                    // '+' is written only when both a weight and a piece count are shown.
                    msg += "+";
                }
                msg += iNumber + "\u53ea";
            }

            tvQty.setText(msg + "," + count + "\u5305");
        }
        // When the list is empty, isCheckAll stays true, so the select-all box is checked and the
        // label is left unchanged.
        mAdapter.notifyDataSetChanged();
        cbAll.setChecked(isCheckAll);
    }

    private void selectPackage(String number) {
        // The scanned text is split on '|', and its first field is taken as the batch number.
        // split drops trailing empty strings, so the array is empty only when the text is made up
        // of '|' characters alone.
        String[] ds = number.split("\\|");
        if (ds.length <= 0) {
            ToastUtils.showLong("\u8bf7\u626b\u63cf\u6b63\u786e\u7684\u4e8c\u7ef4\u7801\uff01");
            speak("\u8bf7\u626b\u63cf\u6b63\u786e\u7684\u4e8c\u7ef4\u7801");
            return;
        }

        boolean isFind = false;
        // Only rows currently shown are searched, and the first match is selected rather than
        // toggled. A code with no match changes nothing and gives no feedback.
        for (OffLineComPackage olcp : mAdapter.getData()) {
            if (olcp.getBatchNumber().equals(ds[0])) {
                olcp.setSelect(true);
                mAdapter.notifyDataSetChanged();
                isFind = true;
                speak("\u626b\u7801\u6210\u529f");
                break;
            }
        }

        if (isFind) {
            cel();
        }
    }

    private void initScan() {
        // The hardware scanner is set up only when the upper-cased model contains one of the
        // listed DeviceSetting names. On any other device scanDecode stays null.
        String model = DeviceUtils.getModel().toUpperCase();
        if (model.contains(DeviceSetting.SD55) || model.contains(DeviceSetting.SC55)
                || model.contains(DeviceSetting.SD60) || model.contains(DeviceSetting.SD10)
                || model.contains(DeviceSetting.LOT_) || model.contains(DeviceSetting.FG80)
                || model.contains(DeviceSetting.T60)) {
            scanDecode = new ScanDecode(getContext());
            scanDecode.initService("true");
            // Each decoded string goes to selectPackage. The raw-bytes callback is not used.
            scanDecode.getBarCode(new ScanInterface.OnScanListener() {
                @Override
                public void getBarcode(String s) {
                    selectPackage(s);
                }

                @Override
                public void getBarcodeByte(byte[] bytes) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks for null because scanDecode exists only on the supported models.
        if (scanDecode != null)
            scanDecode.stopScan();
    }

    public void speak(CharSequence content) {
        // Speech is skipped when VoiceUtils has no instance.
        if (VoiceUtils.getInstance() != null)
            VoiceUtils.getInstance().speak(content);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

}
