/*
 * Robolectric tests for scanning from the server-address screen. Each test stores a scanner type
 * in DeviceSetting, clicks the screen's scan button through ask, and takes the opened
 * AllRoundScannerActivity from Harness.next(). It then feeds a read in the way that reader
 * expects: a camera preview frame, a direct ScanDecode call, or a vendor broadcast. It checks
 * which reader fragment is hosted, the activity's result code and extra, and the asking screen's
 * URL field. Camera permission is granted before every test, and Devices.forgetSettings() is
 * called after each one.
 */
package com.alvavia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity;
import cc.alvavia.app.saas.main.ui.activity.UrlSettingActivity;

import com.alvavia.hardware.print.protocol.ScannerType;
import com.alvavia.hardware.scan.fragment.CaptureFragment;
import com.alvavia.hardware.scan.fragment.NlsSacnFragment;
import com.alvavia.hardware.scan.fragment.Sc55SacnFragment;
import com.alvavia.hardware.scan.fragment.ZebarMcFragment;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.scandecode.ScanDecode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scanning a code: a screen opens AllRoundScannerActivity with its REQUEST_ID; the scanner set in the device settings
 * reads the code and the text comes back to that screen as a ScannerResultEvent (here the server-address screen).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void camera() {
        // The grant goes through Robolectric's application shadow and happens before any screen is
        // launched, so the camera reader in the first test starts with the permission already
        // held.
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void forget() {
        Devices.forgetSettings();
    }

    /** The server-address screen's scan button with this scanner set: the asking screen; the scanner is next(). */
    private static UrlSettingActivity ask(int scanType) {
        // The type has to be stored before the screen is launched and clicked, because the tests
        // expect the scanner screen to host the matching reader fragment as soon as it opens.
        DeviceSetting.getInstance().setScanType(scanType);
        UrlSettingActivity asking = Harness.launch(UrlSettingActivity.class);
        asking.findViewById(R.id.llScan).performClick();
        return asking;
    }

    private static Fragment reader(Activity scanner) {
        // The cast assumes Harness.next() returned an AllRoundScannerActivity; any other activity
        // fails here with a ClassCastException instead of an assertion message.
        return ((AllRoundScannerActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
    }

    private static String url(Activity asking) {
        return ((EditText) asking.findViewById(R.id.etUrl)).getText().toString();
    }

    private static String result(Activity scanner) {
        // If the scanner never set a result intent, Robolectric's getResultIntent() returns null
        // and this line throws NullPointerException rather than returning null.
        return shadowOf(scanner).getResultIntent().getStringExtra("result_string");
    }

    @Test
    public void cameraReadsAQrCodeForTheAskingScreen() {
        UrlSettingActivity asking = ask(ScannerType.CAMERA);
        Activity scanner = Harness.next();
        CaptureFragment camera = (CaptureFragment) reader(scanner);

        // A blank 320x320 ARGB bitmap holds no code, so decoding finds nothing and the activity
        // must stay open for the next frame.
        camera.onPreviewFrame(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        assertFalse("a frame without a code is skipped", scanner.isFinishing());

        // CodeUtils.createImage encodes the URL as a 320x320 QR image; passing it as a preview
        // frame should decode to the same text and close the scanner.
        camera.onPreviewFrame(CodeUtils.createImage("http://10.8.0.2:8080/", 320, 320));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("http://10.8.0.2:8080/", result(scanner));
        assertEquals("http://10.8.0.2:8080/", url(asking));
    }

    @Test
    public void handsetScannersReadByTheirEngineOrBroadcast() {
        UrlSettingActivity asking = ask(ScannerType.GUN_SC55);
        Activity scanner = Harness.next();
        assertTrue(reader(scanner) instanceof Sc55SacnFragment);
        // The field is asserted without idling the main looper, so the SC55 path must deliver the
        // read within this call.
        ScanDecode.scan("http://10.8.0.3:8080/");
        assertEquals("http://10.8.0.3:8080/", url(asking));

        // Each round opens a new asking screen and scanner, and the field check always uses the
        // newest screen.
        asking = ask(ScannerType.GUN_NLS);
        scanner = Harness.next();
        assertTrue(reader(scanner) instanceof NlsSacnFragment);
        // The barcode extra ends in '$', but the expected URL does not, so the NLS path removes
        // that trailing character before handing the read on.
        scanner.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_STATE", "ok")
                .putExtra("SCAN_BARCODE1", "http://10.8.0.4:8080/$"));
        // Broadcast receivers run on the main looper; idling it delivers the queued broadcast
        // before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://10.8.0.4:8080/", url(asking));

        asking = ask(ScannerType.GUN_MC);
        scanner = Harness.next();
        assertTrue(reader(scanner) instanceof ZebarMcFragment);
        // The DataWedge path takes its read from the data_string extra of this action, with no
        // state flag and nothing trimmed.
        scanner.sendBroadcast(new Intent("com.symbol.datawedge.DWDEMO").putExtra("com.symbol.datawedge.data_string", "http://10.8.0.5:8080/"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://10.8.0.5:8080/", url(asking));
    }

    /** A read is cleaned (URL-encoding, byte order mark) before it is handed on; an empty read closes the scanner with nothing. */
    @Test
    public void readsAreCleanedAndEmptyReadsRefused() {
        ask(ScannerType.GUN_SC55);
        Activity scanner = Harness.next();
        // Worked example: the leading byte order mark is dropped and each %7C is URL-decoded to
        // '|', while the comma is kept, giving "A|12|W,34".
        ScanDecode.scan("\uFEFFA%7C12%7CW,34");
        assertEquals("A|12|W,34", result(scanner));

        UrlSettingActivity asking = ask(ScannerType.GUN_SC55);
        scanner = Harness.next();
        // An empty read must still finish the scanner, but with RESULT_CANCELED and nothing passed
        // on.
        ScanDecode.scan("");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // The field keeps the value the screen started with, AppConfig.BASE_URL_API, which shows
        // that no empty result reached it.
        assertEquals("unchanged", AppConfig.BASE_URL_API, url(asking));
    }
}
