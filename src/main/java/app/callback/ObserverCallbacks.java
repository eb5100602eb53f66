package app.callback;

import exception.ApiException;

import io.reactivex.disposables.Disposable;
/**
 * Receivers for one request: each data item, an error, and a Disposable event.
 */
public interface ObserverCallbacks<T> {
    void onNext(T t);

    void onError(ApiException error);

    void onComplete(Disposable requestEvent);
}
