/*
 * Submits a change of the bound email address and reports the outcome through a CallbackDispatcher
 * whose payload is typed only as Object. The request is null-checked and wrapped without paging,
 * then sent to updateUserEmail on the second API client under the held lifecycle. HttpManager
 * subscribes only after the caller has configured the dispatcher.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;

public final class UserEmailServiceImpl implements UserEmailService {

    public final LifecycleProvider<?> lifecycleProvider;

    public UserEmailServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void updateUserEmail(UserEmailRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // The parameter is named request here rather than data, and the check message uses that
        // name.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(response, "response");

        CommonRequest<UserEmailRequest> req = new CommonRequest<>(RequestMetaFactory.INSTANCE.createRequestMeta(""), request, null);

        Observable<CommonResponse<Object>> observable = RequestTransformers.applyTransformer(
                ApiHolder.instance.getApi2().updateUserEmail(req),
                lifecycleProvider
        );

        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        // Handlers set in this lambda exist before the request is subscribed.
        response.invoke(callbackDispatcher);

        // Labelled "updateUserEmail" for TokenErrorHandler.
        HttpManager.INSTANCE.subscribe(
                new ApiRequestSubscription<>(new TokenErrorHandler<>("updateUserEmail", callbackDispatcher), observable)
        );
    }
}
