/*
 * Completes a successful default-activity submission by hiding the loading indicator, then passing
 * the response's result, not the whole wrapper, to the view. The view is read again before each
 * step, so a detached view skips each step on its own.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultActivitySuccessCallback extends Lambda implements Function1 {
    final DefaultActivityCallback parent;

    public final void handle(CommonResponse<DefaultActivityResponse> it) {
        // A null response throws here, before either view call runs.
        Intrinsics.checkParameterIsNotNull(it, "it");
        DefaultActivityView view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }

        DefaultActivityView resultView = (DefaultActivityView) this.parent.presenter.getView();
        if (resultView != null) {
            resultView.showDefaultActivity(it.getResult());
        }
    }

    DefaultActivitySuccessCallback(DefaultActivityCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object response) {
        this.handle((CommonResponse) response);
        return Unit.INSTANCE;
    }
}
