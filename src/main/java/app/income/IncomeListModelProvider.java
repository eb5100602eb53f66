/*
 * Zero-argument Kotlin function that builds a new EarningApiImpl for the stored activity each time
 * invoke runs. IncomeListPresenter wraps it in a Lazy, so it runs once per presenter.
 */
package app.income;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.service.EarningApiImpl;

public final class IncomeListModelProvider extends Lambda<EarningApiImpl> implements Function0<EarningApiImpl> {
        public final UenBaseActivity activity;

        public IncomeListModelProvider(UenBaseActivity uenBaseActivity) {
            super(0);
            this.activity = uenBaseActivity;
        }

        @Override
        public final EarningApiImpl invoke() {
            return new EarningApiImpl(this.activity);
        }
}
