/*
 * Configures the dispatcher for a standard-range fetch. The start event is ignored through a
 * shared no-op listener, the success listener shows the result, and the failure listener shows the
 * error text.
 */
package app.activity.presenter;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StandardRangeCallback extends Lambda implements Function1 {
    final StandardRangePresenter presenter;

    public final void handle(CallbackDispatcher<CommonResponse<StandardRangeResponse>> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // No loading indicator is shown at start, which is why neither the success handler nor the
        // failure handler calls hideLoading.
        $receiver.setStartListener(EmptyStandardRangeErrorHandler.INSTANCE);
        $receiver.setNextListener(new StandardRangeSuccessCallback(this));
        $receiver.setErrorListener(new StandardRangeFailureCallback(this));
    }

    StandardRangeCallback(StandardRangePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object receiver) {
        this.handle((CallbackDispatcher) receiver);
        return Unit.INSTANCE;
    }
}
