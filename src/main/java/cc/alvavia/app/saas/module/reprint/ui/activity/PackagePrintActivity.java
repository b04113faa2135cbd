/*
 * Looks up the packages behind a manifest number or scanned code, lets the user pick packages and
 * adjust copies and container counts, and prints one label per copy on a Bluetooth printer. A
 * search or a scan calls the presenter's getPrintInfo, which answers through showPackageList,
 * showTransferInfo or onError. Selection is kept in step both ways: a waste row selects its
 * packages through restPackageSelect, and a package click recomputes the waste rows through
 * restWasteSelect. printProtocol is created by initBtPrinter, replaced when a printer-change event
 * arrives and closed in onDestroy. The volatile flags are written on the UI thread and read by the
 * print worker thread started in doPrint.
 */
package cc.alvavia.app.saas.module.reprint.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.model.entity.ScannerResultEvent;
import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.ui.dialog.PrintPopwindow;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity;
import cc.alvavia.app.saas.module.reprint.model.entity.PackageInfo;
import cc.alvavia.app.saas.module.reprint.model.entity.TransferWasteEntity;
import cc.alvavia.app.saas.module.reprint.mvp.presenter.PackagePrintPresenter;
import cc.alvavia.app.saas.module.reprint.mvp.view.PackagePrintView;
import cc.alvavia.app.saas.module.reprint.ui.adapter.PackageAdapter;
import cc.alvavia.app.saas.module.reprint.ui.widget.TransferManifestStateLabel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ruffian.library.RTextView;
import com.alvavia.hardware.print.Das380BtPrinter;
import com.alvavia.hardware.print.ESCBtPrinter;
import com.alvavia.hardware.print.PrinterFactory;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.alvavia.hardware.setting.DeviceSettingActivity;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackagePrintActivity extends BaseActivity<PackagePrintPresenter> implements PackagePrintView {

    @BindView(R.id.etBatchCode)
    EditText etBatchCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter whose data list is the source both for printing and for the cross-selection with the
     * waste rows.
     */
    private PackageAdapter mAdapter;

    @BindView(R.id.cvTransfer)
    View cvTransfer;
    @BindView(R.id.rtv_status)
    TransferManifestStateLabel rtvTransferStatus;
    @BindView(R.id.tv_receive_enterprise_name2)
    TextView tvReceiveEnterpriseName;
    @BindView(R.id.tv_trans_enterprise_name)
    TextView tvTransEnterpriseName;
    @BindView(R.id.tvTransferManifestNo)
    TextView tvTransferManifestNo;

    /**
     * Holds one inflated row per waste of the current manifest, in the same order as the waste
     * list, which restWasteSelect relies on to match rows by index.
     */
    @BindView(R.id.llWasteInfos)
    LinearLayout llWasteInfos;
    /**
     * Manifest from the last lookup; null when the lookup had none, which turns off quantity
     * recalculation and cross-selection.
     */
    private TransferWasteEntity transferWasteEntity;

    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.rtState)
    RTextView rtState;

    //打印
    private PrintPopwindow popwindow;
    //是否完成打印 True=打印任务结束
    private volatile boolean isPrintFinish = false;
    //打印机是否连接成功
    private volatile boolean isPrintCon = false;
    //是否打印错误 中断打印
    private volatile boolean isPrintError = false;
    //是否取消打印
    private volatile boolean isPrintCancel = false;
    //打印机
    private volatile PrintProtocol printProtocol;
    //全局变量 保存Wastes
    private PackageInfo editWaste;
    /**
     * Input field of the container-count dialog, taken from its builder each time the dialog is
     * built.
     */
    private EditText ecContainerNumInput;
    private EditText ecInput;
    private AlertDialog inputContainerNumDialog;
    private AlertDialog inputDialog;


    /**
     * Created on the main thread as the activity is built, so runnables posted from the print
     * worker update the popup on the UI thread.
     */
    private Handler myHandler = new Handler();
    protected int printCount = 0;  //本次打印任务已打印的份数

    @Override
    protected int getContentViewLayoutId() {
        // Picks the landscape layout variant when the screen is in landscape orientation.
        return ScreenUtils.isLandscape() ? R.layout.activity_package_print_land : R.layout.activity_package_print;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected void initViewAndEvent() {
        setRightBtnImageRes(R.mipmap.ic_setting);
        setRightBtnClickListener(view -> ActivityUtils.startActivity(DeviceSettingActivity.class));
        initAdapter();
        // Only the search action starts a lookup; the listener returns true for every action, so
        // the editor never handles any of them itself.
        etBatchCode.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String str = etBatchCode.getText().toString();
                if (StringUtils.isEmpty(str)) {
                    ToastUtils.showLong("请输入联单号或扫描数字识别码");
                    return true;
                }

                // Clears the old packages before the request, so a failed lookup leaves an empty
                // list rather than the previous results.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                showLoadDialog("数据获取中，请稍后..");
                mvpPresenter.getPrintInfo(str);

                KeyboardUtils.hideSoftInput(this);

            }
            return true;
        });
        // Starts connecting to the printer as soon as the screen opens, so it is usually ready by
        // the time the user presses print.
        initBtPrinter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PackageAdapter(R.layout.item_package_print);
        recyclerView.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(PackagePrintActivity.this).inflate(R.layout.default_empty, null);
        TextView textView = emptyView.findViewById(R.id.tvMsg);
        textView.setText("暂无包装");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(false);
        // Only editable packages can be toggled; after each toggle the waste rows are recomputed
        // so a waste shows as checked only when all its editable packages are selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final PackageInfo item = mAdapter.getItem(position);
            if (!item.isEdit()) {
                return;
            }
            item.setSelect(!item.isSelect());

            adapter.notifyItemChanged(position);

            restWasteSelect();
        });
        // Both counters go through resetQty, so changing the container count also recomputes the
        // per-package quantity.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final PackageInfo item = mAdapter.getItem(position);
            int printCount = item.getPrintCount();
            int containerNum = item.getContainerNum();
            if (view.getId() == R.id.hiPrintSub) {
                // A count of zero or below is treated as 1 before the decrement, so the result is
                // at least 1. For example, 2 becomes 1 and is kept, while 1 becomes 0 and is
                // rejected with a toast.
                printCount = printCount <= 0 ? 1 : printCount;
                printCount--;
                if (printCount < 1) {
                    ToastUtils.showShort("至少打印一份！");
                    return;
                }
                item.setPrintCount(printCount);
                resetQty(item);

                adapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.tvPrintAdd) {
                printCount++;
                item.setPrintCount(printCount);
                resetQty(item);

                adapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.tvPrintCount) {
                showInputPrintCountDialog(position);
            } else if (view.getId() == R.id.hiContainerNumSub) {
                // Same floor as the print count: going from 3 gives 2, which is stored, while
                // going from 1 is refused, so the container count stays at least 1 and resetQty
                // never divides by zero from here.
                containerNum = containerNum <= 0 ? 1 : containerNum;
                containerNum--;
                if (containerNum < 1) {
                    ToastUtils.showShort("容器数量不能小于1");
                    return;
                }
                item.setContainerNum(containerNum);
                resetQty(item);

                adapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.tvContainerNumAdd) {
                containerNum++;
                item.setContainerNum(containerNum);
                resetQty(item);

                adapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.tvContainerNumCount) {
                showInputContainerNumDialog(position);
            }
        });
        // Starts with an empty list so the empty view shows until the first lookup answers.
        mAdapter.setNewData(new ArrayList<>());
    }

    private void showInputPrintCountDialog(final int position) {
        // Kept in a field because the confirm lambda needs the item being edited after this method
        // returns.
        editWaste = mAdapter.getItem(position);
        DefaultDialogBuilder defaultDialogBuilder = new DefaultDialogBuilder(this);
        inputDialog = defaultDialogBuilder.setDialogType("INPUT_EDIT_INFO")
                .setCustomizedNegativeButton(R.string.btn_text_cancel,
                        (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm,
                        (view, dialog) -> {
                            if (ecInput.getText().toString().length() == 0) {
                                ToastUtils.showShort("请输入打印份数");
                            } else {
                                // The field takes digits only, so a non-empty value is parsed
                                // straight into the print count without a range check here.
                                editWaste.setPrintCount(Integer.parseInt(ecInput.getText().toString()));
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }).setTitle("打印份数")
                .setCancelable(false).create();
        ecInput = defaultDialogBuilder.getEcInput();
        ecInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (null != ecInput) {
            ecInput.setHint("请输入打印份数");
        }
        inputDialog.show();
        // The current count is filled in after show(), so the dialog opens with the existing value
        // ready to edit.
        ecInput.setText(editWaste.getPrintCount() + "");
    }

    private void showInputContainerNumDialog(final int position) {
        // This shares the editWaste field with the print-count dialog, which works because only
        // one of the two dialogs can be open at a time.
        editWaste = mAdapter.getItem(position);
        DefaultDialogBuilder defaultDialogBuilder = new DefaultDialogBuilder(this);
        inputContainerNumDialog = defaultDialogBuilder.setDialogType("INPUT_EDIT_INFO")
                .setCustomizedNegativeButton(R.string.btn_text_cancel,
                        (view, dialog) -> dialog.dismiss())
                .setCustomizedPositiveButton(R.string.btn_text_confirm,
                        (view, dialog) -> {
                            if (ecContainerNumInput.getText().toString().length() == 0) {
                                ToastUtils.showShort("请输入容器数量");
                            } else if (Integer.parseInt(ecContainerNumInput.getText().toString()) < 1) {
                                ToastUtils.showShort("容器数量不能小于1");
                            } else {
                                editWaste.setContainerNum(Integer.parseInt(ecContainerNumInput.getText().toString()));
                                // Recomputes the package quantity from the new container count
                                // before the list is redrawn.
                                resetQty(editWaste);
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }).setTitle("容器数量")
                .setCancelable(false).create();
        ecContainerNumInput = defaultDialogBuilder.getEcInput();
        ecContainerNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (null != ecContainerNumInput) {
            ecContainerNumInput.setHint("请输入容器数量");
        }
        inputContainerNumDialog.show();
        ecContainerNumInput.setText(editWaste.getContainerNum() + "");
    }

    /**
     * Sets a package's quantity to the matching waste's transfer quantity split evenly over its
     * containers, converted into the package's unit. It only acts when the manifest's receiving
     * enterprise name contains a fixed text; otherwise it leaves quantities as loaded.
     */
    private void resetQty(PackageInfo item) {
        if (transferWasteEntity == null || transferWasteEntity.getReceiveEnterpriseName() == null || !transferWasteEntity.getReceiveEnterpriseName().contains("新蒙西")) {
            return;
        }

        TransferWasteEntity.WasteListBeanX wasteListBeanX = null;
        // Finds the manifest waste whose generated waste id equals the package's waste id; the
        // first match wins.
        for (TransferWasteEntity.WasteListBeanX wasteListBeanX1 : transferWasteEntity.getWasteList()) {
            if (wasteListBeanX1.getGeneratedWasteId().equals(item.getWasteId())) {
                wasteListBeanX = wasteListBeanX1;
                break;
            }
        }

        int containerNum = item.getContainerNum();
        String res;
        if (wasteListBeanX.getUnit().equals(item.getUnit())) {
            // With the same unit no conversion is needed: for example, 2 tons spread over 4
            // containers gives 0.5.
            res = MyStringUtils.format(wasteListBeanX.getTransferQuantity() / containerNum);
        } else {
            // 以千克为基准的换算系数
            double transferUnitToKg = 1;
            // Tons, kilograms and grams map to their factor in kilograms; any other unit falls
            // back to 1, which is the same as kilograms.
            if ("吨".equals(wasteListBeanX.getUnit())) {
                transferUnitToKg = 1000;
            } else if ("千克".equals(wasteListBeanX.getUnit())) {
                transferUnitToKg = 1;
            } else if ("克".equals(wasteListBeanX.getUnit())) {
                transferUnitToKg = 0.001;
            }

            double packUnitToKg = 1;
            if ("吨".equals(item.getUnit())) {
                packUnitToKg = 1000;
            } else if ("千克".equals(item.getUnit())) {
                packUnitToKg = 1;
            } else if ("克".equals(item.getUnit())) {
                packUnitToKg = 0.001;
            }
            // After this line the factor converts package units into transfer units. For a
            // transfer unit of tons and a package unit of kilograms it is 1 / 1000 = 0.001, so 2
            // tons over 4 containers gives 2 / 4 / 0.001 = 500 kilograms per package.
            packUnitToKg /= transferUnitToKg;

            res = MyStringUtils.format(wasteListBeanX.getTransferQuantity() / containerNum / packUnitToKg);
        }

        // The value is formatted and then parsed back, so the stored quantity keeps whatever
        // precision MyStringUtils.format produces.
        item.setQuantity(Double.parseDouble(res));
    }

    @Override
    protected PackagePrintPresenter createPresenter() {
        return new PackagePrintPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError(String message) {
        // Hides the loading dialog opened by the search or the scan, whichever request failed.
        hideLoadingDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void showPackageList(List<PackageInfo> datas) {
        hideLoadingDialog();
        mAdapter.setNewData(datas);
    }

    @Override
    public void showTransferInfo(TransferWasteEntity data) {
        // Stored before the null check, so a lookup without a manifest clears the previous one and
        // turns off the code that depends on it.
        transferWasteEntity = data;
        if (data == null) {
            cvTransfer.setVisibility(View.GONE);
            return;
        }

        cvTransfer.setVisibility(View.VISIBLE);
        tvReceiveEnterpriseName.setText(data.getReceiveEnterpriseName());
        tvTransEnterpriseName.setText(data.getTransEnterpriseName());
        tvTransferManifestNo.setText(data.getCountryManifestNo());
        rtvTransferStatus.setManifestStatus(data.getBusiStatus(), "1");

        LayoutInflater inflater = LayoutInflater.from(this);
        // Rows are rebuilt from scratch on each lookup, so the child count matches the waste list
        // size that restWasteSelect checks.
        llWasteInfos.removeAllViews();
        for (int i = 0; i < data.getWasteList().size(); i++) {
            TransferWasteEntity.WasteListBeanX wasteListBeanX = data.getWasteList().get(i);
            View view = inflater.inflate(R.layout.item_transfer_bill_waste_info, null);
            TextView tv_wasteCode = view.findViewById(R.id.tv_wasteCode);
            TextView tv_wasteName = view.findViewById(R.id.tv_wasteName);
            TextView tv_transferQuantity = view.findViewById(R.id.tv_transferQuantity);
            TextView tv_signQuantity = view.findViewById(R.id.tv_signQuantity);
            TextView tv_disposal = view.findViewById(R.id.tv_disposal);
            TextView tvUtil1 = view.findViewById(R.id.tvUtil1);
            TextView tvUtil2 = view.findViewById(R.id.tvUtil2);
            TextView tvContainerNum = view.findViewById(R.id.tvContainerNum);
            CheckBox checkBox = view.findViewById(R.id.checkBox);

            String unit = wasteListBeanX.getUnit() == null ? "" : "(" + wasteListBeanX.getUnit() + ")";
            tvUtil1.setText("转移量" + unit);
            tvUtil2.setText("接收量" + unit);
            tv_wasteCode.setText(wasteListBeanX.getWasteCode());
            tv_wasteName.setText(wasteListBeanX.getWasteName());
            tvContainerNum.setText(wasteListBeanX.getContainerNum() + "");
            checkBox.setChecked(wasteListBeanX.isSelect());

            tv_transferQuantity.setText(MyStringUtils.formatWeight(wasteListBeanX.getTransferQuantity()));

            // The received quantity is shown only in these three manifest states; in every other
            // state a dash is shown.
            if ("SIGNED".equals(data.getBusiStatus()) ||
                    "WAIT_CONSULT".equals(data.getBusiStatus()) ||
                    "CONSULT_AGREE".equals(data.getBusiStatus())
            ) {
                tv_signQuantity.setText(MyStringUtils.formatWeight(wasteListBeanX.getSignQuantity(), "###.######"));
            } else {
                tv_signQuantity.setText("-");
            }

            tv_disposal.setText(wasteListBeanX.getDispositionType());
            // Clicking a row flips that waste's selection and then pushes it down to the packages,
            // selecting or clearing each editable package of the selected wastes.
            view.setOnClickListener((v) -> {
                wasteListBeanX.setSelect(!wasteListBeanX.isSelect());
                checkBox.setChecked(wasteListBeanX.isSelect());
                restPackageSelect();
            });
            llWasteInfos.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 重新交叉选择包装选择值
     */
    private void restPackageSelect() {
        if (transferWasteEntity == null) return;
        if (transferWasteEntity.getWasteList() == null || transferWasteEntity.getWasteList().size() == 0) return;
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) return;

        String codes = "";
        for (int i = 0; i < transferWasteEntity.getWasteList().size(); i++) {
            final TransferWasteEntity.WasteListBeanX wasteListBeanX = transferWasteEntity.getWasteList().get(i);
            if (wasteListBeanX.isSelect()) {
                codes += wasteListBeanX.getGeneratedWasteId() + ",";
            }
        }

        for (PackageInfo item : mAdapter.getData()) {
            // Wrapping both sides in commas makes the check exact: with selected ids 12 and 7 the
            // text is ",12,7,", so id 7 matches ",7," but id 2 does not, because ",2," does not
            // occur.
            if (("," + codes).contains("," + item.getWasteId() + ",")){
                if (item.isEdit()){
                    item.setSelect(true);
                    continue;
                }
            }

            item.setSelect(false);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 重新交叉选择废物选择值
     */
    private void restWasteSelect() {
        if (transferWasteEntity == null) return;
        if (transferWasteEntity.getWasteList() == null || transferWasteEntity.getWasteList().size() == 0) return;
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) return;

        //计算可以勾选几次
        if (llWasteInfos.getChildCount() == 0) return;
        // Leaves the rows untouched unless there is exactly one row per waste, because rows are
        // matched to wastes by index below.
        if (llWasteInfos.getChildCount() != transferWasteEntity.getWasteList().size()) return;

        // Counts per waste id: countMap holds selected packages and editableCountMap holds
        // editable packages; both start at 0 the first time an id is seen.
        Map<String, Integer> countMap = new HashMap<>();
        Map<String, Integer> editCountMap = new HashMap<>();
        for (PackageInfo item : mAdapter.getData()) {
            String generatedWasteId = item.getWasteId();
            if (!countMap.containsKey(generatedWasteId)) {
                countMap.put(generatedWasteId, 0);
                editCountMap.put(generatedWasteId, 0);
            }
            if (item.isEdit()) {
                editCountMap.put(generatedWasteId, editCountMap.get(generatedWasteId) + 1);
            }

            if (!item.isSelect()) continue;
            countMap.put(generatedWasteId, countMap.get(generatedWasteId) + 1);
        }

        for (int i = 0; i < transferWasteEntity.getWasteList().size(); i++) {
            final TransferWasteEntity.WasteListBeanX wasteListBeanX = transferWasteEntity.getWasteList().get(i);
            if (wasteListBeanX.getPackList() != null) {
                // Only wastes with a package list are recomputed. For example, 3 editable packages
                // with 3 selected gives checked, while 2 selected gives unchecked. A waste with no
                // packages in the list gets unchecked, and one whose packages are all non-editable
                // and unselected gets checked, because 0 equals 0.
                wasteListBeanX.setSelect(countMap.containsKey(wasteListBeanX.getGeneratedWasteId()) && countMap.get(wasteListBeanX.getGeneratedWasteId()).equals(editCountMap.get(wasteListBeanX.getGeneratedWasteId())));
            }

            // The checkbox is refreshed for every waste, including those skipped above, so each
            // row shows its stored selection.
            View wasteView = llWasteInfos.getChildAt(i);
            CheckBox cb = wasteView.findViewById(R.id.checkBox);
            cb.setChecked(wasteListBeanX.isSelect());
        }

    }

    @OnClick({R.id.btn_scan, R.id.btnPrint, R.id.llReConPrint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                startScan();
                break;
            case R.id.btnPrint:
                // Expands the selection into one label per copy: a selected package with a print
                // count of 3 adds three identical entries, and unselected packages add nothing.
                final List<ComPackage> comPackages = new ArrayList<>();
                for (PackageInfo item : mAdapter.getData()) {
                    if (!item.isSelect()) continue;
                    for (int i = 0; i < item.getPrintCount(); i++) {
                        comPackages.add(convertComPackage(item));
                    }
                }

                if (comPackages.size() == 0) {
                    ToastUtils.showShort("请至少选择一个包装！");
                    return;
                }

                // Printing needs the connectSuccess callback to have set the connection flag; an
                // empty selection is checked first, so its message takes priority.
                if (!isPrintCon) {
                    ToastUtils.showShort("打印机连接未连接，请检查！");
                    return;
                }
                doPrint(comPackages);
                break;
            case R.id.llReConPrint:
                // A reconnect is attempted only while disconnected; after a failed connect
                // printProtocol is null again, so initBtPrinter builds a new one.
                if (!isPrintCon) {
                    ToastUtils.showShort("正在重新连接打印机");
                    tvDeviceName.setText("重新连接中，请稍后..");
                    initBtPrinter();
                }
                break;
        }
    }

    private void startScan() {
        Intent intent = new Intent(PackagePrintActivity.this, AllRoundScannerActivity.class);
        // The request id is sent to the scanner so scannerResult can ignore results meant for
        // other screens.
        intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
        ActivityUtils.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scannerResult(ScannerResultEvent scannerEvent) {
        // Drops results from scans started by other screens; failed scans are ignored without a
        // message.
        if (scannerEvent.getRequestId() != REQUEST_ID) return;
        if (scannerEvent.isSuccess()) {
            String id = scannerEvent.getCodeStr();
            if (StringUtils.isEmpty(id)) {
                ToastUtils.showShort("扫描错误，请重新扫描");
                return;
            }

            // URL-like codes are reduced to a parameter value: first "b", then "id" applied to
            // whatever remains, so a code holding both ends up with the "id" value only if the "b"
            // value itself contains "id=".
            if (id.contains("b=")) {
                id = MyStringUtils.getUrlValueByName(id, "b");
            }

            if (id.contains("id=")) {
                id = MyStringUtils.getUrlValueByName(id, "id");
            }

            etBatchCode.setText(id);

            mAdapter.getData().clear();
            // Unlike the typed search, a scan also hides the manifest card until showTransferInfo
            // answers.
            cvTransfer.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();

            showLoadDialog("数据获取中，请稍后..");
            mvpPresenter.getPrintInfo(id);
        }
    }

    /**
     * Maps one package onto the label entity; the hazard situation and the address are always sent
     * as empty text.
     */
    private ComPackage convertComPackage(PackageInfo item) {
        ComPackage comPackage = new ComPackage();
        comPackage.setBasis(item.getMainComponents());//基础组分
        comPackage.setWasteName(item.getWasteName());//危废名称
        comPackage.setWasteCode(item.getWasteCode());//废物代码
        comPackage.setHarmfulComponents(item.getHarmfulComponents());//危害组分

        comPackage.setDangerousSituation("");
        comPackage.setAccidentPrevention(item.getEmergencymeasure());

        comPackage.setForm(item.getWfxt());//形态
        comPackage.setEntName(item.getCfqymc());//产废企业名称
        comPackage.setAddress("");

        comPackage.setCantonCode(item.getCantonCode());//企业所在区县
        comPackage.setContacts(item.getLxr());//联系人
        comPackage.setContactsPhone(item.getLxrsj());//联系人电话号码

        comPackage.setBatchNumber(item.getBatchcode());//批次号
        comPackage.setQuantity(item.getQuantity()); //重量
        comPackage.setUnit(item.getUnit());//单位
        comPackage.setPackTime(item.getOperTime1());

        comPackage.setFeatures(item.getWftx());//危废特性
        // The remark joins the formatted receive date and the receiving enterprise name with two
        // spaces; it has only one part when one is empty and is empty when both are.
        String remark = "";
        if (!StringUtils.isEmpty(item.getReceiveDate())) {
            remark = "接收日期：" + DateUtil.getDateSimplifiedEndWithDay(item.getReceiveDate());
        }
        if (!StringUtils.isEmpty(item.getReceiveEnterpriseName())) {
            if (!StringUtils.isEmpty(remark)) {
                remark += "  ";
            }
            remark += ("接收单位名称：" + item.getReceiveEnterpriseName());
        }
        comPackage.setRemark(remark);//备注

        return comPackage;
    }

    //region 打印
    private void initBtPrinter() {
        //初始化链接蓝牙设备
        if (printProtocol != null) return;
        final PrintCallBackAction action = new PrintCallBackAction() {
            @Override
            public void error(String msg) {
                //错误回调
                speak(msg);
                // The callbacks may arrive off the main thread, so the toast and the view updates
                // are posted with runOnUiThread.
                runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(msg))
                        ToastUtils.showLong(msg);
                });
            }

            @Override
            public void connectSuccess() {
                isPrintCon = true;
                runOnUiThread(() -> {
                    tvDeviceName.setText(printProtocol
                            .getDeviceName() == null ? "" : printProtocol.getDeviceName());
                    rtState.setBackgroundColorNormal(getResources().getColor(R.color.color15A340, null));
                });
            }

            @Override
            public void connectFailed() {
                isPrintCon = false;
                // Clearing the protocol lets the reconnect click and initBtPrinter build a new
                // one.
                printProtocol = null;
                runOnUiThread(() -> {
                    tvDeviceName.setText("连接失败，点击重试");
                    rtState.setBackgroundColorNormal(getResources().getColor(R.color.color_manifest_status_wait_consult, null));
                });
                // Sends the failure message through error so it is spoken and shown as a toast
                // like any other printer error.
                error("打印机连接失败，请检查打印机是否开机，并尽量靠近设备！");
            }

            @Override
            public void onPrintSuccess(int realPrintCount, ComPackage comPackage) {
                //打印成功
            }
        };

        // The printer type comes from the device settings, so changing it there takes effect on
        // the next call to initBtPrinter.
        printProtocol = PrinterFactory.getPrintProtocol(DeviceSetting.getInstance().getPrinterType(), action, PackagePrintActivity.this);
        // Pairing runs on its own thread so the UI is not blocked while it waits; the result
        // arrives through the callbacks above.
        new Thread(() -> printProtocol.pairBtDevice()).start();
    }

    public void doPrint(final List<ComPackage> comPackageList) {
        if (comPackageList == null) return;
        // Resets the shared flags and the counter for the new job; the worker reads them while the
        // UI thread may set the cancel flags at any time.
        printCount = 0;
        isPrintFinish = false;
        isPrintCancel = false;
        isPrintError = false;

        if (popwindow == null) {
            popwindow = new PrintPopwindow(this);
            // The cancel listener is set once, when the popup is first created; cancelling only
            // stops the loop before the next label, so a label already being sent still prints.
            popwindow.setPopWinClickListener(() -> {
                isPrintFinish = true;
                isPrintCancel = true;
                popwindow.setMsg("正在取消打印，请稍后..");
            });
        }
        popwindow.show();
        popwindow.setMsg("正在打印，请稍后");
        speak("正在打印，请稍后");
        // Captured in a local so the worker keeps using this printer even if the field is set to
        // null or replaced while the job runs.
        final PrintProtocol protocol = printProtocol;
        new Thread(() -> {
            for (ComPackage comPackage : comPackageList) {
                if (isPrintFinish) break;
                printCount++;
                // The posted message reads the counter when it runs, so it shows the latest count
                // rather than the value at the time of posting.
                myHandler.post(() -> popwindow.setMsg("正在打印，已完成 " + printCount + " / " + comPackageList.size()));

                protocol.beforePrint();
                try {
                    protocol.print(comPackage);
                } catch (Exception e) {
                    // On a print exception the job stops, and the popup stays open with the
                    // failure text, because the final block below is skipped.
                    myHandler.post(() -> popwindow.setMsg("打印失败：" + e.getMessage()));
                    isPrintError = true;
                    speak("打印失败，请检查打印机是否正常！");
                    e.printStackTrace();
                    break;
                }

                try {
                    // Waits after each label before sending the next: 8 seconds for the two
                    // printer classes named here and 2 seconds for all others. Three labels on one
                    // of those two printers therefore take at least 24 seconds.
                    if (protocol instanceof Das380BtPrinter || protocol instanceof ESCBtPrinter) {
                        //这两类打印机暂停8秒，其他暂停2秒
                        Thread.sleep(8000);
                    } else {
                        Thread.sleep(2000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // isPrintFinish is also set by onDestroy and onPrinterChange, so a job stopped there
            // is reported as cancelled.
            if (!isPrintError) {
                final String msg = isPrintFinish ? "打印已取消!" : "打印已完成!";
                speak(msg);
                myHandler.post(() -> {
                    popwindow.setMsg(msg);
                    popwindow.dismiss();
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running print loop before its next label and closes the printer.
        isPrintFinish = true;
        if (printProtocol != null) {
            printProtocol.closePrinter();
            printProtocol = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterChange(BasePrinter ev) {
        isPrintFinish = true;
        if (printProtocol != null) {
            printProtocol.closePrinter();
            printProtocol = null;
        }

        tvDeviceName.setText("连接中，请稍后..");
        initBtPrinter();
    }
    //endregion
}
