package cc.alvavia.app.baselib.model.entity.event;

/**
 * 文件上传成功事件
 */
public class PhotoUploadSuccessEvent {
}
