/*
 * Sends a paged agent deposit reward query and delivers the list result through a
 * CallbackDispatcher. Each call null-checks its inputs and wraps the payload with request metadata
 * and the caller's page. It then gets an Observable from the second API client and binds it to the
 * held LifecycleProvider. The caller configures the dispatcher, and only then does HttpManager
 * subscribe.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;

import java.util.List;

/**
 * Holds no per-call state, so repeated queries do not share results: each call builds its own
 * request, dispatcher and subscription.
 */
public final class AgentDepositRewardServiceImpl implements AgentDepositRewardApi {

    public final LifecycleProvider<?> lifecycleProvider;

    public AgentDepositRewardServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void queryAgentDepositReward(QueryAgentDepositRewardRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<QueryAgentDepositRewardResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // The caller's RequestPage goes into the request as given, so the caller decides paging.
        // It is not passed to Intrinsics.d the way data and response are.
        CommonRequest<QueryAgentDepositRewardRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, page);

        Observable<CommonResponse<List<QueryAgentDepositRewardResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().queryAgentDepositReward(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<QueryAgentDepositRewardResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        // The caller's lambda runs before subscribing, so whatever it registers on the dispatcher
        // is already in place when the request starts.
        response.invoke(callbackDispatcher);

        // The fixed label "queryAgentDepositReward" goes to TokenErrorHandler together with the
        // dispatcher, and ApiRequestSubscription pairs that handler with the observable.
        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("queryAgentDepositReward", callbackDispatcher), observable)
        );
    }

}
