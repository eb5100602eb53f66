/*
 * Both queries take the same filters and run the same way. Each wraps a TeamDetailsRequest in a
 * CommonRequest with fresh request metadata and passes the Retrofit call through
 * RequestTransformers with the activity. It then lets the caller configure a new
 * CallbackDispatcher and subscribes through HttpManager with a TokenErrorHandler wrapping that
 * dispatcher. Only the list call carries paging.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.TeamDetailsRequest;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 团队讯息: the team summary (serve/selectAgentStat) and the paged team list (serve/selectAgentList),
 * both sent as one TeamDetailsRequest.
 */
public final class TeamDetailsFetcher implements TeamDetailsApi {
    /**
     * Public and set once by the constructor; both queries pass it to
     * RequestTransformers.applyTransformer.
     */
    public final UenBaseActivity activity;

    public TeamDetailsFetcher(UenBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void queryTeamDetails(String relationType, String orgId, String timeType, String begin, String end, String orderType,
                                 Function1<? super CallbackDispatcher<CommonResponse<TeamDetailsResponse>>, Unit> response) {
        // The summary sends no paging, so the third CommonRequest argument is null.
        CommonRequest<TeamDetailsRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new TeamDetailsRequest(relationType, orgId, timeType, begin, end, orderType), null);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectAgentStat(req), activity);
        CallbackDispatcher<CommonResponse<TeamDetailsResponse>> callback = new CallbackDispatcher<>();
        // The caller configures the dispatcher before subscribe runs, so its listeners are in
        // place when the request starts.
        response.invoke(callback);
        // TokenErrorHandler is the Observer that HttpManager subscribes; it wraps the dispatcher
        // under the tag teamDetails.
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("teamDetails", callback), observable));
    }

    @Override
    public void queryTeamDetailsList(String relationType, String orgId, String timeType, String begin, String end, String orderType,
                                     int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TeamDetails>>>, Unit> response) {
        // pageNum and pageSize go into the RequestPage unchecked.
        CommonRequest<TeamDetailsRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""),
                new TeamDetailsRequest(relationType, orgId, timeType, begin, end, orderType), new RequestPage(pageNum, pageSize));
        // Only the endpoint differs from queryTeamDetails: serveTeamDetails on the same getApi2()
        // service.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().serveTeamDetails(req), activity);
        CallbackDispatcher<CommonResponse<List<TeamDetails>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("teamDetailsList", callback), observable));
    }
}
