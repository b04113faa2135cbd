/*
 * Exercises the label reprint screen under Robolectric with native graphics. Setup pairs a named
 * Bluetooth printer through the Offline helper, logs in, finds the home fragment's menu and opens
 * 标签补打, then waits until the screen shows that printer. Each test types a code into the search box
 * and fires the search editor action, then polls the adapter. Printed output is checked by
 * searching the text recorded in PrinterInstance.RECEIVED, which setup clears first so that
 * earlier tests leave nothing in it.
 */
package cc.alvavia.app.saas.module.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.fragment.HomeFragment;
import cc.alvavia.app.saas.module.reprint.ui.activity.PackagePrintActivity;
import cc.alvavia.app.saas.module.waste.Offline;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.printer.sdk.PrinterInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Reprinting labels: the home menu entry (a class name) opens the screen; a manifest number or a batch code finds the packages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackagePrintTest {
    private PackagePrintActivity screen;

    /** The handset has its label printer paired; lisi logs in and taps 标签补打 on the home screen. */
    @Before
    public void openFromHomeMenu() {
        PrinterInstance.RECEIVED.clear();
        Offline.bluetooth("JLP451-01", "00:11:22:33:44:02");
        MainActivity main = Offline.login("lisi", "Ls@123456");
        RecyclerView menu = null;
        // Keeps the last HomeFragment found; if there is none, menu stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            menu = f instanceof HomeFragment ? f.getView().findViewById(R.id.rc) : menu;
        }
        // Copied to an effectively final local so that the lambda below can capture it.
        RecyclerView menus = menu;
        Harness.waitFor(() -> Harness.texts(menus).contains("标签补打"));
        Offline.row(menus, "标签补打").performClick();
        screen = (PackagePrintActivity) Harness.next();
        Harness.waitFor(() -> "JLP451-01".equals(((TextView) screen.findViewById(R.id.tvDeviceName)).getText().toString()));
    }

    private RecyclerView search(String code) {
        EditText input = screen.findViewById(R.id.etBatchCode);
        input.setText(code);
        // Firing IME_ACTION_SEARCH runs the screen's editor listener as the keyboard's search key
        // would; the list returned is the same view for every search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen.findViewById(R.id.recyclerView);
    }

    /** Whether a toast with this text has been shown (the app's toasts have their own view). */
    private static boolean toasted(String text) {
        // Looks through every toast shown so far, not only the latest, so an earlier error toast
        // still counts; toasts without a custom view are skipped.
        return shadowOf(Harness.app()).getShownToasts().stream().anyMatch(t -> t.getView() != null && Harness.texts(t.getView()).contains(text));
    }

    private static boolean printed(String text) {
        // Matches anywhere in the recorded output, so the order of labels is not checked.
        return PrinterInstance.RECEIVED.toString().contains(text);
    }

    @Test
    public void manifestPackagesAreReprinted() {
        RecyclerView list = search("MF2025000123");
        Harness.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // A manifest search also fills the transfer card with the manifest's waste name; the
        // batch-code test below checks that the card stays hidden then.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvTransfer).getVisibility());
        assertTrue(Harness.texts(screen.findViewById(R.id.cvTransfer)).contains("废酸液"));
        screen.findViewById(R.id.btnPrint).performClick();
        // Each package gets its own label, so both batch codes and both weights must appear in the
        // output.
        Harness.waitFor(() -> printed("150100SCX02W3490030034000000003") && printed("150100SCX02W0690040406000000004"));
        assertTrue(PrinterInstance.RECEIVED.toString(), printed("危废重量：420千克") && printed("危废重量：95.2千克"));
    }

    @Test
    public void batchCodeFindsOnePackageAndAnUnknownOneIsReported() {
        RecyclerView list = search("150100SCX01W0890024908000000001");
        Harness.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertTrue(Harness.texts(list).toString(), Harness.texts(list).contains("180.5"));
        assertEquals(View.GONE, screen.findViewById(R.id.cvTransfer).getVisibility());

        search("150100SCX01W0890024908000009999");
        Harness.waitFor(() -> toasted("未找到包装信息：150100SCX01W0890024908000009999"));
        // An unknown code empties the list rather than keeping the previous result.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        search("MF2099000999");
        Harness.waitFor(() -> toasted("未找到联单：MF2099000999"));
    }

    /** A package found by its batch code (no manifest) takes one more copy. */
    @Test
    public void batchCodePackageTakesAnotherCopy() {
        RecyclerView list = search("150100SCX01W0890024908000000001");
        Harness.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The first laid-out row is the only package here; one tap on add brings its copy count to
        // 2.
        list.getChildAt(0).findViewById(R.id.tvPrintAdd).performClick();
        Harness.waitFor(() -> "2".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvPrintCount)).getText().toString()));
    }
}
