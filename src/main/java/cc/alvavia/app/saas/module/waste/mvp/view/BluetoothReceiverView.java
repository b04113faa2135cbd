/*
 * Marker view contract for the Bluetooth receiver screen; it adds nothing beyond BaseView.
 */
package cc.alvavia.app.saas.module.waste.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;

public interface BluetoothReceiverView extends BaseView {
}
