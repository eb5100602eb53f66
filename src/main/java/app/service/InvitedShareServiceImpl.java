/*
 * Fetches a list of share entries through the selectShareAds endpoint and delivers it through a
 * CallbackDispatcher. A call null-checks its inputs and wraps the request without paging. It binds
 * the Observable to the held lifecycle, lets the caller configure the dispatcher, then subscribes
 * through HttpManager.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;

import java.util.List;

public final class InvitedShareServiceImpl implements InvitedShareApi {

    public final LifecycleProvider<?> lifecycleProvider;

    public InvitedShareServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void queryInvitedShare(InvitedShareRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<InvitedShareResponse>>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");

        // Null is passed as the third argument, so this request carries no page information even
        // though the result is a list.
        CommonRequest<InvitedShareRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), data, null);

        Observable<CommonResponse<List<InvitedShareResponse>>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().selectShareAds(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<List<InvitedShareResponse>>> callbackDispatcher = new CallbackDispatcher<>();
        // Invoked before subscribing so the caller's handlers are attached first.
        response.invoke(callbackDispatcher);

        // The TokenErrorHandler label is "invitedShareUrlModel", which matches neither the method
        // name nor the endpoint name, so a search by method name will not find it.
        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("invitedShareUrlModel", callbackDispatcher), observable)
        );
    }
}
