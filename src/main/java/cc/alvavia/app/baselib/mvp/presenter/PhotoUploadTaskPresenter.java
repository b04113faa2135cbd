/*
 * Loads one page of the photo upload records stored on the device for the signed-in user and
 * organisation, newest id first, and hands the list straight to the view within the same call.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.PhotoUploadTaskView;

import java.util.List;

public class PhotoUploadTaskPresenter extends BasePresenter<PhotoUploadTaskView> {

    public PhotoUploadTaskPresenter() {
    }


    public void list(int limit, int page) {
        // Page is 1-based and the limit string is offset then count. For example, limit 20 and
        // page 3 give "40,20", which skips the first 40 rows.
        String datas = ((page - 1) * limit) + "," + limit;
        String tenantKey = BaseApp.getInstance().getUserInfo().getUserId() + "_" + BaseApp.getInstance().getUserInfo().getRootOrgId();
        List<PhotoUploadInfo> photoUploadInfos = PhotoUploadInfo.find(PhotoUploadInfo.class, " tenantry=? ", new String[]{tenantKey}, "", "id desc ", datas);
        mvpView.onListSuccess(photoUploadInfos);
    }
}
