/*
 * Callbacks reporting that a submit succeeded, or an error message.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface MsgToTodoView extends BaseView {
    void submitSuccess();

    void onError(String e);
}
