/*
 * Function0 that InstitutionRatePresenter gives to LazyKt.lazy: each invoke builds a new
 * InstitutionRemote for the stored activity, and the Lazy runs it only once per presenter.
 */
package app.institution;

import app.service.InstitutionRemote;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InstitutionsModelProvider extends Lambda<InstitutionRemote> implements Function0<InstitutionRemote> {
    public final UenBaseActivity activity;

    @Override
    public final InstitutionRemote invoke() {
        return new InstitutionRemote(activity);
    }

    public InstitutionsModelProvider(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
