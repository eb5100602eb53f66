/*
 * Sends three day-book requests (bill type list, bill status and a paged bill list) to the second
 * API from ApiHolder, and reports each outcome only through a CallbackDispatcher, never through a
 * return value. Every method works in the same order: wrap the body in a CommonRequest with fresh
 * request meta, pass the API observable through RequestTransformers with the stored lifecycle
 * provider, let the caller configure a new dispatcher, then give HttpManager an
 * ApiRequestSubscription. The lifecycle provider set at construction is the only state shared
 * between calls.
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
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookItemRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import app.core.RequestMetaFactory;
import app.http.HttpManager;
import app.request.RequestTransformers;
import app.rx.ApiRequestSubscription;
import java.util.List;

public final class DayBookApiImpl implements BillApi {
    /**
     * Set once in the constructor and passed to every applyTransformer call, so all requests from
     * one instance go through the same LifecycleProvider.
     */
    public final LifecycleProvider<?> lifecycleProvider;

    public DayBookApiImpl(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void listBillTypes(BillTypeListRequest request, Function1<? super CallbackDispatcher<CommonResponse<List<BillTypeListResponse>>>, Unit> response) {
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectBillTypeList(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<BillTypeListResponse>>> callback = new CallbackDispatcher<CommonResponse<List<BillTypeListResponse>>>();
        // The caller's function runs on the new dispatcher before the subscription is built and
        // handed to HttpManager, so whatever it sets on the dispatcher is already in place when
        // the request is subscribed.
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("selectBillTypeList", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    @Override
    public void getDayBookStatus(DayBookStatusRequest request, Function1<? super CallbackDispatcher<CommonResponse<DayBookStatusResponse>>, Unit> response) {
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectBillStat(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request)),lifecycleProvider);

        CallbackDispatcher<CommonResponse<DayBookStatusResponse>> callback = new CallbackDispatcher<CommonResponse<DayBookStatusResponse>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("getDayBookStatus", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

    public void getDayBookList(DayBookItemRequest request, int pageNum, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<DayBookItemResponse>>>, Unit> response) {
        // Unlike the two methods above, this one gives CommonRequest a third argument, a
        // RequestPage built from pageNum and pageSize as passed. For example, pageNum 1 and
        // pageSize 20 give new RequestPage(1, 20). Neither value is range-checked here.
        Observable observable = RequestTransformers.applyTransformer(ApiHolder.instance.getApi2().selectJsdBillList(new CommonRequest(RequestMetaFactory.INSTANCE.createRequestMeta(""), request,new RequestPage(pageNum,pageSize))),lifecycleProvider);

        CallbackDispatcher<CommonResponse<List<DayBookItemResponse>>> callback = new CallbackDispatcher<CommonResponse<List<DayBookItemResponse>>>();
        response.invoke(callback);

        ApiRequestSubscription subscription = new ApiRequestSubscription(new TokenErrorHandler("getDayBookList", callback),observable);
        HttpManager.INSTANCE.subscribe(subscription);
    }

}
