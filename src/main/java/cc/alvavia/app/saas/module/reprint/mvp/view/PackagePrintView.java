/*
 * Callbacks a presenter uses to hand the package print screen its results: the loaded package
 * list, the transfer details, or an error message.
 */
package cc.alvavia.app.saas.module.reprint.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.reprint.model.entity.PackageInfo;
import cc.alvavia.app.saas.module.reprint.model.entity.TransferWasteEntity;

import java.util.List;

public interface PackagePrintView extends BaseView {
    void showPackageList(List<PackageInfo> data);

    void showTransferInfo(TransferWasteEntity obj);

    void onError(String message);
}
