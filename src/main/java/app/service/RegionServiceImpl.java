package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RegionRequest;
import com.talnevel.dgj.entity.response.Region;

import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;

import java.util.List;

/**
 * Looks up regions under one parent code. Each call builds its own request and dispatcher.
 */
public final class RegionServiceImpl implements RegionService {

    public final h2.b_2<?> lifecycleProvider;

    public RegionServiceImpl(h2.b_2<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void getRegions(String parentCode, t7.b_2<? super CallbackDispatcher<CommonResponse<List<Region>>>, p7.m_2> response) {
        u7.i_2.d(parentCode, "parentCode");
        u7.i_2.d(response, "response");

        // The API takes the code wrapped in a RegionRequest inside a CommonRequest, not as a bare
        // string.
        RegionRequest regionRequest = new RegionRequest(parentCode);
        CommonRequest<RegionRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), regionRequest, null, 4, null);

        p6.l_2<CommonResponse<List<Region>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.INSTANCE.getApi2().getRegion(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<Region>>> callbackDispatcher = new CallbackDispatcher<>();
        response.d(callbackDispatcher);

        // The tag "getRegion" is the Api2 method name, not this method's name getRegions.
        HttpManager.INSTANCE.subscribe2(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("getRegion", callbackDispatcher), observable)
        );
    }
}
