/*
 * Declares no members and binds no view type to BasePresenter.
 */
package cc.alvavia.app.saas.module.waste.mvp.presenter;

import cc.alvavia.app.baselib.mvp.base.BasePresenter;

public class BluetoothReceiverPresenter extends BasePresenter {
}
