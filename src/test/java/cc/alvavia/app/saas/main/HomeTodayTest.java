/*
 * Tests the v3 home's today tiles and the screens they open, and follows one warning from the list
 * through its detail to a submitted result. One test binds HomeWarningAdapter directly, without
 * the app around it. openTile finds HomeV3Fragment through HomeV3Test.page, taps a tile and
 * launches the activity the tap started. Each read waits on the looper until the server's data
 * appears.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.adapter.HomeWarningAdapter;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;
import cc.alvavia.app.saas.main.v3.fragment.HomeV3Fragment;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

/** The v3 home tiles: today's actions, hazards and warnings, and handling a warning. */
@RunWith(RobolectricTestRunner.class)
public class HomeTodayTest {

    /**
     * Before each test, the server's app.version.update setting is set to "3"; the v3 home and its
     * tiles rely on it.
     */
    @Before
    public void v3() {
        StandinServer.config("app.version.update", "3");
    }

    /**
     * Fails with Harness's time-out if the tap starts no activity within 15 seconds.
     */
    static Activity openTile(FragmentActivity main, int tile) {
        View home = HomeV3Test.page(main, HomeV3Fragment.class);
        home.findViewById(tile).performClick();
        return Harness.next();
    }

    @Test
    public void listsFromTiles() {
        FragmentActivity main = (FragmentActivity) Login.as("zhangsan", "Zs@123456", 0);
        Activity actions = openTile(main, R.id.llActionTodayCount);
        Harness.waitFor(() -> Harness.texts(actions.getWindow().getDecorView()).contains("突发环境事件应急演练"));
        assertTrue(Harness.texts(actions.getWindow().getDecorView()).contains("危废管理计划备案"));
        actions.finish();
        Harness.waitFor(() -> true);
        Activity problems = openTile(main, R.id.llProblemTodayCount);
        // The tab labels carry a count per status, each 1 in the server's data.
        Harness.waitFor(() -> Harness.texts(problems.getWindow().getDecorView()).contains("待确认(1)"));
        assertTrue(Harness.texts(problems.getWindow().getDecorView()).containsAll(List.of("待处理(1)", "待审核(1)")));
        Harness.waitFor(() -> Harness.texts(problems.getWindow().getDecorView()).contains("危废暂存间标识破损"));
    }

    @Test
    public void handleAWarning() {
        FragmentActivity main = (FragmentActivity) Login.as("zhangsan", "Zs@123456", 0);
        Activity warnings = openTile(main, R.id.llWarningTodayCount);
        RecyclerView list = warnings.findViewById(R.id.rc);
        // The category counts are read only after the list has rows.
        Harness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Harness.waitFor(() -> Harness.texts(warnings.getWindow().getDecorView()).contains("废水(1)"));
        assertTrue(Harness.texts(warnings.getWindow().getDecorView()).containsAll(List.of("废气(0)", "工况(0)")));
        // the date filter: all warnings
        Harness.waitFor(() -> true);
        warnings.findViewById(R.id.tvRight).performClick();
        // The range list is inside a popup window, not the activity, so it is found through the
        // latest popup.
        RecyclerView ranges = shadowOf(Harness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
        Harness.waitFor(() -> ranges.findViewHolderForAdapterPosition(3) != null);
        // Row 3 is the "all" range; with it, the air and operating counts become 1 where the
        // default range showed 0.
        ranges.findViewHolderForAdapterPosition(3).itemView.performClick();
        Harness.waitFor(() -> Harness.texts(warnings.getWindow().getDecorView()).containsAll(List.of("全部预警", "废水(1)", "废气(1)", "工况(1)")));
        long shown = System.currentTimeMillis() + 500; // the list reloads for the new range
        // The wall clock must pass 500 ms first, so row 0 is not taken from the old range's list.
        Harness.waitFor(() -> System.currentTimeMillis() > shown && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Harness.next();
        assertEquals("废水总排口", ((android.widget.TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // The level picker opens as its own activity, and the kind tapped there shows in the
        // detail's tvLevel.
        detail.findViewById(R.id.clLevel).performClick();
        Activity kinds = Harness.next();
        RecyclerView kindRows = kinds.findViewById(R.id.rc);
        Harness.waitFor(() -> kindRows.findViewHolderForAdapterPosition(0) != null);
        kindRows.findViewHolderForAdapterPosition(0).itemView.performClick(); // 接收处理
        Harness.waitFor(() -> "接收处理".equals(((android.widget.TextView) detail.findViewById(R.id.tvLevel)).getText().toString()));
        ((android.widget.EditText) detail.findViewById(R.id.etRemark)).setText("已安排检修");
        detail.findViewById(R.id.btnSave).performClick();
        // Save asks for confirmation first. The wait ends when the dialog showing is no longer the
        // question, which means the result dialog has replaced it.
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        Harness.waitFor(() -> Harness.dialog().findViewById(R.id.dialog_button02) != null && !Harness.texts(Harness.dialog().getWindow().getDecorView()).contains("确认提交吗？"));
        assertTrue(Harness.texts(Harness.dialog().getWindow().getDecorView()).contains("提交成功"));
        Harness.dialog().findViewById(R.id.dialog_button02).performClick();
        // Closing the success dialog finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void warningWithoutMonitorValue() {
        HomeWarningEntity warning = new HomeWarningEntity();
        warning.setTag("超标@1");
        warning.setCreateTime("2024-05-20 05:00:00");
        // The params carry no monitor value, so the third line ends empty after its label.
        warning.setParams("{\"monitorSiteName\": \"废水总排口\", \"igName\": \"COD\", \"monitorFlag\": \"小时\"}");
        HomeWarningAdapter adapter = new HomeWarningAdapter(R.layout.item_home_warning);
        adapter.setNewData(List.of(warning));
        // A FrameLayout parent is enough to create and bind a row without a RecyclerView.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(Harness.app()), 0);
        adapter.onBindViewHolder(row, 0);
        // The time loses its seconds, and the factor is followed by its monitorFlag in full-width
        // parentheses.
        assertEquals("预警时间：2024-05-20 05:00\n超标因子：COD（小时）\n监测值：", ((TextView) row.getView(R.id.tvContent)).getText().toString());
    }
}
