/*
 * View callbacks for a screen that loads a single web-task response object from its presenter or
 * receives an error message.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.response.WebTaskSingularResponse;

public interface ConXjView extends BaseView {
    void onError(String error);
    void listWebTaskSingularSuccess(WebTaskSingularResponse response);

}
