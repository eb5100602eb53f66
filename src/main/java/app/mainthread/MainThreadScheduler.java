/*
 * Exposes a Scheduler that posts work to the main Looper through HandlerScheduler. The default is
 * built inside a Callable passed to initMainThreadScheduler, which lets an installed RxAndroid
 * hook supply the scheduler instead. getMainThread also passes it through onMainThreadScheduler on
 * each call.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

/**
 * Provides the scheduler that works with a {@link Looper} on the application's main thread.
 */
public final class MainThreadScheduler {
    public static final Scheduler mainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() {
            return MainThreadHolder.mainThread;
        }
    });

    public static Scheduler getMainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThread);
    }

    public static final class MainThreadHolder {
        public static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
