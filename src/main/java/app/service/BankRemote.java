/*
 * Sends bank requests and passes each result to a dispatcher the caller configures. Every method
 * takes the same path: build a RequestMeta, wrap it with the body and an optional page in a
 * CommonRequest, and call one endpoint on ApiHolder's getApi2(). The resulting Observable then
 * goes through RequestTransformers with the shared lifecycle provider, and HttpManager subscribes
 * to it. The caller's function receives the new CallbackDispatcher before the subscription exists,
 * so its setup is in place when the request starts. No method returns a value; results reach the
 * caller only through that dispatcher.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.entity.request.BankCardAuthRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.request.BankListRequest;
import com.talnevel.dgj.entity.request.IdCardAuthRequest;
import com.talnevel.dgj.entity.response.BankBranchResponse;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.dgj.entity.response.OcrResultResponse;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 定义一个银行service
 */
public final class BankRemote {
    /**
     * Shared by every request this instance sends, and handed to
     * RequestTransformers.applyTransformer each time. It is set once in the constructor and never
     * replaced.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public BankRemote(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 获取银行列表
     */
    public void getBankList(BankListRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<BankResponse>>>, Unit> response) {
        // Every method in this class passes an empty string to createRequestMeta.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The caller's RequestPage goes into the request unchanged, so paging values are whatever
        // the caller built.
        CommonRequest req = new CommonRequest(meta, data, page);
        // The Observable is raw, so the response type is checked only where the
        // ApiRequestSubscription is declared, not here.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().queryHeadBank(req), lifecycleProvider);
        // The raw dispatcher needs the raw Function1 cast on the next line to be passed to the
        // typed callback. Calling the callback before subscribing lets it attach its handlers
        // first.
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        // The tag string given to TokenErrorHandler equals the method name in this class; renaming
        // the method does not change the tag.
        ApiRequestSubscription<CommonResponse<List<BankResponse>>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getBankList", callback), observable);
        // Subscription starts here and the method returns at once; the response arrives later
        // through the dispatcher.
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 获取银行支行列表
     */
    public void getBankBranchList(BankBranchRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<BankBranchResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, page);
        // Same sequence as getBankList; only the endpoint and the element type of the response
        // list differ.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().queryBranchBank(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<List<BankBranchResponse>>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getBankBranchList", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 获取银行卡信息
     */
    public void getBankCardInfo(BankCardInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<BankInfoResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Single-record calls pass null as the page instead of a RequestPage.
        CommonRequest req = new CommonRequest(meta, data, null);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().fetchMainBank(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<BankInfoResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getBankCardInfo", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 银行卡鉴权
     */
    public void bankCardAuth(BankCardAuthRequest data, Function1<? super CallbackDispatcher<CommonResponse<OcrResultResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // bankCardAuth and idCardAuth both expect CommonResponse<OcrResultResponse>, so one
        // callback type serves both checks.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().authBankCard(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<OcrResultResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("bankCardAuth", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 身份证鉴权
     */
    public void idCardAuth(IdCardAuthRequest data, Function1<? super CallbackDispatcher<CommonResponse<OcrResultResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // The identity check calls the authRealName endpoint with the IdCardAuthRequest as the
        // body.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().authRealName(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<OcrResultResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("idCardAuth", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }
}
