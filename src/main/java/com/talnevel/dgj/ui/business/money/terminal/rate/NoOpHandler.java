/*
 * A shared single-argument callback that takes a Disposable, ignores it and returns Unit; the rate
 * screen installs it as the request's start listener.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda implements Function1 {
    public static final NoOpHandler instance;

    @Override
    public Object invoke(Object event) {
        // The cast means any argument that is not a Disposable throws ClassCastException.
        this.ignore((Disposable)event);
        return Unit.INSTANCE;
    }

    public final void ignore(Disposable it) {
    }

    public NoOpHandler() {
        super(1);
    }

    static {
        NoOpHandler handler = new NoOpHandler();
        instance = handler;
    }
}
