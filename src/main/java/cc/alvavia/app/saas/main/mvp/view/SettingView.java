/*
 * View callbacks for a settings screen covering version checks, IC card binding, logout and
 * offline date updates.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.model.entity.IcCardEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface SettingView extends BaseView {
    void onError(String error);

    void showHasNewVersion();

    void onListMyCardSuccess(IcCardEntity icCardEntity);

    /**
     * The card number is passed back so the view can show the card that was bound.
     */
    void bindICCardSuccess(String icCardNum);

    void unbindICCardSuccess();
    void loginOut();

    void updateOffLineDate();
}
