/*
 * Callback that delivers a loaded list of offline packages, without extending BaseView.
 */
package cc.alvavia.app.saas.module.waste.mvp.view;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;

import java.util.List;

public interface OffLineComPackageView {

    void onListSuccess(List<OffLineComPackage> list);

}
