/*
 * A photo taken through the web page's JavaScript bridge while offline is saved as a
 * PhotoUploadInfo row, and the page gets its id and an inline JPEG preview. The upload-task screen
 * lists the row, and its button starts PhotoUploadService. The test runs the service by hand, then
 * waits until the queue is empty and the service has stopped itself.
 */
package cc.alvavia.app.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.service.PhotoUploadService;
import cc.alvavia.app.baselib.ui.activity.PhotoUploadTaskActivity;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.WebViewBridgeTest;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Offline photos: a page's photo is queued on the device, listed on the upload-task screen and uploaded by the service. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadQueueTest {

    @Test
    public void offlinePhotoIsQueuedThenUploaded() throws Exception {
        // Storage, camera and location are granted up front, so no permission prompt interrupts
        // the photo flow.
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        WebViewBridgeTest.login("lisi", "Ls@123456");
        WebViewActivity page = WebViewBridgeTest.open("saas-check-h5/#/pages/check", "企业自检");
        // Asks the page's bridge for a photo, with "onPhoto" as the JavaScript callback and the
        // remaining arguments as strings.
        WebViewBridgeTest.bridge(page, "android").takePhoto("onPhoto", "1", "checkstep", "/checkstep/", "1", "1", "1");
        WebViewBridgeTest.shoot();
        // Waits until the page has been sent JavaScript, which carries the queued photo.
        Harness.waitFor(() -> WebViewBridgeTest.js(page) != null);
        List<PhotoUploadInfo> queued = PhotoUploadInfo.listAll(PhotoUploadInfo.class);
        assertEquals(1, queued.size());
        // State 0 is what a freshly queued, not yet uploaded entry holds.
        assertEquals(0, queued.get(0).getState());
        // the page gets the queue entry and a small inline picture to show meanwhile
        assertTrue(WebViewBridgeTest.js(page), WebViewBridgeTest.js(page).startsWith("onPhoto({'id':'" + queued.get(0).getId() + "'"));
        assertTrue(WebViewBridgeTest.js(page).contains("'relativePath':'data:image/jpeg;base64,"));

        PhotoUploadTaskActivity tasks = Harness.launch(PhotoUploadTaskActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) tasks.findViewById(R.id.rc)).getAdapter();
        // The task screen's list shows that single queued entry.
        assertEquals(1, rows.getData().size());
        tasks.findViewById(R.id.btnDo).performClick();
        // Robolectric only records a started service, so it is read from the queue and then built
        // and driven manually.
        Intent start = shadowOf(Harness.app()).getNextStartedService();
        assertEquals(PhotoUploadService.class.getName(), start.getComponent().getClassName());
        // startCommand with flags 0 and start id 1.
        ServiceController<PhotoUploadService> service = Robolectric.buildService(PhotoUploadService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) Harness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // While it runs, the service posts one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // Done when the list is empty and the start button is shown again.
        Harness.waitFor(() -> rows.getData().isEmpty() && tasks.findViewById(R.id.btnDo).getVisibility() == View.VISIBLE);
        assertEquals(0, PhotoUploadInfo.count(PhotoUploadInfo.class));
        // The service stops itself once nothing is left to upload.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
