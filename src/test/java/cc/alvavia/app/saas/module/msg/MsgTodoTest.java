/*
 * Drives the message, to-do and problem-report screens end to end under Robolectric. Each test
 * logs in through LoginPresenter, opens the home screen that the config reply selects, then taps
 * through lists, detail screens and dialogs. After each action, Harness.waitFor polls until a
 * view, list size, dialog or toast matches. The local next() turns the intent the last click
 * started into a live controller. Going back is replayed by hand with back(), which restarts the
 * screen below so that its resume-time reloads run; the badge and list checks after each return
 * depend on that.
 */
package cc.alvavia.app.saas.module.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.utils.RouterUtils;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.MsgActivity;
import cc.alvavia.app.saas.main.ui.activity.ToDoDetailActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.v3.activity.MsgToTodoActivity;
import cc.alvavia.app.saas.main.v3.activity.MsgV3Activity;
import cc.alvavia.app.saas.main.v3.activity.SelectUserActivity;
import cc.alvavia.app.saas.module.msg.ui.activity.MsgDetailActivity;
import cc.alvavia.app.saas.module.msg.ui.activity.MsgDetailV3Activity;
import cc.alvavia.app.saas.module.msg.ui.activity.SaveProblemActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/** Messages, to-dos and problem reports, from the screens that reach them, against the stand-in server (fresh data per test). */
@RunWith(RobolectricTestRunner.class)
public class MsgTodoTest {

