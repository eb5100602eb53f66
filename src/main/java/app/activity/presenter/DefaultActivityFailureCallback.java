/*
 * Ends a failed default-activity submission by hiding the loading indicator and then showing the
 * error text. The view is read again before each step, and a step is skipped when no view is
 * attached.
 */
package app.activity.presenter;

import exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultActivityFailureCallback extends Lambda implements Function1 {
    final DefaultActivityCallback parent;

    public final void handle(ApiException error) {
        DefaultActivityView view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }

        view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            // A null error yields a null message instead of an exception.
            view.showMessage(error != null ? error.toString() : null);
        }
    }

    DefaultActivityFailureCallback(DefaultActivityCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object error) {
        this.handle((ApiException) error);
        return Unit.INSTANCE;
    }
}
