package app.institution;

import kotlin.Unit;

import app.event.RequestStartEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Shared listener that takes a RequestStartEvent and does nothing; the one stateless INSTANCE
 * serves every dispatcher.
 */
public final class IgnoreResult extends Lambda implements Function1 {
    public static final IgnoreResult INSTANCE = new IgnoreResult();

    public final void ignore(RequestStartEvent event) {
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is neither null nor a RequestStartEvent fails this cast.
        ignore((RequestStartEvent) o);
        return Unit.INSTANCE;
    }

    public IgnoreResult() {
        super(1);
    }
}
