/*
 * Callbacks for a message list: a page of messages with an int mode, success of marking all read,
 * the count entity, or an error.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3CountEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;

import java.util.List;

public interface MsgListV3View extends BaseView {
    void getMsgListSuccess(List<MsgV3Entity> data, int mode);
    void allReadSuccess();
    void getMsgCountSuccess(MsgV3CountEntity response);
    void onError(String e);
}
