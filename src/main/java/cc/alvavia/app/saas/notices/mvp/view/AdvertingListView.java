/*
 * Callbacks AdvertingListPresenter calls to deliver list results and list errors, and detail
 * results and detail errors.
 */
package cc.alvavia.app.saas.notices.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;

import java.util.List;

public interface AdvertingListView extends BaseView {
    /**
     * Receives the list response's getData().
     */
    void getAdvertingInfoListSuccess(List<AdvertingInfoEntity> entity);

    /**
     * Called only for list failures; detail failures use getAdvertingInfoDetailError.
     */
    void onError(String msg);

    /**
     * 显示公告详情成功
     * @param advertingInfo
     */
    void getAdvertingInfoDetailSuccess(AdvertingInfoEntity advertingInfo);

    /**
     * 显示公告详情失败
     * @param s
     */
    void getAdvertingInfoDetailError(String s);
}
