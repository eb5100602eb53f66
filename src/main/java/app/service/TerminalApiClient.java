/*
 * Sends terminal-related requests to the api2 endpoints and delivers each response asynchronously
 * through a callback dispatcher. Each request method checks its non-null arguments and wraps the
 * body in a CommonRequest with metadata from RequestMetaFactory. Methods that take pageNum and
 * pageSize also add a RequestPage. The observable then goes through RequestTransformers with the
 * shared lifecycle provider. A fresh CallbackDispatcher is handed to the caller's function before
 * HttpManager subscribes with a TokenErrorHandler around it. The lifecycle provider is the only
 * state kept, so calls do not depend on one another.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalDetailRequest;
import com.talnevel.dgj.entity.request.TerminalDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalDetailResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import app.core.RequestMetaFactory;

import java.util.List;

/**
 * Client for the terminal endpoints of ApiHolder.instance.getApi2(). Every method follows the same
 * order: pass the arguments to Intrinsics.d, wrap the body in a CommonRequest, build the observable,
 * create a CallbackDispatcher, hand it to response.d, then subscribe through HttpManager. Nothing
 * is returned, so results reach the caller only through that dispatcher.
 */
public final class TerminalApiClient implements TerminalApi {

    /**
     * Every RequestTransformers.getObservable call in this class gets this provider, so all requests
     * from one client share it. It is set once in the constructor and never replaced.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public TerminalApiClient(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Fetches one terminal's detail from deviceDetail. Every other method in this class repeats
     * these steps, so they are explained once here.
     */
    @Override
    public void getTerminalDetail(TerminalDetailRequest request, Function1<? super CallbackDispatcher<CommonResponse<TerminalDetailResponse>>, Unit> response) {
        // A null argument throws here, before any metadata is created or any subscription is made.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The metadata gets an empty string argument. The third constructor argument is the page
        // slot, which is null because this endpoint takes no paging.
        CommonRequest<TerminalDetailRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<TerminalDetailResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().deviceDetail(req), this.lifecycleProvider);
        // Throws if applyTransformer returned null. The message text only labels that failure and
        // has no other effect.
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        // Each call creates a new dispatcher, so handlers set up for one request never receive
        // another request's result.
        CallbackDispatcher<CommonResponse<TerminalDetailResponse>> callback = new CallbackDispatcher<>();
        // The caller attaches its handlers to the dispatcher here, before the subscription below
        // is made. Calling it after subscribe could let a result reach the dispatcher before any
        // handler is set.
        response.invoke(callback);
        // TokenErrorHandler receives a label string and the dispatcher, and ApiRequestSubscription
        // pairs that handler with the observable for HttpManager. Labels are chosen per method and
        // in several places differ from the method name, so search by the exact string when
        // tracing a failure.
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalDetail", callback), obs));
    }

    /**
     * Looks up activities for one device through getActivityByDevNo and yields a list of
     * ModifyTerminalsAllResponse. The call is unpaged, so the page slot is null even though the
     * result is a list.
     */
    @Override
    public void getActivityByDevNo(GetActivityByDevNoRequest request, Function1<? super CallbackDispatcher<CommonResponse<List<ModifyTerminalsAllResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<GetActivityByDevNoRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<List<ModifyTerminalsAllResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getActivityByDevNo(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<List<ModifyTerminalsAllResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getActivityByDevNo", callback), obs));
    }

    /**
     * First paged method. pageNum and pageSize are wrapped as new RequestPage(pageNum, pageSize);
     * for example, page 2 with 20 rows becomes RequestPage(2, 20). Neither int is checked here, so
     * zero or negative values are passed on unchanged.
     */
    @Override
    public void getMyTerminals(MyTerminalsRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MyTerminalsResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Paged methods use the raw CommonRequest type, and only the unpaged ones use
        // CommonRequest<...>. With the raw type the compiler does not check the body's type at
        // this line.
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<MyTerminalsResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().myTerminals(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<List<MyTerminalsResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getMyTerminals", callback), obs));
    }

    /**
     * Sends a rate change to modifyTerminalFee. The result is typed as CommonResponse<Object>, so
     * the payload has no typed shape for the caller.
     */
    @Override
    public void modifyTerminalRate(ModifyTerminalRateRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<ModifyTerminalRateRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<Object>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().modifyTerminalFee(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("modifyTerminalRate", callback), obs));
    }

    /**
     * Same flow for changeActivity, also typed as CommonResponse<Object>. Its error label is
     * changeActivityRequest rather than the method name.
     */
    @Override
    public void changeActivity(ChangeActivityRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<ChangeActivityRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<Object>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().changeActivity(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("changeActivityRequest", callback), obs));
    }

    /**
     * Takes three strings instead of a request object. All three and the callback must be
     * non-null.
     */
    @Override
    public void getTerminalDetails(String relationType, String orgId, String orderType, Function1<? super CallbackDispatcher<CommonResponse<TerminalDetailsResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The strings go into TerminalDetailsRequest in the order relationType, orgId, orderType,
        // so swapping arguments at a call site sends them in the wrong fields. This variant
        // queries selectTerminalStat without a page and labels errors terminalDetailsTotal.
        CommonRequest<TerminalDetailsRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), new TerminalDetailsRequest(relationType, orgId, orderType), null);
        Observable<CommonResponse<TerminalDetailsResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectTerminalStat(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<TerminalDetailsResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("terminalDetailsTotal", callback), obs));
    }

    /**
     * Reads limits from orgFeeLimitsInfo into a TerminalRateRangeResponse. The call is unpaged,
     * and its error label is getTerminalRateRange rather than the method name.
     */
    @Override
    public void getMerchantRateRange(MerchantRateRangeRequest request, Function1<? super CallbackDispatcher<CommonResponse<TerminalRateRangeResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<MerchantRateRangeRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<TerminalRateRangeResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().orgFeeLimitsInfo(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<TerminalRateRangeResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalRateRange", callback), obs));
    }

    /**
     * Paged list from treatmentAgents. pageNum and pageSize go unchecked into the RequestPage in
     * the same way as in getMyTerminals.
     */
    @Override
    public void getTransferAgents(TransferAgentsRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TransferAgentsResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<TransferAgentsResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().treatmentAgents(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<List<TransferAgentsResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTransferAgents", callback), obs));
    }

    /**
     * Paged list of partner terminals from partnerDeviceList, with the same page handling as the
     * other paged methods.
     */
    @Override
    public void getPartnerTerminals(PartnerTerminalsRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<PartnerTerminalsResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<PartnerTerminalsResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().partnerDeviceList(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<List<PartnerTerminalsResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getPartnerTerminals", callback), obs));
    }

    /**
     * Submits a transfer through transferTerminal and returns a typed TransferTerminalResponse.
     * Each call builds and subscribes its own request, so two calls give two separate
     * subscriptions.
     */
    @Override
    public void transferTerminal(TransferTerminalRequest request, Function1<? super CallbackDispatcher<CommonResponse<TransferTerminalResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<TransferTerminalRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<TransferTerminalResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().transferTerminal(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<TransferTerminalResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("transferTerminal", callback), obs));
    }

    /**
     * Reads statementInfo into a TerminalStatisticalResponse without a page. The error label is
     * getTerminalStatisticalInfo.
     */
    @Override
    public void getTerminalStatistical(TerminalStatisticalRequest request, Function1<? super CallbackDispatcher<CommonResponse<TerminalStatisticalResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<TerminalStatisticalRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<TerminalStatisticalResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().statementInfo(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<TerminalStatisticalResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalStatisticalInfo", callback), obs));
    }

    /**
     * Paged history from allotDeviceHistory, delivered as a list of TransferHistoryInfo.
     */
    @Override
    public void getTransferHistory(TransferHistoryRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TransferHistoryInfo>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<TransferHistoryInfo>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().allotDeviceHistory(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<List<TransferHistoryInfo>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTransferHistory", callback), obs));
    }

    /**
     * Reads terminalRateInfo into a TerminalRateInfoResponse without a page. The error label is
     * getTerminalRateInfo rather than the method name.
     */
    @Override
    public void getTerminalRate(TerminalRateRequest request, Function1<? super CallbackDispatcher<CommonResponse<TerminalRateInfoResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<TerminalRateRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<TerminalRateInfoResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().terminalRateInfo(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<TerminalRateInfoResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalRateInfo", callback), obs));
    }

    /**
     * Paged list of ModifyTerminalsActivityResponse from getActivityDevList. The error label
     * getActivityDevListRequest differs from the method name.
     */
    @Override
    public void getActivityDevList(GetActivityDevListRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<ModifyTerminalsActivityResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<ModifyTerminalsActivityResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getActivityDevList(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<List<ModifyTerminalsActivityResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getActivityDevListRequest", callback), obs));
    }

    /**
     * Unpaged lookup through transferTerminalOrderInfo that yields a single
     * TransferTerminalDetailResponse.
     */
    @Override
    public void getTransferTerminalOrderInfo(TransferTerminalOrderInfoRequest request, Function1<? super CallbackDispatcher<CommonResponse<TransferTerminalDetailResponse>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<TransferTerminalOrderInfoRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<TransferTerminalDetailResponse>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().transferTerminalOrderInfo(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<TransferTerminalDetailResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTransferTerminalOrderInfo", callback), obs));
    }

    /**
     * Paged counterpart of getTerminalDetails: the same three strings build
     * TerminalDetailsRequest, but a RequestPage is added and the endpoint is selectTerminalList.
     * For example, pageNum 1 and pageSize 10 give RequestPage(1, 10). Its label terminalDetails is
     * close to terminalDetailsTotal, so match labels exactly when tracing errors.
     */
    @Override
    public void getTerminalDetailsList(String relationType, String orgId, String orderType, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalDetails>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), new TerminalDetailsRequest(relationType, orgId, orderType), new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<TerminalDetails>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectTerminalList(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<List<TerminalDetails>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("terminalDetails", callback), obs));
    }

    /**
     * Returns a list but sends no page: the third CommonRequest argument is null, unlike the
     * methods that take pageNum and pageSize.
     */
    @Override
    public void getTerminalActivities(TerminalActivitiesRequest request, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalActivitiesResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<TerminalActivitiesRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<List<TerminalActivitiesResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().activityList(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026fecycleProvider\n        )");
        CallbackDispatcher<CommonResponse<List<TerminalActivitiesResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalActivities", callback), obs));
    }

    /**
     * Paged list from treatmentDeviceList. It shares the treatment endpoint family with
     * getTransferAgents but uses different request and response types.
     */
    @Override
    public void getTerminalsInOrg(TerminalsInOrgRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalsInOrgResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest req = new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, new RequestPage(pageNum, pageSize));
        Observable<CommonResponse<List<TerminalsInOrgResponse>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().treatmentDeviceList(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<List<TerminalsInOrgResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalsInOrg", callback), obs));
    }

    /**
     * Takes the shared CommonOrgIdReq instead of a dedicated request class and lists device types
     * from deviceTypeList without a page.
     */
    @Override
    public void getTerminalTypes(CommonOrgIdReq request, Function1<? super CallbackDispatcher<CommonResponse<List<TerminalType>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CommonRequest<CommonOrgIdReq> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);
        Observable<CommonResponse<List<TerminalType>>> obs = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().deviceTypeList(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<List<TerminalType>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getTerminalTypes", callback), obs));
    }
}
