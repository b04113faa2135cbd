/*
 * Registers the seven screens of the "app" route group by putting one RouteMeta per path into the
 * map passed to loadInto, so a lookup by path resolves the Activity class to start. Every entry
 * here has type ACTIVITY, group "app", no parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.MainV3Activity;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.main.ui.activity.UrlSettingActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.OfflineConPackageUploadActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.PreLabelOffLineActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Map.put replaces any earlier value under the same key, so a path repeated in this method
        // would keep only its last entry. The key keeps its mixed case while the RouteMeta holds
        // the lowercased path, for example "/app/MainV3Activity" is stored with
        // "/app/mainv3activity".
        atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/MainV3Activity", RouteMeta.build(RouteType.ACTIVITY, MainV3Activity.class, "/app/mainv3activity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/OffLineMainActivity", RouteMeta.build(RouteType.ACTIVITY, OffLineMainActivity.class, "/app/offlinemainactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/OfflineConPackageUploadActivity", RouteMeta.build(RouteType.ACTIVITY, OfflineConPackageUploadActivity.class, "/app/offlineconpackageuploadactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/PreLabelOffLineActivity", RouteMeta.build(RouteType.ACTIVITY, PreLabelOffLineActivity.class, "/app/prelabelofflineactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/UrlSettingActivity", RouteMeta.build(RouteType.ACTIVITY, UrlSettingActivity.class, "/app/urlsettingactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", null, -1, Integer.MIN_VALUE));
    }
}
