package app.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op listener of arity one. It drops its argument and returns Unit.
 */
public final class EmptyResultCallback extends Lambda implements Function1 {

    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    public final void ignoreResult(s6.b_2 it) {
    }

    @Override
    public Object invoke(Object arg) {
        this.ignoreResult( (s6.b_2)arg );
        return Unit.INSTANCE;
    }

    public EmptyResultCallback() {
        super( 1 );
    }
}
