/*
 * Presenter results for the to-do screen. Both the list and count callbacks carry an int mode
 * alongside their data, and failures arrive as an error string.
 */
package cc.alvavia.app.saas.main.v3.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.ToDoCountEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;

import java.util.List;

/**
 * 待办
 */

public interface ToDoView extends BaseView {

    void onError(String e);

    //获取待办列表
    void getTodoListSuccess(List<ToDoEntity> data, int mode);

    //获取待办数量
    void listTodoCountSuccess(List<ToDoCountEntity> data, int mode);
}
