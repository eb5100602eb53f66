/*
 * Holds up to three optional listeners and forwards each ObserverCallbacks event to the matching
 * one. A request builder fills them through the setters or their short forms, and the dispatcher
 * is then given to an observer such as TokenErrorHandler, whose events it relays.
 */
package app.callback;

import exception.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;
/**
 * Forwards observer callbacks to the listeners set on it, skipping any that are not set.
 */
public final class CallbackDispatcher<T> implements ObserverCallbacks<T> {

    /**
     * Null until a setter or direct assignment fills it; while null, the matching dispatch method
     * drops the event.
     */
    public Function1<? super T, Unit> onNextListener;
    public Function1<? super ApiException, Unit> onErrorListener;
    public Function1<? super Disposable, Unit> onStartListener;

    @Override
    public void onNext(T t) {
        if (onNextListener != null) {
            onNextListener.invoke(t);
        }

    }

    @Override
    public void onError(ApiException error) {
        if (onErrorListener != null) {
            onErrorListener.invoke(error);
        }
    }

    @Override
    public void onStart(Disposable requestEvent) {
        if (onStartListener != null) {
            onStartListener.invoke(requestEvent);
        }
    }

    /**
     * Throws on a null listener; a later call replaces the earlier one, so only one listener per
     * event is kept.
     */
    public final void setErrorListener(Function1<? super ApiException, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        onErrorListener = listener;
    }

    public final void setStartListener(Function1<? super Disposable, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        onStartListener = listener;
    }

    public final void setNextListener(Function1<? super T, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        onNextListener = listener;
    }

    // The forms the request builders use for the three setters above.
    public final void onStart(Function1<? super Disposable, Unit> listener) {
        setStartListener(listener);
    }

    /**
     * Sets the same listener as onNext(Function1), so whichever of the two is called last wins.
     */
    public final void onSuccess(Function1<? super T, Unit> listener) {
        setNextListener(listener);
    }

    public final void onNext(Function1<? super T, Unit> listener) {
        setNextListener(listener);
    }

    public final void onError(Function1<? super ApiException, Unit> listener) {
        setErrorListener(listener);
    }
}
