/*
 * Sets the listeners for a configuration update. Loading is shown at start and hidden on success
 * or failure; after that the view gets either a success notice or the error text.
 */
package app.activity.presenter;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateConfigurationCallback extends Lambda implements Function1 {
    final StandardRangePresenter presenter;

    /**
     * The response body type is Object because success only signals completion; its contents are
     * never read.
     */
    public final void handle(CallbackDispatcher<CommonResponse<Object>> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setStartListener(new UpdateConfigurationStartCallback(this));
        $receiver.setNextListener(new UpdateConfigurationSuccessCallback(this));
        $receiver.setErrorListener(new UpdateConfigurationFailureCallback(this));
    }

    UpdateConfigurationCallback(StandardRangePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object receiver) {
        this.handle((CallbackDispatcher) receiver);
        return Unit.INSTANCE;
    }
}
