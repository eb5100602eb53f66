package app.callback;

import exception.ApiException;

import io.reactivex.disposables.Disposable;
/**
 * Receivers for one request: its start (the Disposable of the subscription), each data item and
 * an error.
 */
public interface ObserverCallbacks<T> {
    void onNext(T t);

    void onError(ApiException error);

    void onStart(Disposable requestEvent);
}
