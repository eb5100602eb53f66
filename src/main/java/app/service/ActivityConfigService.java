/*
 * Implements ActivityApi by turning each call into one request to the api2 endpoint set held by
 * ApiHolder.instance. Every method follows the same path: build a RequestMeta, wrap the caller's
 * data and an optional RequestPage in a CommonRequest, and pass the endpoint's Observable with the
 * shared lifecycleProvider to RequestTransformers.applyTransformer. It then lets the caller
 * configure a fresh CallbackDispatcher and hands an ApiRequestSubscription, pairing a
 * TokenErrorHandler with the observable, to HttpManager. Methods return nothing; results reach the
 * caller only through the listeners it sets on the dispatcher.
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
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.IntegralInfoResponse;
import com.talnevel.dgj.entity.response.IntegralResponse;
import com.talnevel.dgj.entity.response.RulesResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ActivityConfigService implements ActivityApi {

    /**
     * Shared by every request this service issues; each endpoint Observable is passed to
     * RequestTransformers.applyTransformer together with it.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    /**
     * The provider is stored as given and reused for all requests made through this instance.
     */
    public ActivityConfigService(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Requests the default activity value through selectActivityValue; the endpoint is not paged,
     * so the request carries no page.
     */
    @Override
    public void getDefaultActivity(DefaultActivityRequest data,
                                   Function1<? super CallbackDispatcher<CommonResponse<DefaultActivityResponse>>,Unit> response) {
        // Metadata is obtained per call rather than kept on the service.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The third CommonRequest argument is the page; it is null here, unlike in
        // getIntegralList, getConfigurationList and getActivityList, which send one.
        CommonRequest<DefaultActivityRequest> request = new CommonRequest<>(meta, data, null);

        // The endpoint's Observable is transformed together with lifecycleProvider before anything
        // subscribes to it.
        Observable<CommonResponse<DefaultActivityResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().selectActivityValue(request), lifecycleProvider);

        // A new dispatcher per call means listeners registered for one request are never attached
        // to another request's results.
        CallbackDispatcher<CommonResponse<DefaultActivityResponse>> callback = new CallbackDispatcher<>();
        // The caller's function runs here, synchronously and before the subscription is built.
        // Listeners it registers on the dispatcher (start, next and error, as RegionListCallback
        // does) are therefore in place before HttpManager receives the subscription.
        response.invoke(callback);

        // TokenErrorHandler wraps the same dispatcher the caller just configured, together with a
        // string tag that differs for each method in this class.
        ApiRequestSubscription<CommonResponse<DefaultActivityResponse>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("defaultActivityModel", callback), observable);
        // This is the last step; the method then returns without a value, and any outcome reaches
        // the caller only through the dispatcher's listeners.
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Same flow as getDefaultActivity against agentScorerulesInfo, with a CommonBlankRequest body,
     * no page and the tag rules.
     */
    @Override
    public void getRules(CommonBlankRequest data,
                         Function1<? super CallbackDispatcher<CommonResponse<RulesResponse>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonBlankRequest> request = new CommonRequest<>(meta, data, null);

        Observable<CommonResponse<RulesResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().agentScorerulesInfo(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<RulesResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<RulesResponse>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("rules", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Same unpaged flow against isStandardRnage; listeners receive a single StandardRangeResponse
     * inside the CommonResponse.
     */
    @Override
    public void getStandardRange(StandardRangeRequest data,
                                 Function1<? super CallbackDispatcher<CommonResponse<StandardRangeResponse>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<StandardRangeRequest> request = new CommonRequest<>(meta, data, null);

        Observable<CommonResponse<StandardRangeResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().isStandardRnage(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<StandardRangeResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<StandardRangeResponse>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("standardRangeModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Same unpaged flow against seleaPolicyInfo; the result is a list, so listeners receive a
     * CommonResponse wrapping List<SelectPolicyInfoResponse>.
     */
    @Override
    public void getSelectPolicyInfo(CommonOrgIdReq data,
                                    Function1<? super CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> request = new CommonRequest<>(meta, data, null);

        Observable<CommonResponse<List<SelectPolicyInfoResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().seleaPolicyInfo(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<List<SelectPolicyInfoResponse>>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("SelectPolicyInfoResponse", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Paged variant: the caller's RequestPage goes straight into the CommonRequest, so the paging
     * values are whatever the caller built.
     */
    @Override
    public void getIntegralList(CommonOrgIdReq data,
                                RequestPage page,
                                Function1<? super CallbackDispatcher<CommonResponse<List<IntegralResponse>>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Here the page is forwarded rather than null; a null page from the caller yields the same
        // request shape as the unpaged methods.
        CommonRequest<CommonOrgIdReq> request = new CommonRequest<>(meta, data, page);

        Observable<CommonResponse<List<IntegralResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().agentScorelist(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<IntegralResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<List<IntegralResponse>>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("list", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Paged variant that builds the RequestPage itself from two ints, so callers do not construct
     * one.
     */
    @Override
    public void getConfigurationList(DefaultActivityRequest data,
                                     int pageIndex, int pageSize,
                                     Function1<? super CallbackDispatcher<CommonResponse<List<ConfigurationListResponse>>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // For example, pageIndex 2 and pageSize 20 become new RequestPage(2, 20). The ints are not
        // checked here, so zero or negative values reach the request as given.
        RequestPage page = new RequestPage(pageIndex, pageSize);
        CommonRequest<DefaultActivityRequest> request = new CommonRequest<>(meta, data, page);


        Observable<CommonResponse<List<ConfigurationListResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().selectActivityConfiguration(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<ConfigurationListResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<List<ConfigurationListResponse>>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("configurationListModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Same unpaged flow against agentScoreinfo, delivering one IntegralInfoResponse under the tag
     * info.
     */
    @Override
    public void getIntegralInfo(CommonOrgIdReq data,
                                Function1<? super CallbackDispatcher<CommonResponse<IntegralInfoResponse>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> request = new CommonRequest<>(meta, data, null);

        Observable<CommonResponse<IntegralInfoResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().agentScoreinfo(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<IntegralInfoResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<IntegralInfoResponse>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("info", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Sends an UpdateConfigurationRequest through selectActivityConfigurationChange. The result
     * type is Object, so listeners get the CommonResponse wrapper with an untyped result.
     */
    @Override
    public void updateConfiguration(UpdateConfigurationRequest data,
                                    Function1<? super CallbackDispatcher<CommonResponse<Object>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<UpdateConfigurationRequest> request = new CommonRequest<>(meta, data, null);

        Observable<CommonResponse<Object>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().selectActivityConfigurationChange(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<Object>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("updateConfigurationModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Paged activity list from selectAllActivity; as in getIntegralList, the page comes from the
     * caller and is forwarded unchanged.
     */
    @Override
    public void getActivityList(RateInfoRequest data,
                                RequestPage page,
                                Function1<? super CallbackDispatcher<CommonResponse<List<ActivityListResponse>>>,Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<RateInfoRequest> request = new CommonRequest<>(meta, data, page);

        Observable<CommonResponse<List<ActivityListResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().selectAllActivity(request), lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<ActivityListResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);

        ApiRequestSubscription<CommonResponse<List<ActivityListResponse>>> subscription = new ApiRequestSubscription<>(
                new TokenErrorHandler<>("activityListModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }
}
