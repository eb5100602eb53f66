/*
 * Sends an agent's account requests: authentication, an image upload, a bank card change, fetching
 * the list of institutions and choosing one. Every method runs the same steps in the same order.
 * It gets a RequestMeta from RequestMetaFactory and wraps the payload in a CommonRequest with no
 * page. It picks an endpoint Observable from getApi2() and passes it through RequestTransformers
 * with the shared lifecycleProvider. It hands a fresh CallbackDispatcher to the caller's lambda,
 * then gives HttpManager an ApiRequestSubscription built around a TokenErrorHandler. The methods
 * return nothing; results reach the caller only through the handlers it registered on that
 * dispatcher.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.AddBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.response.InstitutionsItem;
import com.talnevel.dgj.entity.response.RnImageResponse;

import java.util.List;

import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.http.HttpManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
public final class AgentAccountApi {
    /**
     * Set once in the constructor and passed to every applyTransformer call, so all requests from
     * one instance share this provider.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public AgentAccountApi(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Unpaged call with an empty meta code; the caller's payload becomes the CommonRequest body
     * unchanged.
     */
    public final void accountAuth(AccountAuthRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<AccountAuthRequest> req = new CommonRequest<>(requestMeta, data, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().accountAuthentication(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("accountAuth", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public final void addRnImage(AddRnImageRequest data, Function1<? super CallbackDispatcher<CommonResponse<RnImageResponse>>, Unit> response) {
        // This is the only method in the class that passes a non-empty meta code to the factory;
        // all the others pass "".
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        CommonRequest<AddRnImageRequest> req = new CommonRequest<>(requestMeta, data, null);
        // The upload goes to the uploadOcrImage endpoint, and the typed result is
        // CommonResponse<RnImageResponse>.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().uploadOcrImage(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("addRnImage", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public final void addBankCard(AddBankCardRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<AddBankCardRequest> req = new CommonRequest<>(requestMeta, data, null);
        // The bank card payload is sent to the changeAgentSettlementChange endpoint.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().changeAgentSettlementChange(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // The tag given to TokenErrorHandler is "backCardChoose", not the method name.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("backCardChoose", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * The blank request is forwarded as the body unchanged, and the result is a list of
     * InstitutionsItem.
     */
    public final void getAgentList(CommonBlankRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<InstitutionsItem>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonBlankRequest> req = new CommonRequest<>(requestMeta, data, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getAgentList(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getAgentList", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public final void updateChooseAgent(String orgId, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // This is the only method here that builds its own payload, wrapping the bare orgId in
        // CommonOrgIdReq instead of taking a request object.
        CommonOrgIdReq req = new CommonOrgIdReq(orgId);
        CommonRequest<CommonOrgIdReq> commonRequest = new CommonRequest<>(requestMeta, req, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().updateChooseAgent(commonRequest), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("updateChooseAgent", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }
}
