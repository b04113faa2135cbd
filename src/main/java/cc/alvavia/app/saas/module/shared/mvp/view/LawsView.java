/*
 * Callbacks LawsPresenter uses to deliver regulation list pages, a regulation's detail and error
 * messages, with list failures and detail failures reported through separate methods.
 */
package cc.alvavia.app.saas.module.shared.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.shared.model.entity.LawsDetailEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;

import java.util.List;

/**
 * 法规
 */
public interface LawsView extends BaseView {

    void onError(String message);

    /**
     * 得到法规列表
     */
    void getLawsListSuccess(List<LawsEntity> resultBean);

    /**
     * 法规详情
     */
    void getLawsDetailSuccess(LawsEntity entity, LawsDetailEntity detailEntity);

    void onGetLawsDetailError(String message);

}
