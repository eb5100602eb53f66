package q6;

import java.util.concurrent.Callable;

import p6.t_2;

import t6.b_2;

import u6.n_2;

/**
 * Optional handlers applied when schedulers are created or handed out.
 */
public final class a_2 {
    /**
     * Volatile, so a handler set on one thread is seen by the others. Null means no handler.
     */
    public static volatile n_2<Callable<t_2>, t_2> a;
    public static volatile n_2<t_2, t_2> b;

    /**
     * Applies the function to the value, rethrowing any failure unchecked.
     */
    public static <T, R> R a(n_2<T, R> function, T value) {
        try {
            return function.a(value);
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    /**
     * Applies the init handler to the callable; the result must not be null.
     */
    public static t_2 b(n_2<Callable<t_2>, t_2> function, Callable<t_2> callable) {
        t_2 scheduler = a(function, callable);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    /**
     * Calls the callable; a null result or any failure is rethrown unchecked.
     */
    public static t_2 c(Callable<t_2> callable) {
        try {
            t_2 scheduler = callable.call();
            // This check is inside the try, so its exception also passes through b_2.a.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    /**
     * Creates the scheduler through the init handler if one is set, else by calling the callable.
     */
    public static t_2 d(Callable<t_2> callable) {
        // A null callable fails before any handler runs.
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once into a local, so a concurrent reset cannot null it between the check and the
        // call.
        n_2<Callable<t_2>, t_2> handler = a_2.a;
        if (handler == null) {
            return c(callable);
        }
        return b(handler, callable);
    }

    /**
     * Passes the scheduler through the handler if one is set.
     */
    public static t_2 e(t_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once for the same reason as in d. With no handler the scheduler is returned
        // unchanged.
        n_2<t_2, t_2> handler = a_2.b;
        if (handler == null) {
            return scheduler;
        }
        return a(handler, scheduler);
    }
}
