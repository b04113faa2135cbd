package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.v3.view.MsgToTodoView;
import cc.alvavia.app.saas.module.msg.model.entity.CreateTodoRequsetEntity;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;

public class MsgToTodoPresenter extends BasePresenter<MsgToTodoView> {
    /**
     * 提交消息转待办
     *
     * @param entity 待办信息
     */
    public void submit(CreateTodoRequsetEntity entity) {
        addSubscription(apiClient.getService(MsgService.class).createTodo(entity), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity obj) {
                // The response payload is ignored; success is signalled to the view without any
                // data.
                mvpView.submitSuccess();
            }

            @Override
            public void onFailure(String message) {
                mvpView.onError(message);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
