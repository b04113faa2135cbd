/*
 * View callbacks for a scan result screen: a loaded scan task detail, or a failure message.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.response.ScanTaskDetailResponse;

public interface ScanResultView extends BaseView {

    void onLoadSuccess(ScanTaskDetailResponse scanTaskDetailResponse);

    void onLoadFail(String msg);
}
