/*
 * Drives the notice and advert screens through Robolectric after a web-bridge login with storage
 * permission granted. Two helpers work on any screen with a RecyclerView of id rc. rows waits
 * until its BaseQuickAdapter has data and returns that list; click scrolls a position in, waits
 * for its holder and clicks it. The tests go from a list to the screen Harness.next returns and
 * check the downloaded attachment on disk and the home ticker. They also check advert paging by
 * ten, and a failed page being loaded again once the server is back.
 */
package cc.alvavia.app.saas.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.ui.activity.PdfAndPicViewActivity;
import cc.alvavia.app.baselib.utils.MyFileUtils;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.WebViewBridgeTest;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;
import cc.alvavia.app.saas.notices.ui.activity.AdvertingListActivity;
import cc.alvavia.app.saas.notices.ui.activity.NoticesListActivity;
import cc.alvavia.app.saas.notices.ui.activity.WebWithFilesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Notices (list, read mark, detail with files, the attached PDF) and adverts, as lisi of 绿源化工 sees them. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Before
    public void login() {
        // Granted before login so a screen that checks this permission finds it already held.
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewBridgeTest.login("lisi", "Ls@123456");
    }

    static List<?> rows(Activity a) {
        RecyclerView rc = a.findViewById(R.id.rc);
        // The adapter fills after the screen starts, so this blocks until at least one row is in;
        // an empty result would never satisfy the wait.
        Harness.waitFor(() -> ((BaseQuickAdapter<?, ?>) rc.getAdapter()).getData().size() > 0);
        // Callers keep this list and wait for it to grow, as the advert tests do after scrolling
        // to a second page.
        return ((BaseQuickAdapter<?, ?>) rc.getAdapter()).getData();
    }

    static void click(Activity a, int position) {
        RecyclerView rc = a.findViewById(R.id.rc);
        // A holder exists only for laid-out rows, so the target is scrolled in and the click waits
        // until its holder is bound.
        rc.scrollToPosition(position);
        Harness.waitFor(() -> rc.findViewHolderForAdapterPosition(position) != null);
        rc.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void noticeListShowsEveryNoticeAndOpensItsAttachment() throws Exception {
        NoticesListActivity list = Harness.launch(NoticesListActivity.class);
        List<NoticesInfoEntity> notices = (List<NoticesInfoEntity>) rows(list);
        assertEquals("all six notices of the enterprise, not a first page of five", 6, notices.size());
        assertEquals("关于开展危险废物规范化管理自查的通知", notices.get(0).getTitle());
        // "0" is the unread mark before the click; the relaunched list expects "1" for the same
        // row.
        assertEquals("0", notices.get(0).getRead());

        click(list, 0);
        // The detail screen loads its HTML through loadDataWithBaseURL, so the notice body is
        // looked for in that data, not in a URL.
        WebWithFilesActivity detail = (WebWithFilesActivity) Harness.next();
        WebView web = detail.findViewById(R.id._webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("请于本月底前完成危险废物规范化管理自查"));
        // Position 0 of the detail screen's own rc list is the first attachment; clicking it
        // starts another screen, and the file lands in the app's fileView folder.
        click(detail, 0);
        Harness.next();
        File folder = new File(MyFileUtils.getAppFolder(Harness.app()) + "fileView");
        // A file seen before its bytes are in would still be empty, so the wait also needs a
        // non-zero length, and exactly one file must be there.
        Harness.waitFor(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
        File pdf = folder.listFiles()[0];
        assertTrue(pdf.getName().endsWith(".pdf"));
        assertEquals("危险废物规范化管理自查表", new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8));

        // opening marked it read for this user
        List<NoticesInfoEntity> again = (List<NoticesInfoEntity>) rows(Harness.launch(NoticesListActivity.class));
        assertEquals("1", again.get(0).getRead());
    }

    @Test
    public void homeTickerShowsLatestNoticesAndOpensOne() {
        MainActivity main = Harness.launch(MainActivity.class);
        ViewFlipper ticker = main.findViewById(R.id.vf);
        // Five flipper children are expected; child 0 shows the same title the notice list has
        // first.
        Harness.waitFor(() -> ticker.getChildCount() == 5);
        assertEquals("[关于开展危险废物规范化管理自查的通知]", Harness.texts(ticker.getChildAt(0)).toString());
        ticker.getChildAt(1).performClick();
        Intent[] opened = {null};
        // Started intents are taken one at a time until one targets WebWithFilesActivity, skipping
        // any other started first; the one-element array carries the match out of the lambda.
        Harness.waitFor(() -> (opened[0] = shadowOf(Harness.app()).getNextStartedActivity()) != null
                && WebWithFilesActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        assertEquals("五一假期值班安排", opened[0].getStringExtra("INTENT_WEB_TITLE"));
    }

    @Test
    public void advertOpensItsPageOrItsText() {
        AdvertingListActivity list = Harness.launch(AdvertingListActivity.class);
        List<?> adverts = rows(list);
        RecyclerView rc = list.findViewById(R.id.rc);
        // Row 9 is the last of the first page of ten, so scrolling there asks for page 2; the wait
        // for more than ten rows shows it arrived.
        rc.scrollToPosition(9);
        Harness.waitFor(() -> adverts.size() > 10);
        rc.scrollToPosition(10);
        // The half second after scrolling to row 10 gives any extra load time to add rows, so the
        // exact count of eleven also catches a page added twice.
        long end = System.currentTimeMillis() + 500;
        Harness.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("each of the eleven adverts once over two pages of ten", 11, adverts.size());
        click(list, 1);
        Activity page = Harness.next();
        assertEquals(WebViewActivity.class, page.getClass());
        // Advert 1 opens its relative h5 path in WebViewActivity, while advert 0 opens its HTML
        // text in WebWithFilesActivity.
        assertEquals("saas-app-h5/#/news/1", page.getIntent().getStringExtra("INTENT_WEB_URL"));
        click(list, 0);
        Activity text = Harness.next();
        assertEquals(WebWithFilesActivity.class, text.getClass());
        assertEquals("<p>培训课程于下周开课。</p>", text.getIntent().getStringExtra("INTENT_WEB_CONTENT"));
    }

    @Test
    public void advertPageThatFailedLoadsOnTheNextScroll() {
        AdvertingListActivity list = Harness.launch(AdvertingListActivity.class);
        List<?> adverts = rows(list);
        RecyclerView rc = list.findViewById(R.id.rc);
        String server = AppConfig.BASE_URL_API;
        // Nothing listens on port 1 of loopback, so the page-2 request fails; ApiCenter.reset
        // follows each change of BASE_URL_API.
        AppConfig.BASE_URL_API = "http://127.0.0.1:1/"; // the network is down while page 2 loads
        ApiCenter.reset();
        ShadowToast.reset();
        rc.scrollToPosition(9);
        // The toast marks that the failed load has been handled; only then is the real server put
        // back.
        Harness.waitFor(() -> ShadowToast.getLatestToast() != null);
        AppConfig.BASE_URL_API = server;
        ApiCenter.reset();
        // Scrolling back to 0 and down to 9 again must ask for page 2 once more; each scroll gets
        // a pass through Harness.waitFor before the next.
        for (int position : new int[]{0, 5, 9}) { // back up and down again
            rc.scrollToPosition(position);
            Harness.waitFor(() -> true);
        }
        // Exactly eleven shows the retried page was added once and the failed try added nothing.
        Harness.waitFor(() -> adverts.size() == 11);
    }
}
