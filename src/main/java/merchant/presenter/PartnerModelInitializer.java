/*
 * Deferred factory that PartnerPresenter passes to LazyKt.lazy. Its invoke builds a new
 * RegisterApiImpl for the stored activity, so the service exists only after first use.
 */
package merchant.presenter;

import app.service.RegisterApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PartnerModelInitializer extends Lambda<RegisterApiImpl> implements Function0<RegisterApiImpl> {
    public final UenBaseActivity activity;

    public PartnerModelInitializer(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final RegisterApiImpl invoke() {
        return new RegisterApiImpl(this.activity);
    }
}
