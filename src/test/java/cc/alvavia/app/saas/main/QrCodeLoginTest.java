/*
 * Drives the web-login confirmation screen in two ways. One test scans from the home page with a
 * handheld scanner type set in DeviceSetting, and the other launches the screen directly with an
 * expired code. The first test ends when the confirm tap finishes the screen. The second checks
 * that the screen shows a message, hides the confirm button and stays open. restore() puts the
 * scanner type back after each test because the DeviceSetting instance is shared.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.QrCodeLoginActivity;

import com.alvavia.hardware.print.protocol.ScannerType;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.scandecode.ScanDecode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web login is confirmed by scanning its QR code from the home page (handheld scanner). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginTest {

    @After
    public void restore() {
        // -1 is the value restore() writes back after the scan test has set GUN_SC55.
        DeviceSetting.getInstance().setScanType(-1);
    }

    @Test
    public void scanThenConfirm() {
        View home = HomeV1Test.home((FragmentActivity) Login.as("lisi", "Ls@123456", -1));
        // The scanner type is set after login and before the tap, so the scan button takes the
        // handheld-scanner path.
        DeviceSetting.getInstance().setScanType(ScannerType.GUN_SC55);
        home.findViewById(R.id.btn_scan).performClick();
        // This consumes the screen the scan button opens. The scanned text is then fed in through
        // ScanDecode, and the confirmation screen follows.
        Harness.next();
        ScanDecode.scan("https://www.platform.example/web/#/login?qrCode=QR-LOGIN-0002");
        Activity confirm = Harness.next();
        assertEquals(QrCodeLoginActivity.class, confirm.getClass());
        assertEquals("lisi", ((TextView) confirm.findViewById(R.id.tvAccount)).getText().toString());
        // Time passes before the tap on the confirm button, as with the other taps in these tests.
        Harness.waitFor(() -> true);
        confirm.findViewById(R.id.btnSure).performClick();
        Harness.waitFor(confirm::isFinishing);
    }

    @Test
    public void expiredCodeCannotBeConfirmed() {
        Login.as("lisi", "Ls@123456", -1);
        Activity confirm = Harness.launch(QrCodeLoginActivity.class,
                new Intent(Harness.app(), QrCodeLoginActivity.class).putExtra("INTENT_QR_LOGIN_CODE", "QR-LOGIN-EXPIRED"));
        TextView msg = confirm.findViewById(R.id.tvMsg);
        // The message is filled in after the code check comes back, so the test waits for any text
        // before comparing it.
        Harness.waitFor(() -> msg.getText().length() > 0);
        assertEquals("二维码已失效！", msg.getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.btnSure).getVisibility());
        assertTrue(!confirm.isFinishing());
    }
}
