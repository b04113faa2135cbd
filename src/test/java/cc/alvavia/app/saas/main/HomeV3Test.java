/*
 * Tests the v3 main screen: the count tiles and cards, the monitoring tab and its pages, the
 * all-apps tab, and editing the quick menus. page searches the whole fragment tree for a
 * fragment's view, and HomeTodayTest reuses it. Two tests bind ViewCardWf and ViewCardAir directly
 * to check how they show missing or old data. The rest log in first and wait on the looper for
 * each server reply.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWfV3Response;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryCountV3Response;
import cc.alvavia.app.saas.main.ui.activity.MenuSettingActivity;
import cc.alvavia.app.saas.main.ui.fragment.MenuFragment;
import cc.alvavia.app.saas.main.ui.fragment.homecon.AirFragment;
import cc.alvavia.app.saas.main.v3.fragment.ConFragment;
import cc.alvavia.app.saas.main.v3.fragment.HomeV3Fragment;
import cc.alvavia.app.saas.main.v3.view.ViewCardWf;
import cc.alvavia.app.saas.main.v3.view.ViewCardAir;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

/** Home v3 (MainV3Activity) for zhangsan at 绿源化工: count tiles and cards, the monitoring tab, all apps and quick-menu editing. */
@RunWith(RobolectricTestRunner.class)
public class HomeV3Test {

    /**
     * The server setting that the v3 screens depend on is set before each test.
     */
    @Before
    public void v3() {
        StandinServer.config("app.version.update", "3");
    }

    /**
     * A breadth-first search. Each fragment's children are appended to the list as it is read, so
     * nested pages are found, and the first match in that order is returned. If none matches, it
     * throws an AssertionError.
     */
    static View page(FragmentActivity main, Class<? extends Fragment> cls) {
        // A copy, because the list grows while it is walked. The index loop reads the appended
        // entries without a ConcurrentModificationException.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                return all.get(i).getView();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no page " + cls);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tilesAndCards() {
        FragmentActivity main = (FragmentActivity) Login.as("zhangsan", "Zs@123456", 0);
        View home = page(main, HomeV3Fragment.class);
        Harness.waitFor(() -> text(home, R.id.tvWarningTodayCount).length() > 0);
        LinearLayout cards = home.findViewById(R.id.llContent);
        Harness.waitFor(() -> cards.getChildCount() > 0);
        // Card contents load after the cards are added, so the wait is for no card still showing
        // the loading text.
        Harness.waitFor(() -> false == Harness.texts(cards).contains("加载中"));
        assertEquals("2", text(home, R.id.tvActionTodayCount));
        assertEquals("3", text(home, R.id.tvProblemTodayCount));
        assertEquals("1", text(home, R.id.tvWarningTodayCount));
        // "-" shows until the stock amount arrives, as wasteCardWithoutAmounts checks.
        Harness.waitFor(() -> !"-".equals(text(home, R.id.stockQty)));
        // 180.5 kg divided by 1000 gives 0.1805.
        assertEquals("0.1805", text(home, R.id.stockQty)); // tonnes
        List<String> shown = Harness.texts(home);
        // The texts must match exactly, including the trailing space in the stock label.
        for (String part : new String[]{"消息中心", "通知公告", "废水监测", "废气监测", "巡检任务", "运维任务", "当前库存 "}) {
            assertTrue(part, shown.contains(part));
        }
    }

