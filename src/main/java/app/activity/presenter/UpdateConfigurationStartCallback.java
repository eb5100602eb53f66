/*
 * Shows loading when a configuration update starts, if a view is attached; the success and failure
 * handlers hide it again.
 */
package app.activity.presenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UpdateConfigurationStartCallback extends Lambda implements Function1 {
    final UpdateConfigurationCallback parent;

    public final void handle(Disposable it) {
        StandardRangeView view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    UpdateConfigurationStartCallback(UpdateConfigurationCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object event) {
        // The event must be a Disposable, or the cast throws.
        this.handle((Disposable) event);
        return Unit.INSTANCE;
    }
}
