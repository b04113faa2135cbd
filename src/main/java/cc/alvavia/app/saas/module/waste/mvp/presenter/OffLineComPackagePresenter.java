/*
 * Pages through stored offline packages, newest id first. An optional keyword is matched against
 * batch number, waste name and waste code, and an optional state is matched exactly. Filters are
 * added to the clause as bound arguments, and the result goes to the view on the calling thread.
 */
package cc.alvavia.app.saas.module.waste.mvp.presenter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.module.waste.mvp.view.OffLineComPackageView;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OffLineComPackagePresenter extends BasePresenter<OffLineComPackageView> {

    public void list(int pageSize, int current,String keyWords, String state){
        //分页: 偏移量,条数
        String limitStr = ((current - 1)* pageSize)  + "," + pageSize;
        String userId = BaseApp.getInstance().getUserInfo().getUserId();
        // "1=1" lets each optional filter start with "and" without tracking whether it is the
        // first condition.
        String where = " 1=1 ";
        List<String> args = new ArrayList<>();
        if (!StringUtils.isEmpty(keyWords)){
            // The keyword is wrapped for a substring match, e.g. "ab" becomes "%ab%". It is then
            // added three times, once for each placeholder, in the order they appear.
            String like = "%" + keyWords + "%";
            where += "and (";
            where += "batch_number like ? ";
            where += "or waste_name like ? ";
            where += "or waste_code like ? ";
            where += ")";
            args.add(like);
            args.add(like);
            args.add(like);
        }

        if (!StringUtils.isEmpty(state)){
            where += " and state = ? ";
            args.add(state);
        }
        String orderBy = "id desc ";
        // With no filters the clause has no placeholders, so null is passed instead of an empty
        // array.
        String[] whereArgs = args.isEmpty() ? null : args.toArray(new String[0]);
        List<OffLineComPackage> list = OffLineComPackage.find(OffLineComPackage.class,where,whereArgs,"",orderBy,limitStr);
        mvpView.onListSuccess(list);
    }
}
