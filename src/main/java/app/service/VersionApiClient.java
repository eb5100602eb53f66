/*
 * Fetches version information from updatePhoneVersion with a CommonBlankRequest body and hands the
 * result to the caller through a CallbackDispatcher. The single method follows the same steps as
 * the terminal client: null-check, wrap, transform with the stored lifecycle provider, let the
 * caller set up the dispatcher, then subscribe through HttpManager.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import app.core.RequestMetaFactory;

public final class VersionApiClient implements VersionApi {
    /**
     * Set once by the constructor and passed to applyTransformer on every getVersionInfo call.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public VersionApiClient(LifecycleProvider<?> owner) {
        this.lifecycleProvider = owner;
    }

    @Override
    public void getVersionInfo(Function1<? super CallbackDispatcher<CommonResponse<VersionInfo>>, Unit> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Unlike the terminal client, the metadata gets a fixed non-empty code instead of an empty
        // string. The body carries no fields and there is no page.
        CommonRequest<CommonBlankRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta("100100401"),
                new CommonBlankRequest(), null);
        Observable<CommonResponse<VersionInfo>> obs = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().updatePhoneVersion(req), this.lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(obs, "RequestTransformers.getObse\u2026(req), lifecycleProvider)");
        CallbackDispatcher<CommonResponse<VersionInfo>> callback = new CallbackDispatcher<>();
        // The caller sets up the dispatcher before the subscription is made, in the same order as
        // every terminal call.
        response.invoke(callback);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler<>("getVersionInfo", callback), obs));
    }
}
