/*
 * Supplier that MerchantRatePresenter passes to LazyKt.lazy for the terminal model: each invoke
 * constructs a new TerminalApiClient bound to the stored activity, which the Lazy then caches.
 */
package app.institution;

import app.service.TerminalApiClient;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TerminalModelProvider extends Lambda<TerminalApiClient> implements Function0<TerminalApiClient> {
    public final UenBaseActivity activity;


    @Override
    public final TerminalApiClient invoke() {
        return new TerminalApiClient(activity);
    }

    public TerminalModelProvider(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
