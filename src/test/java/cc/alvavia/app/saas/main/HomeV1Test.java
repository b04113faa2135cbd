/*
 * Tests the v1 home tab of MainActivity: how menu entries route by kind, the counters, the waste
 * and check cards, and the notice ticker. Login.as brings up the main activity. home finds the
 * HomeFragment's view, and open taps a menu by name. open then returns the Intent the app started,
 * or null when the tap started nothing, which the external-app case relies on.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.fragment.HomeFragment;
import cc.alvavia.app.saas.module.msg.ui.activity.SaveProblemActivity;
import cc.alvavia.app.saas.module.shared.ui.activity.LawsActivity;
import cc.alvavia.app.saas.notices.ui.activity.WebWithFilesActivity;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home v1 (MainActivity's Home tab) for lisi of 绿源化工: menus, counters, statistics cards and the notice ticker. */
@RunWith(RobolectricTestRunner.class)
public class HomeV1Test {

    /**
     * Only the activity's top-level fragments are searched, unlike HomeV3Test.page, which also
     * walks child fragments.
     */
    static View home(FragmentActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    /** Taps the menu entry with this name in the grid. */
    static Intent open(View home, String name) {
        RecyclerView grid = home.findViewById(R.id.rc);
        Harness.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        List<?> menus = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        // The loop keeps the last index whose name matches. With no match, at stays -1, no holder
        // is ever found and the wait below times out.
        int at = -1;
        for (int i = 0; i < menus.size(); i++) {
            at = name.equals(((MenuEntity) menus.get(i)).getName()) ? i : at;
        }
        // A final copy, so the lambda can use the index.
        int pos = at;
        // Rows off screen have no view holder, so the grid scrolls to the entry and waits for it
        // to be laid out before tapping.
        grid.scrollToPosition(pos);
        Harness.waitFor(() -> grid.findViewHolderForAdapterPosition(pos) != null);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return shadowOf(Harness.app()).getNextStartedActivity();
    }

    @Test
    public void menuEntriesOpenByKind() {
        View home = home((FragmentActivity) Login.as("lisi", "Ls@123456", -1));

        // An H5 entry opens WebViewActivity with the page path as INTENT_WEB_URL.
        Intent h5 = open(home, "污染源监控");
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("saas-h5/#/pages/wry/index", h5.getStringExtra("INTENT_WEB_URL"));

        // A native entry starts its screen with content and app-code extras.
        Intent screen = open(home, "问题上报");
        assertEquals(SaveProblemActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("APP上报", screen.getStringExtra("INTENT_CONTENT"));
        assertEquals("APP_PROBLEM", screen.getStringExtra("INTENT_APP_CODE"));

        // a path given as JSON names the screen in androidUrl
        assertEquals(LawsActivity.class.getName(), open(home, "法律法规").getComponent().getClassName());

        // an external app (_NAP): not installed, then installed; the module name goes to the clipboard
        assertEquals(null, open(home, "地磅助手"));
        // An activity with a MAIN/LAUNCHER filter is registered in the shadow package manager, so
        // the app can find a launch intent for the package.
        ComponentName weighbridge = new ComponentName("com.example.weighbridge", "com.example.weighbridge.Main");
        shadowOf(Harness.app().getPackageManager()).addActivityIfNotPresent(weighbridge);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Harness.app().getPackageManager()).addIntentFilterForActivity(weighbridge, launcher);
        assertEquals("com.example.weighbridge", open(home, "地磅助手").getComponent().getPackageName());
        // The module code is left on the clipboard when the external app opens.
        assertEquals("WEIGHBRIDGE", ClipboardUtils.getText().toString());
    }

    @Test
    public void countersCardsAndNotices() {
        View home = home((FragmentActivity) Login.as("lisi", "Ls@123456", -1));
        TextView todo = home.findViewById(R.id.tvTodoCount);
        // Both counters are filled by separate replies, so the wait is for both before either is
        // checked.
        Harness.waitFor(() -> todo.getText().length() > 0 && ((TextView) home.findViewById(R.id.tvApproveCount)).getText().length() > 0);
        assertEquals("1", todo.getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tvApproveCount)).getText().toString());

        // waste card: today 60 kg self-utilised, nothing transferred
        TextView today = home.findViewById(R.id.tvtTodayDisQty);
        Harness.waitFor(() -> today.getText().length() > 0);
        // 60 kg divided by 1000 gives 0.06 tonnes; nothing transferred shows as 0.0.
        assertEquals("0.06吨/0.0吨", today.getText().toString());

        // check card: the first waiting task ends today at 18:00
        TextView due = home.findViewById(R.id.tvTaskEndTime);
        Harness.waitFor(() -> due.getText().length() > 0);
        assertEquals("今日18:00即将到期", due.getText().toString());

        // notice ticker: the tenant's notices, newest first; tapping one opens it
        android.widget.ViewFlipper ticker = home.findViewById(R.id.vf);
        // Ticker items are added when the notices arrive, and the newest is child 0.
        Harness.waitFor(() -> ticker.getChildCount() > 0);
        assertEquals("关于开展危险废物规范化管理自查的通知", ((TextView) ticker.getChildAt(0).findViewById(R.id.tvMsg)).getText().toString());
        ticker.getChildAt(0).performClick();
        Intent notice = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(WebWithFilesActivity.class.getName(), notice.getComponent().getClassName());
        // A notice opens WebWithFilesActivity with its body in INTENT_WEB_CONTENT.
        assertTrue(notice.getStringExtra("INTENT_WEB_CONTENT").contains("自查表"));
    }
}
