/*
 * Callbacks for choosing users: the loaded organisation tree, a list of user info entities, or an
 * error message.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.module.msg.model.entity.OrgTreeEntity;

import java.util.List;

public interface SelectUserView extends BaseView {
    void listOrgTreeSuccess(OrgTreeEntity response);

    void listUsersSuccess(List<UserInfoEntity> response);

    void onError(String e);
}
