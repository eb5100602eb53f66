/*
 * A stateless Function1 that accepts a Disposable, ignores it and returns Unit; RegionListCallback
 * installs the shared INSTANCE as a dispatcher's start listener.
 */
package app.service;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class EmptyResultCallback extends Lambda implements Function1 {

    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    public final void ignoreResult(Disposable it) {
    }

    @Override
    public Object invoke(Object arg) {
        this.ignoreResult( (Disposable)arg );
        return Unit.INSTANCE;
    }

    public EmptyResultCallback() {
        super( 1 );
    }
}
