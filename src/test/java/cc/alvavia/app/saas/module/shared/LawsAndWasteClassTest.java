/*
 * Drives the laws list and the waste-class list under Robolectric after a login, checking their
 * first page, keyword search, paging on scroll, and a law's detail page with its file download.
 * Each test launches a screen and reads its list through rows, which waits until the adapter holds
 * the expected count. It filters the list through search, which types a keyword and fires the
 * search action. The counts and titles asserted are those of the data the screens load.
 */
package cc.alvavia.app.saas.module.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.WebViewBridgeTest;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;
import cc.alvavia.app.saas.module.shared.model.entity.WasteClassEntity;
import cc.alvavia.app.saas.module.shared.ui.activity.LawsActivity;
import cc.alvavia.app.saas.module.shared.ui.activity.WasteClassActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The laws of the enterprise's canton and industry, and the waste-class knowledge base, with search and paging. */
@RunWith(RobolectricTestRunner.class)
public class LawsAndWasteClassTest {

    @Before
    public void login() {
        // The permission is granted before the login, so a screen that checks it finds it already
        // held; every test then starts logged in.
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewBridgeTest.login("lisi", "Ls@123456");
    }

    static List<?> rows(Activity a, int count) {
        RecyclerView rc = a.findViewById(R.id.recyclerView);
        // Polls until the adapter holds exactly count rows, so callers pass the count the next
        // load should give. A count reached and then passed is not seen. The cast assumes the list
        // is backed by a BaseQuickAdapter.
        Harness.waitFor(() -> ((BaseQuickAdapter<?, ?>) rc.getAdapter()).getData().size() == count);
        return ((BaseQuickAdapter<?, ?>) rc.getAdapter()).getData();
    }

    static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.etSearch);
        et.setText(keyword);
        // The keyboard's search key is simulated by calling onEditorAction with IME_ACTION_SEARCH
        // directly.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void lawsSearchAndOpenWithTheirFile() throws Exception {
        LawsActivity laws = Harness.launch(LawsActivity.class);
        List<LawsEntity> all = (List<LawsEntity>) rows(laws, 4);
        // Unsearched, the list holds four laws with the recommended one first.
        assertEquals("recommended first", "中华人民共和国固体废物污染环境防治法", all.get(0).getTitle());
        search(laws, "固体废物");
        List<LawsEntity> found = (List<LawsEntity>) rows(laws, 2);
        assertEquals("内蒙古自治区固体废物污染环境防治条例", found.get(1).getTitle());

        RecyclerView rc = laws.findViewById(R.id.recyclerView);
        // Clicking the first hit opens a WebViewActivity whose content extra carries the law's
        // text and whose download button must be visible.
        rc.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebViewActivity detail = (WebViewActivity) Harness.next();
        assertTrue(detail.getIntent().getStringExtra("INTENT_WEB_CONTENT").startsWith("第一条 为了保护和改善生态环境"));
        View download = detail.findViewById(R.id.btnDownFile);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The download button starts an ACTION_VIEW intent rather than fetching the file itself;
        // its URL is the API base plus the law file path, and fetching it returns the file's text.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppConfig.BASE_URL_API + "saas-lawFile-view/law/f-law-1.pdf", view.getDataString());
        assertEquals("中华人民共和国固体废物污染环境防治法（全文）", WebViewBridgeTest.fetch(view.getDataString()));
    }

    @Test
    public void wasteClassesPageOnScrollAndSearchByCode() {
        WasteClassActivity classes = Harness.launch(WasteClassActivity.class);
        rows(classes, 10);
        RecyclerView rc = classes.findViewById(R.id.recyclerView);
        // Scrolling to the last of the first ten rows loads the next page, after which the list
        // holds eleven rows: ten from page one and one from page two.
        rc.scrollToPosition(9);
        List<WasteClassEntity> all = (List<WasteClassEntity>) rows(classes, 11);
        assertEquals("医疗废物", all.get(0).getName());
        // A waste code used as the keyword narrows the list to the single matching class.
        search(classes, "HW06");
        assertEquals("废有机溶剂与含有机溶剂废物", ((List<WasteClassEntity>) rows(classes, 1)).get(0).getName());
    }
}
