/*
 * Tests offline labelling: a scanned facility QR code fills in the waste, and the Bluetooth
 * scale's reading line fills in the quantity. A storage and a handover user are picked from list
 * screens, and submitting prints labels and saves the packages. The before hook clears the printer
 * log, sets the scanner type and the scale's name, and bonds a scale and a printer. Scans are
 * delivered through ScanDecode, readings are written into the scale socket's input feeder, and
 * printed QR contents are filtered out of the printer's raw byte commands.
 */
package cc.alvavia.app.saas.module.waste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.widget.TextView;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.widget.HorizontalInputItem;
import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.main.ui.activity.PrintActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.PreLabelOffLineActivity;

import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.blankj.utilcode.util.SPUtils;
import com.printer.sdk.PrinterInstance;
import com.scandecode.ScanDecode;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Registering packages offline: facility QR scanned, weight from the Bluetooth scale, labels printed, packages kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreLabelOffLineTest {

    @Before
    public void handset() {
        PrinterInstance.RECEIVED.clear();
        // The scale name matches the first bonded device below, which the labelling screen is
        // expected to connect to.
        DeviceSetting.getInstance().setScanType(2);
        DeviceSetting.getInstance().setWeightBtName("YH-C70");
        Offline.bluetooth("YH-C70", "00:11:22:33:44:01", "JLP451-01", "00:11:22:33:44:02");
    }

    /** The device settings object outlives the test: let the next one detect its scanner again. */
    @After
    public void forgetScanner() {
        DeviceSetting.getInstance().setScanType(-1);
    }

    private static PreLabelOffLineActivity openLabelling(OffLineMainActivity home) {
        PreLabelOffLineActivity label = (PreLabelOffLineActivity) Offline.open(home, "离线打包");
        // Waits for the scale-connected status, so that weighProtocol's socket exists before weigh
        // writes to it.
        Harness.waitFor(() -> "电子秤已连接".equals(((TextView) label.findViewById(R.id.txtBtStatus)).getText().toString()));
        return label;
    }

    private static void scan(PreLabelOffLineActivity label, String code) {
        // The scan button starts another activity; Harness.next takes it off the queue before
        // ScanDecode delivers the code.
        Offline.tap(label.findViewById(R.id.btnScan));
        Harness.next();
        ScanDecode.scan(code);
    }

    /** The scale sends a reading line. */
    private static void weigh(PreLabelOffLineActivity label, String line) throws Exception {
        BluetoothSocket socket = ReflectionHelpers.getField(ReflectionHelpers.getField(label, "weighProtocol"), "socket");
        // CR LF is appended so the feeder receives one complete line, encoded as ASCII.
        shadowOf(socket).getInputStreamFeeder().write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** The QR codes the printer got (sent as raw commands) of the offline labels. */
    private static List<String> printedQrCodes() {
        // The printer also receives other byte arrays; only those containing the code string's
        // trailing "|1F" are counted as offline label codes.
        return PrinterInstance.RECEIVED.stream().filter(o -> o instanceof byte[]).map(o -> new String((byte[]) o, StandardCharsets.ISO_8859_1))
                .filter(s -> s.contains("|1F")).collect(Collectors.toList());
    }

    @Test
    public void registersTwoWeighedPackagesAndPrintsTheirLabels() throws Exception {
        PreLabelOffLineActivity label = openLabelling(Offline.offlineMain());
        HorizontalSelectItem waste = label.findViewById(R.id.hsWaste);
        HorizontalInputItem qty = label.findViewById(R.id.hiQty);
        // The code holds the line name, the facility and the waste name with its id; afterwards
        // the waste field is expected to show the name.
        scan(label, "1号产线|fac-1|废矿物油,w-08");
        Harness.waitFor(() -> "废矿物油".equals(waste.getValue()));
        // The reading "+  12.34kg" is expected to become 12.34 in the quantity field.
        weigh(label, "ST,GS,+  12.34kg");
        Harness.waitFor(() -> "12.34".equals(qty.getValueTextView().getText().toString()));

        Offline.tap(label.findViewById(R.id.hsTempStorage));
        Offline.pick("2号危废暂存间");
        Offline.tap(label.findViewById(R.id.hsHandoverUser));
        Offline.pick("王五");
        // After this tap the submit yields two saved packages and two printed codes.
        Offline.tap(label.findViewById(R.id.tvPrintAdd));
        Offline.tap(label.findViewById(R.id.btnSubmit));
        Offline.confirm();
        assertTrue(Harness.next() instanceof PrintActivity);
        Harness.waitFor(() -> printedQrCodes().size() == 2);

        List<OffLineComPackage> saved = OffLineComPackage.listAll(OffLineComPackage.class);
        assertEquals(2, saved.size());
        for (OffLineComPackage p : saved) {
            // Both packages share the waste, weight, unit, storage, handover user and state 0;
            // only the batch number differs.
            assertEquals("w-08 12.34 千克 TS-02 u3 0", p.getWasteId() + " " + p.getWeight() + " " + p.getUnit() + " "
                    + p.getTempStorageId() + " " + p.getHandoverUserId() + " " + p.getState());
            // The code string joins the batch, facility code, waste id, weight, creator, storage,
            // handover user, features type and 1F; the printed QR codes must contain it.
            assertEquals(p.getBatchNumber() + "|SCX-01|w-08|12.34|u2|TS-02|u3|" + p.getFeaturesType() + "|1F", p.getCodeStr());
            assertTrue(printedQrCodes().toString(), printedQrCodes().stream().anyMatch(q -> q.contains(p.getCodeStr())));
        }
    }

    /** A scanned count-valued waste keeps its unit: the scale does not fill the count, the label says 只; lines are named apart. */
    @Test
    public void scannedPieceWasteIsCountedNotWeighed() throws Exception {
        PreLabelOffLineActivity label = openLabelling(Offline.offlineMain());
        HorizontalInputItem qty = label.findViewById(R.id.hiQty);
        scan(label, "1号产线|fac-1|废包装桶,w-49");
        // For this waste the unit 只 comes from the scan; the count is typed in by hand, and a
        // later scale reading is expected to leave it alone.
        Harness.waitFor(() -> "只".equals(qty.getRightValue()));
        qty.getValueTextView().setText("3");
        weigh(label, "ST,GS,+  8.50kg");
        // One main-loop turn lets the reading be handled before the count is checked as unchanged.
        Harness.waitFor(() -> true);
        assertEquals("3", qty.getValueTextView().getText().toString());

        Offline.tap(label.findViewById(R.id.hsProduceLine));
        Offline.pick("产线3");
        // The line picked by name is then shown in the field.
        assertEquals("产线3", ((HorizontalSelectItem) label.findViewById(R.id.hsProduceLine)).getValue());
        Offline.tap(label.findViewById(R.id.hsTempStorage));
        Offline.pick("1号危废暂存间");
        Offline.tap(label.findViewById(R.id.hsHandoverUser));
        Offline.pick("王五");
        Offline.tap(label.findViewById(R.id.btnSubmit));
        Offline.confirm();
        Harness.next();
        Harness.waitFor(() -> printedQrCodes().size() == 1);
        // The typed count 3 is printed as 3.0 followed by the unit 只.
        assertTrue(PrinterInstance.RECEIVED.toString(), PrinterInstance.RECEIVED.toString().contains("重量：3.0只"));
        assertEquals("只", OffLineComPackage.listAll(OffLineComPackage.class).get(0).getUnit());
    }

    /** A company without temp storages: the handover user picked stays in the package. */
    @Test
    public void handoverUserIsKeptWithoutTempStorages() {
        OffLineMainActivity home = Offline.offlineMain();
        // Overwrites the cached storage list with an empty array after going offline, so the
        // labelling screen opens with no temp storages.
        SPUtils.getInstance().put("SP_OFFLINE_TEMP_STORAGES", "[]");
        PreLabelOffLineActivity label = openLabelling(home);
        scan(label, "1号产线|fac-1|废矿物油,w-08");
        Harness.waitFor(() -> "废矿物油".equals(((HorizontalSelectItem) label.findViewById(R.id.hsWaste)).getValue()));
        Offline.tap(label.findViewById(R.id.hsHandoverUser));
        Offline.pick("王五");
        Offline.tap(label.findViewById(R.id.btnSubmit));
        Offline.confirm();
        Harness.next();
        // With no storage picked, the handover user id u3 still reaches the saved package.
        assertEquals("u3", OffLineComPackage.listAll(OffLineComPackage.class).get(0).getHandoverUserId());
    }
}
