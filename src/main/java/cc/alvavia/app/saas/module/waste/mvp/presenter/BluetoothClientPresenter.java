/*
 * Loads one page of stored offline packages whose state is '0', highest id first. The query runs
 * on the calling thread, and the page goes straight to the view.
 */
package cc.alvavia.app.saas.module.waste.mvp.presenter;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.BluetoothClientView;

import java.util.List;

public class BluetoothClientPresenter extends BasePresenter<BluetoothClientView> {

    public void list(int pageSize, int current){
        //分页: 偏移量,条数
        String limitStr = ((current - 1)* pageSize)  + "," + pageSize;
        String where = " state = '0' ";
        String orderBy = "id desc ";
        List<OffLineComPackage> list = OffLineComPackage.find(OffLineComPackage.class,where,null,"",orderBy,limitStr);
        mvpView.onListSuccess(list);
    }
}
