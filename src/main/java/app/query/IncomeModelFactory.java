/*
 * Builds an EarningApiImpl from the stored activity whenever invoke runs, letting a Kotlin lazy
 * holder create the service on first use; super(0) declares zero parameters.
 */
package app.query;

import app.service.EarningApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IncomeModelFactory extends Lambda<EarningApiImpl> implements Function0<EarningApiImpl> {
    public final UenBaseActivity activity;

    @Override
    public final EarningApiImpl invoke() {
        return new EarningApiImpl(activity);
    }

    public IncomeModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
