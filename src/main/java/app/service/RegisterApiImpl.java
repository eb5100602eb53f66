/*
 * Sends SMS verification code requests, checks codes and registers a sub-team. Each method puts
 * the caller's request object unchanged into a CommonRequest with a fresh RequestMeta and no
 * paging, calls one endpoint on getApi2() and applies the stored lifecycle provider through
 * RequestTransformers. It then hands a new CallbackDispatcher to the caller's lambda before
 * subscribing through HttpManager with a TokenErrorHandler.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.rx.ApiRequestSubscription;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import kotlin.Unit;
import app.request.RequestTransformers;
import app.http.HttpManager;
import app.core.RequestMetaFactory;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;

public final class RegisterApiImpl implements TeamService {
    /**
     * The only instance state. Every request made through this object is passed through
     * RequestTransformers together with this provider.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public RegisterApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void checkVerificationCode(GetOrCheckCodeRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().checkSmsCode(new CommonRequest<>(requestMeta, request, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        // The lambda receives the dispatcher before the subscription starts, so its handlers are
        // set by the time HttpManager runs the request.
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("checkSmsCode", callbackDispatcher), applyTransformer));
    }

    @Override
    public void registerSubTeam(RegisterSubTeamRequest request, Function1<? super CallbackDispatcher<CommonResponse<OpenOrgOrDirectlyResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().openSalesUser(new CommonRequest<>(requestMeta, request, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<OpenOrgOrDirectlyResponse>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("commitRegisterInfo", callbackDispatcher), applyTransformer));
    }

    @Override
    public void sendVerificationCode(GetOrCheckCodeRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().sendSmsCode(new CommonRequest<>(requestMeta, request, null)), this.lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callbackDispatcher = new CallbackDispatcher<>();
        response.invoke(callbackDispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription(new TokenErrorHandler("getSmsCode", callbackDispatcher), applyTransformer));
    }
}
