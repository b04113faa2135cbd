/*
 * Main tabbed screen that hosts four fragment pages in a ViewPagerSlide: home, messages, to-do and
 * settings. A bottom bar of icon and label pairs drives the pager; resetBottomNavigationView
 * switches the page, records the selected index in selectedMenuItemOrder, and greys every tab
 * before the caller highlights its own. The activity also acts as a message-list view: it fetches
 * the message total on start and on restart, shows it as an unread badge, and mirrors it on the
 * launcher badge through JPush. initPush sets or clears the push alias and push time window from
 * device settings, and also runs whenever a PushSettingEvent is posted.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.model.entity.event.PushSettingEvent;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.ViewPagerSlide;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.fragment.HomeFragment;
import cc.alvavia.app.saas.main.ui.fragment.SettingFragment;
import cc.alvavia.app.saas.main.ui.fragment.ToDoFragment;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;
import cc.alvavia.app.saas.module.msg.mvp.presenter.MsgListPresenter;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgListView;
import cc.alvavia.app.saas.module.msg.ui.activity.MsgListFragment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ruffian.library.RTextView;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity<MsgListPresenter> implements MsgListView {

    @BindView(R.id.vp_content)
    ViewPagerSlide vpContent;
    @BindView(R.id.ivHome)
    ImageView ivHome;

    @BindView(R.id.tvHome)
    TextView tvHome;

    @BindView(R.id.ivMsg)
    ImageView ivMsg;

    @BindView(R.id.tvMsg)
    TextView tvMsg;

    @BindView(R.id.ivTodo)
    ImageView ivTodo;
    @BindView(R.id.tvTodo)
    TextView tvTodo;

    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorA9A9A9)
    int colorA9A9A9;
    @BindView(R.id.tvMsgCount)
    RTextView tvMsgCount;
    /**
     * Index of the highlighted tab: 0 home, 1 messages, 2 to-do, 3 settings.
     */
    private int selectedMenuItemOrder = 0;
    private String[] mPermissions = {"android.permission.ACCESS_FINE_LOCATION"};

    @Override
    protected int getContentViewLayoutId() {
        // A different layout is loaded in landscape, so both layouts must define every bound view
        // id.
        return ScreenUtils.isLandscape() ? R.layout.activity_main_land : R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initViewAndEvent() {
        // Reset to 0 so the following resetBottomNavigationView(0) always passes its guard, which
        // only blocks reselecting a nonzero tab.
        selectedMenuItemOrder = 0;

        if (tvMsgCount != null) tvMsgCount.setVisibility(View.GONE);
        List<Fragment> lstFragments = new ArrayList<>();
        lstFragments.add(HomeFragment.getInstance());
        lstFragments.add(MsgListFragment.getInstance());
        lstFragments.add(ToDoFragment.getInstance());
        lstFragments.add(SettingFragment.getInstance());
        ViewPagerSlide.ViewPagerAdapter adapter = new ViewPagerSlide.ViewPagerAdapter(getSupportFragmentManager(), lstFragments);
        vpContent.setAdapter(adapter);
        // A limit of 4 with only four pages keeps every page fragment alive, so switching tabs
        // does not rebuild them.
        vpContent.setOffscreenPageLimit(4);
        vpContent.setCurrentItem(0);
        if (!resetBottomNavigationView(0)) {
            return;
        }
        ivHome.setImageResource(R.mipmap.icon_navigation_home_se);
        tvHome.setTextColor(colorPrimary);
        // Called directly with null; the event argument is not read, so this gives the same result
        // as a posted PushSettingEvent.
        initPush(null);
    }

    /**
     * Shows the unread badge and sets the launcher badge to the same count. Worked values: 5 shows
     * "5"; 150 shows "99+" while the launcher badge still gets 150; 0 or any negative hides the
     * badge and sets the launcher badge to 0.
     */
    public void setMsgCount(int count) {
        if (tvMsgCount == null) return;
        if (count > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            JPushInterface.setBadgeNumber(this, count);
            if (count < 100) {
                tvMsgCount.setText("" + count);
            } else {
                tvMsgCount.setText("99" + "+");
            }
        } else {
            tvMsgCount.setVisibility(View.GONE);
            JPushInterface.setBadgeNumber(this, 0);
            tvMsgCount.setText("");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the request from initData, so the badge is refreshed when the user returns to
        // this screen.
        mvpPresenter.getMsgList(1, 10, "0");
    }

    private void setViewPageSelect(int i) {
        // Ignores negative indexes and any index greater than the pager's child count.
        if (i < 0 || i > vpContent.getChildCount()) return;
        vpContent.setCurrentItem(i);
    }

    /**
     * Selects page i first, then runs the to-do tab reset, which moves the pager to page 2. If the
     * to-do tab was already selected, the reset returns false early, page i stays shown, and no
     * highlight or status bar change is made.
     */
    public void setPage(int i) {
        setViewPageSelect(i);
        if (!resetBottomNavigationView(2)) {
            return;
        }
        ivTodo.setImageResource(R.mipmap.ic_todo_se);
        tvTodo.setTextColor(colorPrimary);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }

    @Override
    protected boolean isNeedEventBus() {
        // Enables event bus registration in the base class, which is what lets initPush receive
        // PushSettingEvent.
        return true;
    }

    @Override
    protected void initData() {
        mvpPresenter.getMsgList(1, 10, "0");
    }

    @Override
    protected MsgListPresenter createPresenter() {
        return new MsgListPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initPush(PushSettingEvent pushSettingEvent) {
        try {
            // Push setup is skipped entirely when the JPUSH_APPKEY manifest placeholder is empty.
            if (StringUtils.isEmpty(MyStringUtils.getManifestPlaceholder("JPUSH_APPKEY"))) {
                return;
            }
            if (DeviceSetting.getInstance().getIsPush()) {
                JPushInterface.resumePush(this);
                // The alias is the lowercase MD5 hex of "userId;rootOrgId", so each user in each
                // root organisation gets one alias.
                String strAlisa = EncryptUtils.encryptMD5ToString(MyApp.getInstance().getUserInfo().getUserId() + ";" + MyApp.getInstance().getUserInfo().getRootOrgId()).toLowerCase();
                // The current time cast to int serves as the sequence number for the alias call.
                JPushInterface.setAlias(this, (int) System.currentTimeMillis(), strAlisa);
                //设置要推送的日子，0表示星期天，1星期一以此类推
                Set<Integer> days = new HashSet<Integer>();
                days.add(0);
                days.add(1);
                days.add(2);
                days.add(3);
                days.add(4);
                days.add(5);
                days.add(6);
                //设置星期和时间段
                JPushInterface.setPushTime(getApplicationContext(), days, DeviceSetting.getInstance().getPushStart(), DeviceSetting.getInstance().getPushEnd());
            } else {
                //清空别名可以完成取消推送的效果
                JPushInterface.setAlias(this, (int) System.currentTimeMillis(), "");
                JPushInterface.setBadgeNumber(this, 0);
            }
        } catch (Exception e) {
            // Any exception during push setup, such as one thrown while reading user info, is only
            // printed, and the method ends quietly.
            e.printStackTrace();
        }
    }

    /**
     * Each tab click runs the shared reset and, if it returns true, highlights its own icon and
     * label and sets a light status bar. A false return means the tapped tab was already selected,
     * so nothing changes.
     */
    @OnClick({R.id.clMsg, R.id.llHone, R.id.llSetting, R.id.llTodo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clMsg:
                if (!resetBottomNavigationView(1)) {
                    return;
                }
                ivMsg.setImageResource(R.mipmap.ic_msg_se);
                tvMsg.setTextColor(colorPrimary);
                BarUtils.setStatusBarLightMode(this, true);
                break;
            case R.id.llHone:
                if (!resetBottomNavigationView(0)) {
                    return;
                }
                ivHome.setImageResource(R.mipmap.icon_navigation_home_se);
                tvHome.setTextColor(colorPrimary);
                BarUtils.setStatusBarLightMode(this, true);
                break;
            case R.id.llSetting:
                if (!resetBottomNavigationView(3)) {
                    return;
                }
                ivSetting.setImageResource(R.mipmap.icon_navigation_setting_se);
                tvSetting.setTextColor(colorPrimary);
                BarUtils.setStatusBarLightMode(this, true);
                break;
            case R.id.llTodo:
                if (!resetBottomNavigationView(2)) {
                    return;
                }
                ivTodo.setImageResource(R.mipmap.ic_todo_se);
                tvTodo.setTextColor(colorPrimary);
                BarUtils.setStatusBarLightMode(this, true);
                break;
        }
    }

    /**
     * Returns false only when a nonzero tab is tapped again. With tab 2 selected, tapping to-do
     * returns false; with tab 0 selected, tapping home returns true and redraws, because the guard
     * needs an index above 0. On true, every tab is greyed out and the caller must apply its own
     * highlight.
     */
    private boolean resetBottomNavigationView(int currentMenuItem) {
        if (selectedMenuItemOrder > 0 && selectedMenuItemOrder == currentMenuItem) {
            return false;
        }
        setViewPageSelect(currentMenuItem);
        // Recorded before the icons are reset, so the next click compares against the new tab.
        selectedMenuItemOrder = currentMenuItem;

        ivHome.setImageResource(R.mipmap.icon_navigation_home);
        tvHome.setTextColor(colorA9A9A9);
        ivMsg.setImageResource(R.mipmap.ic_msg);
        tvMsg.setTextColor(colorA9A9A9);
        ivTodo.setImageResource(R.mipmap.ic_todo);
        tvTodo.setTextColor(colorA9A9A9);
        ivSetting.setImageResource(R.mipmap.icon_navigation_setting);
        tvSetting.setTextColor(colorA9A9A9);
        return true;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void getMsgListSuccess(List<MsgEntity> msgList, int total) {
        setMsgCount(total);
    }

    @Override
    public void allReadSuccess() {

    }
}
