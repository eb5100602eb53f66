package app.activity.presenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Listener that ignores the request start event.
 */
public final class EmptyErrorHandler extends Lambda implements Function1 {
    /**
     * Shared instance holding no per-request data; reuse it rather than allocating a new one.
     */
    public static final EmptyErrorHandler INSTANCE;

    public final void handle(Disposable it) {
    }

    static {
        EmptyErrorHandler handler = new EmptyErrorHandler();
        INSTANCE = handler;
    }

    public EmptyErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        // The cast still fails on a non-Disposable argument even though the event is
        // unused.
        this.handle((Disposable) event);
        return Unit.INSTANCE;
    }
}
