package cc.alvavia.app.saas.module.waste.model.entity.event;

/**
 * @Description 离线标签上传成功时触发事件
 */
public class OffLineComPackageUploadSuccessEvent {
}
