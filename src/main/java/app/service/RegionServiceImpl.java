/*
 * Loads the child regions of a given parent code and delivers them as a list through a
 * CallbackDispatcher. A call wraps the code in a RegionRequest with no paging and fetches it
 * through getProvince on the second API client under the held lifecycle. The caller then
 * configures the dispatcher, and HttpManager subscribes.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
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

public final class RegionServiceImpl implements RegionService {

    public final LifecycleProvider<?> lifecycleProvider;

    public RegionServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void getRegions(String parentCode, Function1<? super CallbackDispatcher<CommonResponse<List<Region>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(parentCode, "parentCode");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Callers supply just the parent code; the request object is built here.
        RegionRequest regionRequest = new RegionRequest(parentCode);
        CommonRequest<RegionRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), regionRequest, null);

        Observable<CommonResponse<List<Region>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().getProvince(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<Region>>> callbackDispatcher = new CallbackDispatcher<>();
        // Runs ahead of the subscribe call so the caller's handlers exist when the request starts.
        response.invoke(callbackDispatcher);

        // Labelled "getRegion" for TokenErrorHandler, while the endpoint called is getProvince.
        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("getRegion", callbackDispatcher), observable)
        );
    }
}
