/*
 * Contract through which PandectPresenter delivers statistics of type T or error messages.
 */
package cc.alvavia.app.saas.main.ui.home;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface PandectView<T> extends BaseView {

    void showData(T data);

    void initData();
    void onError(String error);
    void onDestroy();
}
