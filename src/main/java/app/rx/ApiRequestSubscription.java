/*
 * Pairs a request's Observable with the Observer for its result; the shared T makes the compiler
 * check that the observer accepts what the observable emits, and both fields are final.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 一次请求：请求的 Observable 与接收结果的 Observer，由 HttpManager.subscribe 订阅
 */
public final class ApiRequestSubscription<T> {
    private final Observer<T> observer;
    private final Observable<T> observable;

    public ApiRequestSubscription(Observer<T> observer, Observable<T> observable) {
        this.observer = observer;
        this.observable = observable;
    }

    public Observer<T> getObserver() {
        return observer;
    }

    public Observable<T> getObservable() {
        return observable;
    }
}
