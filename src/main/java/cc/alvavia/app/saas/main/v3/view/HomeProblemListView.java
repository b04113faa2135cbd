/*
 * Presenter callbacks for a tabbed problem list: per-tab counts, a page of problem entities with
 * an int mode, or an error.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemEntity;

import java.util.List;

public interface HomeProblemListView extends BaseView {
    void getTabCountSuccess(List<HomeProblemCountEntity> response);

    void getListSuccess(List<HomeProblemEntity> response, int mode);

    void onError(String e);
}
