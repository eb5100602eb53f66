/*
 * When invoked, builds an InstitutionRemote for the given activity; the presenter wraps this
 * provider in a lazy delegate, so the remote is created once, on first access.
 */
package app.activity.presenter;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.InstitutionRemote;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstitutionModelProvider extends Lambda<InstitutionRemote> implements Function0<InstitutionRemote> {
    public final UenBaseActivity $activity;

    @Override
    public final InstitutionRemote invoke() {
        return new InstitutionRemote(this.$activity);
    }

    public InstitutionModelProvider(UenBaseActivity activity) {
        super(0);
        this.$activity = activity;
    }
}
