/*
 * Handles a successful team-detail response. It hides loading if this request showed it, then
 * passes the whole CommonResponse, unchanged, to the view's showTeamDetails.
 */
package app.team;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TeamDetailSuccessCallback extends Lambda implements Function1 {
    public final TeamDetailCallback detailCallback;

    public TeamDetailSuccessCallback(TeamDetailCallback teamDetailCallback) {
        super(1);
        this.detailCallback = teamDetailCallback;
    }

    @Override
    public Object invoke(Object obj) {
        configure((CommonResponse) obj);
        return Unit.INSTANCE;
    }

    public final void configure(CommonResponse<TeamDetailsResponse> it) {
        TeamInfoView view;
        if (this.detailCallback.showLoading) {
            view = (TeamInfoView) this.detailCallback.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }
        // The view is read after hiding loading, so the indicator is gone before the details
        // appear. A null view means nothing is drawn and the response is dropped.
        view = (TeamInfoView) this.detailCallback.presenter.getView();
        if (view != null) {
            view.showTeamDetails(it);
        }
    }
}
