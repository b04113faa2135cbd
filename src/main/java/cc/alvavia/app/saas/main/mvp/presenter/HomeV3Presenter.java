/*
 * Drives the v3 home page: each method queues a network request through addSubscription and hands
 * the result to HomeV3View. listMenuByUser starts three independent requests, for the menu tree,
 * the user's quick menus and the home counts, so their view callbacks can arrive in any order. The
 * menu path tries the encrypted endpoint first, falls back to the plain one, flattens groups into
 * one list, and may make one more request for the pollution-source menu's feature flags before
 * reporting. Other public methods store the offline auto-upload flag, read the unread-message
 * total and switch the current unit.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.servers.BaseService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.HomeV3View;
import cc.alvavia.app.saas.main.v3.model.entity.response.AppHomeCountResponse;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;
import cc.alvavia.app.saas.module.msg.model.service.MsgService;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页(v3)逻辑处理：全部菜单(统计卡片)、快捷菜单、首页数量、未读消息数、切换单位
 */
public class HomeV3Presenter extends BasePresenter<HomeV3View> {

    /**
     * 根据登陆人获取权限菜单，同时刷新快捷菜单和首页数量
     **/
    public void listMenuByUser() {
        // These two codes select the app's top-level menu root; the plain fallback passes the same
        // two values as arguments.
        Map<String, String> map = new HashMap<>();
        map.put("parentMenuCode", "APP_ALL");
        map.put("belongCode", "APP");
        // 加密接口失败时改用不加密接口
        addSubscription(apiClient.getService(MainService.class).listMenuEncrypt(map), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                onGetMenuResult(entity);
            }

            @Override
            public void onFailure(String msg) {
                // Any failure of the encrypted call leads to exactly one attempt on the plain
                // endpoint, which reports its own failure to the view.
                listMenuByUserNoEncrypt();
            }

            @Override
            public void onFinish() {
            }
        });
        // Both start right after the menu request is queued, without waiting for its result.
        listUserApp();
        listAppHomeCount();
    }

    private void listMenuByUserNoEncrypt() {
        addSubscription(apiClient.getService(MainService.class).listMenuOrder("APP_ALL", "APP"), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                onGetMenuResult(entity);
            }

            @Override
            public void onFailure(String msg) {
                // The plain request has no further fallback, so its failure ends menu loading with
                // onError.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 取各分组下的菜单；有污染源菜单时先取它的功能开关(废水/废气)再交给页面
     */
    private void onGetMenuResult(BaseResponseEntity<MenuEntity> entity) {
        // Only the second level is kept: for groups A{a1,a2} and B{b1} the list is [a1,a2,b1].
        // Groups with null children are skipped, and absent data gives an empty list.
        List<MenuEntity> allMenu = new ArrayList<>();
        MenuEntity menuWry = null;
        if (entity.getData() != null) {
            for (MenuEntity item : entity.getData()) {
                if (item.getChildren() != null) {
                    allMenu.addAll(item.getChildren());
                    for (MenuEntity child : item.getChildren()) {
                        // If several children carry the pollution-source code, the last one
                        // scanned is kept.
                        if (CommonConstants.MNUE_TYPE_WRY.equals(child.getMenuCode())) {
                            menuWry = child;
                        }
                    }
                }
            }
        }
        if (menuWry == null) {
            // Without that menu the list is reported at once and no flag request is made.
            mvpView.listMenuByUserSuccess(allMenu);
            return;
        }
        // menuWry is reassigned in the loop and so cannot be captured by the callback; this final
        // copy can.
        MenuEntity wry = menuWry;
        addSubscription(apiClient.getService(MainService.class).listMenuFuncByUser(CommonConstants.MNUE_TYPE_WRY), new BaseEmptyCallback<BaseResponseEntity<Object>>() {
            @Override
            public void onSuccess(BaseResponseEntity<Object> objectBaseResponseEntity) {
                // The obj payload is untyped, so it is written back to JSON and parsed as a map of
                // flag names to booleans. The map is set on the same instance held in allMenu, so
                // the list passed in onFinish already carries it.
                Map<String, Boolean> menuFunc = GsonUtils.fromJson(GsonUtils.toJson(objectBaseResponseEntity.getObj()), new TypeToken<Map<String, Boolean>>() {
                }.getType());
                wry.setMenuFunc(menuFunc);
            }

            @Override
            public void onFailure(String msg) {
                // A failed flag request is only logged; menuFunc on that entry stays null.
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {
                // 功能开关取失败时仍显示卡片(两种都显示)
                mvpView.listMenuByUserSuccess(allMenu);
            }
        });
    }

    /**
     * 快捷菜单
     */
    private void listUserApp() {
        Map<String, Object> params = new HashMap<>();
        // Both the quick-menu and count requests read the stored user info for the user id and use
        // the root organization id as tenant, so they assume a logged-in user.
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        addSubscription(apiClient.getService(MainService.class).listUserApp(params), new BaseEmptyCallback<BaseResponseEntity<MenuEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MenuEntity> entity) {
                // The data list goes to the view as-is and may be null.
                mvpView.listQuickMenu(entity.getData());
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
     * 首页数量：事项、隐患、预警；失败时页面显示"-"
     */
    private void listAppHomeCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        params.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        addSubscription(apiClient.getService(HomeService.class).listAppHomeCount(params), new BaseEmptyCallback<BaseResponseEntity<AppHomeCountResponse>>() {
            @Override
            public void onSuccess(BaseResponseEntity<AppHomeCountResponse> entity) {
                mvpView.listAppHomeCountSuccess(entity.getObj());
            }

            @Override
            public void onFailure(String msg) {
                // Failure reaches the view through the same success callback, with null as the
                // signal.
                mvpView.listAppHomeCountSuccess(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 根据登陆人获取菜单功能开关，保存离线包自动上传开关
     **/
    public void listMenuFuncByUser(String menuCode) {
        addSubscription(apiClient.getService(MainService.class).listMenuFuncByUser(menuCode), new BaseEmptyCallback<BaseResponseEntity<Object>>() {
            @Override
            public void onSuccess(BaseResponseEntity<Object> objectBaseResponseEntity) {
                Map<String, Boolean> map = GsonUtils.fromJson(GsonUtils.toJson(objectBaseResponseEntity.getObj()), new TypeToken<Map<String, Boolean>>() {
                }.getType());
                // Stays false when the payload is null or lacks the key, so a true value saved
                // earlier is overwritten with false rather than kept.
                boolean autoUpload = false;
                if (map != null && map.containsKey("AUTO_UPLOAD_OFF_LINE_PACKAGE")) {
                    autoUpload = map.get("AUTO_UPLOAD_OFF_LINE_PACKAGE");
                }
                SPUtils.getInstance().put("SP_APP_AUTO_UPLOAD_OFF_LINE_PACKAGE", autoUpload);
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
     * 未读消息总数(只取1条，用返回的总数)
     */
    public void getMsgList() {
        Map<String, Object> paramsJson = new HashMap<>(10);
        paramsJson.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        paramsJson.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        paramsJson.put("typeCode", "UNREAD");
        paramsJson.put("readStatus", "UNREAD");
        paramsJson.put("size", 1);
        paramsJson.put("current", 1);
        // The request is wrapped: the outer map names the resource and version to call, and the
        // inner parameters travel serialized as one JSON string under jsonParam.
        Map<String, Object> paramsJsonAll = new HashMap<>();
        paramsJsonAll.put("resVer", "1");
        paramsJsonAll.put("resProjectId", "");
        paramsJsonAll.put("resCode", "HOMEPAGE02_007");
        paramsJsonAll.put("certCode", "sc-res-CERT_CODE");
        paramsJsonAll.put("jsonParam", GsonUtils.toJson(paramsJson));
        addSubscription(apiClient.getService(MsgService.class).getMsgV3List(paramsJsonAll), new BaseEmptyCallback<BaseResponseEntity<MsgV3Entity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<MsgV3Entity> entity) {
                mvpView.getMsgListSuccess(entity.getTotal());
            }

            @Override
            public void onFailure(String msg) {
                // On failure the view is not called, so it keeps whatever count it showed before.
                LogUtils.d(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 主页切换单位
     **/
    public void changeOrg(UserInfoEntity entity) {
        // Sends the chosen organization and its root organization.
        addSubscription(apiClient.getService(BaseService.class).changeOrg(entity.getOrgId(), entity.getRootOrgId()), new BaseEmptyCallback<BaseResponseEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<UserInfoEntity> entityBaseResponseEntity) {
                // The server's user info is saved before the view callback runs; the view receives
                // the caller's entity, not the server reply.
                HomePresenter.saveUserInfo(entityBaseResponseEntity.getObj());
                mvpView.showChangeEntSuccess(entity);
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
