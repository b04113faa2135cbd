/*
 * Callbacks WasteClassPresenter uses to deliver a page of waste categories or an error message.
 */
package cc.alvavia.app.saas.module.shared.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.shared.model.entity.WasteClassEntity;

import java.util.List;

/**
 * 废弃类别
 */
public interface WasteClassView extends BaseView {

    void onError(String message);

    /**
     * 得到废弃类别列表
     */
    void getWasteClassListSuccess(List<WasteClassEntity> resultBean);
}
