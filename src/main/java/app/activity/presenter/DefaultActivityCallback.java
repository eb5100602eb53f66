/*
 * Wires the three listeners of the default-activity submission dispatcher. The start listener
 * shows loading, the success listener hides it and shows the result, and the failure listener
 * hides it and shows the error text. Each listener holds this object so it can reach the presenter
 * and its view.
 */
package app.activity.presenter;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultActivityCallback extends Lambda implements Function1 {
    final DefaultActivityPresenter presenter;

    public final void handle(CallbackDispatcher<CommonResponse<DefaultActivityResponse>> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Unlike the configuration list query, this request shows a loading indicator as soon as
        // it starts.
        $receiver.setStartListener(new DefaultActivityStartCallback(this));
        $receiver.setNextListener(new DefaultActivitySuccessCallback(this));
        $receiver.setErrorListener(new DefaultActivityFailureCallback(this));
    }

    DefaultActivityCallback(DefaultActivityPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object receiver) {
        this.handle((CallbackDispatcher) receiver);
        return Unit.INSTANCE;
    }
}
