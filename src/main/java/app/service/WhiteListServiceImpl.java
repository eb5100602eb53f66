/*
 * Sends three whitelist requests (details, count and a paged list) through one sequence. Each
 * method wraps its payload in a CommonRequest with freshly built metadata, gets an Observable from
 * the API holder, passes it through RequestTransformers with the stored lifecycle provider, hands
 * a new CallbackDispatcher to the caller's function and subscribes through HttpManager last.
 * Because the caller's function runs before the subscription, any handlers it sets on the
 * dispatcher already exist when the request starts.
 */
package app.service;

import io.reactivex.Observable;
import app.callback.CallbackDispatcher;
import app.rx.ApiRequestSubscription;
import com.trello.rxlifecycle2.LifecycleProvider;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.WhiteListCountRequest;
import com.talnevel.dgj.entity.request.WhiteListInfoRequest;
import com.talnevel.dgj.entity.request.WhiteListRequest;
import com.talnevel.dgj.entity.response.WhiteListCountResponse;
import com.talnevel.dgj.entity.response.WhiteListInfoResponse;
import com.talnevel.dgj.entity.response.WhiteListResponse;
import java.util.List;

public final class WhiteListServiceImpl implements WhiteListApi {

    /**
     * Set once by the constructor and passed to RequestTransformers.applyTransformer with every
     * observable built here.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public WhiteListServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override // app.service.WhiteListApi
    public void getWhiteListInfo(WhiteListInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<WhiteListInfoResponse>>, Unit> response) {
        // A null data or response throws here, before any metadata or request is built.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        // All three methods request metadata with the same empty argument.
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        // No page is sent for this request, so the third constructor argument is null.
        CommonRequest<WhiteListInfoRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().getAgentShopWhiteListInfo(commonRequest), this.lifecycleProvider);
        // Throws if the transformer returned null; the quoted text is only the failure message.
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        // Created per call and never stored, so handlers for one request are not shared with
        // another call.
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // The tag string given with the dispatcher matches the remote method name in all three
        // methods of this class.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("getAgentShopWhiteListInfo", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Same sequence as getWhiteListInfo, but calls the count endpoint and delivers a
     * WhiteListCountResponse.
     */
    @Override // app.service.WhiteListApi
    public void getWhiteListCount(WhiteListCountRequest data, Function1<? super CallbackDispatcher<CommonResponse<WhiteListCountResponse>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<WhiteListCountRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().countAgentShopWhiteList(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("countAgentShopWhiteList", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * The only method here that sends paging: page goes into the CommonRequest as given and,
     * unlike data and response, is not null-checked, so a null page is sent just as the other two
     * methods send null.
     */
    @Override // app.service.WhiteListApi
    public void getWhiteList(WhiteListRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<WhiteListResponse>>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest commonRequest = new CommonRequest<>(requestMeta, data, page);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().getAgentShopWhiteListList(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("getAgentShopWhiteListList", callbacks), observable);
        // Nothing is returned; the list reaches the caller through the dispatcher once the
        // subscription delivers it.
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }
}
