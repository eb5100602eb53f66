/*
 * Wires the listeners of a paged team-list request into the CallbackDispatcher it receives. It
 * keeps the presenter, the showLoading flag and the requested page for those listeners to read.
 */
package app.team;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;

import java.util.List;

import app.callback.CallbackDispatcher;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * <p>描述：分页请求回调</p>
 */
public final class TeamListCallback extends Lambda implements Function1 {
    public final TeamInfoPresenterImpl presenter;
    public final boolean showLoading;
    /**
     * Holds the page passed to queryTeamInfoPage. It is sent back unchanged to showTeamList on
     * success and to showPageError on failure.
     */
    public final int pageNum;

    public TeamListCallback(TeamInfoPresenterImpl teamInfoPresenterImpl, boolean showLoading, int pageNum) {
        super(1);
        this.presenter = teamInfoPresenterImpl;
        this.showLoading = showLoading;
        this.pageNum = pageNum;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CallbackDispatcher throws ClassCastException. Returning Unit
        // satisfies Function1.
        configure((CallbackDispatcher) obj);
        return Unit.INSTANCE;
    }

    public final void configure(CallbackDispatcher<CommonResponse<List<TeamDetails>>> $receiver) {
        // Each listener keeps this callback to read presenter, showLoading and pageNum. The one
        // set as the start listener shows loading.
        $receiver.setStartListener(new TeamListLoadingCallback(this));
        $receiver.setNextListener(new TeamListSuccessCallback(this));
        $receiver.setErrorListener(new TeamListErrorCallback(this));
    }
}
