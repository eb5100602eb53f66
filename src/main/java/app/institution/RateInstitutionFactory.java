/*
 * Builds an InstitutionRemote for the stored activity when invoked; RatePresenterImpl wraps it in
 * a Kotlin lazy, so the service is created on its first request.
 */
package app.institution;

import app.service.InstitutionRemote;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateInstitutionFactory extends Lambda<InstitutionRemote> implements Function0<InstitutionRemote> {

    private final UenBaseActivity activity;

    @Override
    public final InstitutionRemote invoke() {
        return new InstitutionRemote(this.activity);
    }

    public RateInstitutionFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }


}
