/*
 * Backs the quick-app settings page. Loading is a chain: the encrypted menu request is flattened
 * to the children of all groups, then the user's quick apps are fetched, and both lists reach the
 * view together in one callback. Adding or removing a quick app posts the menu code and, on
 * success, reruns the whole chain so the page shows the server's state. A failure at either
 * loading step goes to onError, while a failed change goes to onActionError.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.MenuSettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页快捷应用设置：全部应用与已选应用，添加和移除快捷应用
 */
public class MenuSettingPresenter extends BasePresenter<MenuSettingView> {

    /**
     * 先取全部应用(各分组下的菜单)，再取已选的快捷应用，一起交给页面
     */
    public void listMenuByUser() {
        Map<String, String> map = new HashMap<>();
        map.put("parentMenuCode", "APP_ALL");
        map.put("belongCode", "APP");
        // There is no plain-endpoint fallback here; a failure ends loading.
        addSubscription(apiClient.getService(MainService.class).listMenuEncrypt(map), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                // Groups with null children are skipped; for G1{x,y} and G2 with null children the
                // list is [x,y].
                List<MenuEntity> allMenu = new ArrayList<>();
                if (entity.getData() != null) {
                    for (MenuEntity group : entity.getData()) {
                        if (group.getChildren() != null) {
                            allMenu.addAll(group.getChildren());
                        }
                    }
                }
                // The quick-app request starts only after the full list is built, so the view
                // never gets one list without the other.
                listUserApp(allMenu);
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

    private void listUserApp(List<MenuEntity> allMenu) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        addSubscription(apiClient.getService(MainService.class).listUserApp(params), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                // Null quick-app data becomes an empty list, so neither argument the view receives
                // is null.
                mvpView.listMenuByUserSuccess(allMenu, entity.getData() == null ? new ArrayList<>() : entity.getData());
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

    /**
     * 添加快捷应用，成功后重新加载
     */
    public void saveAppQuick(String menuCode) {
        // Only the menu code is sent; add and remove share this body shape.
        Map<String, Object> body = new HashMap<>();
        body.put("menuCode", menuCode);
        addSubscription(apiClient.getService(MainService.class).saveAppQuick(body), reloadAfterChange());
    }

    /**
     * 移除快捷应用，成功后重新加载
     */
    public void removeAppQuick(String menuCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("menuCode", menuCode);
        addSubscription(apiClient.getService(MainService.class).removeAppQuick(body), reloadAfterChange());
    }

    /**
     * 快捷应用改动成功后重新加载
     */
    private BaseEmptyCallback<BaseResponseEntity> reloadAfterChange() {
        // Each change gets a new callback; success reloads everything from the server instead of
        // editing the page's lists locally.
        return new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onSuccess(BaseResponseEntity entity) {
                listMenuByUser();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onActionError(msg);
            }

            @Override
            public void onFinish() {
            }
        };
    }
}
