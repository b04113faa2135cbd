/*
 * Callbacks a message detail screen receives: either the loaded message or an error text to show.
 */
package cc.alvavia.app.saas.module.msg.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;

public interface MsgDetailView extends BaseView {

    void getMsgSuccess(MsgEntity msg);

    void onError(String msg);

}
