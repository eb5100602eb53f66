/*
 * Runs four paged detail queries (cashback, trade, organisation award and profit) against the
 * second API client, each delivering a list of QueryDetailResponse through a CallbackDispatcher.
 * The four methods share one body shape and differ only in request type, endpoint and the label
 * given to TokenErrorHandler. Each call null-checks data and response and wraps data with request
 * metadata and the caller's RequestPage. It binds the Observable to the instance's lifecycle
 * provider, hands the dispatcher to the caller's lambda, then subscribes through HttpManager.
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
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;

import java.util.List;

/**
 * Keeps no shared mutable state; the only field is the lifecycle provider, which every call reads.
 */
public final class QueryDetailServiceImpl implements QueryService {

    public final LifecycleProvider<?> lifecycleProvider;

    public QueryDetailServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Uses the queryAgentCashback endpoint under the TokenErrorHandler label "queryCashBack".
     */
    @Override
    public void queryCashBack(QueryCashBackRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // page is sent as given and is not passed to Intrinsics.d, unlike data and response. The paged
        // three-argument CommonRequest form is used here.
        CommonRequest<QueryCashBackRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, page);

        Observable<CommonResponse<List<QueryDetailResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().queryAgentCashback(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        // Handlers the caller registers here are in place before HttpManager subscribes, because
        // subscription comes after this line.
        response.invoke(callbackDispatcher);

        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("queryCashBack", callbackDispatcher), observable)
        );
    }

    /**
     * Trade details come from the queryAgentDeal endpoint under the label "queryTrade", with
     * paging handled as in queryCashBack.
     */
    @Override
    public void queryTrade(QueryTradeRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Same three-argument form as queryCashBack, so page is wrapped here without any null
        // check too.
        CommonRequest<QueryTradeRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, page);

        Observable<CommonResponse<List<QueryDetailResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().queryAgentDeal(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        // Ordering matters as in queryCashBack: the dispatcher is configured before the
        // subscription starts.
        response.invoke(callbackDispatcher);

        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("queryTrade", callbackDispatcher), observable)
        );
    }

    /**
     * Organisation award details come from the queryAgentRewardInfo endpoint under the label
     * "queryOrgAward".
     */
    @Override
    public void queryOrgAward(QueryOrgAwardRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<QueryOrgAwardRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, page);

        Observable<CommonResponse<List<QueryDetailResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().queryAgentRewardInfo(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);

        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("queryOrgAward", callbackDispatcher), observable)
        );
    }

    /**
     * Profit details come from queryAgentProfit under the label "queryProfit". All four queries
     * repeat the same steps, so a change to those steps has to be made in each method.
     */
    @Override
    public void queryProfit(QueryProfitRequest data, RequestPage page,  Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<QueryProfitRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, page);

        Observable<CommonResponse<List<QueryDetailResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().queryAgentProfit(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);

        // The method returns right after subscribing, and results reach the caller only through
        // the dispatcher.
        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("queryProfit", callbackDispatcher), observable)
        );
    }
}
