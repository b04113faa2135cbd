/*
 * Lets a user register hazardous-waste packages while offline and print their labels. The user
 * picks a source, waste, department, line, type, temp storage and handover person, and enters a
 * weight by hand or from a Bluetooth scale. initData asks the presenter for the pick lists, and
 * the results come back through the on*Success callbacks. Picker choices and scan results arrive
 * as EventBus events and are gathered in the shared comPackage and selection fields. submit checks
 * them, saves one local record per package and hands the label list to PrintActivity, while the
 * scale methods and a disconnect receiver keep the weight field and the status text current.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.GeneralSelectResponseEntity;
import cc.alvavia.app.baselib.model.entity.ScannerResultEvent;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.activity.GeneralSelectActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.utils.WeightInputFilter;
import cc.alvavia.app.baselib.widget.HorizontalInputItem;
import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.WasteConfigEntity;
import cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity;
import cc.alvavia.app.saas.main.ui.activity.PrintActivity;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;
import cc.alvavia.app.saas.module.waste.model.entity.WasteEntity;
import cc.alvavia.app.saas.module.waste.mvp.presenter.PreLabelOffLinePresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.PreLabelOffLineView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.print.protocol.PrinterType;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.alvavia.hardware.utils.HwDateUtils;
import com.alvavia.hardware.utils.ScanUtils;
import com.alvavia.hardware.weight.WeighCallBackAction;
import com.alvavia.hardware.weight.WeighProtocol;
import com.alvavia.hardware.weight.YHBtC70;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线打印标签
 */
@Route(path = "/app/PreLabelOffLineActivity")
public class PreLabelOffLineActivity extends BaseActivity<PreLabelOffLinePresenter> implements PreLabelOffLineView, WeighCallBackAction {

    @BindView(R.id.hsHandoverUser)
    public HorizontalSelectItem hsHandoverUser;

    @BindView(R.id.hsTempStorage)
    public HorizontalSelectItem hsTempStorage;

    @BindView(R.id.hsOrg)
    public HorizontalSelectItem hsOrg;

    @BindView(R.id.hsProduce)
    public HorizontalSelectItem hsProduce;

    @BindView(R.id.hsProduceLine)
    public HorizontalSelectItem hsProduceLine;

    @BindView(R.id.hsType)
    public HorizontalSelectItem hsType;

    @BindView(R.id.hsWaste)
    public HorizontalSelectItem hsWaste;

    /**
     * Weight or quantity input; its right-hand text holds the unit, which is set from the waste's
     * valuation mode and read back by onWeight.
     */
    @BindView(R.id.hiQty)
    public HorizontalInputItem hiQty;


    /**
     * Copies to print per package; submit rejects a value that times hiCount exceeds 20.
     */
    @BindView(R.id.hiPrintCount)
    public EditText hiPrintCount;

    /**
     * Number of packages to register; each package gets its own serial number, QR content and
     * local record in submit.
     */
    @BindView(R.id.hiCount)
    public EditText hiCount;

    /**
     * Scale status text; tapping it reconnects only while it shows the disconnect message.
     */
    @BindView(R.id.txtBtStatus)
    TextView txtBtWeightConnect;

    /**
     * Draft shared by the pickers, the scan handler and submit. It is never reset, so values carry
     * over from one submit to the next, including the root waste name that submit writes into it.
     */
    private ComPackage comPackage = new ComPackage();

