package app.balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import s6.b_2;

/**
 * Shared stateless listener; its argument is ignored, so one instance serves every request.
 */
public final class EmptyResultHandler extends Lambda implements Function1 {

    public EmptyResultHandler() {
        super(1);
    }

    @Override
    public Unit invoke(Object p1) {
        accept((b_2) p1);
        return Unit.INSTANCE;
    }

    public final void accept(b_2 requestStartEvent) {
    }

    public static final EmptyResultHandler instance = new EmptyResultHandler();
}
