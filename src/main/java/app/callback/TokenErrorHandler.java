/*
 * Adapts a tagged observer to ObserverCallbacks, forwarding start, data and error events to the
 * callbacks object when one is set. Before an error is forwarded, a wrapped server error reporting
 * an invalid token or terminal makes it post a matching ServerErrorEvent on the default EventBus.
 * Subscribers elsewhere can then react apart from this request's own error listener.
 */
package app.callback;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.ServerErrorEvent;

import errorcode.ErrorMessages;

import exception.ApiException;
import exception.ServerException;

import app.request.TaggedObserver;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
public class TokenErrorHandler<T> extends TaggedObserver<T> {

    public ObserverCallbacks<T> callbacks = null;

    public TokenErrorHandler(String tag, CallbackDispatcher<T> callbacks) {
        super(tag);
        this.callbacks = callbacks;
    }

    @Override
    public void onApiError(ApiException error) {
        // Errors with code 1005 wrap the server's own error, which may report an invalid token or terminal
        if (error.getCause() instanceof ServerException && error.getCode() == 1005) {
            ServerException exception = (ServerException) error.getCause();
            handleTokenError(exception);
        }
        if (callbacks != null) {
            callbacks.onError(error);
        }
    }

    @Override
    public void onStart(Disposable startEvent) {
        if (callbacks != null) {
            callbacks.onStart(startEvent);
        }
    }

    @Override
    public void onData(T data) {
        if (callbacks != null) {
            callbacks.onNext(data);
        }
    }

    /**
     * Any error code other than the two listed posts nothing; the event carries only the event
     * code, with its other two arguments null.
     */
    public final void handleTokenError(ServerException exception) {
        if (exception.getErrorCode().equals(ErrorMessages.INSTANCE.getTokenInvalidCode())) {
            EventBus.getDefault().post(new ServerErrorEvent(EventCode.CODE_TOKEN_INVALID, null, null));
        } else if (exception.getErrorCode().equals(ErrorMessages.INSTANCE.getTerminalInvalidCode())) {
            EventBus.getDefault().post(new ServerErrorEvent(EventCode.CODE_TERMINAL_INVALID, null, null));
        }
    }
}
