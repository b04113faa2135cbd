/*
 * Presenter callbacks for a tabbed warning list: per-tab counts, a page of warning entities with
 * an int mode, or an error.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;

import java.util.List;

public interface HomeWarningListView extends BaseView {
    void getTabCountSuccess(List<HomeWarningCountEntity> response);

    void getListSuccess(List<HomeWarningEntity> response, int mode);

    void onError(String e);
}
