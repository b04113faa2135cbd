/*
 * Tests the offline package store: the management screen's search, reprint, void and ignore
 * actions, and the upload of queued packages through a started service. Packages are inserted
 * straight into the database with Offline.registered, screens are opened from the offline menu,
 * and results are read back by batch number through state. Uploads start
 * OfflineConPackageUploadService, which Offline.runService then creates and starts by hand, as the
 * system would. The progress text, the notification and the stored states are then compared with
 * what the server accepts or rejects.
 */
package cc.alvavia.app.saas.module.waste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.main.ui.activity.PrintActivity;
import cc.alvavia.app.saas.module.reprint.model.entity.PackageInfo;
import cc.alvavia.app.saas.module.reprint.model.net.ReprintService;
import cc.alvavia.app.saas.module.waste.service.OfflineConPackageUploadService;
import cc.alvavia.app.saas.module.waste.ui.activity.OffLineComPackageActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.OfflineConPackageUploadActivity;

import com.google.android.material.tabs.TabLayout;
import com.printer.sdk.PrinterInstance;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The packages kept offline: managing them on the handset, and uploading them (by hand with progress in a notification, retried, or by the home screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OffLinePackagesTest {

    private static String state(String batch) {
        // Takes the first row for the batch and throws if there is none; each test inserts each
        // batch exactly once.
        return OffLineComPackage.find(OffLineComPackage.class, "batch_number = ?", batch).get(0).getState();
    }

    @Test
    public void searchReprintVoidAndIgnore() {
        OffLineMainActivity home = Offline.offlineMain();
        Offline.bluetooth("JLP451-01", "00:11:22:33:44:02");
        // The printer's record of received commands is shared across tests, so it is cleared
        // before any label is expected.
        PrinterInstance.RECEIVED.clear();
        Offline.registered("OFFMG01", "SCX-01", "w-08", "废矿物油", "20.5", "TS-01", "0");
        Offline.registered("OFFMG02", "SCX-01", "w-49", "废包装桶", "4", "TS-01", "0");
        // State 4 keeps this package out of the first list of two; it shows up only under the tab
        // selected later.
        Offline.registered("OFFMG03", "SCX-02", "w-34", "废酸液", "8", "TS-02", "4");
        OffLineComPackageActivity manage = (OffLineComPackageActivity) Offline.open(home, "离线包管理");
        RecyclerView rc = manage.findViewById(R.id.rc);
        Harness.waitFor(() -> rc.getChildCount() == 2);

        EditText search = manage.findViewById(R.id.etSearch);
        search.setText("包装桶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.waitFor(() -> rc.getChildCount() == 1);
        Offline.tap(Offline.row(rc, "OFFMG02").findViewById(R.id.btnReUpload));
        Offline.confirm();
        assertTrue(Harness.next() instanceof PrintActivity);
        // The reprint sends the stored code string as raw bytes. ISO-8859-1 maps each byte to
        // exactly one char, so the ASCII code string can be found inside the command stream.
        Harness.waitFor(() -> PrinterInstance.RECEIVED.stream().anyMatch(o -> o instanceof byte[]
                && new String((byte[]) o, StandardCharsets.ISO_8859_1).contains("OFFMG02|SCX-01|w-49|4|u2|TS-01|u3||1F")));
        Offline.tap(Offline.row(rc, "OFFMG02").findViewById(R.id.btnDel));
        Offline.confirm();
        // Voiding sets state 7 instead of deleting the row, so state can still find it.
        assertEquals("7", state("OFFMG02"));

        // The keyword is cleared so that only the tab filter applies; the tab at index 5 is the
        // one that lists the state-4 package.
        search.setText("");
        TabLayout tabs = manage.findViewById(R.id.tbState);
        tabs.getTabAt(5).select();
        Harness.waitFor(() -> rc.getChildCount() == 1);
        // A long press asks to ignore the package; confirming sets state 6, while OFFMG01, never
        // touched, stays at 0.
        Offline.row(rc, "OFFMG03").performLongClick();
        Offline.confirm();
        assertEquals("6", state("OFFMG03"));
        assertEquals("0", state("OFFMG01"));
    }

    @Test
    public void uploadSendsTheQueueAndRetriesWhatFailed() throws Exception {
        OffLineMainActivity home = Offline.offlineMain();
        Offline.registered("OFFUP01", "SCX-01", "w-08", "废矿物油", "20.5", "TS-01", "0");
        Offline.registered("OFFUP02", "SCX-02", "w-34", "废酸液", "8", "TS-02", "0");
        Offline.registered("OFFUP03", "SCX-01", "w-34", "废酸液", "5", "TS-01", "0");
        OfflineConPackageUploadActivity upload = (OfflineConPackageUploadActivity) Offline.open(home, "离线包上传");
        TextView progress = upload.findViewById(R.id.tvPres);
        // Waits for the screen to load its queue: 0 sent out of 3 queued.
        Harness.waitFor(() -> "0 / 3".equals(progress.getText().toString()));
        Offline.tap(upload.findViewById(R.id.btnStart));
        // The start button only starts the service; runService then creates it and delivers the
        // start command.
        Offline.runService(OfflineConPackageUploadService.class);
        NotificationManager notifications = (NotificationManager) Harness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts a progress notification on a registered channel; its custom layout is
        // inflated to check that it mentions the total of 3.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        assertTrue(Harness.texts(shown.contentView.apply(Harness.app(), null)).contains("3"));
        Harness.waitFor(() -> upload.findViewById(R.id.brnRe).getVisibility() == View.VISIBLE);
        assertEquals("2 / 3", progress.getText().toString());
        // The two accepted packages end in state 3, while the rejected third keeps state 4 and its
        // batch number and reason appear in the error text.
        assertEquals("3 3 4", state("OFFUP01") + " " + state("OFFUP02") + " " + state("OFFUP03"));
        assertTrue(((TextView) upload.findViewById(R.id.tvErrorMsg)).getText().toString().contains("OFFUP03,原因：该设施不产生此废物"));

        // Queries the server through the app's reprint API to confirm that the uploaded package
        // was stored with its weight of 20.5.
        Map<String, String> query = Map.of("resCode", "APP889", "certCode", "PRINT-CERT-150000", "jsonParam", "{\"batchNo\":\"OFFUP01\"}");
        BaseResponseEntity<PackageInfo> listed = ApiCenter.getInstance().getService(ReprintService.class)
                .getPrintInfo(AppConfig.BASE_URL_API + "system/resource/listByDynamicParam", query).execute().body();
        assertEquals(20.5, listed.getData().get(0).getQuantity(), 0);

        // A retry resends only the failed package, so progress counts 0 of 1; the package is
        // rejected again and stays in state 4.
        Offline.tap(upload.findViewById(R.id.brnRe));
        Offline.runService(OfflineConPackageUploadService.class);
        Harness.waitFor(() -> "4".equals(state("OFFUP03")) && upload.findViewById(R.id.brnRe).getVisibility() == View.VISIBLE);
        assertEquals("0 / 1", progress.getText().toString());
    }

    @Test
    public void homeScreenUploadsByItselfWhenTheUserMaySo() {
        // Inserted before the login, so the home screen finds a queued package when it starts.
        Offline.registered("OFFAU01", "SCX-02", "w-06", "废有机溶剂", "3.5", "TS-02", "0");
        MainActivity main = Offline.login("wangwu", "Ww@123456");
        // After this login the app starts the upload service by itself; the card then reports 1 of
        // 1 uploaded and the package moves to state 3.
        Offline.runService(OfflineConPackageUploadService.class);
        TextView card = main.findViewById(R.id.tvUploadMsg);
        Harness.waitFor(() -> "3".equals(state("OFFAU01")) && "已上传 1 / 1".equals(card.getText().toString()));
    }
}
