/*
 * Handles a failed configuration list request by telling the view which page failed, then showing
 * the error text. The view is fetched again before each call, and each call is skipped when no
 * view is attached.
 */
package app.activity.presenter;

import exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfigurationListFailureCallback extends Lambda implements Function1 {
    final ConfigurationListCallback parent;

    public final void handle(ApiException error) {
        DefaultActivityView view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            view.showConfigurationError(this.parent.page);
        }

        view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            // A null error passes null to showMessage instead of throwing.
            view.showMessage(error != null ? error.toString() : null);
        }
    }

    ConfigurationListFailureCallback(ConfigurationListCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object error) {
        this.handle((ApiException) error);
        return Unit.INSTANCE;
    }
}