    /** Runs the screens for half a second, so that the replies to repeated loads have all come. */
    static void pause() {
        // The deadline is fixed before polling starts, so waitFor returns once the clock passes
        // it; the condition never looks at the screens themselves.
        long end = System.currentTimeMillis() + 500;
        Harness.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Logs in as the login screen does (config, then login, choosing the organisation when asked); returns the home it routes to. */
    static ActivityController<Activity> login(String name, String pwd, String rootOrgId) {
        // The presenter reports only through LoginView, so a dynamic proxy answers its callbacks
        // in place of the login screen, returning null from each.
        LoginPresenter p = new LoginPresenter();
        // This is a one-element array because the lambda can only capture effectively final
        // locals; the |= below keeps it true once loginSuccess has been seen.
        boolean[] done = {false};
        p.attachView((LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(), new Class[]{LoginView.class}, (proxy, m, a) -> {
            // choiceEnt receives the candidate organisations; the one whose root org id matches is
            // logged into via changeOrg, and if none matches, done never becomes true.
            if (m.getName().equals("choiceEnt")) {
                for (UserInfoEntity u : (List<UserInfoEntity>) a[0]) {
                    if (u.getRootOrgId().equals(rootOrgId)) {
                        p.changeOrg(name, pwd, false, u.getOrgId(), u.getRootOrgId());
                    }
                }
            } else if (m.getName().equals("loginFail")) {
                // Any login failure throws an AssertionError carrying the first argument the
                // presenter passed.
                throw new AssertionError(a[0]);
            }
            done[0] |= m.getName().equals("loginSuccess");
            return null;
        }));
        // getConfig and doLogin are both asynchronous and neither is awaited on its own; only the
        // combined condition below is waited for.
        p.getConfig();
        p.doLogin(name, pwd, false);
        // the main screen to open (v1 or v3) is the one the config reply names
        Harness.waitFor(() -> done[0] && SPUtils.getInstance().contains("SP_APP_VERSION"));
        // The home activity is started as the app would start it, and next() then builds a
        // controller from the intent this leaves behind.
        RouterUtils.toMainActivity();
        return next();
    }

    /** The next started activity, with its controller so that the test can stop and restart it as the system does. */
    static <T extends Activity> ActivityController<T> next() {
        // The intent is stored inside the condition so that it is taken off the queue only once;
        // the class is then loaded from the component name, and setup() runs create through
        // resume.
        Intent[] started = new Intent[1];
        Harness.waitFor(() -> (started[0] = shadowOf(Harness.app()).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back from the screen on top to the one below it. */
    static void back(ActivityController<?> top, ActivityController<?> below) {
        // finish() comes first so that the activity reports finishing. The top screen then goes
        // through pause, stop and destroy, and the lower one through restart, start and resume, in
        // the order the system uses on return.
        top.get().finish();
        top.pause().stop().destroy();
        below.restart().start().resume();
    }

    /** A view of the bottom bar (the page fragments use the same ids). */
    static View bar(Activity a, int id) {
        // The bottom bar is taken to be the last child of the parent of the vp_content pager;
        // searching only inside it avoids matching the same ids in the page fragments.
        ViewGroup root = (ViewGroup) a.findViewById(R.id.vp_content).getParent();
        return root.getChildAt(root.getChildCount() - 1).findViewById(id);
    }

    static RecyclerView list(View root, int count) {
        return list(root, R.id.rc, count);
    }

    /** The list, once it holds count rows. */
    static RecyclerView list(View root, int id, int count) {
        RecyclerView rc = root.findViewById(id);
        // This counts the adapter's data rather than laid-out rows, so the count is met even when
        // rows are off screen; the adapter must be a BaseQuickAdapter or the cast fails.
        Harness.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rc.getAdapter()).getData().size() == count);
        return rc;
    }

    static View row(RecyclerView rc, int position) {
        // A view holder exists only after layout, so this waits for it before returning its item
        // view.
        Harness.waitFor(() -> rc.findViewHolderForAdapterPosition(position) != null);
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    static View page(Activity a, int index) {
        // index counts fragments in the order the support fragment manager lists them; the tests
        // use 1 and 2 for v1 pages, 3 for the v3 to-do page, and 0 for the home page.
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(index).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the confirm button of the showing dialog that has the title. */
    static void confirm(String title) {
        Dialog[] d = new Dialog[1];
        // The latest dialog must be showing and contain the title, so the second dialog of a pair
        // (a confirmation, then a result) is not pressed before it appears.
        Harness.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && Harness.texts(d[0].getWindow().getDecorView()).contains(title));
        d[0].findViewById(R.id.dialog_button02).performClick();
    }

    /** Waits for a toast with the text (ToastUtils shows its own view). */
    static void toast(String text) {
        Harness.waitFor(() -> ShadowToast.getLatestToast() != null
                && Harness.texts(ShadowToast.getLatestToast().getView()).contains(text));
    }

    /** Logs in with the platform configured for the v3 home. */
    static ActivityController<Activity> v3(String name, String pwd) {
        // This must be set before login, because the config reply carries it and the home routing
        // reads it; ent-1 is the organisation picked if one is asked for.
        StandinServer.config("app.version.update", "3");
        return login(name, pwd, "ent-1");
    }

    /** Opens the message list from the v3 home's header. */
    static ActivityController<MsgV3Activity> messagesV3(Activity main) {
        // The header holding tvMsg lives in fragment 0, so the wait is for that fragment's view to
        // exist.
        Harness.waitFor(() -> page(main, 0) != null);
        page(main, 0).findViewById(R.id.tvMsg).performClick();
        return next();
    }

    /**
     * Presses the positive button of a picker dialog, accepting whatever value it preselected.
     */
    static void pick(Dialog d) {
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void messagesV1() {
        // zhangsan starts with six unread messages: opening one drops the badge to five, and
        // marking all as read hides the badge and empties the list.
        ActivityController<Activity> home = login("zhangsan", "Zs@123456", "ent-1");
        MainActivity main = (MainActivity) home.get();
        TextView badge = (TextView) bar(main, R.id.tvMsgCount);
        Harness.waitFor(() -> "6".contentEquals(badge.getText()));

        // In MainActivity the message list is a page, so its back button stays hidden, unlike in
        // the standalone MsgActivity below.
        bar(main, R.id.clMsg).performClick();
        View tab = page(main, 1);
        RecyclerView rc = list(tab, 6);
        assertEquals(View.GONE, tab.findViewById(R.id.btnBack).getVisibility());
        assertEquals("巡检提醒", text(row(rc, 0), R.id.tvTitle));
        row(rc, 0).performClick();
        // The detail runs as a separate controller, so the home is paused and stopped by hand;
        // back() later restarts it, which reloads the badge and the list.
        home.pause().stop();
        ActivityController<MsgDetailActivity> detail = next();
        View d = detail.get().getWindow().getDecorView();
        Harness.waitFor(() -> text(d, R.id.tvContent).contains("1号产线日常巡检今日到期"));
        assertEquals("巡检管理预警", text(d, R.id.tvMsgType));

        back(detail, home);
        Harness.waitFor(() -> "5".contentEquals(badge.getText()));
        list(tab, 5);

        tab.findViewById(R.id.tvAllRead).performClick();
        confirm("提示");
        Harness.waitFor(() -> badge.getVisibility() == View.GONE);
        list(tab, 0);
    }

    @Test
    public void messageListBackButtonOnlyInMsgActivity() {
        // The login only sets up the session; MsgActivity is built directly rather than reached by
        // navigation.
        login("lisi", "Ls@123456", "ent-1");
        ActivityController<MsgActivity> c = Robolectric.buildActivity(MsgActivity.class).setup();
        View back = c.get().findViewById(R.id.btnBack);
        list(c.get().getWindow().getDecorView(), 3);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void todoListV1PendingAndDone() {
        MainActivity main = (MainActivity) login("zhangsan", "Zs@123456", "ent-1").get();
        bar(main, R.id.llTodo).performClick();
        View tab = page(main, 2);
        list(tab, 3);
        // Lets replies to the first tab's loads arrive before the switch, so a late reply cannot
        // refill the list after the tab changes.
        pause();
        ((TabLayout) tab.findViewById(R.id.tbState)).getTabAt(1).select();
        RecyclerView rc = list(tab, 1);
        assertTrue(Harness.texts(row(rc, 0)).contains("危废转移联单确认"));
        row(rc, 0).performClick();
        // Harness.next yields the started activity itself, which is enough here because no return
        // to the list follows.
        ToDoDetailActivity detail = (ToDoDetailActivity) Harness.next();
        assertEquals("日程管理", text(detail.getWindow().getDecorView(), R.id.tvBusiCode));
        assertEquals("危废转移联单确认", text(detail.getWindow().getDecorView(), R.id.tvBusiContent));
    }

    @Test
    public void reportProblemFromHomeMenu() {
        MainActivity main = (MainActivity) login("zhangsan", "Zs@123456", "ent-1").get();
        RecyclerView menus = page(main, 0).findViewById(R.id.rc);
        // Scans the menu rows from the top until one contains 问题上报; row() waits for each holder,
        // so a missing entry makes the scan wait rather than end.
        int at = -1;
        for (int i = 0; at < 0; i++) {
            at = Harness.texts(row(menus, i)).contains("问题上报") ? i : -1;
        }
        row(menus, at).performClick();
        SaveProblemActivity report = (SaveProblemActivity) Harness.next();
        report.findViewById(R.id.btnSubmit).performClick();
        // An empty description is rejected with a toast before any confirmation dialog.
        toast("请数输入反馈内容");

        ((EditText) report.findViewById(R.id.etProblemDesc)).setText("危废暂存间门锁损坏");
        // The counter shows characters typed out of 200, so the nine-character description reads
        // 9/200.
        assertEquals("9/200", text(report.getWindow().getDecorView(), R.id.tvTextSize));
        report.findViewById(R.id.btnSubmit).performClick();
        confirm("确认提交吗？");
        // The confirmation dialog comes first, then the success notice, and pressing the second
        // one closes the screen.
        confirm("提交成功！");
        assertTrue(report.isFinishing());
        // The problem list is opened fresh, so the report can only show up there if it was saved
        // on the server.
        View problems = Harness.launch(cc.alvavia.app.saas.main.v3.activity.HomeProblemListActivity.class).getWindow().getDecorView();
        Harness.waitFor(() -> Harness.texts(problems).contains("危废暂存间门锁损坏"));
    }

    @Test
    public void messagesV3CountsReadOneAndAllRead() {
        ActivityController<Activity> home = v3("zhangsan", "Zs@123456");
        ActivityController<MsgV3Activity> msgs = messagesV3(home.get());
        View v = msgs.get().getWindow().getDecorView();
        TabLayout tabs = v.findViewById(R.id.tbState);
        RecyclerView rc = list(v, 3);
        // The second tab's title carries the unread count, which is three before any message is
        // opened.
        Harness.waitFor(() -> "未读(3)".contentEquals(tabs.getTabAt(1).getText()));

        row(rc, 0).performClick();
        msgs.pause().stop();
        ActivityController<MsgDetailV3Activity> detail = next();
        List<String> shown = Harness.texts(detail.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("巡检提醒") && shown.contains("1号产线日常巡检今日到期，请及时完成。"));
        back(detail, msgs);
        // After the return the unread count drops by one and the list shrinks to two.
        Harness.waitFor(() -> "未读(2)".contentEquals(tabs.getTabAt(1).getText()));
        list(v, 2);

        v.findViewById(R.id.tvAllRead).performClick();
        confirm("提示");
        Harness.waitFor(() -> "未读(0)".contentEquals(tabs.getTabAt(1).getText()));
        list(v, 0);
        // The third tab still lists all three messages, so marking all as read changes their state
        // without removing them.
        tabs.getTabAt(2).select();
        list(v, 3);
    }

    @Test
    public void messageToTodoWithPickedReceivers() {
        ActivityController<Activity> home = v3("zhangsan", "Zs@123456");
        ActivityController<MsgV3Activity> msgs = messagesV3(home.get());
        row(list(msgs.get().getWindow().getDecorView(), 3), 0).performClick();
        ActivityController<MsgDetailV3Activity> detail = next();
        detail.get().findViewById(R.id.btnTo).performClick();
        MsgToTodoActivity form = (MsgToTodoActivity) next().get();
        View f = form.getWindow().getDecorView();
        // The form is prefilled from the message, with its title and the logged-in user as the
        // only receiver.
        assertEquals("巡检提醒", ((EditText) form.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(List.of("张三"), Harness.texts(f.findViewById(R.id.flReceivers)));

        form.findViewById(R.id.btnSave).performClick();
        toast("请选择结束时间!");
        form.findViewById(R.id.clEndTime).performClick();
        // The end time is set in two steps: the first picker is confirmed, then the test waits for
        // the TimePickerDialog that follows and confirms it too.
        pick(ShadowDialog.getLatestDialog());
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        pick(ShadowDialog.getLatestDialog());
        assertFalse(text(f, R.id.tvEndTime).isEmpty());

        form.findViewById(R.id.clReceivers).performClick();
        SelectUserActivity org = (SelectUserActivity) next().get();
        // The first level of the selector lists three departments and three users; tapping the
        // third department opens a nested SelectUserActivity.
        RecyclerView depts = list(org.getWindow().getDecorView(), R.id.rcDp, 3);
        list(org.getWindow().getDecorView(), R.id.rcUser, 3);
        assertEquals(List.of("仓储部"), Harness.texts(row(depts, 2)));
        row(depts, 2).performClick();
        SelectUserActivity store = (SelectUserActivity) next().get();
        RecyclerView users = list(store.getWindow().getDecorView(), R.id.rcUser, 1);
        assertEquals(List.of("王五"), Harness.texts(row(users, 0)));
        row(users, 0).performClick();
        TextView done = store.findViewById(R.id.tvRight);
        // The done button counts picks across both levels, so the prefilled 张三 plus 王五 gives
        // 完成(2).
        assertEquals("完成(2)", done.getText().toString());
        done.performClick();
        // Completing the selection closes both selector levels at once, and the form then shows
        // two receivers.
        assertTrue(store.isFinishing() && org.isFinishing());
        assertEquals(2, Harness.texts(f.findViewById(R.id.flReceivers)).size());

        form.findViewById(R.id.btnSave).performClick();
        confirm("确认提交吗？");
        confirm("提交成功");
        assertTrue(form.isFinishing());
        // The message detail, still alive below the form, now shows the marker that it was turned
        // into a to-do.
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.ivTodoEd).getVisibility());

        // Logging in as wangwu checks that the new to-do reached the other receiver: his list
        // holds two items, with the new one first.
        ActivityController<Activity> other = login("wangwu", "Ww@123456", "ent-1");
        bar(other.get(), R.id.llTodo).performClick();
        RecyclerView todos = list(page(other.get(), 3), 2);
        assertTrue(Harness.texts(row(todos, 0)).contains("1号产线日常巡检今日到期，请及时完成。"));
    }

    @Test
    public void overdueInspectionSignOff() {
        // wangwu has one overdue inspection to-do, so the to-do badge reads 1.
        ActivityController<Activity> home = v3("wangwu", "Ww@123456");
        TextView count = (TextView) bar(home.get(), R.id.tvTodoCount);
        Harness.waitFor(() -> "1".contentEquals(count.getText()));
        bar(home.get(), R.id.llTodo).performClick();
        View tab = page(home.get(), 3);
        View todo = row(list(tab, 1), 0);
        assertTrue(Harness.texts(todo).contains("逾期登记"));
        todo.performClick();
        home.pause().stop();
        ActivityController<Activity> detail = next();
        View d = detail.get().getWindow().getDecorView();
        assertTrue(Harness.texts(d).contains("待办人：王五"));
        d.findViewById(R.id.btnSave).performClick();
        // Saving without a reason is rejected with a toast before any dialog appears.
        toast("请输入逾期原因！");
        ((EditText) d.findViewById(R.id.etRemark)).setText("暴雨封路未能到场");
        d.findViewById(R.id.btnSave).performClick();
        confirm("确定提交吗？");
        confirm("标记成功");
        back(detail, home);
        // Once the item is marked, the list empties and the badge hides.
        list(tab, 0);
        Harness.waitFor(() -> count.getVisibility() == View.GONE);
    }

    @Test
    public void todoV3OpensTheTypesPage() {
        ActivityController<Activity> home = v3("zhangsan", "Zs@123456");
        bar(home.get(), R.id.llTodo).performClick();
        RecyclerView rc = list(page(home.get(), 3), 3);
        // The queue is cleared so that the two intents read next are the ones the two row clicks
        // start, in that order.
        shadowOf(Harness.app()).clearNextStartedActivities();
        row(rc, 0).performClick();
        Intent xj = shadowOf(Harness.app()).getNextStartedActivity();
        row(rc, 2).performClick();
        Intent hg = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), xj.getComponent().getClassName());
        // Each row opens WebViewActivity with a relative h5 path built from the item: the busi
        // code and task id for the inspection, and the item id plus the to-do id for the
        // compliance matter, each ending in inapp=1.
        assertEquals("saas-check-h5/#/index?busiCode=check_task&id=task-1&inapp=1", xj.getStringExtra("INTENT_WEB_URL"));
        assertEquals("saas-h5/#/pages/compliance-matter/detail?id=cm-1&todoId=td2&inapp=1", hg.getStringExtra("INTENT_WEB_URL"));
    }
}
