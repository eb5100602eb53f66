package app.service;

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

/**
 * Unlike most services here, this takes plain strings and builds the request body itself.
 */
public final class ServiceHomeDetailsServiceImpl implements ServiceHomeApi {

    public final h2.b_2<?> lifecycleProvider;

    public ServiceHomeDetailsServiceImpl(h2.b_2<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void queryServiceHomeDetails(String relationType, String orgId, t7.b_2<? super CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>>, p7.m_2> response) {
        u7.i_2.d(relationType, "relationType");
        u7.i_2.d(orgId, "orgId");
        u7.i_2.d(response, "response");

        // The constructor takes relationType then orgId, matching this method's parameters. Both
        // are Strings, so a swap still compiles.
        ServiceHomeDetailsRequest serviceHomeDetailsRequest = new ServiceHomeDetailsRequest(relationType, orgId);
        CommonRequest<ServiceHomeDetailsRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), serviceHomeDetailsRequest, null, 4, null);

        p6.l_2<CommonResponse<ServiceHomeDetailsResponse>> observable = RequestTransformers.applyTransformer(
                ApiHolder.INSTANCE.getApi2().serviceHomeDetails(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.d(callbackDispatcher);

        // The tag is the Api2 method name serviceHomeDetails, not queryServiceHomeDetails.
        HttpManager.INSTANCE.subscribe2(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("serviceHomeDetails", callbackDispatcher), observable)
        );
    }
}