    @Test
    public void monitoringTab() {
        FragmentActivity main = (FragmentActivity) Login.as("zhangsan", "Zs@123456", 0);
        Login.tab(main, R.id.llCon).performClick();
        View con = page(main, ConFragment.class);
        ViewPager pages = con.findViewById(R.id.viewPager);
        // The tab titles are read only after the pager's adapter holds its pages.
        Harness.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        assertEquals(List.of("废水", "废气", "巡检", "运维", "危废", "事项"), Harness.texts(con.findViewById(R.id.tbType)));
        // the air page: an online site with an abnormal value, an offline one; its warning is yesterday's
        View air = page(main, AirFragment.class);
        Harness.waitFor(() -> Harness.texts(air).contains("2号排气筒") && text(air, R.id.tvWarningCount).length() > 0);
        // Each site is listed as its name followed by two state texts, so the first six texts
        // cover both sites.
        assertEquals(List.of("1号排气筒", "正常", "异常", "2号排气筒", "离线", "正常"), Harness.texts(air.findViewById(R.id.rcState)).subList(0, 6));
        assertEquals("0", text(air, R.id.tvWarningCount));
        pages.setCurrentItem(4);
        Harness.waitFor(() -> Harness.texts(con).contains("1号危废暂存间"));
        assertTrue(Harness.texts(con).contains("0.1805吨+12只")); // 180.5 kg and 12 drums in stock
    }

    @Test
    public void wasteCardWithoutAmounts() {
        HomeCardStatisticsWfV3Response stock = new HomeCardStatisticsWfV3Response();
        stock.setType("stock");
        ViewCardWf card = new ViewCardWf(Harness.app());
        card.showData(List.of(stock));
        // A stock entry without quantities shows "-".
        assertEquals("-", text(card, R.id.stockQty));
    }

    @Test
    public void airCardDatesAnUpdateOfLastYear() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        HomeCardStatisticsWryCountV3Response.AirSiteBean site = new HomeCardStatisticsWryCountV3Response.AirSiteBean();
        // Both the input time and the expected month and day come from the same Calendar, so the
        // test holds on any day.
        site.setLatestTime(new SimpleDateFormat("yyyy-MM-dd 08:00:00", Locale.CHINA).format(lastYear.getTime()));
        HomeCardStatisticsWryCountV3Response reply = new HomeCardStatisticsWryCountV3Response();
        reply.setAirSite(List.of(site));
        ViewCardAir card = new ViewCardAir(Harness.app());
        card.showData(List.of(reply));
        assertEquals("更新时间：" + new SimpleDateFormat("MM月dd日", Locale.CHINA).format(lastYear.getTime()), text(card, R.id.tvLatestTime));
    }

    @Test
    public void allAppsAndQuickMenus() {
        FragmentActivity main = (FragmentActivity) Login.as("zhangsan", "Zs@123456", 0);
        Login.tab(main, R.id.llMenu).performClick();
        View apps = page(main, MenuFragment.class);
        Harness.waitFor(() -> Harness.texts(apps).contains("监测监控"));

        View home = page(main, HomeV3Fragment.class);
        home.findViewById(R.id.tvMenuSetting).performClick();
        MenuSettingActivity setting = (MenuSettingActivity) Harness.next();
        RecyclerView selected = setting.findViewById(R.id.rcSelected);
        RecyclerView all = setting.findViewById(R.id.rcAll);
        // The selection starts with three menus. Tapping a menu in the full list adds it as the
        // fourth.
        Harness.waitFor(() -> selected.getAdapter().getItemCount() == 3);
        all.findViewHolderForAdapterPosition(0).itemView.performClick(); // 污染源监控
        Harness.waitFor(() -> selected.getAdapter().getItemCount() == 4);
        // One looper pass lets the selected list lay out its new fourth row before
        // findViewHolderForAdapterPosition looks for it.
        Harness.waitFor(() -> true);
        // Tapping the added menu in the selection removes it again.
        selected.findViewHolderForAdapterPosition(3).itemView.performClick();
        Harness.waitFor(() -> selected.getAdapter().getItemCount() == 3);
        // Texts 2 to 5 of the window are the selection header and the three menus that remain.
        assertEquals(List.of("首页应用（点击移除）", "危废管理", "消息中心", "通知公告"), Harness.texts(setting.getWindow().getDecorView()).subList(2, 6));
    }
}
