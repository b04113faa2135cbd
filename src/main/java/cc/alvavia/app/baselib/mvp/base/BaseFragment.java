/*
 * Wraps each subclass's content layout in a shared frame of optional status-bar spacer, optional
 * title bar, pull-to-refresh container and a state view, then drives a fixed lifecycle around it.
 * onCreateView creates and attaches the presenter, optionally registers with EventBus and builds
 * the frame; onViewCreated binds ButterKnife views and then calls initViewAndEvent followed by
 * initData. Both the swipe refresh and the state view's retry call initData again by default, so
 * initData must be safe to repeat. onDestroyView undoes the attach, registration and binding and
 * closes any loading dialog.
 */
package cc.alvavia.app.baselib.mvp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.widget.StatesView;

import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP架构基类Fragment
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    /**
     * 请求的唯一ID
     */
    public long REQUEST_ID = System.currentTimeMillis();

    public int current = 1;
    public final int PAGE_SIZE = 10;

    protected P mvpPresenter;

    private Unbinder unbinder;

    private ProgressDialog mProgressDialog;
    private int titleViewResId = 0;
    private boolean isAddStatusBar = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read once per view creation; buildView later uses this cached value rather than calling
        // isAddStatusBar again.
        isAddStatusBar = isAddStatusBar();
        mvpPresenter = createPresenter();
        int resourceID = getContentViewLayoutId();
        // A subclass may return null from createPresenter, so attach and detach are both
        // null-guarded.
        if (mvpPresenter != null) {
            mvpPresenter.attachView(this);
        }
        // isNeedEventBus must return the same value here and in onDestroyView so that registration
        // and unregistration pair up.
        if (isNeedEventBus()) {
            EventBus.getDefault().register(this);
        }
        // A zero layout id skips the shared frame entirely, leaving stateView and
        // swipeRefreshLayout null, so every helper below quietly does nothing.
        if (resourceID != 0) {
            titleViewResId = getTitleViewLayoutID();
            return buildView(resourceID, inflater);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView so it runs against the final view,
        // frame included; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViewAndEvent();
        initData();
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化控件和事件
     */
    protected abstract void initViewAndEvent();

    /**
     * 初始化 presenter 的实例
     *
     * @return presenter 实例
     */
    protected abstract P createPresenter();

    /**
     * xml 文件的布局 id
     *
     * @return xml 文件的布局 R.layout.id
     */
    @LayoutRes
    protected abstract int getContentViewLayoutId();

    /**
     * @return title xml文件layout R.layout.id. 若无标题设置为0
     */
    @LayoutRes
    protected int getTitleViewLayoutID() {
        // The field starts at 0 and is only ever assigned from this method, so unless a subclass
        // overrides it no title bar is added.
        return titleViewResId;
    }

    /**
     * 是否需要状态栏
     */
    protected boolean isAddStatusBar() {
        return isAddStatusBar;
    }

    /**
     * 是否需要 EventBus
     *
     * @return true 需要， false 不需要
     */
    protected boolean isNeedEventBus() {
        return false;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        showLoadDialog(getString(R.string.state_view_loading));
    }

    /**
     * 显示加载框
     */
    public void showLoadDialog(String loadMsg) {
        // The dialog is built once and reused; later calls only swap the message, for example
        // showLoadDialog("Saving") after showLoadingDialog reuses the same instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            // Not cancelable, so the back key cannot close it and the caller must call
            // hideLoadingDialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.base_progress_dialog_progressbar));
        }
        mProgressDialog.setMessage(loadMsg);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (isNeedEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Closes a dialog still open when the view goes away, such as a load that never finished.
        hideLoadingDialog();
        super.onDestroyView();
    }

    private View buildView(@LayoutRes int resourceID, LayoutInflater inflater) {
        // root view
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.base_layout_base, null);
        // Sizes the spacer to the system status bar height; the spacer is left untouched when no
        // status bar is requested.
        if (isAddStatusBar) {
            //加状态栏距离
            View statusBar = root.findViewById(R.id.fl_status_bar);
            int statusBarHeight = BarUtils.getStatusBarHeight();
            statusBar.getLayoutParams().height = statusBarHeight;
        }

        // Title content is inflated without a parent, so its root's own layout attributes are not
        // applied inside the title container.
        if (titleViewResId != 0) {
            //添加标题栏
            FrameLayout titleRoot = root.findViewById(R.id.fl_title_bar);
            View titleLayoutView = inflater.inflate(titleViewResId, null);
            titleRoot.addView(titleLayoutView);
        }

        // content
        FrameLayout contentRoot = root.findViewById(R.id.ll_content);
        View contentView = inflater.inflate(resourceID, null);
        // Content is forced to fill the content container whatever size its root layout declares.
        contentRoot.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // refresh
        swipeRefreshLayout = root.findViewById(R.id.sw_base);
        // states
        stateView = root.findViewById(R.id.sv_state);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh starts disabled; a subclass must call setRefreshEnabled(true) to turn it
        // on.
        swipeRefreshLayout.setEnabled(false);

        // 设置默认刷新状态监听器
        setRefreshDefaultAction();
        // 设置默认重试事件监听器
        setRetryDefaultAction();
        return root;
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private StatesView stateView;

    /**
     * 控制界面的显示与隐藏状态
     */
    public void setLoadingIndicator(int state) {
        // Null when the view was created without the shared frame, which makes this call a no-op.
        if (stateView == null) {
            return;
        }
        stateView.setState(state);
        // Any state change also stops an active refresh spinner, so a finished reload ends the
        // pull animation.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            setRefreshing(false);
        }
    }

    /**
     * 默认重试事件监听器，执行操作：重新请求数据
     */
    private void setRetryDefaultAction() {
        if (stateView == null) {
            return;
        }
        stateView.setOnRetryListener(new StatesView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry reruns the same initData used on first display.
                initData();
            }
        });
    }

    /**
     * 设置自定义重试监听器
     */
    public void setOnRetryListener(StatesView.OnRetryListener listener) {
        if (stateView == null) {
            return;
        }
        stateView.setOnRetryListener(listener);
    }

    /**
     * 默认刷新监听器，执行动作：重新请求数据
     */
    private void setRefreshDefaultAction() {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Replaces the default listener, so pulling no longer calls initData unless the new listener
     * does.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 启用和禁用下拉刷新功能
     */
    public void setRefreshEnabled(boolean isEnabled) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setEnabled(isEnabled);
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 获取 SwipeRefreshLayout
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * 设置 SwipeRefreshLayout
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // Only changes the reference used by these helpers; the color scheme, disabled state and
        // default listener were set on the layout found in buildView.
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
