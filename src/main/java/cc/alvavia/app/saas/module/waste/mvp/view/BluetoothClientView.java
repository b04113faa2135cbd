/*
 * Callback contract for a Bluetooth screen that receives the loaded list of offline packages.
 */
package cc.alvavia.app.saas.module.waste.mvp.view;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseView;

import java.util.List;

public interface BluetoothClientView extends BaseView {
    void onListSuccess(List<OffLineComPackage> list);
}
