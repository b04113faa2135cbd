/*
 * Shows a device settings screen and saves the user's choices into the DeviceSetting singleton.
 * onCreate styles the status bar, binds the widgets, wires the listeners, then loads the stored
 * values into them through updateView. The scanType, printerType and printModel fields mirror the
 * checked radio buttons, since each group's listener updates its field. On save, checkAndSave
 * validates the inputs, writes every value back to DeviceSetting, posts a BasePrinter event on the
 * default EventBus and closes the screen.
 */
package com.alvavia.hardware.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.R;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintModel;
import com.alvavia.hardware.print.protocol.PrinterType;
import com.alvavia.hardware.print.protocol.ScannerType;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingActivity extends Activity {
    private TextView tvTitle;
    private RadioGroup rgScanType;
    private RadioGroup rgPrinterType;
    private TextView tvCloudServiceDeviceNo;
    private EditText etWeightName;
    private EditText erCloudServiceDeviceNo;
    private EditText etDeviceId;
    private RadioGroup rgPrintModel;
    private EditText etPrintHorizontalOffset;
    private EditText etPrintVerticalOffset;
    private TextView tvVoice;

    /**
     * These hold the chosen ScannerType, PrinterType and PrintModel codes. updateView fills them
     * from storage and the radio listeners overwrite them, and checkAndSave stores them rather
     * than reading the groups again.
     */
    private int scanType;
    private int printerType;
    private int printModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initEvent and updateView, because both of those read the view
        // fields that it assigns.
        setLightModeWhite();
        setContentView(R.layout.activity_device_setting);
        initView();
        initEvent();
        updateView();
    }

    /**
     * On API 23 and later, the window draws its own status bar in colorTopNavigationBg with the
     * light-bar flag set. The BarUtils call then chooses light mode only when that colour equals
     * colorWhite, so a non-white bar turns the flag back off. Below API 23 the window is left as
     * it is.
     */
    protected void setLightModeWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorTopNavigationBg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            boolean pass = (getResources().getColor(R.color.colorTopNavigationBg) == getResources().getColor(R.color.colorWhite));
            BarUtils.setStatusBarLightMode(getWindow(), pass);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getTitle());

        rgScanType = findViewById(R.id.rgScanType);
        rgPrinterType = findViewById(R.id.rgPrinterType);
        tvCloudServiceDeviceNo = findViewById(R.id.tvCloudServiceDeviceNo);
        erCloudServiceDeviceNo =  findViewById(R.id.erCloudServiceDeviceNo);
        rgPrintModel =  findViewById(R.id.rgPrintModel);
        etWeightName =  findViewById(R.id.etWeightName);
        etDeviceId =  findViewById(R.id.etDeviceId);
        etPrintHorizontalOffset =  findViewById(R.id.etPrintHorizontalOffset);
        etPrintVerticalOffset =  findViewById(R.id.etPrintVerticalOffset);
        tvVoice =  findViewById(R.id.tvVoice);

        // The M698 scanner option is shown only when the upper-cased device model contains
        // DeviceSetting.M698. A stored GUN_M698 choice is still checked by updateView on other
        // devices, but the button stays hidden.
        findViewById(R.id.scanType_GUN_M698).setVisibility(
                DeviceUtils.getModel().toUpperCase().contains(DeviceSetting.M698) ? View.VISIBLE : View.GONE);
    }

    private void initEvent() {
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            checkAndSave();
        });

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
        });

        // A checked ID that matches no branch, such as -1 after the check is cleared, leaves
        // scanType at its previous value.
        rgScanType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.scanType_CAMERA) {
                scanType = ScannerType.CAMERA;
            } else if (checkedId == R.id.scanType_GUN_M698) {
                scanType = ScannerType.GUN_M698;
            } else if (checkedId == R.id.scanType_GUN_SC55) {
                scanType = ScannerType.GUN_SC55;
            } else if (checkedId == R.id.scanType_GUN_MC) {
                scanType = ScannerType.GUN_MC;
            } else if (checkedId == R.id.scanType_GUN_NLS) {
                scanType = ScannerType.GUN_NLS;
            }
        });

        // Every printer branch hides the cloud device number label and field, and none of them
        // shows them again.
        rgPrinterType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.printerType_SPRIT_BT) {
                printerType = PrinterType.SPRIT_BT;
                tvCloudServiceDeviceNo.setVisibility(View.GONE);
                erCloudServiceDeviceNo.setVisibility(View.GONE);
            } else if (checkedId == R.id.printerType_DS_20) {
                printerType = PrinterType.DAS_380_BT;
                tvCloudServiceDeviceNo.setVisibility(View.GONE);
                erCloudServiceDeviceNo.setVisibility(View.GONE);
            } else if (checkedId == R.id.printerType_SD_60) {
                printerType = PrinterType.SD60_SERIAL;
                tvCloudServiceDeviceNo.setVisibility(View.GONE);
                erCloudServiceDeviceNo.setVisibility(View.GONE);
            } else if (checkedId == R.id.printerType_XBY) {
                printerType = PrinterType.BT_XBY;
                tvCloudServiceDeviceNo.setVisibility(View.GONE);
                erCloudServiceDeviceNo.setVisibility(View.GONE);
            }
        });

        rgPrintModel.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.printModel_0) {
                printModel = PrintModel.BLANK_PAPER;
            } else if (checkedId == R.id.printModel_1) {
                printModel = PrintModel.PREPARE_PAPER;
            }
        });

        tvVoice.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://app-download.example/voice");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    /**
     * The checks run in order: first the cloud number, and only when printerType is JIA_BO_CLOUD,
     * then the two offsets. Any failure shows a toast and returns with the screen still open.
     */
    private void checkAndSave() {
        if (printerType == PrinterType.JIA_BO_CLOUD && StringUtils.isEmpty(erCloudServiceDeviceNo.getText().toString())) {
            ToastUtils.showShort("请输入佳博打印机编号");
            return;
        }
        // Offsets are parsed as plain ints without trimming. "12" and "-3" pass; "", " 5" or an
        // out-of-range number show the toast, and the screen stays open. Nothing has been stored
        // by then.
        int horizontalOffset;
        int verticalOffset;
        try {
            horizontalOffset = Integer.parseInt(etPrintHorizontalOffset.getText().toString());
            verticalOffset = Integer.parseInt(etPrintVerticalOffset.getText().toString());
        } catch (Exception e) {
            ToastUtils.showShort("偏移量输入不正确");
            return;
        }
        // All writes come after both checks pass, so rejected input never leaves the settings half
        // updated. The weight name and device id are trimmed, while the cloud number is stored
        // exactly as typed.
        DeviceSetting.getInstance().setScanType(scanType);
        DeviceSetting.getInstance().setPrinterType(printerType);
        DeviceSetting.getInstance().setPrintModel(printModel);
        DeviceSetting.getInstance().setWeightBtName(etWeightName.getText().toString().trim());
        DeviceSetting.getInstance().setDeviceId(etDeviceId.getText().toString().trim());
        DeviceSetting.getInstance().setPrintHorizontalOffset(horizontalOffset);
        DeviceSetting.getInstance().setPrintVerticalOffset(verticalOffset);
        DeviceSetting.getInstance().setCloudServiceDeviceNo(erCloudServiceDeviceNo.getText().toString());

        // The event is posted only after every value is stored, so its subscribers read the new
        // settings. The screen then closes.
        EventBus.getDefault().post(new BasePrinter());
        finish();
    }

    /**
     * Reads the stored settings into the fields and widgets. Calling setChecked fires the group
     * listeners, which assign the same codes again.
     */
    private void updateView() {
        scanType = DeviceSetting.getInstance().getScanType();
        printerType = DeviceSetting.getInstance().getPrinterType();
        String printerDeviceNo = DeviceSetting.getInstance().getCloudServiceDeviceNo();
        String weightName = DeviceSetting.getInstance().getWeightBtName();
        String deviceId = DeviceSetting.getInstance().getDeviceId();

        // The cloud number is always copied into the field. The weight name is copied only when it
        // is non-empty, so an empty value keeps the layout's own text.
        erCloudServiceDeviceNo.setText(printerDeviceNo);
        if (!StringUtils.isEmpty(weightName)) {
            etWeightName.setText(weightName);
        }
        if (!StringUtils.isEmpty(deviceId)) {
            etDeviceId.setText(deviceId);
        }
        etDeviceId.setText(DeviceSetting.getInstance().getDeviceId());

        printModel = DeviceSetting.getInstance().getPrintModel();

        // A stored code that matches no branch leaves every scan button unchecked, but scanType
        // keeps that code, and saving writes it back unchanged.
        if (scanType == ScannerType.CAMERA) {
            ((RadioButton)findViewById(R.id.scanType_CAMERA)).setChecked(true);
        } else if (scanType == ScannerType.GUN_M698) {
            ((RadioButton)findViewById(R.id.scanType_GUN_M698)).setChecked(true);
        } else if (scanType == ScannerType.GUN_SC55) {
            ((RadioButton)findViewById(R.id.scanType_GUN_SC55)).setChecked(true);
        } else if (scanType == ScannerType.GUN_MC) {
            ((RadioButton)findViewById(R.id.scanType_GUN_MC)).setChecked(true);
        } else if (scanType == ScannerType.GUN_NLS) {
            ((RadioButton)findViewById(R.id.scanType_GUN_NLS)).setChecked(true);
        }

        if (printerType == PrinterType.SPRIT_BT) {
            ((RadioButton)findViewById(R.id.printerType_SPRIT_BT)).setChecked(true);
            tvCloudServiceDeviceNo.setVisibility(View.GONE);
            erCloudServiceDeviceNo.setVisibility(View.GONE);
        } else if (printerType == PrinterType.DAS_380_BT) {
            ((RadioButton)findViewById(R.id.printerType_DS_20)).setChecked(true);
            tvCloudServiceDeviceNo.setVisibility(View.GONE);
            erCloudServiceDeviceNo.setVisibility(View.GONE);
        } else if (printerType == PrinterType.SD60_SERIAL) {
            ((RadioButton)findViewById(R.id.printerType_SD_60)).setChecked(true);
            tvCloudServiceDeviceNo.setVisibility(View.GONE);
            erCloudServiceDeviceNo.setVisibility(View.GONE);
        } else if (printerType == PrinterType.BT_XBY) {
            ((RadioButton)findViewById(R.id.printerType_XBY)).setChecked(true);
            tvCloudServiceDeviceNo.setVisibility(View.GONE);
            erCloudServiceDeviceNo.setVisibility(View.GONE);
        }
        // The offsets are shown as decimal strings so that checkAndSave can parse them back: for
        // example, a stored -3 becomes "-3", which parses to -3 again.
        etPrintHorizontalOffset.setText(DeviceSetting.getInstance().getPrintHorizontalOffset() + "");
        etPrintVerticalOffset.setText(DeviceSetting.getInstance().getPrintVerticalOffset() + "");


        // An unknown print model checks neither button but stays in printModel, so saving keeps
        // it.
        if (printModel == PrintModel.BLANK_PAPER) {
            ((RadioButton)findViewById(R.id.printModel_0)).setChecked(true);
        } else if (printModel == PrintModel.PREPARE_PAPER) {
            ((RadioButton)findViewById(R.id.printModel_1)).setChecked(true);
        }
    }
}
