/*
 * View callbacks for a screen that receives a list of ConYwResonse items from its presenter, or an
 * error string.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.response.ConYwResonse;

import java.util.List;

public interface ConYwView extends BaseView {
    void onError(String error);
    void onGetDataSuccess(List<ConYwResonse> list);
}
