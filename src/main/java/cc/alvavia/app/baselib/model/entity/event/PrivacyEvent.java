/*
 * A BaseEvent whose constructor records the given success flag through the inherited setSuccess.
 */
package cc.alvavia.app.baselib.model.entity.event;

import cc.alvavia.app.baselib.model.entity.BaseEvent;

public class PrivacyEvent extends BaseEvent {
    public PrivacyEvent(boolean isSuccess) {
        setSuccess(isSuccess);
    }
}
