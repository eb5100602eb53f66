/*
 * Zero-argument factory that builds a new TeamDetailsFetcher from the stored activity each time it
 * is invoked. TeamInfoPresenterImpl wraps it in lazy, so this happens once per presenter.
 */
package app.team;

import app.service.TeamDetailsFetcher;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamModelFactory extends Lambda<TeamDetailsFetcher> implements Function0<TeamDetailsFetcher> {
    public final UenBaseActivity receiver$0;

    public TeamModelFactory(UenBaseActivity receiver$0) {
        super(0);
        this.receiver$0 = receiver$0;
    }

    @Override
    public final TeamDetailsFetcher invoke() {
        return new TeamDetailsFetcher(this.receiver$0);
    }
}
