/*
 * Fetches one page of activity income detail records and hands them to an IncomeDetailView.
 * queryIncomeDetails passes its filters and paging to the lazily built EarningApiImpl together
 * with a new DetailQueryCallback. When that callback is invoked with a CallbackDispatcher, it
 * attaches three handlers. Start shows the loading indicator, success hides it and passes the
 * whole CommonResponse to the view, and error only hides it. Each handler re-reads getView() and
 * skips the UI call when it returns null.
 */
package app.income;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import presenter.BasePresenter;

import app.service.EarningApiImpl;

public final class IncomeDetailPresenter extends BasePresenter<IncomeDetailView, UenBaseActivity> {
    /**
     * Kotlin Lazy wrapping ModelProvider: the EarningApiImpl is created on the first
     * getIncomeModel() call, and that same instance is returned afterwards.
     */
    public final Lazy incomeModelLazy$delegate;

    public IncomeDetailPresenter(IncomeDetailView view, UenBaseActivity activity) {
        super(view, activity);
        incomeModelLazy$delegate = LazyKt.lazy(new ModelProvider(activity));
    }

    /**
     * All arguments reach the model unchanged, with iPageNum and iPageSize selecting the page.
     * Each call builds a fresh DetailQueryCallback, so repeated queries never share handler
     * objects.
     */
    public void queryIncomeDetails(String orgId, String beginTime, String timeType, String relationType, int iPageNum, int iPageSize) {
        getIncomeModel().getActivityIncomeDetailList(orgId, beginTime, timeType, relationType, iPageNum, iPageSize, new DetailQueryCallback());
    }

    /**
     * The cast holds because ModelProvider.invoke returns an EarningApiImpl.
     */
    public final EarningApiImpl getIncomeModel() {
        Lazy lazy = this.incomeModelLazy$delegate;
        return (EarningApiImpl) lazy.getValue();
    }

    /**
     * One-argument Kotlin function (arity 1 passed to Lambda) whose invoke casts its argument to
     * CallbackDispatcher and registers the three listeners on it.
     */
    final class DetailQueryCallback extends Lambda implements Function1 {
        DetailQueryCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            configure((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackDispatcher<CommonResponse<List<ActivityIncomeDetailResponse>>> onRequest) {
            onRequest.setStartListener(new DetailSubscribeHandler());
            onRequest.setNextListener(new DetailSuccessHandler());
            onRequest.setErrorListener(new DetailErrorHandler());
        }

        final class DetailSubscribeHandler extends Lambda implements Function1 {
            DetailSubscribeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSubscribe((Disposable) obj);
                return Unit.INSTANCE;
            }

            /**
             * The Disposable is not kept; only the loading indicator is shown.
             */
            public final void onSubscribe(Disposable disposable) {
                IncomeDetailView view = IncomeDetailPresenter.this.getView();
                if (view != null) {
                    view.showLoading();
                }
            }
        }

        final class DetailSuccessHandler extends Lambda implements Function1 {
            DetailSuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onNext((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            /**
             * hideLoading is called before showIncomeDetailList. The response is forwarded as is,
             * without looking at its result.
             */
            public final void onNext(CommonResponse<? extends List<ActivityIncomeDetailResponse>> commonResponse) {
                IncomeDetailView view = IncomeDetailPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                IncomeDetailView view2 = IncomeDetailPresenter.this.getView();
                if (view2 != null) {
                    view2.showIncomeDetailList(commonResponse);
                }
            }
        }

        final class DetailErrorHandler extends Lambda implements Function1 {
            DetailErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((ApiException) obj);
                return Unit.INSTANCE;
            }

            /**
             * Only hideLoading runs: the ApiException is not passed on, so on failure the view
             * gets no list update.
             */
            public final void onError(ApiException apiException) {
                IncomeDetailView view = IncomeDetailPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }
        }
    }

}