    /**
     * These lists stay null until their presenter callback fills them. Only the source and waste
     * pickers check for null before opening GeneralSelectActivity.
     */
    private List<GeneralSelectItemEntity> listOrg;
    private List<GeneralSelectItemEntity> listProduce;
    private List<GeneralSelectItemEntity> listWaste;
    private List<GeneralSelectItemEntity> listTempStorages;
    private List<GeneralSelectItemEntity> listType;
    private List<GeneralSelectItemEntity> listLine;
    private List<GeneralSelectItemEntity> listHandoverUsers;
    private FacilityEntity facilityEntity;
    /**
     * Set and cleared together with comPackage's waste name and code, so submit's check on that
     * name stands for a waste having been chosen.
     */
    private WasteEntity wasteEntity = new WasteEntity();//危废
    /**
     * tempStorageCode "-1" means no storage is chosen yet; it is sent to print and storage as is.
     * featuresType stays "" until a type is picked or matched, and handoverUserId is blanked by
     * submit when its picker is hidden.
     */
    private String deptId, featuresType = "", tempStorageCode = "-1", handoverUserId = "";
    /**
     * Formats scale readings to two decimals, e.g. 3.456 becomes "3.46".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_pre_label_off_line;
    }

    @Override
    protected void initViewAndEvent() {

        // The weight filter and decimal number input limit what can be typed; submit still
        // validates the value.
        hiQty.getValueTextView().setFilters(new InputFilter[]{new WeightInputFilter()});
        hiQty.getValueTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        hiQty.getValueTextView().setBackgroundDrawable(null);
        hiQty.setRightTextColor(getColor(R.color.color_white_orange));
        hiQty.getValueTextView().setOnKeyListener((v, keyCode, event) -> {
            // Enter only hides the soft keyboard here, and
            // returning false lets the key still reach the default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideSoftInput(hiQty.getValueTextView());
            }
            return false;
        });


        hiPrintCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        hiCount.setInputType(InputType.TYPE_CLASS_NUMBER);

        //防止用户没有缓存到权限信息
        if (MyApp.getInstance().getUserInfo().getOrgs() == null) {
            // Without cached orgs no department can be chosen, so a non-cancellable prompt whose
            // only button finishes the activity is shown instead.
            speak("\u5f53\u524d\u7528\u6237\u7f3a\u5c11\u90e8\u95e8\u4fe1\u606f\uff0c\u8bf7\u5728\u6709\u7f51\u60c5\u51b5\u4e0b\u91cd\u65b0\u7f13\u5b58\u7528\u6237\u4fe1\u606f\uff0c\u6216\u8005\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
            AlertDialog dialog = new DefaultDialogBuilder(this)
                    .setDialogType("TITLE_ONLY")
                    .setTitle("\u5f53\u524d\u7528\u6237\u7f3a\u5c11\u90e8\u95e8\u4fe1\u606f\uff0c\u8bf7\u5728\u6709\u7f51\u60c5\u51b5\u4e0b\u91cd\u65b0\u7f13\u5b58\u7528\u6237\u4fe1\u606f\uff0c\u6216\u8005\u8054\u7cfb\u7ba1\u7406\u5458\uff01")
                    .setCustomizedPositiveButton(R.string.btn_text_confirm, (view1, dialog1) -> {
                        dialog1.dismiss();
                        finish();
                    }).setCancelable(false).create();
            dialog.show();
        } else if (MyApp.getInstance().getUserInfo().getOrgs().size() == 1) {
            // With exactly one org the picker is hidden and its code becomes deptId, so submit's
            // department check always passes.
            hsOrg.setVisibility(View.GONE);
            deptId = MyApp.getInstance().getUserInfo().getOrgs().get(0).getOrgCode();
            hsOrg.setValue(MyApp.getInstance().getUserInfo().getOrgs().get(0).getOrgName());
        } else {
            hsOrg.setVisibility(View.VISIBLE);

            // With several orgs deptId stays null until one is picked, and submit refuses until
            // then.
            listOrg = new ArrayList<>();
            for (UserInfoEntity.OrgInfo item : MyApp.getInstance().getUserInfo().getOrgs()) {
                listOrg.add(new GeneralSelectItemEntity(item.getOrgCode(), item.getOrgName(), item));
            }
        }

        speak("\u8bf7\u626b\u63cf\u201c\u5371\u9669\u5e9f\u7269\u4ea7\u751f\u6e90\u201d\u4e8c\u7ef4\u7801");


        // Scale connection starts after the form is set up; its progress is reported through
        // showBtWeightState.
        connectBtWeight();
    }

    private void connectBtWeight() {
        // Runs on a worker thread; showBtWeightState posts the text to the UI thread, and the
        // protocol gets this activity as its WeighCallBackAction.
        new Thread(() -> {
            // With no scale name configured, neither the receiver nor the protocol is set up, and
            // the status text just says so.
            if (TextUtils.isEmpty(DeviceSetting.getInstance().getWeightBtName())) {
                showBtWeightState("\u672a\u914d\u7f6e\u7535\u5b50\u79e4\u540d\u79f0");
                return;
            }

            // The receiver is registered before the protocol is built, so a disconnect of the
            // configured scale during connection still resets the state. After a disconnect,
            // stopWeight has unregistered it, so a reconnect registers it again.
            registerBtConnectStatus();
            showBtWeightState("\u6b63\u5728\u8fde\u63a5\u7535\u5b50\u79f0");
            weighProtocol = new YHBtC70(PreLabelOffLineActivity.this);
        }).start();
    }

    @Override
    protected void initData() {
        // The five requests report back through separate callbacks in no fixed order. Type and
        // line matching during a scan or waste pick only works once onGetTypeSuccess and
        // onGetProduceLineSuccess have stored their lists.
        mvpPresenter.getFacility();
        mvpPresenter.getProduceLine();
        mvpPresenter.getType();

        mvpPresenter.getHandoverUsers();
        mvpPresenter.getTempStorages();

    }

    /**
     * Set by every scanner result; for 2000 ms afterwards, key presses skip the scan shortcut so
     * the same hardware key does not reopen the scanner.
     */
    private long lastScanBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//屏蔽物理键的扫码
        // Example: a result at t=10000 and a key at t=11500 gives 1500 < 2000, so the key goes to
        // default handling.
        if (System.currentTimeMillis() - lastScanBackTime < 2000) {
            return super.onKeyDown(keyCode, event);
        }

