/*
 * Shows the error text of a failed standard-range fetch when a view is attached; no loading state
 * is touched, because the fetch never shows any.
 */
package app.activity.presenter;

import exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StandardRangeFailureCallback extends Lambda implements Function1 {
    final StandardRangeCallback parent;

    public final void handle(ApiException error) {
        StandardRangeView view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            // A null error is passed on as a null message.
            view.showMessage(error != null ? error.toString() : null);
        }
    }

    StandardRangeFailureCallback(StandardRangeCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object error) {
        this.handle((ApiException) error);
        return Unit.INSTANCE;
    }
}
