/*
 * Sends account requests to the backend: registration, login by password or by code, logout,
 * password changes, the SMS validator, balance and invoice lists, and user info. Every method
 * follows one fixed sequence. It builds a RequestMeta from a code string and wraps the payload in
 * a CommonRequest. It gets an Observable from an endpoint on ApiHolder.instance.getApi2() and
 * passes it through RequestTransformers with the shared lifecycleProvider. It lets the caller's
 * function configure a fresh CallbackDispatcher, then wraps that dispatcher in a TokenErrorHandler
 * and subscribes through HttpManager. Methods return nothing, so results reach the caller only
 * through the dispatcher.
 */
package app.service;

import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import api.ApiHolder;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.BalanceDetailRequest;
import com.talnevel.dgj.entity.request.ForgetPwdRequest;
import com.talnevel.dgj.entity.request.InvoiceRequest;
import com.talnevel.dgj.entity.request.LoginRequest;
import com.talnevel.dgj.entity.request.ModifyLogonPwdRequest;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.SelectUserInfoRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.UserInfoRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.RegisterResponse;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps no per-request state: each call builds its own meta, request, dispatcher and subscription,
 * and only the lifecycle provider is shared between calls.
 */
public final class AccountApiImpl implements AccountApi {

    /**
     * Set once at construction and handed to RequestTransformers.applyTransformer for every
     * request, so all streams created by one instance share it.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    /**
     * Stores the provider as given with no null check, so a null value would be passed on to
     * applyTransformer on each call.
     */
    public AccountApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Forwards the caller's RegisterRequest unchanged as the payload to the addRegisterInfo
     * endpoint, with the fixed meta code and no paging, and types the result as
     * CommonResponse<RegisterResponse>.
     */
    @Override
    public void register(RegisterRequest data, final Function1<? super CallbackDispatcher<CommonResponse<RegisterResponse>>, Unit> response) {
        // createRequestMeta builds the RequestMeta from this code; the same literal is used by six
        // of the ten request methods in this class.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        // The third argument is the paging slot; it is null here because getBalanceList is the
        // only method that sends a RequestPage.
        CommonRequest<RegisterRequest> req = new CommonRequest<>(meta, data, null);
        // The api2 endpoint returns the stream, and applyTransformer combines it with the shared
        // lifecycleProvider before it is handed to the subscription below.
        Observable<CommonResponse<RegisterResponse>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().addRegisterInfo(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<RegisterResponse>> callback = new CallbackDispatcher<>();
        // The caller's function runs directly here with the new dispatcher, so whatever it sets on
        // the dispatcher is in place before the request is subscribed two lines later; keep this
        // call ahead of HttpManager.subscribe.
        response.invoke(callback);
        // TokenErrorHandler wraps the same dispatcher together with a string tag; in several
        // methods the tag differs from the method name (logout uses "beingPushed"), so search by
        // the tag itself.
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("register", callback), observable);
        // HttpManager takes over the subscription from here; nothing is returned, and the outcome
        // is reported only through the dispatcher wrapped above.
        HttpManager.INSTANCE.subscribe(subscription);
    }


