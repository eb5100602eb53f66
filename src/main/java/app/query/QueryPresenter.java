/*
 * Drives a query screen by forwarding four kinds of paged query to a lazily created QueryService
 * and turning each outcome into view updates. Each public query method hands the service a
 * callback that receives a CallbackDispatcher and registers three listeners on it. The start
 * listener shows loading. The next listener hides loading and shows the details. The error
 * listener hides loading, shows the error text and reports failure. The service is only built from
 * the activity through the lazy holders set up in the constructor. The view is fetched afresh and
 * null-checked at every step, so updates are skipped while no view is attached.
 */
package app.query;

import io.reactivex.disposables.Disposable;
import app.callback.CallbackDispatcher;
import exception.ApiException;
import app.service.QueryService;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

/**
 * Binds a QueryView and a UenBaseActivity through BasePresenter, which supplies getView; every
 * listener below reads the view through that inherited method instead of keeping its own
 * reference.
 */
public final class QueryPresenter extends BasePresenter<QueryView, UenBaseActivity> {
    /**
     * Property references for the two delegated properties, in the order queryModel then
     * incomeModel; getQueryModel reads index 0, so this order must match the getters.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QueryPresenter.class), "queryModel",
                    "getQueryModel()Lcom/talnevel/dgj/service/model/QueryService;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QueryPresenter.class), "incomeModel",
                    "getIncomeModel()Lcom/talnevel/dgj/service/model/IncomeModel;"))};
    /**
     * Lazy holder for the query service: QueryModelFactory runs on the first getValue and the same
     * object is returned on every later call.
     */
    public final Lazy queryModel$delegate;
    /**
     * Lazy holder for the income service, created by IncomeModelFactory from the same activity as
     * the query service.
     */
    public final Lazy incomeModel$delegate;

    /**
     * Returns the shared service, creating it on the first call; the cast succeeds only if the
     * object built by QueryModelFactory is a QueryService.
     */
    public final QueryService getQueryModel() {
        Lazy delegate = this.queryModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (QueryService)delegate.getValue();
    }

    public QueryPresenter(final QueryView view, UenBaseActivity activity) {
        super(view, activity);
        // kotlin.LazyKt.lazy without a mode is synchronized, so each factory runs at most once
        // even under concurrent reads, and neither service is built until its holder is first
        // read.
        this.queryModel$delegate = LazyKt.lazy((Function0)(new QueryModelFactory(activity)));
        this.incomeModel$delegate = LazyKt.lazy((Function0)(new IncomeModelFactory(activity)));
    }

