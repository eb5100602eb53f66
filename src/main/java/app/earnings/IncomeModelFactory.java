/*
 * Zero-argument function that builds a new EarningApiImpl from the captured activity each time it
 * is invoked; EarningsPresenter wraps it in a Lazy, so the presenter calls it once.
 */
package app.earnings;

import app.service.EarningApiImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IncomeModelFactory extends Lambda<EarningApiImpl> implements Function0<EarningApiImpl> {
    public final UenBaseActivity activity;

    @Override
    public final EarningApiImpl invoke() {
        return new EarningApiImpl(this.activity);
    }

    public IncomeModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
