package app.callback;

import exception.ApiException;

import s6.b_2;

/**
 * Receivers for one request: each data item, an error, and a b_2 event.
 */
public interface ObserverCallbacks<T> {
    void onNext(T t);

    void onError(ApiException error);

    void onComplete(b_2 requestEvent);
}
