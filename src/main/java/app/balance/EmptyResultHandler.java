/*
 * Request-start listener that does nothing. invoke casts its argument to an RxJava Disposable and
 * ignores it, and one shared instance serves every BalancePresenter query.
 */
package app.balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.Disposable;
public final class EmptyResultHandler extends Lambda implements Function1 {

    public EmptyResultHandler() {
        super(1);
    }

    @Override
    public Unit invoke(Object p1) {
        accept((Disposable) p1);
        return Unit.INSTANCE;
    }

    public final void accept(Disposable requestStartEvent) {
    }

    public static final EmptyResultHandler instance = new EmptyResultHandler();
}
