/*
 * View callbacks for a scan task detail screen covering load, save, item delete and file upload
 * results.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.response.FileUploadResponse;
import cc.alvavia.app.saas.main.model.entity.response.ScanTaskDetailResponse;

public interface ScanDetailView extends BaseView {


    void onLoadSuccess(ScanTaskDetailResponse scanTaskDetailResponse);

    void onLoadFail(String msg);

    void onSaveSuccess();

    void onSaveFail(String msg);

    /**
     * Both delete callbacks carry the list position, so the view knows which item the result
     * belongs to.
     */
    void onDelSuccess(int postion,String msg);

    void onDelFail(int position,String msg);

    /**
     * Both upload callbacks carry an int code alongside the result, so the view can tell the
     * uploads apart.
     */
    void onUploadFail(int code,String msg);

    void onUploadSuccess(int code, FileUploadResponse fileUploadResponse);


}
