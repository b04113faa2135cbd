package cc.alvavia.app.saas.notices.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;

import java.util.List;

public interface NoticesListView extends BaseView {
    /**
     * Gets the response's getData() list, at most one page of the size asked for.
     */
    void getNoticesListSuccess(List<NoticesInfoEntity> noticesInfoEntity);

    /**
     * Called only when the list request fails.
     */
    void onError(String msg);
}