        // Only when ScanUtils.isTopActivity returns true do the keys below open the
        // scanner.
        if (!ScanUtils.isTopActivity(this)) {//当前页面正在前台
            return super.onKeyDown(keyCode, event);
        }

        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L1
                || keyCode == KeyEvent.KEYCODE_BUTTON_R1
                || keyCode == KeyEvent.KEYCODE_F5
                || keyCode == KeyEvent.KEYCODE_F4) {
            // The L1, R1, F5 and F4 keys open the scanner with this activity's REQUEST_ID, which
            // scannerResult checks when the result comes back.
            Intent intent = new Intent(this, AllRoundScannerActivity.class);
            intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
            ActivityUtils.startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected PreLabelOffLinePresenter createPresenter() {
        return new PreLabelOffLinePresenter();
    }

    @OnClick({R.id.hsHandoverUser,R.id.hsTempStorage, R.id.btnScan, R.id.btnSubmit, R.id.hsOrg, R.id.hsProduce, R.id.hsWaste,
            R.id.hsProduceLine, R.id.hsType, R.id.hiPrintSub, R.id.tvPrintAdd, R.id.hiPrintCountSub, R.id.tvPrintCountAdd,
            R.id.txtBtStatus})
    public void onClick(View view) {
        // Each picker is started with the clicked view's id as its request id, and onBatchChange
        // switches on that same id to apply the choice.
        switch (view.getId()) {
            case R.id.hsHandoverUser:
                GeneralSelectActivity.start(listHandoverUsers, -1, view.getId(), "\u9009\u62e9\u4ea4\u63a5\u4eba");
                break;
            case R.id.hsTempStorage:
                GeneralSelectActivity.start(listTempStorages, -1, view.getId(), "\u9009\u62e9\u6682\u5b58\u70b9");
                break;
            case R.id.btnScan:
                Intent intent1 = new Intent(this, AllRoundScannerActivity.class);
                intent1.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
                ActivityUtils.startActivity(intent1);
                break;
            case R.id.hsOrg:
                GeneralSelectActivity.start(listOrg, -1, view.getId(), "\u9009\u62e9\u90e8\u95e8");
                break;
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.hsProduce:
                // Source and waste pickers refuse to open with a toast while their list is null;
                // the other pickers pass their list on even if it is null.
                if (listProduce == null) {
                    ToastUtils.showShort("\u672a\u83b7\u53d6\u5230\u4ea7\u751f\u6e90\u4fe1\u606f");
                    return;
                }
                GeneralSelectActivity.start(listProduce, -1, view.getId(), "\u9009\u62e9\u4ea7\u751f\u6e90");
                break;
            case R.id.hsWaste:
                if (listWaste == null) {
                    ToastUtils.showShort("\u672a\u83b7\u53d6\u5230\u5371\u5e9f\u4fe1\u606f");
                    return;
                }
                GeneralSelectActivity.start(listWaste, -1, view.getId(), "\u9009\u62e9\u5371\u5e9f");
                break;
            case R.id.hsProduceLine:
                GeneralSelectActivity.start(listLine, -1, view.getId(), "\u9009\u62e9\u4ea7\u7ebf");
                break;
            case R.id.hsType:
                GeneralSelectActivity.start(listType, -1, view.getId(), "\u9009\u62e9\u5371\u5e9f\u7c7b\u578b");
                break;
            case R.id.hiPrintSub: {
                // Package count stepper: an empty field counts as 1, and going below 1 is refused.
                // For example, "1" gives c=0, the toast shows and the field stays "1".
                String times = hiCount.getText().toString().trim();
                if (StringUtils.isEmpty(times)) {
                    hiCount.setText("1");
                    times = "1";
                }
                int c = Integer.parseInt(times) - 1;
                if (c < 1) {
                    ToastUtils.showShort("\u81f3\u5c11\u767b\u8bb0\u4e00\u4e2a\u5305\u88c5\uff01");
                    return;
                }
                hiCount.setText(c + "");
            }
            break;
            case R.id.tvPrintAdd: {
                String times = hiCount.getText().toString().trim();
                if (StringUtils.isEmpty(times)) {
                    hiCount.setText("1");
                    times = "1";
                }
                // Upper bound for packages: "20" gives c=21, which is refused, so the stepper
                // never goes above 20.
                int c = Integer.parseInt(times) + 1;
                if (c > 20) {
                    ToastUtils.showShort("\u5355\u6b21\u6700\u591a\u767b\u8bb020\u4e2a\u5305\u88c5\uff01");
                    return;
                }
                hiCount.setText(c + "");
            }
            break;
            case R.id.hiPrintCountSub: {
                // The copy-count steppers follow the same rules on hiPrintCount: empty counts as
                // 1, and the range is 1 to 20.
                String times = hiPrintCount.getText().toString().trim();
                if (StringUtils.isEmpty(times)) {
                    hiPrintCount.setText("1");
                    times = "1";
                }
                int c = Integer.parseInt(times) - 1;
                if (c < 1) {
                    ToastUtils.showShort("\u81f3\u5c11\u6253\u5370\u4e00\u4efd\uff01");
                    return;
                }
                hiPrintCount.setText(c + "");
            }
            break;
            case R.id.tvPrintCountAdd: {
                String times = hiPrintCount.getText().toString().trim();
                if (StringUtils.isEmpty(times)) {
                    hiPrintCount.setText("1");
                    times = "1";
                }
                int c = Integer.parseInt(times) + 1;
                if (c > 20) {
                    ToastUtils.showShort("\u5355\u6b21\u6700\u591a\u6253\u537020\u4efd\uff01");
                    return;
                }
                hiPrintCount.setText(c + "");
            }
            break;
            case R.id.txtBtStatus:
                // Only the status text written by the disconnect receiver contains this marker, so
                // taps during connecting or while connected are ignored.
                if (txtBtWeightConnect.getText().toString().contains("\u70b9\u51fb\u91cd\u8fde")) {
                    connectBtWeight();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchChange(GeneralSelectResponseEntity responseEntity) {
        // Every GeneralSelectResponseEntity posted on the bus arrives here on the main thread; the
        // request id tells which picker produced it.
        if (responseEntity == null) {
            return;
        }
        switch (responseEntity.getRequestId()) {
            case R.id.hsTempStorage:
                hsTempStorage.setValue(responseEntity.getEntity().getName());
                // tempStorageCode holds the temp storage code. submit writes it as the temp
                // storage id and into the QR code.
                tempStorageCode = responseEntity.getEntity().getId();
                break;
            case R.id.hsProduce:
                // Choosing a source clears the waste and unit and rebuilds the waste list through
                // setFacility.
                setFacility((FacilityEntity) responseEntity.getEntity().getObj());
                break;
            case R.id.hsWaste:
                hsWaste.setValue(responseEntity.getEntity().getName());
                wasteEntity = (WasteEntity) responseEntity.getEntity().getObj();

                // Valuation mode "1" gives the unit "只", and any other value gives "千克". onWeight
                // reads this label to decide whether scale readings apply.
                hiQty.setRightValue("1".equals(wasteEntity.getValuationMode()) ? "只" : "千克");

                comPackage.setWasteName(wasteEntity.getWasteName());
                comPackage.setWasteCode(wasteEntity.getWasteCode());

                // When the waste's remark equals a type name, that type is filled in
                // automatically. The loop does not stop at the first match, so the last matching
                // entry wins. If listType has not loaded yet, nothing is filled.
                if (!StringUtils.isEmpty(wasteEntity.getRemark()) && listType != null) {
                    for (GeneralSelectItemEntity entity : listType) {
                        if (entity.getName().equals(wasteEntity.getRemark())) {
                            hsType.setValue(entity.getName());
                            featuresType = entity.getId();
                            comPackage.setFeatures(entity.getName());
                        }
                    }
                }
                break;
            case R.id.hsProduceLine:
                hsProduceLine.setValue(responseEntity.getEntity().getName());
                // Only the line's name is kept in comPackage; its id is not stored anywhere.
                comPackage.setProduceLine(responseEntity.getEntity().getName());
                break;
            case R.id.hsOrg:
                hsOrg.setValue(responseEntity.getEntity().getName());
                // deptId takes the picked org code, replacing the single-org default or the null
                // start value.
                deptId = responseEntity.getEntity().getId();
                break;
            case R.id.hsType:
                hsType.setValue(responseEntity.getEntity().getName());
                comPackage.setFeatures(responseEntity.getEntity().getName());
                featuresType = responseEntity.getEntity().getId();
                break;
            case R.id.hsHandoverUser:
                hsHandoverUser.setValue(responseEntity.getEntity().getName());
                // handoverUserId is written into the QR content and the local record in submit.
                handoverUserId = responseEntity.getEntity().getId();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the source in the form and in comPackage, clears any waste selection and unit, then
     * rebuilds listWaste. The rebuild may auto-pick a waste when the source has exactly one.
     */
    private void setFacility(FacilityEntity entity) {
        facilityEntity = entity;
        hsProduce.setValue(entity.getProduceName());
        comPackage.setProduceName(facilityEntity.getProduceName());
        comPackage.setProduceCode(facilityEntity.getProduceCode());
        hsWaste.setValue("");
        wasteEntity = null;
        hiQty.setRightValue("");
        comPackage.setWasteName("");
        comPackage.setWasteCode("");

        getWaste(entity);
    }

    /**
     * 扫码结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scannerResult(ScannerResultEvent event) {
        // The timestamp is taken before the request and success checks, so any scanner result,
        // even a failed one or one for another request, starts the 2 s key window.
        lastScanBackTime = System.currentTimeMillis();

        if (event.getRequestId() != REQUEST_ID || !event.isSuccess()) {
            return;
        }

        String content = event.getCodeStr();
        // QR parsing only happens once the source list is loaded; otherwise control falls through
        // to the final line check.
        if (listProduce != null) {// 特定规则二维码  产生源
            if (!content.contains("|")) {//产生源名称|产生源id|危废名称,危废id
                speak("\u4e8c\u7ef4\u7801\u9519\u8bef\uff0c\u8bf7\u626b\u63cf\u201c\u5371\u9669\u5e9f\u7269\u4ea7\u751f\u6e90\u201d\u4e8c\u7ef4\u7801\uff01");
                ToastUtils.showLong("\u4e8c\u7ef4\u7801\u9519\u8bef\uff0c\u8bf7\u626b\u63cf\u201c\u5371\u9669\u5e9f\u7269\u4ea7\u751f\u6e90\u201d\u4e8c\u7ef4\u7801\uff01");
                return;
            }
            // Example: "name|17|5,42" splits into ["name","17","5,42"], giving produceId "17" and
            // ids ["5","42"]. The second waste id, "42", is used when present, otherwise the
            // first.
            String[] infos = content.split("\\|");
            if (infos.length < 3) {
                speak("\u4e8c\u7ef4\u7801\u9519\u8bef\uff0c\u8bf7\u626b\u63cf\u201c\u5371\u9669\u5e9f\u7269\u4ea7\u751f\u6e90\u201d\u4e8c\u7ef4\u7801\uff01");
                ToastUtils.showLong("\u4e8c\u7ef4\u7801\u9519\u8bef\uff0c\u8bf7\u626b\u63cf\u201c\u5371\u9669\u5e9f\u7269\u4ea7\u751f\u6e90\u201d\u4e8c\u7ef4\u7801\uff01");
                return;
            }
            String produceId = infos[1];
            String wasteIds = infos[2];
            String[] ids = wasteIds.split(",");
            String wasteId = ids[0];
            if (ids.length > 1) {
                wasteId = ids[1];
            }
            OUT:
            for (GeneralSelectItemEntity entity : listProduce) {
                FacilityEntity facilityEntity = (FacilityEntity) entity.getObj();
                if (facilityEntity.getId().equals(produceId)) {
                    // setFacility runs first and may auto-pick a single waste; a matched waste id
                    // below replaces that choice.
                    setFacility(facilityEntity);
                    //产生源对应一条
                    if (listLine != null && !listLine.isEmpty()) {
                        // The first production line in the list is always taken for a scanned
                        // source.
                        hsProduceLine.setValue(listLine.get(0).getName());
                        comPackage.setProduceLine(listLine.get(0).getName());
                    }

                    if (facilityEntity.getWasteList() == null) {
                        // A source with no waste list ends the search with only the source and
                        // line set.
                        break;
                    }
                    for (WasteEntity wasteEntity : facilityEntity.getWasteList()) {
                        if (wasteEntity.getWasteId().equals(wasteId)) {
                            hsWaste.setValue(wasteEntity.getWasteName());
                            // Code, name, id, root name and valuation mode are copied into this new
                            // entity; the valuation mode sets the unit as the picker does.
                            this.wasteEntity = new WasteEntity();

                            this.wasteEntity.setWasteCode(wasteEntity.getWasteCode());
                            this.wasteEntity.setWasteName(wasteEntity.getWasteName());
                            this.wasteEntity.setWasteId(wasteEntity.getWasteId());
                            this.wasteEntity.setRootWasteName(wasteEntity.getRootWasteName());
                            this.wasteEntity.setValuationMode(wasteEntity.getValuationMode());
                            hiQty.setRightValue("1".equals(wasteEntity.getValuationMode()) ? "只" : "千克");

                            comPackage.setWasteName(wasteEntity.getWasteName());
                            comPackage.setWasteCode(wasteEntity.getWasteCode());

                            // Remark-to-type matching works the same way as in the waste picker:
                            // the last matching type wins, and nothing happens while listType is
                            // null.
                            if (!StringUtils.isEmpty(wasteEntity.getRemark()) && listType != null) {
                                for (GeneralSelectItemEntity entity2 : listType) {
                                    if (entity2.getName().equals(wasteEntity.getRemark())) {
                                        hsType.setValue(entity2.getName());
                                        featuresType = entity2.getId();
                                        comPackage.setFeatures(entity2.getName());
                                    }
                                }
                            }
                            speak("\u626b\u7801\u6210\u529f,\u5371\u5e9f\u540d\u79f0\uff1a" + comPackage.getWasteName());
                            break OUT;
                        }
                    }
                    // The source matched but none of its wastes has the scanned id, so only an
                    // auto-picked single waste, if any, remains.
                    break;
                }
            }
        }

        // This check looks at the production line field, so the error also appears when the source
        // list or line list was not loaded, not only when the source id was not found.
        if (StringUtils.isEmpty(hsProduceLine.getValue())) {
            speak("\u4e8c\u7ef4\u7801\u9519\u8bef\uff0c\u672a\u627e\u5230\u4ea7\u751f\u6e90\uff01");
            ToastUtils.showLong("\u672a\u627e\u5230\u4ea7\u751f\u6e90\uff01");
        }
    }

    private void getWaste(FacilityEntity entity) {
        // A source without a waste list leaves listWaste as it was.
        List<WasteEntity> items = entity.getWasteList();

        if (items == null) {
            return;
        }
        if (listWaste == null) {
            listWaste = new ArrayList<>();
        }

        listWaste.clear();
        for (WasteEntity entity1 : items) {
            // The picker label is "name(code)", e.g. "Oil(X1)", while comPackage receives the bare
            // name from the entity itself.
            listWaste.add(new GeneralSelectItemEntity(entity1.getWasteId(),
                    entity1.getWasteName() + "(" + entity1.getWasteCode() + ")", entity1));
        }

        //当前产生源仅有一个危废时直接使用
        if (listWaste.size() == 1) {
            // A single waste is taken directly; unlike the picker and scan paths, no type is
            // matched from its remark here.
            GeneralSelectItemEntity wasteEntity1 = listWaste.get(0);
            hsWaste.setValue(wasteEntity1.getName());
            wasteEntity = (WasteEntity) wasteEntity1.getObj();
            hiQty.setRightValue("1".equals(wasteEntity.getValuationMode()) ? "只" : "千克");

            comPackage.setWasteName(wasteEntity.getWasteName());
            comPackage.setWasteCode(wasteEntity.getWasteCode());
        }
    }

    /*获取所有交接人*/
    @Override
    public void onGetUsersSuccess(List<UserInfoEntity> listUsers) {
        // The config is stored as JSON with a "{}" default; an empty config leaves successor null,
        // which hides the handover picker.
        WasteConfigEntity entity = GsonUtils.fromJson(SPUtils.getInstance().getString("SP_USER_OFF_WASTE_CONFIG", "{}"), WasteConfigEntity.class);
        //判断配置文件==1 显示选择框
        if ("1".equals(entity.getSuccessor())) {
            hsHandoverUser.setVisibility(View.VISIBLE);
        } else {
            // While hidden, listHandoverUsers is not built and submit sends an empty handover id.
            hsHandoverUser.setVisibility(View.GONE);
            return;
        }

        if (listUsers == null) {
            return;
        }
        if (listHandoverUsers == null) {
            listHandoverUsers = new ArrayList<>();
        }

        listHandoverUsers.clear();
        // submit stores the last handover id under a key per logged-in user; here it is restored
        // if that user is still in the list.
        String userOperateId = SPUtils.getInstance().getString("SP_USER_OFF_LIST_USER_" + MyApp.getInstance().getUserInfo().getUserId(), "");

        for (UserInfoEntity entity1 : listUsers) {
            listHandoverUsers.add(new GeneralSelectItemEntity(entity1.getUserId(),
                    entity1.getUserName(), entity1));

            if (!StringUtils.isEmpty(userOperateId) && userOperateId.equals(entity1.getUserId())) {
                hsHandoverUser.setValue(entity1.getUserName());
                handoverUserId = entity1.getUserId();
            }
        }
    }

    /*获取暂存点接口*/
    @Override
    public void onGetTempStorageSuccess(List<TempStorage> listTemps) {
        // With no storages the picker is hidden and tempStorageCode keeps "-1".
        if (listTemps == null || listTemps.size() == 0) {
            hsTempStorage.setVisibility(View.GONE);
            return;
        }

        if (listTempStorages == null) {
            listTempStorages = new ArrayList<>();
        }

        listTempStorages.clear();
        // The last storage code saved by submit for this user is restored if it is still in the
        // list.
        String operateId = SPUtils.getInstance().getString("SP_OFFLINE_TEMP_STORAGES_USER_" + MyApp.getInstance().getUserInfo().getUserId(), "");
        for (TempStorage entity : listTemps) {
            listTempStorages.add(new GeneralSelectItemEntity(entity.getCode(), entity.getName(), entity));

            if (!StringUtils.isEmpty(operateId) && operateId.equals(entity.getCode())) {
                hsTempStorage.setValue(entity.getName());
                tempStorageCode = entity.getCode();
            }
        }

        // A single storage is auto-picked only when nothing was restored, which "-1" shows.
        if (listTempStorages.size() == 1 && "-1".equals(tempStorageCode)) {
            TempStorage tempStorage = listTemps.get(0);
            hsTempStorage.setValue(tempStorage.getName());
            tempStorageCode = tempStorage.getCode();
        }
    }

    @Override
    public void onGetFacilitySuccess(List<FacilityEntity> items) {
        // A null result keeps whatever listProduce already held.
        if (items == null) {
            return;
        }
        if (listProduce == null) {
            listProduce = new ArrayList<>();
        }

        listProduce.clear();
        for (FacilityEntity entity : items) {
            listProduce.add(new GeneralSelectItemEntity(entity.getId(),
                    entity.getProduceName(), entity));
        }

        //当前用户仅有一个产生源时直接使用
        if (listProduce.size() == 1) {
            // A single source is applied at once, which can also auto-pick its single waste.
            FacilityEntity facilityEntity1 = (FacilityEntity) listProduce.get(0).getObj();
            setFacility(facilityEntity1);
        }

    }

    @Override
    public void onGetTypeSuccess(List<GeneralSelectItemEntity> items) {
        // Stored as given, possibly null; type matching skips a null list.
        this.listType = items;
    }

    @Override
    public void onGetProduceLineSuccess(List<GeneralSelectItemEntity> items) {
        // Stored as given; a scan uses the first entry, and the picker opens even if it is null.
        this.listLine = items;
    }

    private void submit() {
        // Checks run in order and stop at the first failure, each with both speech and a toast:
        // source, waste, department, visible handover user, weight, then counts.
        if (StringUtils.isEmpty(comPackage.getProduceName())) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u4ea7\u751f\u6e90");
            speak("\u8bf7\u9009\u62e9\u4ea7\u751f\u6e90");
            return;
        }

        if (StringUtils.isEmpty(comPackage.getWasteName())) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u5371\u5e9f");
            speak("\u8bf7\u9009\u62e9\u5371\u5e9f");
            return;
        }

        if (StringUtils.isEmpty(deptId)) {
            speak("\u8bf7\u9009\u62e9\u90e8\u95e8");
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u90e8\u95e8");
            return;
        }
        if (StringUtils.isEmpty(handoverUserId) && hsHandoverUser.getVisibility() == View.VISIBLE) {
            speak("\u8bf7\u9009\u62e9\u4ea4\u63a5\u4eba");
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u4ea4\u63a5\u4eba");
            return;
        }
        // A hidden handover picker may still have left an id from an earlier restore, so it is
        // cleared here.
        if (hsHandoverUser.getVisibility() == View.GONE) {
            handoverUserId = "";
        }


        // Weight is optional. When present it must pass MyStringUtils.weight, be at most
        // 99999.9999 and be above 0. An empty weight is later stored as quantity 0.
        String weight = hiQty.getValueTextView().getText().toString().trim();
        if (!StringUtils.isEmpty(weight)) {
            if (!MyStringUtils.weight(weight) || Double.valueOf(weight) > 99999.9999) {
                speak("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5371\u5e9f\u91cd\u91cf");
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5371\u5e9f\u91cd\u91cf");
                return;
            } else if (Double.valueOf(weight) <= 0) {
                speak("\u91cd\u91cf\u5fc5\u987b\u5927\u4e8e0");
                ToastUtils.showShort("\u91cd\u91cf\u5fc5\u987b\u5927\u4e8e0");
                return;
            }
        }

        if (StringUtils.isEmpty(hiPrintCount.getText())) {
            hiPrintCount.setText("1");
        }
        if (StringUtils.isEmpty(hiCount.getText())) {
            hiCount.setText("1");
        }
        // Empty count fields were just set to "1", so parsing sees at least that value.
        int printTimes = Integer.parseInt(hiPrintCount.getText().toString());
        int packTimes = Integer.parseInt(hiCount.getText().toString());


        if (printTimes <= 0) {
            speak("\u81f3\u5c11\u6253\u53701\u4efd");
            ToastUtils.showShort("\u81f3\u5c11\u6253\u53701\u4efd");
            return;
        }
        if (packTimes <= 0) {
            speak("\u81f3\u5c11\u767b\u8bb0\u4e00\u4e2a\u5305\u88c5");
            ToastUtils.showShort("\u81f3\u5c11\u767b\u8bb0\u4e00\u4e2a\u5305\u88c5");
            return;
        }
        // Example: 4 copies × 5 packages = 20 is allowed, but 3 × 7 = 21 is refused.
        if (printTimes * packTimes > 20) {
            speak("\u5355\u6b21\u6700\u591a\u6253\u537020\u4efd");
            ToastUtils.showShort("\u5355\u6b21\u6700\u591a\u6253\u537020\u4efd");
            return;
        }

        // Nothing is saved or printed until the user confirms. weight and the counts are the
        // values captured now, while fields such as tempStorageCode are read when the button is
        // pressed.
        AlertDialog dialog = new DefaultDialogBuilder(this)
                .setDialogType("TITLE_ONLY")
                .setTitle("\u786e\u8ba4\u63d0\u4ea4\u5e76\u6253\u5370\u6807\u7b7e\u5417\uff1f")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog1) -> {
                    dialog1.dismiss();

                    // Any exception stops the loop with a spoken and toasted failure; packages
                    // saved before it stay saved.
                    try {
                        double wei = 0;
                        if (!StringUtils.isEmpty(weight)) {
                            wei = Double.parseDouble(weight);
                            comPackage.setQuantity(wei);
                        } else {
                            comPackage.setQuantity(0D);
                        }

                        comPackage.setBusiType("4");//离线打印
                        // wasteEntity is dereferenced here without a null check; it was set
                        // together with the waste name that submit required.
                        comPackage.setUnit("1".equals(wasteEntity.getValuationMode()) ? "只" : "千克");

                        comPackage.setWasteName(wasteEntity.getRootWasteName());//设置给后台的没有更改打印的名称

                        comPackage.setUserName(MyApp.getInstance().getUserInfo().getUserName());
                        comPackage.setEntName(hsOrg.getValue());

                        comPackage.setTempStorageId(tempStorageCode);
                        comPackage.setTempStorageName(hsTempStorage.getValue());

                        comPackage.setHandoverUserId(handoverUserId);
                        comPackage.setHandoverUserName(hsHandoverUser.getValue());


                        comPackage.setFeaturesType(featuresType);

                        // 二维码内容：包装号|产生源编码|危废id|重量|当前登录人id|暂存点id|交接人id|features_type|1F
                        Intent intent = new Intent(this, PrintActivity.class);
                        // Each package is added printTimes times in a row. With 2 packages and 3
                        // copies the list is [P1,P1,P1,P2,P2,P2].
                        List<Object> obList = new ArrayList<>();
                        for (int j = 0; j < packTimes; j++) {
                            // Each package gets a new serial number. With quantity 12.5, storage
                            // "-1" and an empty handover id and type, the content is
                            // "S|C|W|12.5|U|-1|||1F"; a quantity of 0 leaves the weight slot
                            // empty.
                            String serialNo = MyStringUtils.getBatchNo();
                            comPackage.setPackageNum(serialNo);
                            String code = String.format("%s|%s|%s|%s|%s|%s|%s|%s|1F", serialNo,
                                    facilityEntity.getProduceCode(), wasteEntity.getWasteId(),
                                    comPackage.getQuantity() == 0 ? "" : comPackage.getQuantity(),
                                    MyApp.getInstance().getUserInfo().getUserId(), tempStorageCode, handoverUserId, featuresType);

                            comPackage.setBatchNumber(code);
                            // The JSON round trip makes a separate ComPackage per package, so the
                            // next iteration's changes to comPackage do not alter entries already
                            // in obList.
                            ComPackage netComPackage = GsonUtils.fromJson(GsonUtils.toJson(comPackage), ComPackage.class);
                            // Each package is stored once, however many copies are printed.
                            saveInSqlLit(netComPackage, serialNo, code);

                            for (int i = 0; i < printTimes; i++) {
                                obList.add(netComPackage);
                            }
                        }

                        intent.putExtra("INTENT_PRINT_BATCH_INFO", (Serializable) obList);
                        intent.putExtra("INTENT_PRINT_DEVICE_TYPE", PrinterType.SPRIT_BT);
                        // The whole label list goes to PrintActivity in one intent, with the
                        // Bluetooth printer type.
                        startActivityForResult(intent, 1);

                        speak("\u6b63\u5728\u6253\u5370\uff0c\u8bf7\u7a0d\u540e");
                        // Only the weight is cleared; every selection stays for the next
                        // registration.
                        hiQty.setValue("");

                        // Per-user keys that onGetTempStorageSuccess and onGetUsersSuccess read to
                        // restore these choices.
                        SPUtils.getInstance().put("SP_OFFLINE_TEMP_STORAGES_USER_" + MyApp.getInstance().getUserInfo().getUserId(), tempStorageCode);
                        SPUtils.getInstance().put("SP_USER_OFF_LIST_USER_" + MyApp.getInstance().getUserInfo().getUserId(), handoverUserId);
                    } catch (Exception e) {
                        speak("\u6253\u5370\u5931\u8d25");
                        ToastUtils.showShort("\u6253\u5370\u5931\u8d25\uff01" + e.getMessage());
                    }
                }).setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog1) -> dialog1.dismiss()).create();
        dialog.show();
    }

    /**
     * Builds the local record for one package. Unlike ComPackage, its batchNumber is the bare
     * serial and codeStr holds the full QR content. Its waste name is the entity's display name,
     * not the root name sent for printing, and state "0" is set for every new record.
     */
    private void saveInSqlLit(ComPackage netComPackage, String serialNo, String code) {
        OffLineComPackage offLineComPackage = new OffLineComPackage();
        offLineComPackage.setBatchNumber(serialNo);
        offLineComPackage.setCodeStr(code);
        offLineComPackage.setUnit(netComPackage.getUnit());
        offLineComPackage.setWasteCode(netComPackage.getWasteCode());
        offLineComPackage.setWasteName(wasteEntity.getWasteName());
        offLineComPackage.setRootWasteName(wasteEntity.getRootWasteName());
        offLineComPackage.setPackTime(HwDateUtils.todayYyyyMmDdHhMmSs());
        // entName is filled with the user's name here, while the org name goes to deptName below.
        offLineComPackage.setEntName(MyApp.getInstance().getUserInfo().getUserName());
        offLineComPackage.setWeight(netComPackage.getQuantity() + "");

        offLineComPackage.setWasteId(wasteEntity.getWasteId());
        offLineComPackage.setFacilityId(facilityEntity.getId());
        offLineComPackage.setFacilityName(facilityEntity.getProduceName());
        offLineComPackage.setFacilityCode(facilityEntity.getProduceCode());

        offLineComPackage.setCreateBy(MyApp.getInstance().getUserInfo().getUserId());
        offLineComPackage.setCreateByName(MyApp.getInstance().getUserInfo().getUserName());
        offLineComPackage.setDeptId(deptId);
        offLineComPackage.setDeptName(hsOrg.getValue());

        offLineComPackage.setValuationMode(wasteEntity.getValuationMode());
        offLineComPackage.setFeatures(netComPackage.getFeatures());

        offLineComPackage.setHandoverUserId(handoverUserId);
        offLineComPackage.setHandoverUserName(hsHandoverUser.getValue());
        offLineComPackage.setTempStorageId(tempStorageCode);
        offLineComPackage.setTempStorageName(hsTempStorage.getValue());
        offLineComPackage.setState("0");
        offLineComPackage.setTenantry(MyApp.getInstance().getUserInfo().getRootOrgId());

        offLineComPackage.setFeaturesType(netComPackage.getFeaturesType());

        offLineComPackage.save();
    }

    //电子秤
    private WeighProtocol weighProtocol;

    @Override
    public void onWeightConnected() {
        // Called through WeighCallBackAction once the scale link is up.
        showBtWeightState("\u7535\u5b50\u79e4\u5df2\u8fde\u63a5");
    }

    @Override
    public void onWeight(double value) {
        //只类型不使用电子秤
        if ("\u53ea".equals(hiQty.getRightValue())) {
            hiQty.getValueTextView().setEnabled(true);
            return;
        }

        // While readings arrive the field is locked and overwritten, e.g. 3.456 shows "3.46".
        hiQty.getValueTextView().setEnabled(false);
        hiQty.getValueTextView().setText(df.format(value));
    }

    @Override
    public void onWeightError(String msg) {
        // A scale error hands the field back to manual entry.
        hiQty.getValueTextView().setEnabled(true);
    }

    /**
     * Closes the scale and unregisters the receiver, swallowing errors. unregisterReceiver throws
     * when the receiver is not registered, as after a disconnect already ran this method or when
     * no scale name was set.
     */
    protected void stopWeight() {
        if (weighProtocol != null) {
            try {
                weighProtocol.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            weighProtocol = null;
        }
        // 取消监听蓝牙连接
        if (weightBtConnectReceiver != null) {
            try {
                unregisterReceiver(weightBtConnectReceiver);
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }
    }

    /**
     * Callable from any thread; it does nothing once the status view is no longer bound.
     */
    protected void showBtWeightState(String msg) {
        if (txtBtWeightConnect == null) {
            return;
        }

        runOnUiThread(() -> txtBtWeightConnect.setText(msg));
    }

    private void registerBtConnectStatus() {
        // 蓝牙连接断开
        IntentFilter filter = new IntentFilter();
        // Only ACL disconnects are watched; a successful connection is reported through
        // onWeightConnected.
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(weightBtConnectReceiver, filter);
        Log.i("weightBtConnectReceiver", "\u5f00\u59cb\u76d1\u542c");
    }

    private final BroadcastReceiver weightBtConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Disconnects from devices whose name differs from the configured scale name are
            // ignored.
            BluetoothDevice btDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String weightBtName = DeviceSetting.getInstance().getWeightBtName();
            if (btDev == null || !TextUtils.equals(btDev.getName(), weightBtName))
                return;

            showBtWeightState("\u7535\u5b50\u79f0\u8fde\u63a5\u5df2\u65ad\u5f00\uff0c\u70b9\u51fb\u91cd\u8fde");
            if (null != hiQty) {
                hiQty.getValueTextView().setEnabled(true);
            }
            Log.i("weightBtConnectReceiver", "\u8fde\u63a5\u65ad\u5f00");
            // Closes the protocol and unregisters this receiver from inside its own callback;
            // tapping the status text reconnects.
            stopWeight();
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the scale and receiver before the base class tears the activity down.
        stopWeight();
        super.onDestroy();
    }

}
