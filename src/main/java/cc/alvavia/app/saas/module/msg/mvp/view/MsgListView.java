/*
 * Callbacks for a paged message list: a page of messages with a count, an error text, or
 * confirmation that all messages were marked read.
 */
package cc.alvavia.app.saas.module.msg.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;

import java.util.List;

public interface MsgListView extends BaseView {

    void getMsgListSuccess(List<MsgEntity> data, int count);

    void onError(String msg);

    void allReadSuccess();
}
