/*
 * View callbacks for a waste storage screen: one delivers site storage rows with a total, another
 * delivers waste type lists.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.ConWasteStorageResponseEntity;
import cc.alvavia.app.saas.main.model.entity.response.ConWasteTypeResponseEntity;

import java.util.List;

public interface ConWasteView extends BaseView {
    /**
     * onError and getConWasteTypeSuccess both carry an int type alongside their payload, so an
     * implementer can tell which request kind produced the callback.
     */
    void onError(String error, int type);

    void getConWasteStorageSuccess(List<ConWasteStorageResponseEntity> siteStateList, ConWasteStorageResponseEntity.TotalBean total);

    void getConWasteTypeSuccess(int type, List<ConWasteTypeResponseEntity> conWasteTypeList);
}
