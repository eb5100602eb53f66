/*
 * Drives the activity income list with two independent requests through a lazily built
 * EarningApiImpl: a paged income list and a total income for one organisation and activity. Each
 * query builds a fresh callback object. When that object is invoked with the request's
 * CallbackDispatcher, it attaches start, success and error handlers. Start shows the loading
 * indicator, success hides it and forwards data to the ActivityIncomeView, and error only hides
 * it. Every handler re-reads getView() and skips UI work when it returns null.
 */
package app.income;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeTotalResponse;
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

public final class IncomeListPresenter extends BasePresenter<ActivityIncomeView, UenBaseActivity> {
    /**
     * Kotlin Lazy over IncomeListModelProvider. The first getIncomeModel() call creates the
     * EarningApiImpl, and both query methods then reuse that one instance.
     */
    public final Lazy incomeModelLazy$delegate;

    public IncomeListPresenter(ActivityIncomeView view, UenBaseActivity activity) {
        super(view, activity);
        incomeModelLazy$delegate = LazyKt.lazy(new IncomeListModelProvider(activity));
    }

    /**
     * Unlike the detail query, this one takes an endTime and an orgType. All values go to
     * getActivityIncomeList unchanged, with iPageNum and iPageSize selecting the page.
     */
    public void queryActivityIncomeList(String orgId, String beginTime, String endTime, String timeType, String orgType, int iPageNum, int iPageSize) {
        getIncomeModel().getActivityIncomeList(orgId, beginTime, endTime, timeType, orgType, iPageNum, iPageSize, new ListQueryCallback());
    }

    /**
     * Runs separately from the list query, yet both drive the same showLoading/hideLoading pair.
     * With both in flight, the first to finish calls hideLoading while the other is still pending.
     */
    public void queryIncomeTotal(String orgId, String activityId) {
        getIncomeModel().getOrgActivityTotalIncome(orgId, activityId, new TotalQueryCallback());
    }

    /**
     * The cast holds because IncomeListModelProvider.invoke returns an EarningApiImpl.
     */
    public final EarningApiImpl getIncomeModel() {
        Lazy lazy = this.incomeModelLazy$delegate;
        return (EarningApiImpl) lazy.getValue();
    }

    /**
     * One-argument Kotlin function whose invoke casts its argument to CallbackDispatcher and wires
     * the list request's listeners.
     */
    final class ListQueryCallback extends Lambda implements Function1 {
        ListQueryCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            configure((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        /**
         * The generic type ties the success listener to a CommonResponse holding a list of
         * ActivityIncomeResponse.
         */
        public final void configure(CallbackDispatcher<CommonResponse<List<ActivityIncomeResponse>>> onRequest) {
            onRequest.setStartListener(new ListSubscribeHandler());
            onRequest.setNextListener(new ListSuccessHandler());
            onRequest.setErrorListener(new ListErrorHandler());
        }

        final class ListSubscribeHandler extends Lambda implements Function1 {
            ListSubscribeHandler() {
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
                ActivityIncomeView view = IncomeListPresenter.this.getView();
                if (view != null) {
                    view.showLoading();
                }
            }
        }

        final class ListSuccessHandler extends Lambda implements Function1 {
            ListSuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onNext((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            /**
             * hideLoading runs before showActivityIncomeList, and the whole response is forwarded
             * without inspecting its result.
             */
            public final void onNext(CommonResponse<? extends List<ActivityIncomeResponse>> commonResponse) {
                ActivityIncomeView view = IncomeListPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                ActivityIncomeView view2 = IncomeListPresenter.this.getView();
                if (view2 != null) {
                    view2.showActivityIncomeList(commonResponse);
                }
            }
        }

        final class ListErrorHandler extends Lambda implements Function1 {
            ListErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((ApiException) obj);
                return Unit.INSTANCE;
            }

            /**
             * Only hideLoading runs: the ApiException is not forwarded, so on failure the list
             * view gets no new data.
             */
            public final void onError(ApiException apiException) {
                ActivityIncomeView view = IncomeListPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }
        }
    }

    /**
     * Same wiring as ListQueryCallback, except that its success handler unpacks a single
     * ActivityIncomeTotalResponse instead of forwarding a list.
     */
    final class TotalQueryCallback extends Lambda implements Function1 {
        TotalQueryCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            configure((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackDispatcher<CommonResponse<ActivityIncomeTotalResponse>> onRequest) {
            onRequest.setStartListener(new TotalSubscribeHandler());
            onRequest.setNextListener(new TotalSuccessHandler());
            onRequest.setErrorListener(new TotalErrorHandler());
        }

        final class TotalSubscribeHandler extends Lambda implements Function1 {
            TotalSubscribeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSubscribe((Disposable) obj);
                return Unit.INSTANCE;
            }

            /**
             * The Disposable is ignored here too; this shows the same indicator the list query
             * uses.
             */
            public final void onSubscribe(Disposable disposable) {
                ActivityIncomeView view = IncomeListPresenter.this.getView();
                if (view != null) {
                    view.showLoading();
                }
            }
        }

        final class TotalSuccessHandler extends Lambda implements Function1 {
            TotalSuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onNext((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            /**
             * Only the cashback total string reaches the view. A result whose
             * getCashbackAmountTotal() returns "12.50" leads to showIncomeTotal("12.50"), and a
             * null result leads to showIncomeTotal(null), so showIncomeTotal must accept null.
             */
            public final void onNext(CommonResponse<ActivityIncomeTotalResponse> commonResponse) {
                ActivityIncomeView view = IncomeListPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                ActivityIncomeView view2 = IncomeListPresenter.this.getView();
                if (view2 != null) {
                    ActivityIncomeTotalResponse result = commonResponse.getResult();
                    view2.showIncomeTotal(result != null ? result.getCashbackAmountTotal() : null);
                }
            }
        }

        final class TotalErrorHandler extends Lambda implements Function1 {
            TotalErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onError((ApiException) obj);
                return Unit.INSTANCE;
            }

            /**
             * Hides the indicator and drops the exception, so the view's total stays as it was.
             */
            public final void onError(ApiException apiException) {
                ActivityIncomeView view = IncomeListPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
            }
        }
    }

}
