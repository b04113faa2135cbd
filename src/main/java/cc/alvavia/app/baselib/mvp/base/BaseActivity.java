/*
 * A base activity that wraps each subclass layout in a shared shell: an optional title bar, a
 * pull-to-refresh container, and a state view for loading, error and retry. onCreate sets up the
 * status bar and orientation, then creates and attaches the presenter. It then builds the shell
 * through setContentView and buildView, binds ButterKnife, and calls initViewAndEvent and then
 * initData. By default, retry and pull-to-refresh both call initData again. A background timestamp
 * in shared preferences is written on pause and cleared on resume, which lets onResume force a
 * card login after a long absence in certain configured environments.
 */
package cc.alvavia.app.baselib.mvp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.utils.VoiceUtils;
import cc.alvavia.app.baselib.widget.StatesView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义基类Activity
 */
public abstract class BaseActivity<P extends BasePresenter>
        extends AppCompatActivity{


    /**
     * Taken from the wall clock when the instance is constructed. Two activities created in the
     * same millisecond get the same value.
     */
    public final long REQUEST_ID = System.currentTimeMillis();
    /*页数初始值*/
    public int current = 1;
    /**
     * Used with current, which starts at page 1, for paged loading.
     */
    public final int PAGE_SIZE = 10;

    /**
     * The title bar views are found only when the default title bar is inflated. With a custom
     * title layout or no title bar they stay null, so the helpers below check for null.
     */
    private View        llBack;/*标题栏返回键对象*/
    private TextView tvTitle;/*标题栏文字对象*/
    private ImageButton btnRight;/*标题栏右侧按钮对象*/
    private StatesView stateView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by showLoadDialog and reused for the life of the activity. Dismissed in
     * onDestroy if still showing.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Set in setContentView and used only to log the class name when back is tapped.
     */
    private Activity currentActivity;

    /**
     * ViewBinder
     */
    private Unbinder unbinder;
    /**
     * 是否需要标题栏,默认为显示. 如果隐藏请在onCreate之前设置
     */
    private boolean isNeedTitleBar = true;
    /**
     * 是否需要状态栏,默认为显示
     */
    private boolean isNeedStatusBar = true;
    /**
     * 窗口是否透明,默认为否
     */
    private boolean isWindowIsTranslucent = false;
    /**
     * Presenter层服务
     */
    protected P mvpPresenter;

    /**
     * The right-hand text of the default title bar, shown only after setRightBtnTextAndClickEvent.
     */
    private TextView tvRight;

    /**
     * Window and presenter setup run before super.onCreate. The presenter is attached before any
     * layout exists, so attachView cannot reach views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {



        /*透明状态栏*/
        setLightModeWhite();

        // These hooks are read once, before any view exists, so overrides must answer without
        // views.
        isNeedStatusBar = isNeedStatusBar();
        isWindowIsTranslucent = isWindowIsTranslucent();

        // Without a status bar, the bar is made transparent and the view BarUtils returns gets the
        // primary colour as its background.
        if (!isNeedStatusBar) {
            BarUtils.setStatusBarColor(this, Color.TRANSPARENT).setBackgroundResource(R.color.colorPrimary);
        }

        /*指定机型横屏,其余竖屏(窗口透明时不锁定)*/
        if (!DeviceUtils.getModel().toUpperCase().contains("SD10") && !DeviceUtils.getModel().toUpperCase().contains("PRBS-") && !DeviceUtils.getModel().toUpperCase().contains("FG80")) {
            // Devices whose upper-cased model contains one of the three listed markers are forced
            // to landscape. All other devices are locked to portrait unless the window is
            // translucent, in which case orientation is left alone.
            if (!isWindowIsTranslucent) {
                ScreenUtils.setPortrait(this);
            }
        } else {
            ScreenUtils.setLandscape(this);
        }


        /*创建Presenter层服务对象并与View层绑定*/
        mvpPresenter = createPresenter();
        // createPresenter may return null. The activity then runs without a presenter and
        // onDestroy skips detach.
        if (mvpPresenter != null) {
            mvpPresenter.attachView(this);
        }

        super.onCreate(savedInstanceState);

        // Goes through the override below, which wraps the layout in the shell and binds
        // ButterKnife.
        setContentView(getContentViewLayoutId());
        /*注册EventBus*/
        if (isNeedEventBus()) {
            // isNeedEventBus is called again in onDestroy to unregister, so it must return the
            // same value both times.
            EventBus.getDefault().register(this);
        }
        /*设置标题为xml中默认配置*/
        if (!StringUtils.isEmpty(getTitle())) {
            // Uses the activity's current title, by default its label, as the initial title text.
            // Has no effect without the default title bar.
            setTitleText(getTitle().toString());
        }

        // Views are bound by now, so initViewAndEvent can use them, and initData runs after it.
        initViewAndEvent();
        initData();
    }

    protected void setLightModeWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorTopNavigationBg));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 导航栏背景为白色时把状态栏文字颜色改为黑色
            boolean isLightColor = getResources().getColor(R.color.colorTopNavigationBg) == getResources().getColor(R.color.colorWhite);
            // Overrides the light-status flag set just above. Dark icons stay only when the
            // navigation colour equals white exactly; any other colour turns them light again.
            BarUtils.setStatusBarLightMode(getWindow(), isLightColor);
        }
    }

    /**
     * 初始化界面
     */
    protected abstract void initViewAndEvent();

    /**
     * 获取布局文件ID
     *
     * @return 布局文件ID
     */
    @LayoutRes
    protected abstract int getContentViewLayoutId();

    /**
     * May return null; see onCreate.
     */
    protected abstract P createPresenter();


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // A zero id, the default for an unset resource, is rejected before any view is built.
        if (layoutResID == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        currentActivity = this;
        // Read here so the subclass answer decides whether buildView adds a title bar.
        isNeedTitleBar = isNeedTitleBar();
        super.setContentView(this.buildView(layoutResID));
        // Binding after the shell is in place lets ButterKnife reach views in both the title bar
        // and the content layout.
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (isNeedEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder is assigned only in setContentView, which onCreate always calls before this
        // point can be reached normally.
        unbinder.unbind();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 是否绑定eventbus<br>
     * isNeedEventBus默认为否. 如果需要请在onCreate之前设置
     *
     * @return <br>
     */
    protected boolean isNeedEventBus() {
        // Default false. Subclasses that return true are registered in onCreate, and EventBus then
        // expects at least one subscriber method on them.
        return false;
    }

    /**
     * 构建视图
     *
     * @param layoutId 内容页layout资源ID
     */
    private View buildView(@LayoutRes int layoutId) {
        /*基准视图*/
        View            view     = null;
        // The root is base_layout_base. Its title frame, content frame, refresh layout and state
        // view ids must all exist in that layout.
        LayoutInflater  inflater = LayoutInflater.from(this);
        /*基本布局*/
        LinearLayout llContainer = (LinearLayout) inflater.inflate(R.layout.base_layout_base, null);
        /*如果需要构造带标题的界面*/
        if (isNeedTitleBar) {
            FrameLayout frameLayout = llContainer.findViewById(R.id.fl_title_bar);
            // A nonzero id from getCustomizedTitleViewLayoutID replaces the default bar. In that
            // case no default title views or back listener are set up.
            int customizedTitleViewLayoutID = getCustomizedTitleViewLayoutID();
            /*用户自定义的标题栏布局*/
            if (customizedTitleViewLayoutID != 0) {
                view = inflater.inflate(customizedTitleViewLayoutID, null);
            }
            /*默认标题栏布局*/
            else {
                view = inflater.inflate(R.layout.base_layout_default_title_bar, null);
                tvTitle = view.findViewById(R.id.tvEntName);
                llBack = view.findViewById(R.id.llBack);
                btnRight = view.findViewById(R.id.btn_right);

                tvRight = view.findViewById(R.id.tvRight);
                /*得到焦点以显示标题的跑马灯效果*/
                tvTitle.setFocusable(true);
                tvTitle.setFocusableInTouchMode(true);
                tvTitle.requestFocus();
                /*设置返回键点击默认监听*/
                setBackBtnDefaultClickListener();
            }
            /*往布局里填标题栏*/
            frameLayout.addView(view);
        }
        /*在content区域,添加用户设定的内容页面*/
        FrameLayout flContent = llContainer.findViewById(R.id.ll_content);
        // Inflated with a null parent, then added with MATCH_PARENT so it fills the content frame.
        view = inflater.inflate(layoutId, null);
        flContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /*构建错误页面与刷新模块的实例*/
        swipeRefreshLayout = llContainer.findViewById(R.id.sw_base);
        stateView = llContainer.findViewById(R.id.sv_state);
        /*设置刷新条样式*/
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        /*默认为不允许下拉,需要用户手动开启*/
        swipeRefreshLayout.setEnabled(false);
        /*设置状态页面与刷新条默认action*/
        setRefreshDefaultAction();
        // Both default actions call initData, so retry and pull-to-refresh reload through the same
        // path until a subclass replaces the listener.
        setRetryDefaultAction();

        return llContainer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        /*指定环境下后台超过5分钟则退出登录并跳转刷卡登录页*/
        if (getBackgroundTime() > 0 && (System.currentTimeMillis() - getBackgroundTime()) > (5 * 60 * 1000) && (AppConfig.BASE_URL_API_NAME.contains("华力") || AppConfig.BASE_URL_API_NAME.contains("华虹宏力"))) {
            // Taken only when a timestamp exists, more than 300000 ms have passed, and the API
            // name matches one of the two configured names. For example, pausing at t and resuming
            // at t+301000 ms finishes all activities, clears the timestamp, both tokens, and then
            // opens the card login route.
            ActivityUtils.finishAllActivities();
            // The timestamp goes back to -1 in both branches, so one long absence triggers the
            // logout only once.
            outBackground();

            BaseApp.getInstance().setToken("");
            SPUtils.getInstance().remove("cc.alvavia.erp.solidwaste.TOKEN");
            ARouter.getInstance().build("/base/LoginByCardActivity").navigation();
        } else {
            outBackground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        // Every pause records the time, including one caused by opening another activity of the
        // app. The next resume of any activity reads it.
        inBackground();
    }




//---------------------------------------------------------状态视图及刷新接口---------------------------------------------------------（start）

    /**
     * 设置状态
     *
     * @param state
     */
    public void setLoadingIndicator(int state) {
        // Does nothing until buildView has found the state view. Setting a state also stops any
        // running pull-to-refresh animation.
        if (stateView == null) return;
        stateView.setState(state);
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            setRefreshing(false);
        }
    }

    /**
     * 设置状态页面重试默认点击事件<br>
     * 这意味着如果子类后续不自定义,则重试按钮默认执行改方法
     */
    private void setRetryDefaultAction() {
        if (stateView == null) return;
        stateView.setOnRetryListener(new StatesView.OnRetryListener() {
            @Override
            public void onRetry() {
                initData();
            }
        });
    }

    /**
     * 允许子类自定义重试按钮的点击事件<br>
     * 如果调用该方法则默认的点击事件将被覆盖
     */
    public void setOnRetryListener(StatesView.OnRetryListener listener) {
        // Replaces the default retry action. Calls made before setContentView are ignored because
        // the state view is still null.
        if (stateView == null) return;
        stateView.setOnRetryListener(listener);
    }




    /**
     * 设置刷新默认点击事件<br>
     * 这意味着如果子类后续不自定义,则刷新页面默认执行改方法
     */
    private void setRefreshDefaultAction() {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });
    }

    /**
     * 允许子类自定义刷新页面的时间监听<br>
     * 如果调用该方法则默认的刷新动作方法将被覆盖
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 启用或禁用下拉刷新功能
     */
    public void setRefreshEnabled(boolean enabled) {
        // This helper has no null check, so it needs setContentView to have run first.
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(boolean refresh) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(refresh);
    }

    /*返回标题字符串内容*/
    public String getTitleText() {
        // Returns an empty string when the default title bar is absent.
        if (tvTitle == null) return "";
        return tvTitle.getText().toString();
    }

    /**
     * 设置标题栏内容
     */
    public void setTitleText(@NonNull String title) {
        if (tvTitle == null) return;
        tvTitle.setText(title);
    }

    public void setTitleText(@StringRes int title) {
        if (tvTitle == null) return;
        tvTitle.setText(title);
    }

    /**
     * Works only with the default title bar; the first call makes the text visible.
     */
    protected void setRightBtnTextAndClickEvent(String text, View.OnClickListener onClickListener) {
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
            tvRight.setOnClickListener(onClickListener);
        }
    }










    /**
     * 返回默认标题栏布局对象中控件的点击事件<br>
     */
    private void setBackBtnDefaultClickListener() {
        // The default back action logs the current class name, then behaves like the system back
        // key.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(currentActivity.getClass().getName());
                onBackPressed();
            }
        });
    }

    /**
     * These title bar setters do nothing when a custom title layout or no title bar is used.
     */
    protected void setBackBtnClickListener(View.OnClickListener onClickListener) {
        if (llBack != null) {
            llBack.setOnClickListener(onClickListener);
        }
    }
    protected void setRightBtnClickListener(View.OnClickListener onClickListener) {
        if (btnRight != null) {
            btnRight.setOnClickListener(onClickListener);
        }
    }

    protected void setRightBtnImageRes(@DrawableRes int drawableRes) {
        if (btnRight != null) {
            btnRight.setImageResource(drawableRes);
        }
    }

    protected void setBtnBackShow(boolean show) {
        if (llBack != null) {
            llBack.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

//---------------------自带加载进度条开始---------------------------
    public void showLoadingDialog() {
        showLoadDialog(getString(R.string.state_view_loading));
    }

    public void showLoadDialog(String message) {
        // The dialog is built once per activity; later calls only change the message. The user
        // cannot cancel it, so hideLoadingDialog must close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressDrawable(ContextCompat.getDrawable(this,
                    R.drawable.base_progress_dialog_progressbar));
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载进度条
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    //---------------------自带加载进度条结束---------------------------

    /**
     * <p>返回相应布局的id</p>
     *
     * @return
     */
    @LayoutRes
    protected int getCustomizedTitleViewLayoutID() {
        // Returning 0 selects the default title bar.
        return 0;
    }

    /**
     * <p>用于在onCreated，onDestroy方法之间做一些初始化数据的操作</p>
     */
    protected abstract void initData();


    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    /**
     * Default true; the value is read in setContentView.
     */
    protected boolean isNeedTitleBar() {
        return this.isNeedTitleBar;
    }
    /**
     * Default true; the value is read in onCreate before super.onCreate.
     */
    protected boolean isNeedStatusBar() {
        return isNeedStatusBar;
    }

    protected boolean isWindowIsTranslucent() {
        return isWindowIsTranslucent;
    }

    public void speak(CharSequence charSequence) {
        // Speech is skipped when VoiceUtils has no instance.
        if (VoiceUtils.getInstance() != null) {
            VoiceUtils.getInstance().speak(charSequence);
        }
    }
    /**
     * All three methods share one preference key, so the value is global across activities, and -1
     * means no pending background time.
     */
    public void inBackground() {
        SPUtils.getInstance().put("SP_APP_BACKGROUND_TIME", System.currentTimeMillis());
    }
    public void outBackground() {
        SPUtils.getInstance().put("SP_APP_BACKGROUND_TIME", -1L);
    }
    public long getBackgroundTime() {
        return SPUtils.getInstance().getLong("SP_APP_BACKGROUND_TIME", -1L);
    }
}
