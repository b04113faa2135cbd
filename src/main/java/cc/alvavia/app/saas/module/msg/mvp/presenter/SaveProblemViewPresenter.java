/*
 * Submits a problem report. The description and remark are wrapped in a problemInfo map and posted
 * through MainService.saveOrUpdateProblem. The view is told on success or given the error message
 * on failure.
 */
package cc.alvavia.app.saas.module.msg.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.module.msg.mvp.view.SaveProblemView;

import java.util.HashMap;
import java.util.Map;

public class SaveProblemViewPresenter extends BasePresenter<SaveProblemView> {

    /**
     * The body is nested as problemInfo holding problemClass, problemDesc and remark. problemClass
     * is a fixed value, so every report sent from here carries the same class.
     */
    public void saveOrUpdateProblem(String problemDesc, String remark) {
        Map<String, Object> param = new HashMap<>(10);
        Map<String, Object> info = new HashMap<>(10);
        info.put("problemClass", "524618846d5655e4b344d8680a51f132");
        info.put("problemDesc", problemDesc);
        info.put("remark", remark);
        param.put("problemInfo", info);
        addSubscription(
                apiClient.getService(MainService.class).saveOrUpdateProblem(param),
                new BaseEmptyCallback<BaseResponseEntity>() {
                    @Override
                    public void onSuccess(BaseResponseEntity model) {
                        // The response body is not read; any success callback counts as saved.
                        mvpView.saveOrUpdateProblemSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
