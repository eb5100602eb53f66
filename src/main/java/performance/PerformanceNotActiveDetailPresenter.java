/*
 * Presenter for one page of not-active performance records: performanceNotActiveDetail sends the
 * request and page through countNotActivePerformance on a lazily created PerformanceApi and
 * reports outcomes to a PerformanceNotActiveDetailView. Both success and failure pass the page
 * number back so the view knows which page the outcome belongs to. It implements
 * NotActiveDetailLoader, so callers may use the two-argument default that supplies false for the
 * flag.
 */
package performance;

import app.callback.CallbackDispatcher;
import app.service.PerformanceApi;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.OrgPerformanceNotActiveTypeRequest;
import com.talnevel.dgj.entity.response.PerformanceNotActiveDetailResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class PerformanceNotActiveDetailPresenter extends BasePresenter<PerformanceNotActiveDetailView, UenBaseActivity> implements NotActiveDetailLoader {

    /**
     * Single-entry property descriptor read by getPerformanceModel at index 0.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PerformanceNotActiveDetailPresenter.class), "performanceModel",
            "getPerformanceModel()Lcom/talnevel/dgj/service/model/PerformanceModel;"))};

    /**
     * Lazy wrapper around PerformanceNotActiveModelProvider; the PerformanceApi is built on the
     * first getPerformanceModel call and reused for every later page request.
     */
    public final Lazy performanceModel$delegate;

    public final PerformanceApi getPerformanceModel() {
        Lazy lazy = this.performanceModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (PerformanceApi) lazy.getValue();
    }

    /**
     * A null view or activity throws after BasePresenter has already received them; the API itself
     * is not created here.
     */
    public PerformanceNotActiveDetailPresenter(PerformanceNotActiveDetailView performanceNotActiveDetailView, UenBaseActivity uenBaseActivity) {
        super(performanceNotActiveDetailView, uenBaseActivity);
        Intrinsics.checkParameterIsNotNull(performanceNotActiveDetailView, "view");
        Intrinsics.checkParameterIsNotNull(uenBaseActivity, "activity");
        this.performanceModel$delegate = LazyKt.lazy(new PerformanceNotActiveModelProvider(uenBaseActivity));
    }

    /**
     * Both params and page must be non-null. The page object is captured by the listeners, and
     * getPageNumber is read when a listener runs, not when the request is sent; if a request sent
     * for page 2 has its RequestPage advanced to 3 before the reply arrives, the view is told 3.
     */
    @Override
    public void performanceNotActiveDetail(final OrgPerformanceNotActiveTypeRequest orgPerformanceNotActiveTypeRequest, final RequestPage requestPage, boolean z) {
        Intrinsics.checkParameterIsNotNull(orgPerformanceNotActiveTypeRequest, "params");
        Intrinsics.checkParameterIsNotNull(requestPage, "page");
        getPerformanceModel().countNotActivePerformance(orgPerformanceNotActiveTypeRequest, requestPage, new Function1<CallbackDispatcher<CommonResponse<List<PerformanceNotActiveDetailResponse>>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<List<PerformanceNotActiveDetailResponse>>> callbackDispatcher) {
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                // Start: show loading; the Disposable is not kept.
                callbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        PerformanceNotActiveDetailView performanceNotActiveDetailView = (PerformanceNotActiveDetailView) PerformanceNotActiveDetailPresenter.this.getView();
                        if (performanceNotActiveDetailView != null) {
                            performanceNotActiveDetailView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Success: hide loading, then hand over the whole CommonResponse rather than only
                // its result, together with the page number, so the view decides what to do with
                // that page.
                callbackDispatcher.setNextListener(new Function1<CommonResponse<? extends List<PerformanceNotActiveDetailResponse>>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<? extends List<PerformanceNotActiveDetailResponse>> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                        PerformanceNotActiveDetailView performanceNotActiveDetailView = (PerformanceNotActiveDetailView) PerformanceNotActiveDetailPresenter.this.getView();
                        if (performanceNotActiveDetailView != null) {
                            performanceNotActiveDetailView.hideLoading();
                        }
                        PerformanceNotActiveDetailView performanceNotActiveDetailView2 = (PerformanceNotActiveDetailView) PerformanceNotActiveDetailPresenter.this.getView();
                        if (performanceNotActiveDetailView2 != null) {
                            performanceNotActiveDetailView2.showPerformanceNotActiveDetail(commonResponse, requestPage.getPageNumber());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Failure order differs from the detail presenter: onPageLoadFailed runs before
                // showMessage, and the text is getErrorMessage, or null when no exception arrived.
                callbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException apiException) {
                        PerformanceNotActiveDetailView performanceNotActiveDetailView = (PerformanceNotActiveDetailView) PerformanceNotActiveDetailPresenter.this.getView();
                        if (performanceNotActiveDetailView != null) {
                            performanceNotActiveDetailView.hideLoading();
                        }
                        PerformanceNotActiveDetailView performanceNotActiveDetailView2 = (PerformanceNotActiveDetailView) PerformanceNotActiveDetailPresenter.this.getView();
                        if (performanceNotActiveDetailView2 != null) {
                            performanceNotActiveDetailView2.onPageLoadFailed(requestPage.getPageNumber());
                        }
                        PerformanceNotActiveDetailView performanceNotActiveDetailView3 = (PerformanceNotActiveDetailView) PerformanceNotActiveDetailPresenter.this.getView();
                        if (performanceNotActiveDetailView3 != null) {
                            performanceNotActiveDetailView3.showMessage(apiException != null ? apiException.getErrorMessage() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
