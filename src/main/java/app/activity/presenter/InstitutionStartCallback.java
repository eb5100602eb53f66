/*
 * Shows loading when an institution query starts, but only if the query asked for it and a view is
 * attached; the Disposable argument is ignored.
 */
package app.activity.presenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstitutionStartCallback extends Lambda implements Function1 {
    public final InstitutionRequestCallback parent;

    public final void handle(Disposable it) {
        // When showProgress is false this does nothing, which matches the success and failure
        // handlers, since they then skip hideLoading.
        if (this.parent.showProgress) {
            InstitutionView view = (InstitutionView)this.parent.presenter.getView();
            if (view != null) {
                view.showLoading();
            }
        }

    }

    public InstitutionStartCallback(InstitutionRequestCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object event) {
        this.handle((Disposable) event);
        return Unit.INSTANCE;
    }
}
