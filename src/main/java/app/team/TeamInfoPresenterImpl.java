/*
 * Sends team queries to a lazily built model and routes the results to a TeamInfoView through
 * per-request callbacks. The model comes from TeamModelFactory on the first getTeamModel call and
 * is reused after that. Each query builds a fresh callback that carries this presenter and its
 * showLoading flag. The paged query also carries the page number, so the view learns which page a
 * result or failure belongs to.
 */
package app.team;

import app.service.TeamDetailsApi;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import presenter.BasePresenter;

public final class TeamInfoPresenterImpl extends BasePresenter<TeamInfoView, UenBaseActivity> implements TeamInfoPresenter {
    public final Lazy teamModel$delegate;
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamInfoPresenterImpl.class), "team", "getTeam()Lcom/talnevel/dgj/service/model/ITeamModel;"))};

    public TeamInfoPresenterImpl(TeamInfoView view, UenBaseActivity activity) {
        super(view, activity);
        teamModel$delegate = LazyKt.lazy(new TeamModelFactory(activity));
    }

    @Override
    public void queryTeamInfo(String relationType, String orgId, String timeType, String begin, String end, String orderType, boolean showLoading) {
        getTeamModel().queryTeamDetails(relationType, orgId, timeType, begin, end, orderType, new TeamDetailCallback(this, showLoading));
    }

    @Override
    public void queryTeamInfoPage(String relationType, String orgId, String timeType, String begin, String end, String orderType, int page, int pagecount, boolean showLoading) {
        getTeamModel().queryTeamDetailsList(relationType, orgId, timeType, begin, end, orderType, page, pagecount, new TeamListCallback(this, showLoading, page));
    }

    /**
     * The lazily created object must be a TeamDetailsApi, or this cast throws ClassCastException.
     */
    public final TeamDetailsApi getTeamModel() {
        Lazy access$getTeamModel$p = this.teamModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (TeamDetailsApi) access$getTeamModel$p.getValue();
    }
}
