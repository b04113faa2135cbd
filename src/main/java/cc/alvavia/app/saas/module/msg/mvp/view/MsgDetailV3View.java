/*
 * Callback contract for the V3 message detail screen, which only reports failures as text.
 */
package cc.alvavia.app.saas.module.msg.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface MsgDetailV3View extends BaseView {
    void onError(String msg);
}
