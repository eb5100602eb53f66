package app.activity.presenter;

import event.RequestStartEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UpdateConfigurationStartCallback extends Lambda implements Function1 {
    final UpdateConfigurationCallback parent;

    /**
     * Shows loading at request start. Both the success and failure callbacks hide it, keeping show
     * and hide paired.
     */
    public final void handle(RequestStartEvent it) {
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
        this.handle((RequestStartEvent) event);
        return Unit.INSTANCE;
    }
}
