/*
 * Drives the bulk upload of offline package records and shows its progress. initData calls
 * reUpload(false), then fetches the pending list and several reference lists; onListSuccess
 * records the total count. Starting launches OfflineConPackageUploadService, and per-record
 * results arrive as main-thread EventBus events that update the success and error counters and the
 * progress bar. A completion event restores the buttons. Retry calls reUpload(true), and its
 * callback reloads the list and restarts the upload.
 */
package cc.alvavia.app.saas.module.waste.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.model.entity.event.OffLineComPackageUploadSuccessEvent;
import cc.alvavia.app.saas.module.waste.mvp.presenter.OfflineConPackageUploadPresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.OfflineConPackageUploadView;
import cc.alvavia.app.saas.module.waste.service.OfflineConPackageUploadService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/OfflineConPackageUploadActivity")
public class OfflineConPackageUploadActivity extends BaseActivity<OfflineConPackageUploadPresenter> implements OfflineConPackageUploadView {
    @BindView(R.id.tvPres)
    TextView tvPres;
    @BindView(R.id.prPres)
    ProgressBar prPres;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.brnRe)
    Button brnRe;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;
    @BindView(R.id.cdError)
    CardView cdError;
    @BindView(R.id.tvErrorCount)
    TextView tvErrorCount;
    /**
     * Counters for the current run. startUpload zeroes the success and error counts, while
     * allCount comes from the latest list reply.
     */
    private int successCount;
    private int errorCount;
    private int allCount;
    private List<OffLineComPackage> allList;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_offline_conpackage_upload;
    }

    @Override
    protected void initViewAndEvent() {

    }

    @Override
    protected void initData() {
        mvpPresenter.reUpload(false);
        mvpPresenter.list();
        mvpPresenter.getOffLineDate();
        mvpPresenter.getOffLineUser();
        mvpPresenter.getTempStorages();
        mvpPresenter.getWasteConfig();
    }

    @Override
    protected OfflineConPackageUploadPresenter createPresenter() {
        return new OfflineConPackageUploadPresenter();
    }


    @Override
    public void uploadSuccess(OffLineComPackage op) {

    }

    @Override
    public void uploadError(String err) {

    }

    @Override
    public void onListSuccess(List<OffLineComPackage> list) {
        // A null list counts as zero records, which makes startUpload refuse to start.
        allCount = list == null ? 0 : list.size();
        allList = list;
        updatePres();
    }

    private void updatePres() {
        tvPres.setText(successCount + " / " + allCount);
        // Progress counts both successes and failures, e.g. 6 succeeded and 2 failed out of 10
        // gives 8*100/10 = 80. The check avoids division by zero when there are no records.
        if (allCount != 0) prPres.setProgress((successCount + errorCount) * 100 / allCount);
        // The error card is only ever shown here; retry is what hides it.
        if (errorCount > 0) {
            cdError.setVisibility(View.VISIBLE);
            tvErrorCount.setText("上传失败记录（共" + errorCount + "条）");
        }
    }

    @Override
    public void reUploadSuccess(boolean upload) {
        hideLoadingDialog();
        mvpPresenter.list();
        if (upload) {
            startUpload();
        }
    }

    @OnClick({R.id.brnRe, R.id.btnStart, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brnRe:
                // Retry clears the log and the error card, then calls reUpload(true) so that
                // reUploadSuccess starts a new run.
                showLoadDialog("请稍后..");
                tvErrorMsg.setText("");
                cdError.setVisibility(View.GONE);
                tvErrorCount.setText("上传失败记录");
                mvpPresenter.reUpload(true);
                break;
            case R.id.btnStart:
                startUpload();
                break;
            case R.id.btnCancel:
                // Cancel stops the service and brings back the start button. Retry appears only if
                // this run counted failures.
                stopService(new Intent(this, OfflineConPackageUploadService.class));
                btnStart.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                if (errorCount > 0) brnRe.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startUpload() {
        // The counters reset before the checks, so even a refused start clears the previous run's
        // figures at the next updatePres.
        successCount = 0;
        errorCount = 0;
        if (allCount == 0) {
            ToastUtils.showShort("暂无待上传的包装！");
            return;
        } else if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("暂无网络，请连接网络后上传！");
            return;
        }
        startService(new Intent(this, OfflineConPackageUploadService.class));
        ToastUtils.showShort("开始上传中，请稍后");
        btnCancel.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.GONE);
        brnRe.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(BaseEvent<OffLineComPackage> event) {
        // Each result event adds to exactly one counter. A failure also prepends a log line with
        // the record's batch number and message.
        if (event.isSuccess()) {
            successCount++;
        } else {
            errorCount++;
            setLog("上传失败" + event.getObj().getBatchNumber() + ",原因：" + event.getObj().getMsg());
        }
        updatePres();
    }

    private void setLog(String str) {
        // The newest entry goes on top: time stamp, message, then the earlier log text.
        tvErrorMsg.setText(DateUtil.todayHhMmSs() + " " + str + "\n" + tvErrorMsg.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(OffLineComPackageUploadSuccessEvent event) {
        ToastUtils.showLong("上传完成");
        btnStart.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        if (errorCount > 0) {
            brnRe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }
}
