/*
 * Ends a failed configuration update by hiding loading, then showing the error text. The view is
 * fetched again for each step, and a missing view skips that step.
 */
package app.activity.presenter;

import exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UpdateConfigurationFailureCallback extends Lambda implements Function1 {
    final UpdateConfigurationCallback parent;

    public final void handle(ApiException error) {
        StandardRangeView view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }

        view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            // A null error yields a null message instead of an exception.
            view.showMessage(error != null ? error.toString() : null);
        }
    }

    UpdateConfigurationFailureCallback(UpdateConfigurationCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object error) {
        this.handle((ApiException) error);
        return Unit.INSTANCE;
    }
}