    /**
     * Posts an empty CommonBlankRequest to the pushSaveUserInfo endpoint, so no user data is sent,
     * and the result payload is typed only as Object.
     */
    @Override
    public void logout(final Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // The meta code is empty here, as in loginByCode, getUserInfo and getInvoiceRecords.
        // The other calls pass a fixed code.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<CommonBlankRequest> req = new CommonRequest<>(meta, new CommonBlankRequest(), null);
        Observable<CommonResponse<Object>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().pushSaveUserInfo(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("beingPushed", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Splits the flat arguments across two objects: orgId, direction and the two time bounds go
     * into BalanceDetailRequest, and page and pageSize go into RequestPage; no range or format
     * checks are made here.
     */
    @Override
    public void getBalanceList(String orgId, String direction, String startTime, String endTime, int page, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<BalanceResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        BalanceDetailRequest request = new BalanceDetailRequest(orgId, direction, startTime, endTime);
        // This is the only place in the class that fills the paging slot of CommonRequest. For
        // example, page 2 with pageSize 20 is sent as RequestPage(2, 20), and the values pass
        // through unchanged, zero or negative ones included.
        RequestPage page1 = new RequestPage(page, pageSize);
        CommonRequest request1 = new CommonRequest<BalanceDetailRequest>(meta, request, page1);
        Observable<CommonResponse<List<BalanceResponse>>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getOrgAccountDetail(request1), lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<BalanceResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getOrgAccountDetail", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Puts the current, new and confirmation passwords, in that order, into ModifyLogonPwdRequest
     * for the modifyLogonPwd endpoint; this method does not check that the new password and the
     * confirmation match.
     */
    @Override
    public void resetPassword(String password, String newPassword, String confirmPassword, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        ModifyLogonPwdRequest request = new ModifyLogonPwdRequest(password, newPassword, confirmPassword);
        CommonRequest<ModifyLogonPwdRequest> req = new CommonRequest<>(meta, request, null);
        Observable<CommonResponse<Object>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().modifyLogonPwd(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("modifyLoginPwd", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Sends type and phoneNumber to sendMsgValidator; the same ValidatorReqAndResp class serves
     * both as the request payload and as the typed result.
     */
    @Override
    public void verifyValidator(String type, String phoneNumber, Function1<? super CallbackDispatcher<CommonResponse<ValidatorReqAndResp>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        ValidatorReqAndResp request = new ValidatorReqAndResp(type, phoneNumber);
        CommonRequest<ValidatorReqAndResp> req = new CommonRequest<>(meta, request, null);
        Observable<CommonResponse<ValidatorReqAndResp>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().sendMsgValidator(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<ValidatorReqAndResp>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("sendMsgValidator", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Builds a ForgetPwdRequest from the SMS code, both passwords and the phone number in
     * constructor order and posts it to forgetPwdSave; all four are Strings, so a swapped argument
     * would still compile.
     */
    @Override
    public void changeBindingInfo(String smsCode, String password, String confirmPassword, String phoneNumber, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        ForgetPwdRequest request = new ForgetPwdRequest(smsCode, password, confirmPassword, phoneNumber);
        CommonRequest<ForgetPwdRequest> req = new CommonRequest<>(meta, request, null);
        Observable<CommonResponse<Object>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().forgetPwdSave(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<Object>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("userForgetPwd", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }


    /**
     * Sends phoneNumber and userId as a SelectUserInfoRequest to postUserInfo with an empty meta
     * code, and expects the same LoginResponse type that loginByPassword receives.
     */
    @Override
    public void loginByCode(String phoneNumber, String userId, Function1<? super CallbackDispatcher<CommonResponse<LoginResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        SelectUserInfoRequest request = new SelectUserInfoRequest(phoneNumber, userId);
        CommonRequest<SelectUserInfoRequest> req = new CommonRequest<>(meta, request, null);
        Observable<CommonResponse<LoginResponse>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().postUserInfo(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<LoginResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("selectUserInfo", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Sends phoneNumber and password as a LoginRequest to postLogin under the fixed meta code;
     * nothing from the response is stored here, so the caller's dispatcher must handle it.
     */
    @Override
    public void loginByPassword(String phoneNumber, String password, Function1<? super CallbackDispatcher<CommonResponse<LoginResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        LoginRequest request = new LoginRequest(phoneNumber, password);
        CommonRequest<LoginRequest> req = new CommonRequest<>(meta, request, null);
        Observable<CommonResponse<LoginResponse>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().postLogin(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<LoginResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("login", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Wraps only the phone number in a UserInfoRequest for the selectUserInfo endpoint; unlike
     * loginByCode, it does not use SelectUserInfoRequest or postUserInfo.
     */
    @Override
    public void getUserInfo(String phoneNumber, Function1<? super CallbackDispatcher<CommonResponse<UserInfo>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        UserInfoRequest request = new UserInfoRequest(phoneNumber);
        CommonRequest<UserInfoRequest> req = new CommonRequest<>(meta, request, null);
        Observable<CommonResponse<UserInfo>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectUserInfo(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<UserInfo>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getUserInfo", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * Like register, forwards the caller's request object unchanged, here to
     * selectCorpMonthInvoice, with an empty meta code; the list of InvoiceResponse comes back in
     * one response because no paging slot is filled.
     */
    public void getInvoiceRecords(InvoiceRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<InvoiceResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<InvoiceRequest> invoiceRequest = new CommonRequest<>(meta, data, null);
        Observable<CommonResponse<List<InvoiceResponse>>> observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectCorpMonthInvoice(invoiceRequest), lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<InvoiceResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("invoiceRecord", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }
}
