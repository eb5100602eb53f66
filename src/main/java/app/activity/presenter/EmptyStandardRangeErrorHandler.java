/*
 * A single shared instance, built in the static initializer, serves as the start listener for
 * every standard-range fetch, since the object holds no state. Installing it means no loading
 * indicator appears when that request begins.
 */
package app.activity.presenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Listener that ignores the request start event.
 */
public final class EmptyStandardRangeErrorHandler extends Lambda implements Function1 {
    public static final EmptyStandardRangeErrorHandler INSTANCE;

    /**
     * The empty body means the start event has no effect on the view.
     */
    public final void handle(Disposable it) {
    }

    static {
        EmptyStandardRangeErrorHandler handler = new EmptyStandardRangeErrorHandler();
        INSTANCE = handler;
    }

    public EmptyStandardRangeErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        // Casting still throws on a non-Disposable argument, even though handle ignores it.
        this.handle((Disposable) event);
        return Unit.INSTANCE;
    }
}
