/*
 * Checks that one handset's offline packages reach another over Bluetooth and are stored there.
 * Both screens run in one Robolectric process: the receiver picks the bonded sender and connects.
 * The test then reads the client socket and the listening socket out of the activities' thread
 * fields and makes the server socket accept a made-up receiving device. link pipes each socket's
 * output into the other's input on daemon threads. The received packages are then all selected and
 * confirmed, and every stored state is read back per batch number.
 */
package cc.alvavia.app.saas.module.waste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.Steps;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothReceiverActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothServiceActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** Handing packages to another handset over Bluetooth: one side serves its offline packages, the other receives and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothHandOverTest {

    /** The air between the two handsets: what one socket sends, the other reads. */
    private static void link(BluetoothSocket a, BluetoothSocket b) {
        // Two one-way copies make the link full duplex; each runs on its own thread, so a blocked
        // read on one side does not stall the other.
        carry(shadowOf(a).getOutputStreamSink(), shadowOf(b).getInputStreamFeeder());
        carry(shadowOf(b).getOutputStreamSink(), shadowOf(a).getInputStreamFeeder());
    }

    private static void carry(InputStream from, OutputStream to) {
        Thread t = new Thread(() -> {
            // Bytes are forwarded as they arrive, at most 4096 per read, with no framing, so data
            // split over several reads still reaches the peer in order.
            byte[] buf = new byte[4096];
            while (true) {
                try {
                    int n = from.read(buf);
                    if (n > 0) {
                        to.write(buf, 0, n);
                        to.flush();
                    }
                } catch (Exception e) {
                    // the writing thread ended; a later write goes on
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException stop) {
                        return;
                    }
                }
            }
        });
        // Daemon threads, so the endless loops do not keep the JVM alive after the tests end.
        t.setDaemon(true);
        t.start();
    }

    private static List<String> states(String batch) {
        List<String> out = new ArrayList<>();
        // Collects the state of every stored row with this batch number; after the hand-over the
        // final assertion expects two rows for each handed-over batch.
        OffLineComPackage.find(OffLineComPackage.class, "batch_number = ?", batch).forEach(p -> out.add(p.getState()));
        return out;
    }

    @Test
    public void handsTwoPackagesToTheOtherHandset() throws Exception {
        OffLineMainActivity home = Offline.offlineMain();
        Offline.bluetooth("PDA-A", "00:11:22:33:44:AA");
        Offline.registered("OFFBT01", "SCX-01", "w-08", "废矿物油", "20.5", "TS-01", "0");
        Offline.registered("OFFBT02", "SCX-02", "w-34", "废酸液", "8", "TS-02", "0");
        // Only the first two packages have state 0, and the sending screen then shows a count of
        // 2; the third is expected to keep its state 3 throughout.
        Offline.registered("OFFBT03", "SCX-02", "w-06", "废有机溶剂", "2", "TS-02", "3");

        BluetoothServiceActivity serving = (BluetoothServiceActivity) Offline.open(home, "蓝牙发送");
        assertEquals("2", ((TextView) serving.findViewById(R.id.tvCount)).getText().toString());
        BluetoothReceiverActivity receiving = (BluetoothReceiverActivity) Offline.open(home, "蓝牙接收");
        RecyclerView devices = receiving.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rc);
        Harness.waitFor(() -> devices.getChildCount() == 1);
        Offline.tap(Offline.row(devices, "PDA-A(00:11:22:33:44:AA)"));
        Offline.tap(receiving.findViewById(R.id.bntCon));

        // The connect thread and its socket appear asynchronously after the connect tap, so both
        // fields are polled; reading socket any earlier would give null.
        Harness.waitFor(() -> ReflectionHelpers.getField(receiving, "connectThread") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(receiving, "connectThread"), "socket") != null);
        BluetoothSocket client = ReflectionHelpers.getField(ReflectionHelpers.getField(receiving, "connectThread"), "socket");
        BluetoothServerSocket listening = ReflectionHelpers.getField(ReflectionHelpers.getField(serving, "acceptThread"), "serverSocket");
        BluetoothDevice receiver = ShadowBluetoothDevice.newInstance("00:11:22:33:44:BB");
        shadowOf(receiver).setName("PDA-B");
        // deviceConnected makes the shadow server socket accept a connection from the made-up
        // receiver and returns the server-side socket of that connection.
        BluetoothSocket server = shadowOf(listening).deviceConnected(receiver);
        link(client, server);

        RecyclerView received = receiving.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rc);
        // Two packages must arrive. Submitting with none checked gives the prompt toast, so the
        // select-all box is ticked before the second submit.
        Harness.waitFor(() -> received.getAdapter().getItemCount() == 2);
        Offline.tap(receiving.findViewById(R.id.bntSys));
        assertEquals("请选择包装", Steps.toast());
        Offline.tap(receiving.findViewById(R.id.cbAll));
        // The total is shown in tonnes: 20.5 kg + 8 kg = 28.5 kg = 0.0285 t, over 2 packages.
        assertEquals("0.0285吨,2包", ((TextView) receiving.findViewById(R.id.tvQty)).getText().toString());
        Offline.tap(receiving.findViewById(R.id.bntSys));
        Offline.confirm();
        // Waits until both batches have a row in state 1; the check then expects states 1 and 2
        // for each handed-over batch and the third left at 3.
        Harness.waitFor(() -> states("OFFBT01").contains("1") && states("OFFBT02").contains("1"));
        assertEquals("[1, 2] [1, 2] [3]", states("OFFBT01") + " " + states("OFFBT02") + " " + states("OFFBT03"));
    }
}
