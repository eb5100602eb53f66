/*
 * Handles a failed institution query in three steps: hide loading if the request showed it, report
 * the failed page, then show the error text.
 */
package app.activity.presenter;

import exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstitutionFailureCallback extends Lambda implements Function1 {
    public final InstitutionRequestCallback parent;

    public final void handle(ApiException error) {
        InstitutionView view;
        // Loading is hidden only when it was shown at start, so a query issued without the
        // indicator never calls hideLoading.
        if (this.parent.showProgress) {
            view = (InstitutionView)this.parent.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }

        // The view is read again before each step, so each step is skipped on its own when no view
        // is attached.
        view = (InstitutionView)this.parent.presenter.getView();
        if (view != null) {
            view.showInstitutionsError(this.parent.page);
        }

        view = (InstitutionView)this.parent.presenter.getView();
        if (view != null) {
            // A null error gives a null message.
            view.showMessage(error != null ? error.toString() : null);
        }

    }

    public InstitutionFailureCallback(InstitutionRequestCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object error) {
        this.handle((ApiException) error);
        return Unit.INSTANCE;
    }
}
