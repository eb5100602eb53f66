/*
 * Supplier that MerchantRatePresenter passes to LazyKt.lazy: invoke creates a fresh
 * MerchantApiImpl around the stored activity, and the Lazy then caches it for that presenter.
 */
package app.institution;

import app.service.MerchantApiImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MerchantModelProvider extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {
    public final UenBaseActivity activity;


    @Override
    public final MerchantApiImpl invoke() {
        return new MerchantApiImpl(activity);
    }

    public MerchantModelProvider(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
