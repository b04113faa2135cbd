package cc.alvavia.app.saas;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import cc.alvavia.app.baselib.model.net.ApiCenter;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.server.StandinServer;

/**
 * What the device gives the app before it starts, for Robolectric (robolectric.properties names this class):
 * ARouter's route list, which a device finds by scanning the APK's dex, and the server address that the user
 * set on the URL setting screen (the stand-in server on this machine). Then MyApp starts as it is.
 */
public class DeviceApp extends MyApp {
    static String serverUrl;
    private static int test;

    @Override
    public void onCreate() {
        // Robolectric makes a new Application, with empty storage, for each test in one JVM, while libraries keep
        // static state: clear the preference and service caches, and hand ARouter the current Application below.
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // FileProvider keeps the roots of the first test's storage folders
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // ButterKnife turns clicks back on from a main-looper task that a finished test never runs
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // the activities of earlier tests stay subscribed to the default EventBus
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            ApiCenter.reset();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Replies to an earlier test's requests reach the main thread through that test's scheduler, which drops them.
        int current = ++test;
        Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (current == test) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
        // A fresh stand-in server, with its data as shipped, for each test.
        serverUrl = StandinServer.start();
        // Fixed addresses named in the code reach the stand-in server through the JVM's proxy setting.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", serverUrl.replaceAll(".*:(\\d+)/$", "$1"));
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", Set.of(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"))
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode).commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("SP_NAME_CONFIG", Context.MODE_PRIVATE).edit()
                .putString("SP_URL_API", serverUrl).putString("BASE_URL_API_NAME", "本机服务器").commit();
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
