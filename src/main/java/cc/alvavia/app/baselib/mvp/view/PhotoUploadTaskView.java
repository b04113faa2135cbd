/*
 * Receives the queued upload records for display.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.mvp.base.BaseView;

import java.util.List;

/**
 * 图片上传任务列表
 */
public interface PhotoUploadTaskView extends BaseView {
    void onListSuccess(List<PhotoUploadInfo> result);
}
