/*
 * Confirms a desktop-style login from a scanned QR code. The code arrives in the Intent; initData
 * sends it to the presenter right away, and the user then confirms or cancels. The presenter
 * reports back through appScanningSuccess, appComfirmLoginSuccess or onError, each of which closes
 * the loading dialog.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.mvp.presenter.QrCodeLoginPresenter;
import cc.alvavia.app.saas.main.mvp.view.QrCodeLoginView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

public class QrCodeLoginActivity extends BaseActivity<QrCodeLoginPresenter> implements QrCodeLoginView {


    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.btnSure)
    View btnSure;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvIpInfp)
    TextView tvIpInfp;
    private String qrCode;

    @Override
    protected void initViewAndEvent() {
        // getStarString receives start and end indexes; for an 11-character number they are 3 and
        // 8, and for a 6-character one 2 and 4. Shorter values are shown unchanged.
        String phone = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM");
        if (phone.length() >= 11) {
            tvAccount.setText(MyStringUtils.getStarString(phone, 3, phone.length() - 3));
        } else if (phone.length() >= 6) {
            tvAccount.setText(MyStringUtils.getStarString(phone, 2, phone.length() - 2));
        } else {
            tvAccount.setText(phone);
        }
    }

    @Override
    protected void initData() {
        // Kept in a field because the confirm button sends the same code a second time.
        qrCode = getIntent().getStringExtra("INTENT_QR_LOGIN_CODE");
        mvpPresenter.appScanning(qrCode);
    }

    @Override
    protected QrCodeLoginPresenter createPresenter() {
        return new QrCodeLoginPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_qr_code_login;
    }

    @Override
    public void appComfirmLoginSuccess() {
        hideLoadingDialog();
        finish();
        tvMsg.setText("");
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
        // An exact match on this message hides the confirm button, so the user can only cancel.
        if ("二维码已失效！".equals(msg)) {
            btnSure.setVisibility(View.GONE);
        }
        tvMsg.setText(msg);
    }

    @Override
    public void appScanningSuccess() {
        hideLoadingDialog();
        tvMsg.setText("");
    }

    @OnClick({R.id.btnSure, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Both buttons are routed here by the binding class, and view IDs tell them apart.
        switch (view.getId()) {
            case R.id.btnSure:
                mvpPresenter.appComfirmLogin(qrCode);
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }
}
