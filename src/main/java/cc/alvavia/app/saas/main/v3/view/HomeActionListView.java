/*
 * Callbacks a home action list screen receives: the loaded action entities, or an error message.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.v3.model.entity.HomeActionEntity;

import java.util.List;

public interface HomeActionListView extends BaseView {
    void getListSuccess(List<HomeActionEntity> response);

    void onError(String e);
}
