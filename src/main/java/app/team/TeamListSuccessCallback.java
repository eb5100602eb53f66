/*
 * Handles a successful team-list response. It hides loading if this request showed it, then passes
 * the response and the requested page number to showTeamList.
 */
package app.team;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TeamListSuccessCallback extends Lambda implements Function1 {
    public final TeamListCallback listCallback;

    public TeamListSuccessCallback(TeamListCallback teamListCallback) {
        super(1);
        this.listCallback = teamListCallback;
    }

    @Override
    public Object invoke(Object obj) {
        configure((CommonResponse) obj);
        return Unit.INSTANCE;
    }

    public final void configure(CommonResponse<? extends List<TeamDetails>> it) {
        TeamInfoView view;
        if (this.listCallback.showLoading) {
            view = (TeamInfoView) this.listCallback.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }
        view = (TeamInfoView) this.listCallback.presenter.getView();
        if (view != null) {
            // The page comes from the callback, not the response. For a request on page 2 the view
            // receives 2 whatever the list holds, even when the list is empty.
            view.showTeamList(it, this.listCallback.pageNum);
        }
    }
}
