/*
 * Loads the user's app menu and hands it to the view as one flat list of second-level entries. An
 * encrypted menu request is tried first, and if it fails the plain ordered-menu request is sent
 * instead. Each successful response goes through onGetMenuResult, which gathers the children of
 * every top-level menu. When one of those children carries the MNUE_TYPE_WRY code, a third request
 * fetches that menu's function flags and attaches them before the list is delivered. Every request
 * is registered through addSubscription, and errors are reported through mvpView.onError.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.ConView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能主页链接
 */
public class ConPresenter extends BasePresenter<ConView> {

    /************************************************主要功能接口链接 start******************************************************/

    /**
     * 菜单 (新)
     */
    public void listMenuByUser() {
        // Both menu requests use the same parent menu code and owning code: the encrypted call
        // sends them in a map, and the fallback call passes them as two separate arguments.
        Map<String, String> map = new HashMap<>();
        map.put("parentMenuCode", "APP_ALL");
        map.put("belongCode", "APP");
        addSubscription(
                apiClient.getService(MainService.class).listMenuEncrypt(map),
                new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                        // A response handed over here is non-null, so listMenuByUserNoEncrypt
                        // processes it directly and sends no second request.
                        listMenuByUserNoEncrypt(entity);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Passing null is the signal that makes listMenuByUserNoEncrypt fall back
                        // to the plain request.
                        listMenuByUserNoEncrypt(null);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * 菜单
     */
    private void listMenuByUserNoEncrypt(BaseResponseEntity<MenuEntity> data) {
        // The null check chooses the path: an existing response is processed, and null triggers
        // the fallback request.
        if (data != null) {
            onGetMenuResult(data);
        } else {
            addSubscription(
                    apiClient.getService(MainService.class).listMenuOrder("APP_ALL", "APP"),
                    new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
                        @Override
                        public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                            onGetMenuResult(entity);
                        }

                        @Override
                        public void onFailure(String message) {
                            // The fallback is the last attempt, so its failure goes to the view as
                            // an error and nothing is retried.
                            mvpView.onError(message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    }
            );
        }
    }

    /**
     * 菜单获取后进行处理，判断是否有稳烈卡，如有，再次获取功能按钮
     */
    private void onGetMenuResult(BaseResponseEntity<MenuEntity> entity) {
        // Only the children are collected, and the top-level items themselves are dropped. For
        // example, two parents with 3 and 2 children give a list of 5 entries.
        List<MenuEntity> allMenu = new ArrayList();
        boolean hasWry = false;
        MenuEntity menuWry = null;

        if (entity.getData() != null) {
            for (MenuEntity item : entity.getData()) {
                if (item.getChildren() != null) {
                    allMenu.addAll(item.getChildren());

                    for (MenuEntity child : item.getChildren()) {
                        // If more than one child has the special code, the loop keeps overwriting,
                        // so menuWry ends up as the last match. hasWry becomes true as soon as any
                        // child matches.
                        if (CommonConstants.MNUE_TYPE_WRY.equals(child.getMenuCode())) {
                            hasWry = true;
                            menuWry = child;
                        }
                    }
                }
            }
        }

        // Without the special menu the list is delivered at once; with it, delivery waits for the
        // function-flag request.
        if (hasWry) {
            listMenuFuncByUserForWryCard(allMenu, menuWry);
        } else {
            mvpView.listMenuByUserSuccess(allMenu);
        }
    }

    /**
     * 获取所有能权限 （主） 获取菜单功能接口
     */
    private void listMenuFuncByUserForWryCard(List<MenuEntity> allMenu, MenuEntity menuWry) {
        addSubscription(
                apiClient.getService(MainService.class).listMenuFuncByUser(CommonConstants.MNUE_TYPE_WRY),
                new BaseEmptyCallback<BaseResponseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<Object> entity) {
                        // The untyped obj payload is written to JSON and read back so that it
                        // becomes a map from function key to enabled flag.
                        Map<String, Boolean> menuFunc =
                                GsonUtils.fromJson(
                                        GsonUtils.toJson(entity.getObj()),
                                        new TypeToken<Map<String, Boolean>>() {
                                        }.getType()
                                );

                        // menuWry is an element of allMenu, so setting its flags here also changes
                        // the list that is delivered in onFinish.
                        if (menuWry != null) {
                            menuWry.setMenuFunc(menuFunc);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed flag request is reported as an error, and menuWry is left
                        // without flags.
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {
                        // The list is delivered from onFinish rather than onSuccess. After a
                        // successful flag request, menuWry already carries its flags at this
                        // point.
                        mvpView.listMenuByUserSuccess(allMenu);
                    }
                }
        );
    }


    /************************************************主要功能接口链接 end******************************************************/
}
