/*
 * Fills the route map with the four "base" group screens, mapping each path to a RouteMeta for its
 * Activity class so that navigating by path can resolve which screen to open.
 */
package com.alibaba.android.arouter.routes;

import cc.alvavia.app.baselib.ui.activity.GuideActivity;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.LoginByCardActivity;
import cc.alvavia.app.baselib.ui.activity.SplashActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The last three arguments are the parameter-type map, the priority and the extra value;
        // null, -1 and Integer.MIN_VALUE are the same for all four routes here.
        atlas.put("/base/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/base/guideactivity", "base", null, -1, Integer.MIN_VALUE));
        atlas.put("/base/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/base/loginactivity", "base", null, -1, Integer.MIN_VALUE));
        atlas.put("/base/LoginByCardActivity", RouteMeta.build(RouteType.ACTIVITY, LoginByCardActivity.class, "/base/loginbycardactivity", "base", null, -1, Integer.MIN_VALUE));
        atlas.put("/base/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/base/splashactivity", "base", null, -1, Integer.MIN_VALUE));
    }
}
