package q6;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
/**
 * Optional handlers applied when schedulers are created or handed out.
 */
public final class a_2 {
    /**
     * Volatile, so a handler set on one thread is seen by the others. Null means no handler.
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> a;
    public static volatile Function<Scheduler, Scheduler> b;

    /**
     * Applies the function to the value, rethrowing any failure unchecked.
     */
    public static <T, R> R a(Function<T, R> function, T value) {
        try {
            return function.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Applies the init handler to the callable; the result must not be null.
     */
    public static Scheduler b(Function<Callable<Scheduler>, Scheduler> function, Callable<Scheduler> callable) {
        Scheduler scheduler = a(function, callable);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    /**
     * Calls the callable; a null result or any failure is rethrown unchecked.
     */
    public static Scheduler c(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            // This check is inside the try, so its exception also passes through Exceptions.a.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Creates the scheduler through the init handler if one is set, else by calling the callable.
     */
    public static Scheduler d(Callable<Scheduler> callable) {
        // A null callable fails before any handler runs.
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once into a local, so a concurrent reset cannot null it between the check and the
        // call.
        Function<Callable<Scheduler>, Scheduler> handler = a_2.a;
        if (handler == null) {
            return c(callable);
        }
        return b(handler, callable);
    }

    /**
     * Passes the scheduler through the handler if one is set.
     */
    public static Scheduler e(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once for the same reason as in d. With no handler the scheduler is returned
        // unchanged.
        Function<Scheduler, Scheduler> handler = a_2.b;
        if (handler == null) {
            return scheduler;
        }
        return a(handler, scheduler);
    }
}
