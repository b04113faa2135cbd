/*
 * Robolectric tests for weighing through the H5 bridge. A scale name is stored in DeviceSetting, a
 * device is bonded with Devices.bond, and startWeight is called on the bridge of a page from
 * PrintTest.page(). The first test waits for the socket to connect and writes ASCII scale frames
 * into the shadow socket's input. It then waits until each parsed weight appears as the page's
 * last evaluated callback, and until the disconnect toast appears after the stream is closed. The
 * second test covers a bonded name that does not match and an empty name.
 */
package com.alvavia.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Weighing: an H5 page asks the bridge to start the scale (startWeight); YHBtC70 connects to the bonded scale named
 * in the device settings and each reading reaches the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WeighTest {

    /**
     * Only the most recent evaluated script is returned, so each wait matches the newest callback
     * and not a history of calls.
     */
    private static String js(WebViewActivity page) {
        return shadowOf(PrintTest.web(page)).getLastEvaluatedJavascript();
    }

    @Test
    public void readingsOfTheBluetoothScaleReachTheH5Page() throws Exception {
        DeviceSetting.getInstance().setWeightBtName("YH-C70");
        BluetoothDevice scale = Devices.bond("YH-C70");
        WebViewActivity page = PrintTest.page();
        PrintTest.bridge(page).startWeight("onWeight");

        BluetoothSocket socket = Devices.socket(scale);
        // The connection is made off the test thread, so the feeder is used only after the socket
        // reports connected.
        Harness.waitFor(socket::isConnected);
        OutputStream readings = shadowOf(socket).getInputStreamFeeder();
        // Worked example: "ST,GS,+  12.34kg" yields '12.34', with the sign, padding and unit
        // removed from the number.
        readings.write("ST,GS,+  12.34kg\r\n".getBytes(StandardCharsets.US_ASCII));
        readings.flush();
        Harness.waitFor(() -> "onWeight('12.34')".equals(js(page)));
        // Here "-   0.50kg" becomes '-0.5': the sign is kept, the padding is dropped and the value
        // is formatted as a number without a trailing zero. A frame starting with US is still
        // reported.
        readings.write("US,GS,-   0.50kg\r\n".getBytes(StandardCharsets.US_ASCII));
        readings.flush();
        Harness.waitFor(() -> "onWeight('-0.5')".equals(js(page)));

        // Closing the feeder ends the socket's input stream, and the test expects the disconnect
        // toast to follow.
        readings.close();
        Devices.waitToast("电子秤已断开");
    }

    @Test
    public void aScaleThatIsNotBondedOrNotSetIsNotWeighed() throws Exception {
        DeviceSetting.getInstance().setWeightBtName("YH-C70");
        Devices.bond("YH-C71");
        WebViewActivity page = PrintTest.page();
        PrintTest.bridge(page).startWeight("onWeight");
        Devices.waitToast("未找到已配对的电子秤：YH-C70");

        // with no scale set, nothing is looked for (else the toast would name no scale)
        DeviceSetting.getInstance().setWeightBtName("");
        PrintTest.bridge(page).startWeight("onWeight");
        // The pause and idle give any lookup started by this call time to run and post its toast
        // before the last toast is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Devices.waitToast("未找到已配对的电子秤：YH-C70");
    }
}
