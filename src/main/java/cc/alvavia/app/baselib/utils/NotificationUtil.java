/*
 * Posts and updates custom-layout notifications for background print and upload queues, keyed by
 * an integer id. The constructor registers two low-importance channels on API 26 and above.
 * showNotification builds a notification once per id and caches it in map. The update methods look
 * up that cached Notification, change text in its contentView and post it again under the same id.
 * An id must be shown before updateProgress or updateState affect it, and cancel drops both the
 * posted notification and its cache entry so a later showNotification builds a fresh one.
 */
package cc.alvavia.app.baselib.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.ui.activity.PhotoUploadTaskActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationUtil {

    private NotificationManager manager;
    private Context mContext;
    /**
     * Holds the same Notification objects that were posted; the update methods change these in
     * place and notify again, so an entry must be removed whenever its notification is cancelled.
     */
    private Map<Integer, Notification> map = null;

    public NotificationUtil(Context mContext) {
        this.mContext = mContext;
        this.manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        map = new HashMap<>();
        // Channels exist only from API 26 on. The "printTask" and "uploadTask" channels are created
        // at low importance, and below API 26 the channelId given to the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("printTask", "打印任务", NotificationManager.IMPORTANCE_LOW);
            createNotificationChannel("uploadTask", "上传任务", NotificationManager.IMPORTANCE_LOW);
        }
    }

    public void showNotification(int notificationId,String channelId) {
        // A repeat call for an id already cached does nothing, so a different channelId passed
        // then is ignored.
        if (!map.containsKey(notificationId)) {
                Intent intent = new Intent(mContext, PhotoUploadTaskActivity.class);
                // Every id uses request code 0 and the same target activity, so all these
                // notifications share one PendingIntent and open PhotoUploadTaskActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

                RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_contentview);

                Notification build = new NotificationCompat.Builder(mContext, channelId).setSmallIcon(R.mipmap.ic_login_logo)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent)
                        .setCustomContentView(remoteViews)
                        .setChannelId(channelId)
                        .build();
                manager.notify(notificationId, build);
                // Setting contentView directly lets the update methods reach the RemoteViews later
                // through notification.contentView; the notification is posted again so it carries
                // that view.
                build.contentView = remoteViews;
                manager.notify(notificationId, build);
                map.put(notificationId, build);
        }
    }

    public void cancel(int id) {
        manager.cancel(id);
        map.remove(id);
    }

    /**
     * Shows the number of PhotoUploadInfo rows with state 0 whose tenantry is userId_rootOrgId,
     * e.g. user 12 in root org 3 matches "12_3". A null query result counts as 0, and nothing
     * happens if the id is not cached.
     */
    public void updateProgress(int id) {
        Notification notification = map.get(id);
        if (notification != null) {
            String tenantry = BaseApp.getInstance().getUserInfo().getUserId() + "_" + BaseApp.getInstance().getUserInfo().getRootOrgId();
            List<PhotoUploadInfo> printInfos = PhotoUploadInfo.find(PhotoUploadInfo.class, "state = 0 and tenantry = ?", tenantry);
            int size = 0;
            if (printInfos != null) {
                size = printInfos.size();
            }
            // The count replaces the tvPress text as a plain number, e.g. 5 waiting rows show "5".
            notification.contentView.setTextViewText(R.id.tvPress, size + "");
            manager.notify(id, notification);
        }
    }

    /**
     * Shows the given number of items still waiting, for queues other than the photo one.
     */
    public void updateProgress(int id, long size) {
        Notification notification = map.get(id);
        if (notification != null) {
            notification.contentView.setTextViewText(R.id.tvPress, size + "");
            manager.notify(id, notification);
        }
    }

    /**
     * Replaces the tvTitleN text and posts again; it has no effect for an id never shown or
     * already cancelled.
     */
    public void updateState(int id, String state) {
        Notification notification = map.get(id);
        if (notification != null) {
            notification.contentView.setTextViewText(R.id.tvTitleN, state);
            manager.notify(id, notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // Vibration is turned off for both channels. Creating a channel whose id already exists
        // does not fail on the platform, so building this class more than once does not conflict.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableVibration(false);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

}
