/*
 * Runs RxJava work on the thread of an Android Handler by posting runnables with a delay.
 * scheduleDirect posts straight to the handler. createWorker returns a HandlerWorker that tags
 * each of its messages with itself, so that one dispose call can remove all of them. Every task is
 * wrapped in a ScheduledRunnable, which can be disposed individually and routes thrown exceptions
 * to RxJavaPlugins.onError.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposables;
/** A {@linkplain Scheduler scheduler} which uses a {@link Handler} for scheduling. */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Lets any installed RxJava plugin hook wrap or replace the runnable before it is posted.
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // The delay is converted to milliseconds, so 2 SECONDS becomes 2000. These posts carry no
        // worker token, so a worker's dispose never removes them.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;

        /**
         * Volatile so that a dispose() on another thread is seen by schedule without locking.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // Once disposed, nothing is posted, and the returned Disposable is already disposed.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            // Message.obtain with a callback makes the handler run scheduled when the message is
            // delivered.
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                // Removes the just-sent message again so that no task outlives a dispose that
                // raced with this call.
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, which covers all tasks it
            // scheduled but not those from scheduleDirect.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override public void dispose() {
            // Only removes a pending post; a run already in progress is not interrupted.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        /**
         * Catching Throwable keeps an exception from reaching the Looper and hands it to
         * RxJavaPlugins.onError instead.
         */
        @Override public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
