/*
 * Screen that hosts a code-scanning fragment, asks for camera permission, and returns the decoded
 * text to its caller. Results go out two ways at once: as an activity result extra and as a
 * ScannerResultEvent posted on the default EventBus, tagged with the request id from the launching
 * intent. A failed decode shows a toast and closes the screen without setting a result.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.alvavia.app.baselib.model.entity.ScannerResultEvent;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.dialog.PermissionsPopwindow;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.mvp.presenter.AllRoundScannerPresenter;
import cc.alvavia.app.saas.main.mvp.view.AllRoundScannerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.scan.ScanCodeFactory;
import com.alvavia.hardware.scan.fragment.BaseSacnCodeFragment;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;

import org.greenrobot.eventbus.EventBus;

public class AllRoundScannerActivity extends BaseActivity<AllRoundScannerPresenter> implements AllRoundScannerView {

    /**
     * Decode callback handed to the scan fragment; success goes to dealResult, failure to onError,
     * and both paths end the activity.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            dealResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            onError("", "扫描错误，请重新扫描");
        }
    };

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_all_round_scanner;
    }

    @Override
    protected void initViewAndEvent() {
        // The permission check only shows a dialog and does not wait, so the fragment below is
        // created and attached straight away.
        requestCameraPermission();
        BaseSacnCodeFragment sacnCodeFragment = ScanCodeFactory.getScanCodeFrame(analyzeCallback);
        // isBarCode is set only when extras exist and the isBarCode extra is a non-empty string;
        // any value, even "false", switches it on.
        if (getIntent().getExtras() != null && !StringUtils.isEmpty(getIntent().getStringExtra("isBarCode"))) {
            sacnCodeFragment.isBarCode = true;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, sacnCodeFragment).commit();
    }

    /**
     * Runs only on API 22 and above, and only if camera permission is missing. Choosing the
     * positive option in the popup starts the system request with request code 1; the other option
     * closes the screen.
     */
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                PermissionsPopwindow permissionsPopwindow = new PermissionsPopwindow(this);
                permissionsPopwindow.setPopWinClickListener((boolean hasHeightSDK) -> {
                    if (hasHeightSDK) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    } else {
                        finish();
                    }
                });
                permissionsPopwindow.setMsgAndTitlte("该功能开启后将用于二维码识别，巡检拍照和录像，如在系统授弹框中取消后再次使用相关功能，需要您自行设置权限使用。", "相机权限申请");
                permissionsPopwindow.show();
            }
        }
    }

    @Override
    protected void initData() {
        // If extras exist, the INTENT_ACTIVITY_TITLE extra is used, falling back to the
        // all_round_title string; with no extras at all, the fixed literal is used.
        setTitleText(getIntent().getExtras() != null ? getIntent().getExtras().getString("INTENT_ACTIVITY_TITLE",
                getString(R.string.all_round_title)) : "二维码扫描");
    }

    @Override
    protected AllRoundScannerPresenter createPresenter() {
        return new AllRoundScannerPresenter();
    }

    private void dealResult(String str) {
        if (str != null) {
            str = str.replace("\uFEFF", "");
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", str);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        ScannerResultEvent resultEvent = new ScannerResultEvent();
        // When the launching intent has no INTENT_REQUEST_ID, the event carries -1.
        resultEvent.setRequestId(getIntent().getLongExtra("INTENT_REQUEST_ID", -1));
        resultEvent.setCodeStr(str);
        resultEvent.setSuccess(true);
        EventBus.getDefault().post(resultEvent);
        // The activity closes straight after setting the result and posting the event, so both
        // must be done before this call.
        finish();
    }

    /**
     * The first argument is ignored; only errorMsg is shown before the screen closes.
     */
    public void onError(String error, String errorMsg) {
        ToastUtils.showShort(errorMsg);
        finish();
    }
}
