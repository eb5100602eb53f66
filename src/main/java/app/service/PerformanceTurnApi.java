/*
 * Issues two agent-performance queries through one pipeline. Each builds a RequestMeta, wraps the
 * body in a CommonRequest and takes the Observable from ApiHolder's second API. That Observable
 * passes through RequestTransformers with the stored lifecycleProvider. The caller's function gets
 * a fresh CallbackDispatcher, and the request is then subscribed through HttpManager with a
 * TokenErrorHandler wrapping that dispatcher. Neither method returns a value; results arrive only
 * through the dispatcher.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.PerformanceTurnRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;

import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import com.trello.rxlifecycle2.LifecycleProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import java.util.List;

public final class PerformanceTurnApi {

    /**
     * Set once by the constructor and reused by both calls when their Observable is transformed.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public PerformanceTurnApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Sends the same endpoint, body type and TokenErrorHandler label as the getSelectAgentName in
     * PerformanceApi, with a null page.
     */
    public void getSelectAgentName(SelectAgentTotalAmountRequest params,
                                   Function1<? super CallbackDispatcher<CommonResponse<SelectAgentNameResponse>>, Unit> response) {
        // A fresh RequestMeta per call; nothing is cached between requests.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectAgentTotalAmountRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<SelectAgentNameResponse>> observable = ApiHolder.instance.getApi2().selectAgentNameInfo(request);
        Observable<CommonResponse<SelectAgentNameResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<SelectAgentNameResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("selectAgentName", dispatcher), o));
    }
    /**
     * Paged day-or-month breakdown: the RequestPage fills the third CommonRequest slot, and the
     * reply is a List of PerformanceTurnResponse from selectTotalAmountDayOrMonthDetail.
     */
    public void listPerformanceTurnDetails(PerformanceTurnRequest params,
                                           RequestPage requestPage,
                                           Function1<? super CallbackDispatcher<CommonResponse<List<PerformanceTurnResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTurnRequest> request = new CommonRequest(meta, params, requestPage);
        Observable<CommonResponse<List<PerformanceTurnResponse>>> observable = ApiHolder.instance.getApi2().selectTotalAmountDayOrMonthDetail(request);
        Observable<CommonResponse<List<PerformanceTurnResponse>>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<PerformanceTurnResponse>>> dispatcher = new CallbackDispatcher<>();
        // The caller's function configures the dispatcher before the subscription is created on
        // the next line, so its setup comes ahead of any reply.
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("selectTotalAmountDayOrMonthDetail", dispatcher), o));
    }
}
