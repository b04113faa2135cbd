/*
 * Result callbacks for one picture upload. PhotoUploadService implements them to advance its
 * queue.
 */
package cc.alvavia.app.baselib.mvp.view;

import cc.alvavia.app.baselib.model.entity.FileUploadResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;

/**
 * 图片上传结果
 */
public interface PhotoSelectorView extends BaseView {
    void uploadPictureSuccess(FileUploadResponseEntity.MessageBean message);

    void uploadPictureError(String msg);
}
