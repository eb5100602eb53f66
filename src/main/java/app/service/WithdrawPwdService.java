/*
 * Implements PasswordService for the withdrawal password by sending each of its three operations
 * to a separate endpoint on ApiHolder's second API. Every method wraps the CommonPasswordRequest
 * in an unpaged CommonRequest and applies RequestTransformers with the stored lifecycleProvider.
 * It then gives the caller's function a fresh CallbackDispatcher and subscribes through
 * HttpManager with a TokenErrorHandler around it. Replies are typed CommonResponse<Object>, so
 * callers get no typed body.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;

import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import com.trello.rxlifecycle2.LifecycleProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
public final class WithdrawPwdService implements PasswordService {

    /**
     * Stored once by the constructor and passed to applyTransformer by all three methods.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public WithdrawPwdService(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Maps to forgetWithdrawPwd under the label forgetWithdrawPwdModel; all three methods take the
     * same CommonPasswordRequest type, so only the endpoint separates them.
     */
    @Override
    public void changePassword(CommonPasswordRequest data,
                               Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonPasswordRequest> req = new CommonRequest<>(meta, data, null);
        Observable<CommonResponse<Object>> observable = ApiHolder.instance.getApi2()
                .forgetWithdrawPwd(req);
        Observable<CommonResponse<Object>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> dispatcher = new CallbackDispatcher<>();
        // Invoked before subscribe, so the caller's handlers are set on the dispatcher before the
        // request is handed to HttpManager.
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("forgetWithdrawPwdModel", dispatcher), o));
    }

    /**
     * Sends the body to setNewWithdrawPwd under the label setNewWithdrawPwdModel, with a null
     * page.
     */
    @Override
    public void resetPassword(CommonPasswordRequest data,
                              Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonPasswordRequest> req = new CommonRequest<>(meta, data, null);
        Observable<CommonResponse<Object>> observable = ApiHolder.instance.getApi2()
                .setNewWithdrawPwd(req);
        Observable<CommonResponse<Object>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("setNewWithdrawPwdModel", dispatcher), o));
    }

    /**
     * The result comes from updateWithdrawPwd under the label updateWithdrawPwdModel; the override
     * name is what PasswordService callers see.
     */
    @Override
    public void verifyPassword(CommonPasswordRequest data,
                               Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonPasswordRequest> req = new CommonRequest<>(meta, data, null);
        Observable<CommonResponse<Object>> observable = ApiHolder.instance.getApi2()
                .updateWithdrawPwd(req);
        Observable<CommonResponse<Object>> o = RequestTransformers.applyTransformer(observable, lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> dispatcher = new CallbackDispatcher<>();
        response.invoke(dispatcher);
        HttpManager.INSTANCE.subscribe(new ApiRequestSubscription<>(new TokenErrorHandler("updateWithdrawPwdModel", dispatcher), o));
    }


}
