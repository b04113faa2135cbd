/*
 * Callbacks driven by the upload presenter: a loaded package list, a re-upload result, and one
 * success or failure per uploaded package.
 */
package cc.alvavia.app.saas.module.waste.mvp.view;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseView;

import java.util.List;

public interface OfflineConPackageUploadView extends BaseView {

    void onListSuccess(List<OffLineComPackage> list);

    void reUploadSuccess(boolean value);

    void uploadError(String msg);

    void uploadSuccess(OffLineComPackage obj);
}
