/*
 * Shows the view's loading indicator when the default-activity submission starts. The Disposable
 * it receives is not used, and nothing happens when no view is attached.
 */
package app.activity.presenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultActivityStartCallback extends Lambda implements Function1 {
    final DefaultActivityCallback parent;

    public final void handle(Disposable it) {
        DefaultActivityView view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    DefaultActivityStartCallback(DefaultActivityCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object event) {
        // The cast throws if the dispatcher passes anything other than a Disposable.
        this.handle((Disposable) event);
        return Unit.INSTANCE;
    }
}
