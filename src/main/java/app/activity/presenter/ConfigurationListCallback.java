/*
 * Configures the request dispatcher for a paged configuration list query, with success and failure
 * handlers that report to the presenter's view. The page number is kept so that both handlers can
 * tell the view which page a result or an error belongs to.
 */
package app.activity.presenter;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfigurationListCallback extends Lambda implements Function1 {
    final DefaultActivityPresenter presenter;
    /**
     * The page number given to the service, echoed to the view on success and on failure.
     */
    final int page;

    public final void handle(CallbackDispatcher<CommonResponse<List<ConfigurationListResponse>>> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The start event is ignored, so list queries show no loading indicator, unlike the
        // default-activity submission.
        $receiver.setStartListener(EmptyErrorHandler.INSTANCE);
        $receiver.setNextListener(new ConfigurationListSuccessCallback(this));
        $receiver.setErrorListener(new ConfigurationListFailureCallback(this));
    }

    ConfigurationListCallback(DefaultActivityPresenter presenter, int page) {
        super(1);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public Object invoke(Object receiver) {
        this.handle((CallbackDispatcher) receiver);
        return Unit.INSTANCE;
    }
}
