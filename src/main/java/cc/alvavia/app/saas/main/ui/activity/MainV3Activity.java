package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cc.alvavia.app.baselib.model.entity.event.PushSettingEvent;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.ViewPagerSlide;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ToDoCountEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.ui.fragment.MenuFragment;
import cc.alvavia.app.saas.main.v3.fragment.ConFragment;
import cc.alvavia.app.saas.main.v3.fragment.HomeV3Fragment;
import cc.alvavia.app.saas.main.v3.fragment.ToDoListFragment;
import cc.alvavia.app.saas.main.v3.presenter.ToDoPresenter;
import cc.alvavia.app.saas.main.v3.view.ToDoView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页(v3)：首页、监测、应用、待办四个页签。待办页签显示待办总数。
 */
@Route(path = "/app/MainV3Activity")
public class MainV3Activity extends BaseActivity<ToDoPresenter> implements ToDoView {

    /**
     * Each index is used for both the fragment list and tabTexts, so adding or moving a tab means
     * changing the constants, the views and the fragments in the same order.
     */
    private static final int PAGE_HOME = 0;
    private static final int PAGE_CON = 1;
    private static final int PAGE_MENU = 2;
    private static final int PAGE_TODO = 3;

    private ViewPagerSlide vpContent;
    private TextView[] tabTexts;
    private RTextView tvTodoCount;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_main_v3;
    }

    /**
     * 建立四个页签。切换单位后首页会再次调用，以新单位重新加载各页
     */
    @Override
    public void initViewAndEvent() {
        vpContent = findViewById(R.id.vp_content);
        tvTodoCount = findViewById(R.id.tvTodoCount);
        tabTexts = new TextView[]{findViewById(R.id.tvHome), findViewById(R.id.tvCon), findViewById(R.id.tvMenu), findViewById(R.id.tvTodo)};
        View[] tabs = {findViewById(R.id.llHome), findViewById(R.id.llCon), findViewById(R.id.llMenu), findViewById(R.id.llTodo)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy of i, because the click lambda cannot capture the changing loop
            // variable.
            final int page = i;
            tabs[i].setOnClickListener(v -> selectPage(page));
        }

        List<Fragment> lstFragments = new ArrayList<>();
        lstFragments.add(HomeV3Fragment.getInstance());
        lstFragments.add(ConFragment.getInstance());
        lstFragments.add(MenuFragment.getInstance());
        // 空类型即全部待办
        lstFragments.add(ToDoListFragment.getInstance("", ""));
        vpContent.setAdapter(new ViewPagerSlide.ViewPagerAdapter(getSupportFragmentManager(), lstFragments));
        // With four pages the farthest page is three away, so a limit of 4 keeps every fragment
        // alive while the user switches tabs.
        vpContent.setOffscreenPageLimit(4);
        selectPage(PAGE_HOME);
        // initPush never reads its parameter, so passing null applies the current DeviceSetting
        // exactly as a posted event would.
        initPush(null);
    }

    /**
     * 首页"更多"应用：切到全部应用页
     */
    public void setPageCon() {
        selectPage(PAGE_MENU);
    }

    /**
     * Moves the pager first, then paints the label at index page with colorPrimary and every other
     * label grey; for example, page 3 highlights only tvTodo.
     */
    private void selectPage(int page) {
        vpContent.setCurrentItem(page);
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(ContextCompat.getColor(this, i == page ? R.color.colorPrimary : R.color.colorA9A9A9));
        }
    }

    @Override
    protected void initData() {
        // The first badge request; the badge changes only when listTodoCountSuccess is called.
        mvpPresenter.getTodoCount();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从待办详情等页面返回时刷新待办数
        mvpPresenter.getTodoCount();
    }

    @Override
    protected ToDoPresenter createPresenter() {
        return new ToDoPresenter();
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isNeedStatusBar() {
        return false;
    }

    /**
     * Opts into EventBus, which initPush depends on to receive PushSettingEvent.
     */
    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    /**
     * 推送设置，同 MainActivity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initPush(PushSettingEvent pushSettingEvent) {
        try {
            // An empty JPush app key placeholder means push is not set up for this build, so the
            // method returns without resuming or stopping push.
            if (StringUtils.isEmpty(MyStringUtils.getManifestPlaceholder("JPUSH_APPKEY"))) {
                return;
            }
            if (DeviceSetting.getInstance().getIsPush()) {
                JPushInterface.resumePush(this);
                // The alias is the lowercase MD5 hex of "userId;rootOrgId", so the same user in
                // the same root organization always gets the same alias.
                String strAlisa = EncryptUtils.encryptMD5ToString(MyApp.getInstance().getUserInfo().getUserId() + ";" + MyApp.getInstance().getUserInfo().getRootOrgId()).toLowerCase();
                // The current time cast to int serves as the sequence number for this alias
                // request.
                JPushInterface.setAlias(this, (int) System.currentTimeMillis(), strAlisa);
                Set<Integer> days = new HashSet<>();
                // Days 0 through 6 cover the whole week, so only the start and end hours from
                // DeviceSetting limit delivery.
                for (int i = 0; i < 7; i++) {
                    days.add(i);
                }
                JPushInterface.setPushTime(getApplicationContext(), days, DeviceSetting.getInstance().getPushStart(), DeviceSetting.getInstance().getPushEnd());
            } else {
                //清空别名可以完成取消推送的效果
                JPushInterface.setAlias(this, (int) System.currentTimeMillis(), "");
                // Clears the launcher badge along with the alias when push is off.
                JPushInterface.setBadgeNumber(this, 0);
            }
        } catch (Exception e) {
            // Any failure, such as user info being unavailable, is only logged, so the screen
            // still opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void getTodoListSuccess(List<ToDoEntity> data, int mode) {

    }

    /**
     * 待办角标：超过99显示99+，0则隐藏
     */
    @Override
    public void listTodoCountSuccess(List<ToDoCountEntity> data, int total) {
        // For example, 7 shows "7", 99 shows "99", any value of 100 or more shows "99+", and zero
        // or a negative total hides the view.
        if (total > 0) {
            tvTodoCount.setVisibility(View.VISIBLE);
            tvTodoCount.setText(total < 100 ? String.valueOf(total) : "99+");
        } else {
            tvTodoCount.setVisibility(View.GONE);
        }
    }
}
