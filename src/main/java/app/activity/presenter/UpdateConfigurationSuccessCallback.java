/*
 * Ends a successful configuration update by hiding loading, then telling the view the update
 * succeeded; the response content is not read.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateConfigurationSuccessCallback extends Lambda implements Function1 {
    final UpdateConfigurationCallback parent;

    public final void handle(CommonResponse<?> it) {
        // Although its content is ignored, a null response throws here, before loading is hidden.
        Intrinsics.checkParameterIsNotNull(it, "it");
        StandardRangeView view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }

        // The view is read again, so each step is skipped on its own when no view is attached.
        view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            view.showUpdateSuccess();
        }
    }

    UpdateConfigurationSuccessCallback(UpdateConfigurationCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object response) {
        this.handle((CommonResponse) response);
        return Unit.INSTANCE;
    }
}
