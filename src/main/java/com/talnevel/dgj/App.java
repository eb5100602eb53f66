/*
 * Application subclass that, at process start, sets up the shared HTTP client config, event
 * tracking, JPush, the bot client, device info, Bugly crash reporting and TLS settings, in that
 * order. onCreate drives this by calling the instance helpers, but if Analytics.isEnabled returns
 * true it returns before any of them, leaving instance and eventTracker null. A static stack of
 * weak activity references, filled and emptied through Companion, lets callers finish the tracked
 * activities or kill the process after clearing cached policy and config.
 */
package com.talnevel.dgj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.paradigm.botkit.BotKitClient;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.talnevel.sxzfzs.R;

import cache.CacheManager;

import config.ApiUrls;
import config.AppConfig;
import config.CacheKeys;
import config.PolicyCache;

import app.analytics.Analytics;
import app.analytics.EventRecorder;

import app.config.ConfigHelper;

import app.http.ApiConfig;
import app.http.HttpManager;
import app.http.SystemHostnameVerifier;

import logging.Logger;

import app.session.UserCache;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class App extends Application {
    /**
     * Built with a null marker, which the two-argument constructor ignores.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Weak references keep finished activities collectable. Entries stay until removeActivity is
     * called with the same reference object.
     */
    public static final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    /**
     * Assigned only in onCreate after the early return, so it reads null before then or when setup
     * is skipped.
     */
    @SuppressLint("StaticFieldLeak")
    public static App instance;

    /**
     * Stays null until onCreate reaches Analytics.getInstance; reportEvent checks for that.
     */
    public EventRecorder eventTracker;

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at runtime, so any Throwable leaves unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(...) and the
        // compiler sees the path end.
        throw (T) thrown;
    }

    public static final Stack<WeakReference<Activity>> getActivityStack() {
        return activityStack;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs right after the base context is attached, before onCreate touches classes that may
        // live outside the primary dex.
        MultiDex.install(this);
    }

    // Sets the hostname verifier and SSL socket factory on the HTTP client through reflection.
    public final void configureSsl() {
        HttpManager.INSTANCE.getOkHttpClient();
        SystemHostnameVerifier hostnameVerifier = SystemHostnameVerifier.INSTANCE;
        try {
            // The context uses SystemTrustManager, whose constructor can throw
            // GeneralSecurityException; that lands in the catch below.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            Field clientField = HttpManager.class.getDeclaredField("mOkHttpClient");
            clientField.setAccessible(true);
            Class<?> cls = Class.forName("");
            Field hostnameVerifierField = cls.getDeclaredField("hostnameVerifier");
            hostnameVerifierField.setAccessible(true);
            // Writes the verifier and socket factory into private fields via setAccessible,
            // bypassing the client's public API.
            hostnameVerifierField.set(clientField.get(HttpManager.INSTANCE.getOkHttpClient()), hostnameVerifier);
            Field socketFactoryField = cls.getDeclaredField("sslSocketFactory");
            socketFactoryField.setAccessible(true);
            socketFactoryField.set(clientField.get(HttpManager.INSTANCE.getOkHttpClient()), sslContext.getSocketFactory());
        } catch (Exception e) {
            // Every reflection or SSL failure is only logged, so startup goes on with the client
            // as it was.
            Logger.error("", e.getMessage());
        }
    }

    public final void initHttpConfig() {
        // onCreate calls this first, so HttpManager has its config before configureSsl reads the
        // client.
        ApiConfig apiConfig = new ApiConfig().addHosts(ApiUrls.getHost()).baseUrl(getBaseUrl()).setPort(-1).setCleartext(false);
        HttpManager.INSTANCE.setConfig(apiConfig);
    }

    public final String getVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName;
        } catch (Throwable throwable) {
            // A package-manager lookup failure, such as a missing package, escapes unchecked and
            // aborts initDeviceInfo.
            throw rethrow(throwable);
        }
    }

    public final String getBaseUrl() {
        return ApiUrls.getServerUrl();
    }

    public final void initDeviceInfo() {
        // Produces Android_<model>_<release>_<odName>, joining the three values with underscores
        // after the fixed prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("Android");
        sb.append('_');
        sb.append(Build.MODEL);
        sb.append('_');
        sb.append(Build.VERSION.RELEASE);
        sb.append('_');
        Resources resources = getResources();
        sb.append(resources.getString(R.string.odName));
        AppConfig.INSTANCE.setDeviceInfo(sb.toString());
        AppConfig.INSTANCE.setVersionName(getVersionName());
    }

    public final void reportEvent(Object obj) {
        EventRecorder tracker = eventTracker;
        if (tracker != null) {
            tracker.record(obj);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Analytics.isEnabled(this)) {
            return;
        }
        // Order matters: the HTTP config precedes configureSsl at the end.
        initHttpConfig();
        this.eventTracker = Analytics.getInstance(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Anything calling getInstance during the JPush setup above still sees null.
        instance = this;
        BotKitClient botKitClient = BotKitClient.getInstance();
        botKitClient.init(this, "");
        initDeviceInfo();
        Logger.setEnabled(false);
        String buglyAppId = ConfigHelper.INSTANCE.getAppId();
        Bugly.init(this, buglyAppId, false);
        CrashReport.setUserSceneTag(getApplicationContext(), ConfigHelper.INSTANCE.getSceneTag());
        // areEqual is null-safe, so a missing cache entry counts as not a development device; only
        // the exact string "1" gives true.
        boolean developmentDevice = Intrinsics.areEqual(CacheManager.getInstance(this).getString(CacheKeys.INSTANCE.getDevelopmentDeviceKey()), "1");
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), developmentDevice);
        configureSsl();
    }

    public static final class Companion {
        public Companion() {
        }

        public final void cleanup() {
            // Clears cached policy and resets AppConfig. Unlike flush, it leaves UserCache alone.
            PolicyCache.INSTANCE.clear();
            AppConfig.INSTANCE.reset();
        }

        public final void exitProcess() {
            cleanup();
            // Kills the app's own process; nothing after this call runs.
            Process.killProcess(Process.myPid());
        }

        public final void finishAllActivities() {
            // Collects first and finishes afterwards, so the stack is not walked while finish()
            // runs. Entries whose activity was collected or is already finishing are skipped, and
            // none are removed from the stack here.
            ArrayList arrayList = new ArrayList();
            for (Object obj : App.getActivityStack()) {
                WeakReference weakReference = (WeakReference) obj;
                Activity activity = (Activity) weakReference.get();
                if (activity != null ? !activity.isFinishing() : true) {
                    arrayList.add(obj);
                }
            }
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                // A reference cleared between the two passes yields null and is skipped.
                Activity toFinish = (Activity) ((WeakReference) iterator.next()).get();
                if (toFinish != null) {
                    toFinish.finish();
                }
            }
        }

        public final void flush() {
            UserCache.INSTANCE.clearCache();
        }

        public final App getApp() {
            // Same value as App.getInstance, so null before onCreate assigns it.
            return App.getInstance();
        }

        public final void pushActivity(WeakReference<Activity> task) {
            App.getActivityStack().push(task);
        }

        public final void removeActivity(WeakReference<Activity> task) {
            // WeakReference keeps identity equality, so only the exact object passed to
            // pushActivity is removed.
            App.getActivityStack().remove(task);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final App getInstance() {
        return instance;
    }

    /** Ends the app process (MainActivity's second back press). */
    public static void exitApp() {
        // Clears caches through cleanup before the process is killed.
        Companion.exitProcess();
    }
}
