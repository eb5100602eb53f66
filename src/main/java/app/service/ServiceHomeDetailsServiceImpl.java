/*
 * Queries service home details for an organisation and relation type and returns one
 * ServiceHomeDetailsResponse through a CallbackDispatcher. The two strings are null-checked and
 * packed into a ServiceHomeDetailsRequest, which goes to the selectAgentServe endpoint without
 * paging. The resulting Observable is bound to the held lifecycle, and the caller configures the
 * dispatcher before HttpManager subscribes.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ServiceHomeDetailsRequest;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;

public final class ServiceHomeDetailsServiceImpl implements ServiceHomeApi {

    public final LifecycleProvider<?> lifecycleProvider;

    public ServiceHomeDetailsServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void queryServiceHomeDetails(String relationType, String orgId, Function1<? super CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>>, Unit> response) {
        // All three arguments are required; a null relationType or orgId throws here, before any
        // request object exists.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // The constructor takes relationType then orgId, the same order as the method. Both are
        // Strings, so a swap would still compile.
        ServiceHomeDetailsRequest serviceHomeDetailsRequest = new ServiceHomeDetailsRequest(relationType, orgId);
        CommonRequest<ServiceHomeDetailsRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), serviceHomeDetailsRequest, null);

        Observable<CommonResponse<ServiceHomeDetailsResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().selectAgentServe(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);

        // Labelled "serviceHomeDetails" for TokenErrorHandler.
        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("serviceHomeDetails", callbackDispatcher), observable)
        );
    }
}
