/*
 * Wraps a Runnable so that it runs at most once through run(), which drops the task after it
 * finishes.
 */
package app.util;

public class DelayedRunnable implements Runnable {
    public Runnable task = null;
    public long delayMillis;

    public DelayedRunnable(Runnable runnable) {
        task = runnable;
    }

    @Override
    public void run() {
        Runnable runnable = task;
        if (runnable != null) {
            runnable.run();
            // The task is cleared only after a normal return, so if it throws, a later run() calls
            // it again.
            task = null;
        }
    }

    public DelayedRunnable(Runnable runnable, long delayMillis) {
        this.task = runnable;
        this.delayMillis = delayMillis;
    }
}
