/*
 * Sends the team, shop, agent and account performance queries, each through the same steps. A
 * RequestMeta is built and the parameters are wrapped in a CommonRequest. The endpoint Observable
 * comes from ApiHolder's second API and passes through RequestTransformers with the shared
 * lifecycleProvider. It is then subscribed through HttpManager inside an ApiRequestSubscription.
 * Nothing is returned: the caller's function receives a fresh CallbackDispatcher before the
 * subscription, and a TokenErrorHandler built from a per-call label wraps that dispatcher. Paged
 * methods put a RequestPage into the CommonRequest; the rest pass null.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.AccountPerformanceDetailWithRequestTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceDetailWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceListWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceNotActiveTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceStatResponse;
import com.talnevel.dgj.entity.response.PerformanceNotActiveDetailResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;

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

/**
 * @Description:    绩效
 */
public final class PerformanceApi {

    /**
     * Set once in the constructor and passed to every applyTransformer call, so all requests
     * issued by one instance share this provider.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    /**
     * Takes the provider used by every request method; since the field is final, tying requests to
     * a different provider needs a new instance.
     */
    public PerformanceApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Paged team list: the RequestPage travels in the CommonRequest next to the filters, and the
     * dispatcher carries a List of OrgPerformanceItemResponse.
     */
    public void listOrgPerformance(OrgPerformanceListWithBusinessTypeRequest params,
                                   RequestPage requestPage,
                                   Function1<? super CallbackDispatcher<CommonResponse<List<OrgPerformanceItemResponse>>>, Unit> response) {
        // A new RequestMeta is built on each call, so no metadata object is shared between
        // requests made by this instance.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Constructor argument order is meta, body, page; the non-paged methods below put null in
        // the page slot.
        CommonRequest<OrgPerformanceListWithBusinessTypeRequest> request = new CommonRequest(meta, params, requestPage);
        // ApiHolder.instance.getApi2() is looked up on every call rather than kept in a field, so
        // whatever API object the holder returns at call time is used.
        Observable<CommonResponse<List<OrgPerformanceItemResponse>>> observable = ApiHolder.instance.getApi2().getTeamPerformancelist(request);
        // The transformed Observable o, not the raw one, is what gets subscribed, so whatever
        // applyTransformer attaches using lifecycleProvider applies to this request.
        Observable<CommonResponse<List<OrgPerformanceItemResponse>>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        // One dispatcher per call, reachable only by the caller's function and the
        // TokenErrorHandler below, so callbacks set on it belong to this request alone.
        CallbackDispatcher<CommonResponse<List<OrgPerformanceItemResponse>>> dispatcher = new CallbackDispatcher<>();
        // Runs the caller's function on the dispatcher before subscribing, so the caller's setup
        // is in place before the request is handed to HttpManager; doing it after subscribe could
        // let a reply reach a dispatcher not yet configured.
        response.invoke(dispatcher);
        // The label string and the dispatcher both go into TokenErrorHandler, which
        // ApiRequestSubscription pairs with the transformed Observable before HttpManager
        // subscribes it.
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("orgPerformanceList", dispatcher), o));
    }

    /**
     * Non-paged: the page slot of CommonRequest is null, and one OrgPerformanceResponse for the
     * team total comes back from selectAgentTeamPerformance.
     */
    public void getOrgPerformanceTotal(OrgPerformanceWithBusinessTypeRequest params,
                                       Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceWithBusinessTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceResponse>> observable = ApiHolder.instance.getApi2().selectAgentTeamPerformance(request);
        Observable<CommonResponse<OrgPerformanceResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("orgPerformanceTotal", dispatcher), o));
    }

    /**
     * Takes the same PerformanceTotalWithBusinessTypeRequest as getPerformanceTotal but calls
     * getTeamPerformanceMachines and yields an OrgPerformanceStatResponse, so one request object
     * can feed both calls.
     */
    public void getPerformanceTotalStat(PerformanceTotalWithBusinessTypeRequest params,
                                        Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceStatResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTotalWithBusinessTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceStatResponse>> observable = ApiHolder.instance.getApi2().getTeamPerformanceMachines(request);
        Observable<CommonResponse<OrgPerformanceStatResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceStatResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("orgPerformanceTotalStat", dispatcher), o));
    }

    /**
     * Shares its request type and OrgPerformanceDetailResponse result with getOrgDetail; only the
     * endpoint and label differ, getTeamPerformanceDetail here and getTeamAgentDetailInfo there.
     */
    public void getPerformanceDetail(OrgPerformanceDetailWithBusinessTypeRequest params,
                                     Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceDetailWithBusinessTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = ApiHolder.instance.getApi2().getTeamPerformanceDetail(request);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceDetail", dispatcher), o));
    }

    /**
     * Sends a ShopPerformanceDetailRequest to getShopCollectList yet yields the
     * OrgPerformanceDetailResponse type the org detail calls use; getShopDetail takes the same
     * request type but calls getShopPerformanceInfo.
     */
    public void getMerchantPerformanceDetail(ShopPerformanceDetailRequest params,
                                             Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = ApiHolder.instance.getApi2().getShopCollectList(request);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceMerchantDetail", dispatcher), o));
    }

    /**
     * Same body type and result type as getPerformanceDetail, so swapping the two still compiles
     * but reaches a different endpoint.
     */
    public void getOrgDetail(OrgPerformanceDetailWithBusinessTypeRequest params,
                             Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceDetailWithBusinessTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = ApiHolder.instance.getApi2().getTeamAgentDetailInfo(request);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceOrgDetail", dispatcher), o));

    }

    /**
     * Shop detail through getShopPerformanceInfo with a null page; the reply shares
     * OrgPerformanceDetailResponse with the org and merchant detail calls.
     */
    public void getShopDetail(ShopPerformanceDetailRequest params,
                              Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceDetailRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = ApiHolder.instance.getApi2().getShopPerformanceInfo(request);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceShopDetail", dispatcher), o));
    }

    /**
     * The only method here taking an AccountPerformanceDetailWithRequestTypeRequest; it still
     * resolves to OrgPerformanceDetailResponse, the result type shared by the four other detail
     * calls.
     */
    public void getAccountPerformanceDetail(AccountPerformanceDetailWithRequestTypeRequest params,
                                            Function1<? super CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<AccountPerformanceDetailWithRequestTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> observable = ApiHolder.instance.getApi2().getPerformanceManageDetailInfo(request);
        Observable<CommonResponse<OrgPerformanceDetailResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceStatDetail", dispatcher), o));
    }

    /**
     * Paged list of PerformanceTotalDetailResponse from selectPerformanceSumInfo; the RequestPage
     * fills the third CommonRequest slot, so a null requestPage gives the same request shape the
     * non-paged methods send.
     */
    public void listPerformanceTotalDetail(PerformanceTotalDetailRequest params,
                                           RequestPage requestPage,
                                           Function1<? super CallbackDispatcher<CommonResponse<List<PerformanceTotalDetailResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTotalDetailRequest> request = new CommonRequest<>(meta, params, requestPage);
        Observable<CommonResponse<List<PerformanceTotalDetailResponse>>> observable = ApiHolder.instance.getApi2().selectPerformanceSumInfo(request);
        Observable<CommonResponse<List<PerformanceTotalDetailResponse>>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<PerformanceTotalDetailResponse>>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceTotalDetail", dispatcher), o));
    }

    /**
     * Non-paged home total via getPerformanceHome; the single PerformanceTotalResponse reaches the
     * caller only through the dispatcher, never as a return value.
     */
    public void getPerformanceTotal(PerformanceTotalWithBusinessTypeRequest params,
                                    Function1<? super CallbackDispatcher<CommonResponse<PerformanceTotalResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<PerformanceTotalWithBusinessTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<PerformanceTotalResponse>> observable = ApiHolder.instance.getApi2().getPerformanceHome(request);
        Observable<CommonResponse<PerformanceTotalResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<PerformanceTotalResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("performanceTotal", dispatcher), o));
    }

    /**
     * Uses SelectAgentTotalAmountRequest, not the WithBusinessType variant that
     * getSelectAgentTotalAmount takes; PerformanceTurnApi has a method with the same endpoint and
     * the same label.
     */
    public void getSelectAgentName(SelectAgentTotalAmountRequest params,
                                   Function1<? super CallbackDispatcher<CommonResponse<SelectAgentNameResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectAgentTotalAmountRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<SelectAgentNameResponse>> observable = ApiHolder.instance.getApi2().selectAgentNameInfo(request);
        Observable<CommonResponse<SelectAgentNameResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<SelectAgentNameResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("selectAgentName", dispatcher), o));
    }

    /**
     * Agent total amount via selectAgentTotalAmount, sent with a null page and yielding one
     * SelectAgentTotalAmountResponse.
     */
    public void getSelectAgentTotalAmount(SelectAgentTotalAmountWithBusinessTypeRequest params,
                                          Function1<? super CallbackDispatcher<CommonResponse<SelectAgentTotalAmountResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectAgentTotalAmountWithBusinessTypeRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<SelectAgentTotalAmountResponse>> observable = ApiHolder.instance.getApi2().selectAgentTotalAmount(request);
        Observable<CommonResponse<SelectAgentTotalAmountResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<SelectAgentTotalAmountResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("selectAgentTotalAmount", dispatcher), o));
    }


    /**
     * Paged despite its name: it yields a List of PerformanceNotActiveDetailResponse from
     * selectPerformanceNotActiveInofo, under the label selectTotalCount.
     */
    public void countNotActivePerformance(OrgPerformanceNotActiveTypeRequest params,
                                          RequestPage requestPage,
                                          Function1<? super CallbackDispatcher<CommonResponse<List<PerformanceNotActiveDetailResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<OrgPerformanceNotActiveTypeRequest> request = new CommonRequest(meta, params, requestPage);
        Observable<CommonResponse<List<PerformanceNotActiveDetailResponse>>> observable = ApiHolder.instance.getApi2().selectPerformanceNotActiveInofo(request);
        Observable<CommonResponse<List<PerformanceNotActiveDetailResponse>>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<PerformanceNotActiveDetailResponse>>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("selectTotalCount", dispatcher), o));
    }

    /**
     * Paged shop list: the RequestPage rides in the CommonRequest, and the dispatcher carries
     * ShopPerformanceItemResponse items from getShopsPerformanceList.
     */
    public void listShopPerformance(ShopPerformanceListRequest params,
                                    RequestPage requestPage,
                                    Function1<? super CallbackDispatcher<CommonResponse<List<ShopPerformanceItemResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceListRequest> request = new CommonRequest(meta, params, requestPage);
        Observable<CommonResponse<List<ShopPerformanceItemResponse>>> observable = ApiHolder.instance.getApi2().getShopsPerformanceList(request);
        Observable<CommonResponse<List<ShopPerformanceItemResponse>>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<ShopPerformanceItemResponse>>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("shopPerformanceList", dispatcher), o));
    }

    /**
     * Shop total via getOrgCollect, non-paged, with one ShopPerformanceResponse per reply.
     */
    public void getShopPerformanceTotal(ShopPerformanceRequest params,
                                        Function1<? super CallbackDispatcher<CommonResponse<ShopPerformanceResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<ShopPerformanceRequest> request = new CommonRequest<>(meta, params, null);
        Observable<CommonResponse<ShopPerformanceResponse>> observable = ApiHolder.instance.getApi2().getOrgCollect(request);
        Observable<CommonResponse<ShopPerformanceResponse>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<ShopPerformanceResponse>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("shopPerformanceTotal", dispatcher), o));
    }
}
