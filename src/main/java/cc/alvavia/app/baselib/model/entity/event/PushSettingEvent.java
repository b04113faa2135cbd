package cc.alvavia.app.baselib.model.entity.event;

/**
 * 新消息推送设置事件
 */
public class PushSettingEvent {
}
