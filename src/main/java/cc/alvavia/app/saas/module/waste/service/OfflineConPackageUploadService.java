/*
 * Uploads the current tenant's locally stored offline packages one at a time and shows progress in
 * notification 1. Each start calls getOne, which picks the lowest-id pending row and hands it to
 * the presenter. The presenter answers with uploadSuccess or uploadError. Each callback marks the
 * row 3 or 4, posts a BaseEvent so lists refresh, and calls getOne again. The chain ends when no
 * pending row remains: the notification is cancelled and OffLineComPackageUploadSuccessEvent is
 * posted.
 */
package cc.alvavia.app.saas.module.waste.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.NotificationUtil;
import cc.alvavia.app.saas.module.waste.model.entity.event.OffLineComPackageUploadSuccessEvent;
import cc.alvavia.app.saas.module.waste.mvp.presenter.OfflineConPackageUploadPresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.OfflineConPackageUploadView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfflineConPackageUploadService extends Service implements OfflineConPackageUploadView {

    private OfflineConPackageUploadPresenter presenter;
    private NotificationUtil notificationUtil;
    /**
     * Row currently being uploaded; the callbacks update and save this object, not the one the
     * presenter passes back.
     */
    private OffLineComPackage info;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new OfflineConPackageUploadPresenter();
        presenter.attachView(this);
        initNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startUpload();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startUpload() {
        getOne();
    }

    private void getOne() {
        String tenantry = BaseApp.getInstance().getUserInfo().getRootOrgId();
        // Pending means state 0, 1, 2 or 5. The callbacks move a row to 3 or 4, so a finished row
        // drops out of this query and the next call moves on.
        String sql = " (state = '0' or  state = '1' or state = '2' or state = '5') and tenantry=?";
        // Ordered by id with limit 1, so rows go out lowest id first; the notification is updated
        // with the count of rows still pending, e.g. 3, then 2 after one finishes.
        List<OffLineComPackage> list = OffLineComPackage.find(
                OffLineComPackage.class, sql, new String[]{String.valueOf(tenantry)}, "", "id", "1");
        if (list != null && list.size() != 0) {
            notificationUtil.updateProgress(1, OffLineComPackage.count(OffLineComPackage.class, sql, new String[]{String.valueOf(tenantry)}));
            info = list.get(0);
            presenter.upload(info);
        } else {
            notificationUtil.cancel(1);
            //把所有本地包装数据都上传完成了，可以刷新一下页面数据了
            EventBus.getDefault().post(new OffLineComPackageUploadSuccessEvent());
        }
    }

    private void initNotification() {
        notificationUtil = new NotificationUtil(this);
        notificationUtil.showNotification(1, "uploadTask");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notification 1 is the one shown in onCreate and updated by getOne.
        notificationUtil.cancel(1);
        if (presenter != null)
            presenter.detachView();
    }


    @Override
    public void onListSuccess(List<OffLineComPackage> list) {

    }


    @Override
    public void uploadError(String msg) {
        ToastUtils.showLong(msg);
        // A failed row is stored as state 4 with the error text, which also keeps it out of the
        // pending query.
        if (info != null) {
            info.setState("4");
            info.setMsg(msg);
            info.save();
        }
        //发一个事件，刷新列表
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setObj(info);
        baseEvent.setSuccess(false);
        EventBus.getDefault().post(baseEvent);
        // Continuing from the error path means one failure does not stop the remaining uploads.
        getOne();
    }

    @Override
    public void uploadSuccess(OffLineComPackage obj) {
        // State 3 plus a timestamped message records the success.
        if (info != null) {
            info.setState("3");
            info.setMsg("已于" + DateUtil.todayYyyyMmDdHhMmSs() + "上传成功");
            info.save();
        }

        //发一个事件，刷新列表
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setObj(info);
        baseEvent.setSuccess(true);
        EventBus.getDefault().post(baseEvent);
        getOne();
    }

    @Override
    public void setLoadingIndicator(int active) {

    }

    @Override
    public void reUploadSuccess(boolean value) {

    }
}
