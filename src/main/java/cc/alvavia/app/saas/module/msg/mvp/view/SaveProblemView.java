/*
 * Callbacks for saving or updating a problem: an error text, or plain success.
 */
package cc.alvavia.app.saas.module.msg.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface SaveProblemView extends BaseView {
    void onError(String msg);

    void saveOrUpdateProblemSuccess();
}
