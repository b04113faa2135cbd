/*
 * Casts the shared base-application instance to this app's type for typed access.
 */
package cc.alvavia.app.saas;

import cc.alvavia.app.baselib.BaseApp;

/**
 * 应用入口
 */
public class MyApp extends BaseApp {

    public static MyApp getInstance() {
        return (MyApp) BaseApp.getInstance();
    }
}
