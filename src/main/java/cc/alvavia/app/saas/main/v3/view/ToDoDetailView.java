/*
 * Callbacks for a to-do detail screen: an error message, or success of checkSingular.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface ToDoDetailView extends BaseView {
    void onError(String e);

    void checkSingularSuccess();
}
