/*
 * Started service that drains the offline photo queue one record at a time through
 * PhotoSelectorPresenter, which reports back to this service as its PhotoSelectorView. The current
 * record is held in info, which is null whenever no upload is in flight. Each success or error
 * callback posts a BaseEvent carrying that record and then calls getOne for the next one. A
 * notification stays shown from onCreate until onDestroy.
 */
package cc.alvavia.app.baselib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.FileUploadResponseEntity;
import cc.alvavia.app.baselib.model.entity.event.PhotoUploadSuccessEvent;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.mvp.presenter.PhotoSelectorPresenter;
import cc.alvavia.app.baselib.mvp.view.PhotoSelectorView;
import cc.alvavia.app.baselib.utils.NotificationUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 逐条上传离线缓存的图片（PhotoUploadInfo 中 state = 0 的记录）：
 * 成功后删除记录，失败则置 state = 1 并记下原因；全部处理完后发 PhotoUploadSuccessEvent 并停止。
 */
public class PhotoUploadService extends Service implements PhotoSelectorView {

    /**
     * The same id is used to show, update and cancel, so all three act on one notification.
     */
    private static final int NOTIFICATION_ID = 2;
    private PhotoSelectorPresenter presenter;
    private NotificationUtil notificationUtil;
    /**
     * Record currently uploading; a non-null value also marks a run as in progress.
     */
    private PhotoUploadInfo info;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no methods, so binding gives no control over the upload.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new PhotoSelectorPresenter();
        // Results come back through this service's callbacks, so the view must be attached before
        // getOne starts an upload.
        presenter.attachView(this);
        notificationUtil = new NotificationUtil(this);
        notificationUtil.showNotification(NOTIFICATION_ID, "printTask");
        notificationUtil.updateState(NOTIFICATION_ID, "图片上传中");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 已在上传时不重复开始
        if (info == null) {
            getOne();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void getOne() {
        // Filter key for the current user; for example, user 12 in root organisation 3 gives
        // "12_3". It must match the value stored through setTenantry.
        String tenantry = BaseApp.getInstance().getUserInfo().getUserId() + "_" + BaseApp.getInstance().getUserInfo().getRootOrgId();
        // Sugar find with group "" and order "id", limited to "1", returns at most the oldest
        // waiting row, so records upload in insertion order.
        List<PhotoUploadInfo> list = PhotoUploadInfo.find(PhotoUploadInfo.class, "state = 0 and tenantry = ?",
                new String[]{tenantry}, "", "id", "1");
        if (list != null && list.size() != 0) {
            notificationUtil.updateProgress(NOTIFICATION_ID);
            info = list.get(0);
            presenter.uploadPicture(info.getFilePath(), info.getBusinessCode(), info.getCatalogId(), info.getDicPath(),
                    info.getNeedThumb(), info.getNeedCompress(), false, false);
        } else {
            // Clearing info lets a later onStartCommand begin a new run.
            info = null;
            EventBus.getDefault().post(new PhotoUploadSuccessEvent());
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationUtil.cancel(NOTIFICATION_ID);
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void uploadPictureSuccess(FileUploadResponseEntity.MessageBean message) {
        //发一个事件，刷新列表
        BaseEvent<PhotoUploadInfo> baseEvent = new BaseEvent<>();
        baseEvent.setObj(info);
        baseEvent.setSuccess(true);
        EventBus.getDefault().post(baseEvent);
        // The row is deleted before getOne runs, so the state-0 query does not return it again.
        info.delete();
        getOne();
    }

    @Override
    public void uploadPictureError(String msg) {
        // Setting state 1 and saving removes the record from the state-0 query, so getOne moves on
        // instead of retrying it.
        info.setState(1);
        info.setMsg(msg);
        info.save();
        BaseEvent<PhotoUploadInfo> baseEvent = new BaseEvent<>();
        baseEvent.setObj(info);
        baseEvent.setSuccess(false);
        EventBus.getDefault().post(baseEvent);
        getOne();
    }

    @Override
    public void setLoadingIndicator(int active) {

    }
}
