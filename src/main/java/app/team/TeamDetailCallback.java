/*
 * Wires the three listeners of a team-detail request into the CallbackDispatcher it receives. The
 * start, success and error handlers each keep this object so they can read the presenter and the
 * showLoading flag.
 */
package app.team;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.callback.CallbackDispatcher;

/**
 * <p>描述：团队详情回调</p>
 */
public final class TeamDetailCallback extends Lambda implements Function1 {
    public final TeamInfoPresenterImpl presenter;
    public final boolean showLoading;

    public TeamDetailCallback(TeamInfoPresenterImpl teamInfoPresenterImpl, boolean showLoading) {
        super(1);
        this.presenter = teamInfoPresenterImpl;
        this.showLoading = showLoading;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CallbackDispatcher throws ClassCastException. Unit is returned
        // because Function1 must return a value.
        configure((CallbackDispatcher) obj);
        return Unit.INSTANCE;
    }

    public final void configure(CallbackDispatcher<CommonResponse<TeamDetailsResponse>> $receiver) {
        // The start listener handles the request's start and shows loading;
        // unlike the list callback, there is no page to carry.
        $receiver.setStartListener(new TeamDetailLoadingCallback(this));
        $receiver.setNextListener(new TeamDetailSuccessCallback(this));
        $receiver.setErrorListener(new TeamDetailErrorCallback(this));
    }
}
