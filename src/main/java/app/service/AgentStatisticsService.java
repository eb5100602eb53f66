/*
 * Issues agent and shop statistics requests against the api2 endpoints from ApiHolder.instance,
 * using the same pipeline as the other services here, though it implements no interface. Each
 * method wraps its params and either a caller-supplied RequestPage or null in a CommonRequest. It
 * passes the endpoint Observable with lifecycleProvider to RequestTransformers.applyTransformer
 * and lets the caller register listeners on a new CallbackDispatcher. It then subscribes through
 * HttpManager with a TokenErrorHandler. List methods take a page; the single-result methods send
 * none.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.GetOrgActivateStatisticsRequest;
import com.talnevel.dgj.entity.request.ShopActivateListRequest;
import com.talnevel.dgj.entity.response.ChildAgentStatisticsResponse;
import com.talnevel.dgj.entity.response.OrgActivateStatisticsResponse;
import com.talnevel.dgj.entity.response.ShopActivateListResponse;
import com.talnevel.dgj.entity.response.ShopActivateSumResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class AgentStatisticsService {
    /**
     * Read by every method when transforming its Observable; one provider serves all requests from
     * this instance.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public AgentStatisticsService(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Paged list of child-agent statistics; the page is forwarded unchanged, so a null page
     * produces an unpaged request body.
     */
    public void getChildAgentStatistics(CommonOrgIdReq params,
                                        RequestPage page,
                                        final Function1<? super CallbackDispatcher<CommonResponse<List<ChildAgentStatisticsResponse>>>, Unit> response) {
        // Meta is built per call and is the first CommonRequest argument, followed by params and
        // page.
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(requestMeta, params, page);
        Observable<CommonResponse<List<ChildAgentStatisticsResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().getChildAgentStatistics(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<ChildAgentStatisticsResponse>>> callback = new CallbackDispatcher<>();
        // Listeners must be attached inside the caller's function. It runs before the subscription
        // is created, and the dispatcher is handed to nothing else except TokenErrorHandler.
        response.invoke(callback);
        ApiRequestSubscription<CommonResponse<List<ChildAgentStatisticsResponse>>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("getChildAgentStatistics", callback), observable);
        // The method returns nothing after this call; success and errors reach the caller only
        // through the listeners set on callback.
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Unpaged request to getOrgActivateStatistics that returns one OrgActivateStatisticsResponse;
     * the page slot is null.
     */
    public void getOrgActivateStatistics(GetOrgActivateStatisticsRequest params,
                                         final Function1<? super CallbackDispatcher<CommonResponse<OrgActivateStatisticsResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<GetOrgActivateStatisticsRequest> req = new CommonRequest<>(requestMeta, params, null);
        Observable<CommonResponse<OrgActivateStatisticsResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().getOrgActivateStatistics(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgActivateStatisticsResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription<CommonResponse<OrgActivateStatisticsResponse>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("getOrgActivateStatistics", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Paged shop list. It takes the same ShopActivateListRequest type as getShopActivateSum, so
     * one params object can be sent to both endpoints.
     */
    public void getShopActivateList(ShopActivateListRequest params,
                                    RequestPage page,
                                    final Function1<? super CallbackDispatcher<CommonResponse<List<ShopActivateListResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopActivateListRequest> req = new CommonRequest<>(requestMeta, params, page);
        Observable<CommonResponse<List<ShopActivateListResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().getShopActivateList(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<ShopActivateListResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription<CommonResponse<List<ShopActivateListResponse>>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("getChildAgentStatistics", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Sends the same params type as getShopActivateList but without a page, and receives a single
     * ShopActivateSumResponse instead of a list.
     */
    public void getShopActivateSum(ShopActivateListRequest params,
                                   final Function1<? super CallbackDispatcher<CommonResponse<ShopActivateSumResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopActivateListRequest> req = new CommonRequest<>(requestMeta, params, null);
        Observable<CommonResponse<ShopActivateSumResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().getShopActivateSum(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<ShopActivateSumResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription<CommonResponse<ShopActivateSumResponse>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("getChildAgentStatistics", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }
}
