/*
 * Sends institution requests and passes each result to a dispatcher the caller configures; the
 * methods implement InstitutionService, so any signature change must also match that interface.
 * Every method builds a RequestMeta and wraps it with the request body, and with a RequestPage or
 * null, in a CommonRequest. It then picks an endpoint on ApiHolder's getApi2() and passes the
 * Observable through RequestTransformers with the shared lifecycle provider. The caller's function
 * gets the new CallbackDispatcher before HttpManager subscribes, so the handlers it sets are in
 * place when the request starts. Each method returns nothing; results come back only through that
 * dispatcher.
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
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 机构信息
 */
public final class InstitutionRemote implements InstitutionService {
    /**
     * Every request from this instance hands this provider to applyTransformer. It is fixed at
     * construction and shared by all calls.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    /**
     * The provider is stored as given, with no null check here.
     */
    public InstitutionRemote(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 商务机构费率信息
     */
    @Override
    public void getInstitutionsRate(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionsRateResponse>>, Unit> response) {
        // Every method except listInstitutions passes an empty string to createRequestMeta.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectAgentRateInfo(req), lifecycleProvider);
        // Declaring the dispatcher with its full type lets response.invoke compile without the raw
        // Function1 cast used by the later methods.
        CallbackDispatcher<CommonResponse<InstitutionsRateResponse>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        // The tag given to TokenErrorHandler here does not match the method name, so search by
        // tag, not by method name, to find this request.
        ApiRequestSubscription<CommonResponse<InstitutionsRateResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("institutionsRateModel", callback), observable);
        // HttpManager starts the request and this method returns immediately.
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 我的团队机构查询/我的机构查询
     */
    @Override
    public void queryMyInstitutions(MyInstitutionRequest data, int page, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MyInstitutionResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The two ints are turned into a RequestPage here rather than passed in by the caller; for
        // example page 2 and pageSize 20 become new RequestPage(2, 20), with no range check.
        RequestPage requestPage = new RequestPage(page, pageSize);
        CommonRequest req = new CommonRequest(meta, data, requestPage);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().myInstitutions(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<MyInstitutionResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        // This call uses the tag "myBodyModel".
        ApiRequestSubscription<CommonResponse<List<MyInstitutionResponse>>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("myBodyModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 我的团队直接机构/直接机构查询
     */
    @Override
    public void queryTeamDirectly(MyInstitutionRequest data, int page, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<TeamDirectlyResponse>>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Paging works as in queryMyInstitutions and takes the same MyInstitutionRequest body;
        // only the endpoint, the response element type and the tag differ.
        RequestPage requestPage = new RequestPage(page, pageSize);
        CommonRequest req = new CommonRequest(meta, data, requestPage);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectAgentInfo(req), lifecycleProvider);
        CallbackDispatcher<CommonResponse<List<TeamDirectlyResponse>>> callback = new CallbackDispatcher<>();
        response.invoke(callback);
        ApiRequestSubscription<CommonResponse<List<TeamDirectlyResponse>>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("directlyModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }


    /**
     * 商务机构列表查询
     */
    @Override
    public void listInstitutions(Function1<? super CallbackDispatcher<CommonResponse<List<Institutions>>>, Unit> response) {
        // This is the only method that passes a non-empty code to createRequestMeta; the value is
        // used exactly as written.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
        // CommonBlankRequest fills the body slot because this call takes no input from the caller;
        // the page is null.
        CommonRequest req = new CommonRequest(meta, new CommonBlankRequest(), null);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selAgent(req), lifecycleProvider);
        // From here on the dispatcher is raw, so the response callback must be cast to a raw
        // Function1 before it can receive it.
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<List<Institutions>>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("queryInstitutions", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 机构信息详情查询
     */
    @Override
    public void getInstitutionsDetails(CommonOrgIdReq data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionsDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // Takes a CommonOrgIdReq, the same body type that getDirectPermissionStatus uses.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectAgentInfoByOrgId(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<InstitutionsDetailsResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("institutionsDetailsModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 直接机构状态查询
     */
    @Override
    public void getDirectPermissionStatus(CommonOrgIdReq data, Function1<? super CallbackDispatcher<CommonResponse<DirectPermissionStatusResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // The status query calls the api method named directPermissionLogin, while the
        // directPermissionLogin method below calls updateDirectlyAccessDataStatus, so Java method
        // names and endpoint names do not line up.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().directPermissionLogin(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<DirectPermissionStatusResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("directOrgPermissionStatus", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 直接机构权限登录
     */
    @Override
    public void directPermissionLogin(DirectPermissionLoginRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // The dispatcher is typed CommonResponse<Object>, so callers get no typed payload from
        // this call.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().updateDirectlyAccessDataStatus(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<Object>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("directOrgPermissionLogin", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }


    /**
     * 修改机构费率
     */
    @Override
    public void modifyInstitutionsRate(ModifyInstitutionsRateRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> response) {
        // Same sequence as the other single-record calls: empty meta code, null page.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // Sends the ModifyInstitutionsRateRequest as the body; like directPermissionLogin, the
        // result is CommonResponse<Object>.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().updateAgentRateInfo(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<Object>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("modifyInstitutionsRateModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 费率修改记录
     */
    @Override
    public void queryInstitutionRateRecords(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<InstitutionRateRecordResponse>>>, Unit> response) {
        // A list of records is requested with a null page, so there is no paging here, unlike
        // queryMyInstitutions.
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().viewAgentRateInfoUpdateRecord(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<List<InstitutionRateRecordResponse>>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("institutionRateRecordModel", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 费率区间查询
     */
    @Override
    public void getInstitutionRateInterval(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionRateIntervalResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // getInstitutionsRate, queryInstitutionRateRecords and this method all take a
        // RateInfoRequest body but call different endpoints.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().viewAgentRateInfoAstrict(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<InstitutionRateIntervalResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("institutionRateInterval", callback), observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    /**
     * 费率修改单笔记录查询
     */
    @Override
    public void getInstitutionRateRecordDetails(InstitutionRateRecordDetailsRequest data, Function1<? super CallbackDispatcher<CommonResponse<InstitutionRateRecordDetailsResponse>>, Unit> response) {
        RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest req = new CommonRequest(meta, data, null);
        // A single record is fetched with an InstitutionRateRecordDetailsRequest, not the
        // RateInfoRequest used to list records.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().viewAgentRateInfoUpdateRecordDetail(req), lifecycleProvider);
        CallbackDispatcher callback = new CallbackDispatcher();
        ((Function1) response).invoke(callback);
        ApiRequestSubscription<CommonResponse<InstitutionRateRecordDetailsResponse>> subscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("institutionRateRecordDetailsModel", callback), observable);
        // As in every method here, subscribing is the last step, so the dispatcher is already
        // configured when the request starts.
        HttpManager.INSTANCE.subscribe(subscription);
    }
}
