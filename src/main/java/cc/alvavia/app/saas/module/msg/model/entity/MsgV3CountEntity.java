package cc.alvavia.app.saas.module.msg.model.entity;

/**
 * 消息数量（v3，原样交给页面）
 */
public class MsgV3CountEntity {
}
