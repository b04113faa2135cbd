package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoCountEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.v3.view.ToDoView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoPresenter extends BasePresenter<ToDoView> {
    public void getTodoList(String typeCode, int current, int size) {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        paramsJson.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("typeCode", typeCode);
        // Paging values are turned into strings, so Gson writes them as JSON strings rather than
        // numbers.
        paramsJson.put("current", current + "");
        paramsJson.put("size", size + "");
        Map<String, Object> paramsJsonAll = new HashMap<String, Object>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE01_004");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(MainService.class).getTodoList(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<ToDoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<ToDoEntity> obj) {
                mvpView.getTodoListSuccess(obj.getData(), obj.getTotal());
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

    /**
     * Starts the count chain; the result arrives later through listTodoCountSuccess, not as a
     * return value.
     */
    public void getTodoCount() {
        Map<String, String> paramsJson = new HashMap<>();
        paramsJson.put("parentMenuCode", "APP_ALL");
        paramsJson.put("belongCode", "APP");
        addSubscription(apiClient.getService(MainService.class).listMenuEncrypt(paramsJson), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> obj) {
                listMenuByUserNoEncrypt(obj);
            }

            @Override
            public void onFailure(String message) {
                // A failure of the encrypted menu call is not shown to the user; passing null
                // makes the next step retry with the plain menu endpoint.
                listMenuByUserNoEncrypt(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Chooses the menu source: a non-null response is used directly, and null triggers
     * listMenuOrder with the same parent and belong codes. Only a failure of this fallback reaches
     * the view as an error, and in that case no counts are requested.
     */
    private void listMenuByUserNoEncrypt(BaseResponseEntity<MenuEntity> entity) {
        if (entity != null) {
            onGetMenuResult(entity);
        } else {
            addSubscription(apiClient.getService(MainService.class).listMenuOrder("APP_ALL", "APP"), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
                @Override
                public void onSuccess(BaseResponseEntity<MenuEntity> obj) {
                    onGetMenuResult(obj);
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

    /**
     * Flattens the menu tree one level deep: only children of top-level menus are indexed, so
     * top-level entries and deeper levels are left out. Duplicate codes keep the last entry seen,
     * and a null data list yields an empty map, which hides the menu-gated types later on.
     */
    private void onGetMenuResult(BaseResponseEntity<MenuEntity> entity) {
        Map<String, MenuEntity> allMenu = new HashMap<>();
        if (entity.getData() != null) {
            for (MenuEntity entity1 : entity.getData()) {
                if (entity1.getChildren() != null) {
                    for (MenuEntity entity2 : entity1.getChildren()) {
                        allMenu.put(entity2.getMenuCode(), entity2);
                    }
                }
            }
        }
        getTodoCount(allMenu);
    }

    /**
     * Fetches the per-type counts and turns them into the ordered summary list; allMenu decides
     * which menu-gated types are shown.
     */
    private void getTodoCount(Map<String, MenuEntity> allMenu) {
        Map<String, Object> paramsJson = new HashMap<String, Object>(10);
        paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        paramsJson.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        Map<String, Object> paramsJsonAll = new HashMap<String, Object>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE01_005");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(MainService.class).getTodoCount(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<ToDoCountEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<ToDoCountEntity> obj) {
                List<ToDoCountEntity> list = new ArrayList<>();
                // Indexed by typeCode; if the server repeats a type, the later record wins.
                Map<String, ToDoCountEntity> acount = new HashMap<>();
                if (obj.getData() != null) {
                    for (ToDoCountEntity entity : obj.getData()) {
                        acount.put(entity.getTypeCode(), entity);
                    }
                }
                double total = 0;
                // The XJ type is kept only if the user has either version of its menu; any type
                // other than the four handled here is dropped.
                if (acount.containsKey(CommonConstants.TODO_TYPE_XJ) && (allMenu.containsKey(CommonConstants.MNUE_TYPE_XJ) || allMenu.containsKey(CommonConstants.MNUE_TYPE_XJ_V2))) {
                    ToDoCountEntity entity = acount.get(CommonConstants.TODO_TYPE_XJ);
                    // typeCount arrives as text and must parse as a number. The sum is kept as a
                    // double and truncated at the end, so counts "3" and "2.0" give a total of 5.
                    total += Double.parseDouble(entity.getTypeCount());
                    entity.setTypeName("巡检任务");
                    // When both menu versions exist, the first one's code is used; XJ is the only
                    // type that receives a menu code.
                    if (allMenu.containsKey(CommonConstants.MNUE_TYPE_XJ)) {
                        entity.setMenuCode(allMenu.get(CommonConstants.MNUE_TYPE_XJ).getMenuCode());
                    } else if (allMenu.containsKey(CommonConstants.MNUE_TYPE_XJ_V2)) {
                        entity.setMenuCode(allMenu.get(CommonConstants.MNUE_TYPE_XJ_V2).getMenuCode());
                    }
                    list.add(entity);
                }
                // HG and RC are added whenever the server reports them, with no menu check.
                if (acount.containsKey(CommonConstants.TODO_TYPE_HG)) {
                    ToDoCountEntity entity = acount.get(CommonConstants.TODO_TYPE_HG);
                    total += Double.parseDouble(entity.getTypeCount());
                    entity.setTypeName("合规事项");
                    list.add(entity);
                }
                // YW needs its own menu code in allMenu to be shown.
                if (acount.containsKey(CommonConstants.TODO_TYPE_YW) && allMenu.containsKey(CommonConstants.MNUE_TYPE_YW)) {
                    ToDoCountEntity entity = acount.get(CommonConstants.TODO_TYPE_YW);
                    total += Double.parseDouble(entity.getTypeCount());
                    entity.setTypeName("运维信息");
                    list.add(entity);
                }
                if (acount.containsKey(CommonConstants.TODO_TYPE_RC)) {
                    ToDoCountEntity entity = acount.get(CommonConstants.TODO_TYPE_RC);
                    total += Double.parseDouble(entity.getTypeCount());
                    entity.setTypeName("日程管理");
                    list.add(entity);
                }
                // Entries keep the fixed order XJ, HG, YW, RC whatever order the server used. The
                // double total is cast to int, which drops any fraction, so 4.5 becomes 4.
                mvpView.listTodoCountSuccess(list, (int) total);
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