    /**
     * Starts a paged profit query by passing the request and page to the service unchanged; the
     * method returns nothing, and every outcome reaches the view only through the listeners
     * registered below.
     */
    public void queryProfit(QueryProfitRequest data, RequestPage page) {
        // The service calls this function with a CallbackDispatcher; invoke casts the raw argument
        // and returns Unit.INSTANCE because a Function1 must return a value.
        this.getQueryModel().queryProfit(data, page, (Function1)(new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            // Registers one listener per outcome on the dispatcher given by the service; each
            // listener captures the presenter, not a view, so it looks up whatever view is current
            // when it runs.
            public final void handleResult(CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> data) {
                data.setStartListener(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    // The Disposable argument is not used here; the only effect is the loading
                    // indicator.
                    public final void handleStart(Disposable it) {
                        QueryView view = (QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                data.setNextListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    // Hides loading first, then passes the whole CommonResponse, wrapper included,
                    // to showQueryDetails rather than unpacking its list.
                    public final void handleSuccess(CommonResponse<? extends List<QueryDetailResponse>> t) {
                        QueryView view = (QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // Fetched again instead of reusing view, so if the view detaches between
                        // the two calls the second update is skipped rather than hitting a stale
                        // screen.
                        QueryView detailsView = (QueryView) QueryPresenter.this.getView();
                        if (detailsView != null) {
                            detailsView.showQueryDetails(t);
                        }

                    }
                }));
                data.setErrorListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // Runs three steps in a fixed order: hide loading, show the error text, then
                    // signal failure; each step null-checks the view on its own, so a missing view
                    // skips only that step.
                    public final void handleError(ApiException err) {
                        QueryView view = (QueryView) QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView messageView = (QueryView) QueryPresenter.this.getView();
                        if (messageView != null) {
                            // String.valueOf yields err.toString(), or the text "null" when err is
                            // null, so showMessage always gets a non-null string.
                            messageView.showMessage(String.valueOf(err));
                        }

                        QueryView failedView = (QueryView) QueryPresenter.this.getView();
                        if (failedView != null) {
                            failedView.onQueryFailed();
                        }

                    }
                }));
            }
        }));
    }

    /**
     * Same flow as queryProfit through the service's queryTrade call; all four queries report
     * through the same view methods, so the view cannot tell from a result which query produced
     * it.
     */
    public void queryTrade(QueryTradeRequest data, RequestPage page) {
        this.getQueryModel().queryTrade(data, page, (Function1)(new Function1() {
            @Override
            public Object invoke(Object arg) {
                // The argument is cast to CallbackDispatcher without a check; a different type
                // from the service would throw ClassCastException here.
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            public final void handleResult(CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> data) {
                data.setStartListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    // Shows loading only when a view is attached; without one the start signal is
                    // dropped and nothing is queued for later.
                    public final void handleStart(Disposable it) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }));
                data.setNextListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    // On a successful response loading is cleared before the details are
                    // delivered, as in the other three queries.
                    public final void handleSuccess(CommonResponse<? extends List<QueryDetailResponse>> t) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView detailsView = (QueryView)QueryPresenter.this.getView();
                        if (detailsView != null) {
                            detailsView.showQueryDetails(t);
                        }

                    }
                }));
                data.setErrorListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // Hides loading and reports the failure; the same error handling is repeated
                    // in each of the four query methods.
                    public final void handleError(ApiException err) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView messageView = (QueryView)QueryPresenter.this.getView();
                        if (messageView != null) {
                            // The message is the exception's string form as is, with no extra text
                            // added by the presenter.
                            messageView.showMessage(String.valueOf(err));
                        }

                        QueryView failedView = (QueryView)QueryPresenter.this.getView();
                        if (failedView != null) {
                            failedView.onQueryFailed();
                        }

                    }
                }));
            }
        }));
    }

    /**
     * Paged cash-back query routed through the service's queryCashBack call; request and page pass
     * through untouched and results come back as the same list-of-details response type.
     */
    public void queryCashBack(QueryCashBackRequest data, RequestPage page) {
        this.getQueryModel().queryCashBack(data, page, (Function1)(new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            // Wires the same start, next and error listeners as the other queries onto this call's
            // dispatcher.
            public final void handleResult(CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> data) {
                data.setStartListener(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                });
                data.setNextListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    // A response reaches showQueryDetails even if its list is empty; the presenter
                    // does no filtering of its own.
                    public final void handleSuccess(CommonResponse<? extends List<QueryDetailResponse>> t) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView detailsView = (QueryView)QueryPresenter.this.getView();
                        if (detailsView != null) {
                            detailsView.showQueryDetails(t);
                        }

                    }
                }));
                data.setErrorListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // Failure path: loading off, error text shown, then onQueryFailed, each
                    // guarded against a null view.
                    public final void handleError(ApiException err) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView messageView = (QueryView)QueryPresenter.this.getView();
                        if (messageView != null) {
                            messageView.showMessage(String.valueOf(err));
                        }

                        QueryView failedView = (QueryView)QueryPresenter.this.getView();
                        if (failedView != null) {
                            failedView.onQueryFailed();
                        }

                    }
                }));
            }
        }));
    }

    /**
     * Paged query through the service's queryOrgAward call; the handling is identical to the other
     * three, so a change to one query's view behaviour has to be made in all four to keep them
     * consistent.
     */
    public void queryOrgAward(QueryOrgAwardRequest data, RequestPage page) {
        // The callback is passed without the Function1 cast used elsewhere; the object is already
        // a Function1, so this changes nothing.
        this.getQueryModel().queryOrgAward(data, page, new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            // Registers start, next and error listeners on the dispatcher supplied for this query.
            public final void handleResult(CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>> data) {
                data.setStartListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }));
                data.setNextListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    // Clears loading, then shows the full response if a view is still attached.
                    public final void handleSuccess(CommonResponse<? extends List<QueryDetailResponse>> t) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView detailsView = (QueryView)QueryPresenter.this.getView();
                        if (detailsView != null) {
                            detailsView.showQueryDetails(t);
                        }

                    }
                }));
                data.setErrorListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // Hides loading, shows the error text, then calls onQueryFailed, in that
                    // order.
                    public final void handleError(ApiException err) {
                        QueryView view = (QueryView)QueryPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        QueryView messageView = (QueryView)QueryPresenter.this.getView();
                        if (messageView != null) {
                            messageView.showMessage(String.valueOf(err));
                        }

                        QueryView failedView = (QueryView)QueryPresenter.this.getView();
                        if (failedView != null) {
                            failedView.onQueryFailed();
                        }

                    }
                }));
            }
        });
    }
}
