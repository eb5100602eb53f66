/*
 * Sends earnings, cashback and activity-income queries and delivers each result through a
 * caller-supplied callback. Every method follows the same steps: it takes a RequestMeta from
 * RequestMetaFactory with an empty code, and builds a CommonRequest whose third argument is a
 * RequestPage(pageNo, pageSize) for list calls or null otherwise. It then runs one getApi2()
 * endpoint through RequestTransformers with the shared lifecycleProvider. Next it passes a new
 * CallbackDispatcher to the caller's lambda, and only after that does it hand an
 * ApiRequestSubscription with a TokenErrorHandler tag to HttpManager. Nothing is returned, and no
 * state other than lifecycleProvider is kept between calls. getCashBackDetail is the one method
 * that chooses between two endpoints.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.ActivityIncomeDetailRequest;
import com.talnevel.dgj.entity.request.ActivityIncomeRequest;
import com.talnevel.dgj.entity.request.ActivityTotalIncomeRequest;
import com.talnevel.dgj.entity.request.CashBackDetailRequest;
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.MerchantsEarningsRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeTotalResponse;
import com.talnevel.dgj.entity.response.CashBackDetailResponse;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningDetailResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;

import java.util.List;

import api.ApiHolder;
import app.callback.CallbackDispatcher;
import app.callback.TokenErrorHandler;
import app.core.RequestMetaFactory;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.http.HttpManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
public final class EarningApiImpl implements EarningApi {
    /**
     * Set once at construction and passed to every applyTransformer call in this class; the
     * methods use no other state.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public EarningApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Unpaged call to selectDirectTotalEarningsList. Its TokenErrorHandler tag is
     * "selectDirectEarningSum", which differs from the method name.
     */
    @Override
    public void getEarningTotal(RateInfoRequest request, Function1<? super CallbackDispatcher<CommonResponse<EarningTotalResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<RateInfoRequest> req = new CommonRequest<>(requestMeta, request, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectDirectTotalEarningsList(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("selectDirectEarningSum", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    @Override
    public void listMerchantsEarnings(String orgId, String relationType, String timeType, String begin, String end, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantsEarningsInfo>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The constructor takes the parameters in the same order as the method: orgId,
        // relationType, timeType, begin, end. getMerchantsEarnings builds the identical payload
        // but without a page.
        MerchantsEarningsRequest data = new MerchantsEarningsRequest(orgId, relationType, timeType, begin, end);
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        // This is a raw CommonRequest because the page is attached. For example, pageNo 2 and
        // pageSize 20 become RequestPage(2, 20) in the third slot; what those numbers mean to the
        // server is up to the endpoint.
        CommonRequest req = new CommonRequest<>(requestMeta, data, requestPage);
        // Despite the method name, the paged merchant list is fetched from the activityIncome
        // endpoint.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().activityIncome(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("merchantsEarnings", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    @Override
    public void listEarnings(EarningRequest request, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<EarningResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        // The caller's EarningRequest is forwarded as is, with only the page added.
        CommonRequest req = new CommonRequest<>(requestMeta, request, requestPage);
        // This uses getDirectEarningList, while listEarningRecords sends the same envelope shape
        // to getEarningList.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getDirectEarningList(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        // The "getDirectEarnings" tag is also used by listDirectEarningSort, so the two requests
        // carry the same tag.
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getDirectEarnings", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    @Override
    public void listEarningRecords(EarningRequest request, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<EarningResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        CommonRequest req = new CommonRequest<>(requestMeta, request, requestPage);
        // Apart from the endpoint (getEarningList) and the "getEarnings" tag, this method matches
        // listEarnings step for step.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getEarningList(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getEarnings", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Takes the same RateInfoRequest and returns the same EarningTotalResponse type as
     * getEarningTotal, but calls getlookOverEarnings and uses the tag "selectEarningSum".
     */
    @Override
    public void getEarningTotalSummary(RateInfoRequest request, Function1<? super CallbackDispatcher<CommonResponse<EarningTotalResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        CommonRequest<RateInfoRequest> req = new CommonRequest<>(requestMeta, request, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getlookOverEarnings(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("selectEarningSum", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    @Override
    public void listDirectEarningSort(DirectEarningSortRequest request, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<DirectEarningSortResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        // The sort criteria are whatever the caller's DirectEarningSortRequest holds; only paging
        // is added here.
        CommonRequest req = new CommonRequest<>(requestMeta, request, requestPage);
        // The endpoint is selectDirectEarningDetails; the tag on the next step is shared with
        // listEarnings.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectDirectEarningDetails(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getDirectEarnings", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Unpaged counterpart of listMerchantsEarnings. It sends the same five fields to
     * selectMerchantIncomeStat and expects a single MerchantsEarningsResponse rather than a list.
     */
    @Override
    public void getMerchantsEarnings(String orgId, String relationType, String timeType, String begin, String end, Function1<? super CallbackDispatcher<CommonResponse<MerchantsEarningsResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        MerchantsEarningsRequest data = new MerchantsEarningsRequest(orgId, relationType, timeType, begin, end);
        CommonRequest<MerchantsEarningsRequest> req = new CommonRequest<>(requestMeta, data, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectMerchantIncomeStat(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("merchantsEarningsTotal", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * Paged detail query to selectCashbackAmountInfobyTime. It takes only a begin time, whereas
     * getActivityIncomeList takes both a begin and an end time.
     */
    public void getActivityIncomeDetailList(String orgId, String beginTime, String timeType, String relationType, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<ActivityIncomeDetailResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The arguments are passed straight through in the method's parameter order: orgId,
        // beginTime, timeType, relationType.
        ActivityIncomeDetailRequest data = new ActivityIncomeDetailRequest(orgId, beginTime, timeType, relationType);
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        CommonRequest req = new CommonRequest<>(requestMeta, data, requestPage);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectCashbackAmountInfobyTime(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getActivityIncomeDetailList", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public void getActivityIncomeList(String orgId, String beginTime, String endTime, String timeType, String relationType, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<ActivityIncomeResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // The five fields go to ActivityIncomeRequest in the order the method receives them.
        ActivityIncomeRequest data = new ActivityIncomeRequest(orgId, beginTime, endTime, timeType, relationType);
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        CommonRequest req = new CommonRequest<>(requestMeta, data, requestPage);
        // Paged list from selectCashbackAmountbyTime; the tag matches the method name.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectCashbackAmountbyTime(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getActivityIncomeList", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * The same request and page go to one of two endpoints chosen by orgType, and both branches
     * share one tag and one callback type.
     */
    public void getCashBackDetail(CashBackDetailRequest request, String orgType, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<CashBackDetailResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        CommonRequest req = new CommonRequest<>(requestMeta, request, requestPage);
        // org type "1" is served by its own endpoint
        Observable applyTransformer = RequestTransformers.applyTransformer(Intrinsics.areEqual(orgType, "1") ? ApiHolder.instance.getApi2().selectMonthCashbackDetail(req) : ApiHolder.instance.getApi2().selectCashbackDetail(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getCashBackDetail", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public void getCashBackEarningTypeList(CashBackEarningTypeRequest request, Function1<? super CallbackDispatcher<CommonResponse<List<CashBackEarningTypeResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Unpaged request to selectTypeList. It returns a list of CashBackEarningTypeResponse
        // built from the caller's CashBackEarningTypeRequest.
        CommonRequest<CashBackEarningTypeRequest> req = new CommonRequest<>(requestMeta, request, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectTypeList(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getCashBackEarningTypeList", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public void getEarningDetail(EarningRequest request, Function1<? super CallbackDispatcher<CommonResponse<EarningDetailResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Unlike listEarnings, this sends the EarningRequest without a page to getEarningsDetail
        // and expects a single EarningDetailResponse.
        CommonRequest<EarningRequest> req = new CommonRequest<>(requestMeta, request, null);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().getEarningsDetail(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getEarningDetail", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    public void getOrgActivityTotalIncome(String orgId, String beginTime, Function1<? super CallbackDispatcher<CommonResponse<ActivityIncomeTotalResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Only orgId and beginTime are sent; there is no time type, relation type or end time.
        ActivityTotalIncomeRequest data = new ActivityTotalIncomeRequest(orgId, beginTime);
        CommonRequest<ActivityTotalIncomeRequest> req = new CommonRequest<>(requestMeta, data, null);
        // The totals come from selectCashbackAmountTotalByid as one ActivityIncomeTotalResponse.
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectCashbackAmountTotalByid(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getOrgActivityTotalIncome", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }

    /**
     * This takes the same request and result types as getCashBackDetail but has no orgType switch
     * and always calls queryProfitShopDetail.
     */
    public void getTradeIncomeDetail(CashBackDetailRequest request, int pageNo, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<CashBackDetailResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        RequestPage requestPage = new RequestPage(pageNo, pageSize);
        CommonRequest req = new CommonRequest<>(requestMeta, request, requestPage);
        Observable applyTransformer = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().queryProfitShopDetail(req), this.lifecycleProvider);
        CallbackDispatcher callbacks = new CallbackDispatcher<>();
        ((Function1) response).invoke(callbacks);
        ApiRequestSubscription apiRequestSubscription = new ApiRequestSubscription<>(new TokenErrorHandler<>("getTradeIncomeDetail", callbacks), applyTransformer);
        HttpManager.INSTANCE.subscribe(apiRequestSubscription);
    }
}
