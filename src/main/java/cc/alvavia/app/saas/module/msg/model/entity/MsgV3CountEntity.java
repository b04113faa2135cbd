package cc.alvavia.app.saas.module.msg.model.entity;

import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningCountEntity;

/**
 * 消息数量（v3）：typeCount 为未读数
 */
public class MsgV3CountEntity extends HomeWarningCountEntity {
}
