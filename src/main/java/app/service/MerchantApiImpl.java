/*
 * Forwards fifteen merchant operations to the second API from ApiHolder and reports each result
 * only through a CallbackDispatcher, since no method returns a value. Each method wraps its body
 * in a CommonRequest with freshly created request meta and a page argument. That argument is null
 * except in queryMerchantRateRecords and queryMyMerchants. Each method then passes the API
 * observable through RequestTransformers with the stored lifecycle provider, hands a new
 * dispatcher to the caller's function, and only then subscribes an ApiRequestSubscription through
 * HttpManager. The lifecycle provider given at construction is the only state shared across calls.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import java.util.List;

public final class MerchantApiImpl implements MerchantService {
    /**
     * Passed to every applyTransformer call in this class, so all fifteen requests from one
     * instance share this LifecycleProvider.
     */
    public final LifecycleProvider<?> lifecycleProvider;


    /**
     * Stores the provider without any check. Every later request depends on it, so it has to be
     * set here before any method is called.
     */
    public MerchantApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void sendVerificationCode(GetOrCheckCodeRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // This method and checkVerificationCode take the same GetOrCheckCodeRequest type but call
        // different API methods: openSendSmsCode here and openMerchantSave there. The null third
        // argument means no RequestPage is attached to the CommonRequest.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().openSendSmsCode(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<CommonResponse<Object>>();
        // The caller configures the dispatcher before the subscription exists. Moving this call
        // after the HttpManager hand-off would let the request be subscribed before the caller's
        // setup on the dispatcher is done.
        response.invoke(callback);

        // Each method passes its own literal string to TokenErrorHandler together with the
        // dispatcher. The strings do not always match the Java method name (this one says
        // getMerchantSmsCode), so search for the literal when tracing a call.
        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("getMerchantSmsCode", callback),observable);
        // Handing the subscription to HttpManager is the last step, and the method returns
        // nothing, so success and failure reach the caller only through the dispatcher set up
        // above.
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void getMerchantsType(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<MerchantsTypeResponse>>, Unit> response) {
        // getMerchantsType and getMerchantsTypeStat both take a RateInfoRequest but call different
        // API methods, findShopClassificationInfo here and getMerchantChoose there, and expect
        // different response types.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().findShopClassificationInfo(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<MerchantsTypeResponse>> callback = new CallbackDispatcher<CommonResponse<MerchantsTypeResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("getMerchantDefine", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void queryMerchantBindRecords(MerchantBindRecordRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantBindRecordResponse>>>, Unit> response) {
        // The response type is a list, so the dispatcher receives
        // CommonResponse<List<MerchantBindRecordResponse>> even though the request sends no page.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectJsdMercDeviceBindRecord(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<MerchantBindRecordResponse>>> callback = new CallbackDispatcher<CommonResponse<List<MerchantBindRecordResponse>>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantBindRecord", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void unbindTerminal(TerminalUnbindRequest data, Function1<? super CallbackDispatcher<CommonResponse<TerminalUnbindResponse>>, Unit> response) {
        // The request goes to terminalUnbind, and its result is typed as TerminalUnbindResponse,
        // not the plain Object used by the other write calls in this class.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().terminalUnbind(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<TerminalUnbindResponse>> callback = new CallbackDispatcher<CommonResponse<TerminalUnbindResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("unbindMerchantTerminal", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void queryMachineBoundRecords(MachineBoundRecordRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<MachineBoundRecordResponse>>>, Unit> response) {
        // Like queryMerchantBindRecords, this returns a list without paging, but it calls
        // selectBoundRecord and expects MachineBoundRecordResponse items.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectBoundRecord(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<MachineBoundRecordResponse>>> callback = new CallbackDispatcher<CommonResponse<List<MachineBoundRecordResponse>>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("machineBoundRecord", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void getMerchantActivityDetails(CommonShopIdReq data, Function1<? super CallbackDispatcher<CommonResponse<MerchantActivityDetailsResponse>>, Unit> response) {
        // CommonShopIdReq is the body type shared by this method, queryMerchantRateRecords and
        // getMerchantsRate. Only queryMerchantRateRecords pairs it with a page.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectMercJsdActivityDevice(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<MerchantActivityDetailsResponse>> callback = new CallbackDispatcher<CommonResponse<MerchantActivityDetailsResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantActivityDetailsModel", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);

    }

    @Override
    public void queryMerchantRateRecords(CommonShopIdReq data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantRateRecordResponse>>>, Unit> response) {
        // The caller builds the RequestPage, and it is passed to CommonRequest unchanged. For
        // example, a page built as new RequestPage(3, 10) goes out exactly as given, because
        // nothing in this method adjusts or checks it.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().merchantFeeRec(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,page)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<MerchantRateRecordResponse>>> callback = new CallbackDispatcher<CommonResponse<List<MerchantRateRecordResponse>>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantRateRecordModel", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void queryMerchantRateRecordDetails(MerchantRateRecordDetailsRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantRateRecordDetailsResponse>>>, Unit> response) {
        // Calls merchantFeeInfoDetail with no page, and the result is a list of
        // MerchantRateRecordDetailsResponse.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().merchantFeeInfoDetail(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<MerchantRateRecordDetailsResponse>>> callback = new CallbackDispatcher<CommonResponse<List<MerchantRateRecordDetailsResponse>>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantRateRecordDetailsModel", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void getMerchantsRate(CommonShopIdReq data, Function1<? super CallbackDispatcher<CommonResponse<MerchantsRateResponse>>, Unit> response) {
        // Calls merchantFeeInfo rather than merchantFeeInfoDetail, and expects a single
        // MerchantsRateResponse, not a list.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().merchantFeeInfo(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<MerchantsRateResponse>> callback = new CallbackDispatcher<CommonResponse<MerchantsRateResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantRateModel", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void getMerchantsTypeStat(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<MerchantsTypeStatResponse>>, Unit> response) {
        // Same RateInfoRequest body as getMerchantsType, but a different endpoint and a
        // MerchantsTypeStatResponse result.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getMerchantChoose(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<MerchantsTypeStatResponse>> callback = new CallbackDispatcher<CommonResponse<MerchantsTypeStatResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("getMerchantTypeStat", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void getMerchantDetails(MerchantDetailsRequest data, Function1<? super CallbackDispatcher<CommonResponse<MerchantDetailsResponse>>, Unit> response) {
        // The API method is selectMerchantByMercNo. The MerchantDetailsRequest body is sent as
        // given, with no page.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectMerchantByMercNo(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<MerchantDetailsResponse>> callback = new CallbackDispatcher<CommonResponse<MerchantDetailsResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantDetailsModel", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void setMerchantsType(MerchantsTypeSettingRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // Sends the body to merchantsTypeUpdateSetting, and the result is typed only as
        // CommonResponse<Object>, so callers get no typed payload from it.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().merchantsTypeUpdateSetting(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<CommonResponse<Object>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("updateMerchantDefine", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);

    }

    @Override
    public void queryMyMerchants(MyMerchantRequest data, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MyMerchantResponse>>>, Unit> response) {
        // The page is built here from the two ints, unlike queryMerchantRateRecords, which takes a
        // ready RequestPage. For example, pageNum 2 and pageSize 15 give new RequestPage(2, 15),
        // with no range check on either value.
        RequestPage page = new RequestPage(pageNum,pageSize);

        // getMerchantInfo is the only call in this class that receives a page built inside the
        // method.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getMerchantInfo(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,page)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<MyMerchantResponse>>> callback = new CallbackDispatcher<CommonResponse<List<MyMerchantResponse>>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("myMerchant", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void checkVerificationCode(GetOrCheckCodeRequest request, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // This method has the same request type as sendVerificationCode but calls
        // openMerchantSave, and it passes the string commitMerchantOpen to TokenErrorHandler.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().openMerchantSave(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<CommonResponse<Object>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("commitMerchantOpen", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void modifyMerchantFee(MerchantFeeModifyRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // The body goes to merchantFeeModify with no page. As with the other write calls here, the
        // result is only CommonResponse<Object>.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().merchantFeeModify(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), data,null)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<CommonResponse<Object>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("merchantFeeModifyModel", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }
}
