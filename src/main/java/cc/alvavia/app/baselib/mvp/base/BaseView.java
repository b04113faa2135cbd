package cc.alvavia.app.baselib.mvp.base;

/**
 * Views receive a loading-state flag whose values the implementing view defines.
 */
public interface BaseView {
    /**
     * 设置当前加载状态
     * @param flag 当前状态
     */
    void setLoadingIndicator(int flag);
}
