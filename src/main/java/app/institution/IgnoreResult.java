package app.institution;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Shared listener that takes a Disposable and does nothing; the one stateless INSTANCE
 * serves every dispatcher.
 */
public final class IgnoreResult extends Lambda implements Function1 {
    public static final IgnoreResult INSTANCE = new IgnoreResult();

    public final void ignore(Disposable event) {
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is neither null nor a Disposable fails this cast.
        ignore((Disposable) o);
        return Unit.INSTANCE;
    }

    public IgnoreResult() {
        super(1);
    }
}
