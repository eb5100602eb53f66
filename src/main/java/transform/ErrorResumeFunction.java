/*
 * Used as an onErrorResumeNext function: whatever a request throws comes back as an error
 * Observable carrying an ApiException. Subscribers therefore only ever handle that one exception
 * type.
 */
package transform;

import java.io.IOException;

import exception.ApiException;
import exception.ServerException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 把请求中的异常转成 ApiException：服务端业务错误 1005，网络错误 1001，其他 1000
 */
public final class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {
    @Override
    public ObservableSource<? extends T> apply(Throwable throwable) {
        // An ApiException passes through as it is, so an error that is already wrapped is not
        // wrapped again.
        if (throwable instanceof ApiException) {
            return Observable.error(throwable);
        }
        if (throwable instanceof ServerException) {
            return Observable.error(new ApiException(throwable, ApiException.SERVER_ERROR));
        }
        if (throwable instanceof IOException) {
            return Observable.error(new ApiException(throwable, ApiException.NETWORK_ERROR));
        }
        // Anything else, e.g. a RuntimeException from parsing, is wrapped with the UNKNOWN code.
        return Observable.error(new ApiException(throwable, ApiException.UNKNOWN));
    }
}
