/*
 * Supplies the deferred factory that MerchantPresenter passes to LazyKt.lazy. Its invoke builds a
 * new MerchantApiImpl bound to the stored activity, so the service is created only on first use.
 */
package merchant.presenter;

import app.service.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MerchantModelInitializer extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {
    public final UenBaseActivity activity;

    public MerchantModelInitializer(UenBaseActivity activity) {
        // The 0 passed up is the function's arity, since invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final MerchantApiImpl invoke() {
        return new MerchantApiImpl(this.activity);
    }
}
