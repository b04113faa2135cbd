/*
 * Loads the menu tree for the all-apps page and hands MainMenuView the group list with children
 * still nested. The encrypted endpoint is tried first; any failure leads to one attempt on the
 * plain endpoint, whose own failure reaches onError.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.MainMenuView;

import java.util.HashMap;
import java.util.Map;

/**
 * 全部应用页：按分组取登陆人的菜单
 */
public class MainMenuPresenter extends BasePresenter<MainMenuView> {

    /**
     * 根据登陆人获取权限菜单(分组及其子菜单)
     **/
    public void listMenuByUser() {
        // Same root and owner codes that the plain fallback passes as arguments.
        Map<String, String> map = new HashMap<>();
        map.put("parentMenuCode", "APP_ALL");
        map.put("belongCode", "APP");
        // 加密接口失败时改用不加密接口
        addSubscription(apiClient.getService(MainService.class).listMenuEncrypt(map), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                // Unlike the home page, the groups are not flattened here, and the data passed on
                // may be null.
                mvpView.listMenuByUserSuccess(entity.getData());
            }

            @Override
            public void onFailure(String msg) {
                listMenuByUserNoEncrypt();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void listMenuByUserNoEncrypt() {
        addSubscription(apiClient.getService(MainService.class).listMenuOrder("APP_ALL", "APP"), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                // Both paths hand the view the same nested shape, so it need not know which
                // endpoint answered.
                mvpView.listMenuByUserSuccess(entity.getData());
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
