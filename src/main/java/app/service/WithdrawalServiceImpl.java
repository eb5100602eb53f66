/*
 * Sends nine withdrawal and bank-card requests, each through one fixed sequence: null-check both
 * arguments, build request metadata, wrap the payload in a CommonRequest without paging, get an
 * Observable from the API holder and pass it through RequestTransformers with the stored lifecycle
 * provider. A fresh CallbackDispatcher is then handed to the caller's function, which runs
 * synchronously, so its handlers are set before the request is subscribed through HttpManager.
 * Apart from their types, the methods differ only in the metadata argument, the remote method
 * called and the tag string given to the error handler.
 */
package app.service;

import io.reactivex.Observable;
import app.callback.CallbackDispatcher;
import app.rx.ApiRequestSubscription;
import com.trello.rxlifecycle2.LifecycleProvider;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest;
import com.talnevel.dgj.entity.request.SelectPolicyInfoResquest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.AddDepositBankCardResponse;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import java.util.List;

public final class WithdrawalServiceImpl implements WithdrawalApi {

    /**
     * Set once by the constructor and shared by every request this instance builds; each method
     * passes it to RequestTransformers.applyTransformer together with its observable.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public WithdrawalServiceImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Sends the payload through orgWithdrawCash; the response body is typed only as Object, so
     * callers receive no specific result type to read fields from.
     */
    @Override // app.service.WithdrawalApi
    public void submitWithdrawalPassword(WithdrawalPwdRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // A null data or response throws here, so nothing is built or sent for such a call.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        // The only method in this class that passes a non-empty code to the metadata factory; the
        // other eight all pass an empty string, so changing this value affects this request alone.
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        // The third argument is null because no paging is sent; every method in this class does
        // the same.
        CommonRequest<WithdrawalPwdRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().orgWithdrawCash(commonRequest), this.lifecycleProvider);
        // Throws if the transformer returned null; the quoted text is only the failure message.
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        // The dispatcher is raw-typed and the next line casts the response function to raw
        // Function1 so it can be invoked without generic checks; the caller's function runs right
        // there, before the subscription is made.
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // The tag here is withdrawalPwdModel rather than the remote name orgWithdrawCash, so in
        // this class a tag cannot be assumed to equal its endpoint name.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("withdrawalPwdModel", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Calls orgWithdrawCashPre and delivers a WithdrawCashPreResponse through the dispatcher,
     * following the same sequence as submitWithdrawalPassword but with an empty metadata argument.
     */
    @Override // app.service.WithdrawalApi
    public void getWithdrawCashPre(WithdrawCashPreRequest data, Function1<? super CallbackDispatcher<CommonResponse<WithdrawCashPreResponse>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<WithdrawCashPreRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().orgWithdrawCashPre(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // Tagged withdrawCashPreModel, which again differs from the endpoint name.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("withdrawCashPreModel", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Calls removeBankCardNoById; like submitWithdrawalPassword, its result is typed only as
     * Object.
     */
    @Override // app.service.WithdrawalApi
    public void removeDepositBankCard(RemoveDepositBankCardRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<RemoveDepositBankCardRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().removeBankCardNoById(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // Here the tag matches this method's own name, not the endpoint removeBankCardNoById.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("removeDepositBankCard", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Sends a WalletRequest to getOrgAccountInfo and delivers a WithdrawalResponse.
     */
    @Override // app.service.WithdrawalApi
    public void getWithdrawal(WalletRequest data, Function1<? super CallbackDispatcher<CommonResponse<WithdrawalResponse>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<WalletRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().getOrgAccountInfo(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // Tagged withdrawalInfoModel, neither the method name nor the endpoint name.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("withdrawalInfoModel", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Takes the shared CommonOrgIdReq payload and delivers a list of BankCardListResponse from
     * queryBankCardNosByOrgId.
     */
    @Override // app.service.WithdrawalApi
    public void getBankCardList(CommonOrgIdReq data, Function1<? super CallbackDispatcher<CommonResponse<List<BankCardListResponse>>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonOrgIdReq> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().queryBankCardNosByOrgId(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // One of the few tags in this class equal to the endpoint name.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("queryBankCardNosByOrgId", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Calls the checkForUpdate endpoint and delivers a BankCheckUpdateStatusResponse.
     */
    @Override // app.service.WithdrawalApi
    public void getBankCheckUpdateStatus(BankCheckUpdateStatusRequest data, Function1<? super CallbackDispatcher<CommonResponse<BankCheckUpdateStatusResponse>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<BankCheckUpdateStatusRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().checkForUpdate(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // Tagged bankCheckUpdateStatus, not checkForUpdate.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("bankCheckUpdateStatus", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Calls selectPolicyInfoWithQuery and delivers a list of SelectPolicyInfoResponse; the request
     * type name is spelled SelectPolicyInfoResquest and must be used as it stands.
     */
    @Override // app.service.WithdrawalApi
    public void getSelectPolicyInfo(SelectPolicyInfoResquest data, Function1<? super CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<SelectPolicyInfoResquest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().selectPolicyInfoWithQuery(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // Tagged selectPolicyInfoTwo, which differs from both the method and endpoint names.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("selectPolicyInfoTwo", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Calls checkFourAuth and delivers a BankCheckFourAuthResponse; its tag is bankCheckFourAuth.
     */
    @Override // app.service.WithdrawalApi
    public void getBankCheckFourAuth(BankCheckFourAuthRequest data, Function1<? super CallbackDispatcher<CommonResponse<BankCheckFourAuthResponse>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<BankCheckFourAuthRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().checkFourAuth(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("bankCheckFourAuth", callbacks), observable);
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public void addDepositBankCard(AddDepositBankCardRequest data, Function1<? super CallbackDispatcher<CommonResponse<AddDepositBankCardResponse>>, Unit> response) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(response, "response");
        RequestMeta requestMeta = app.core.RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<AddDepositBankCardRequest> commonRequest = new CommonRequest<>(requestMeta, data, null);
        Observable observable = app.request.RequestTransformers.applyTransformer(api.ApiHolder.instance.getApi2().addBankCardNo(commonRequest), this.lifecycleProvider);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpRxObservable.getObse…fecycleProvider\n        )");
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new app.callback.TokenErrorHandler<>("addDepositBankCard", callbacks), observable);
        // Subscribing is the last step, after the caller's function has already run on the
        // dispatcher; the method then returns without a value.
        app.http.HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }
}
