/*
 * Connects the earnings screen to a lazily built earning model. Each request method creates a
 * fresh callback object and hands it to one model call. When invoked, that callback casts its
 * argument to a CallbackDispatcher and registers three listeners on it. The start listener shows
 * loading. The next listener hides loading and passes the response to the view. The error listener
 * hides loading and shows the exception text. Every view access goes through getView() with a null
 * check, so a null view at event time makes the step a no-op. The model instance comes from
 * IncomeModelFactory on first use and is shared by all five requests.
 */
package app.earnings;

import app.callback.CallbackDispatcher;
import app.service.EarningApi;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EarningsPresenter extends BasePresenter<EarningsView, UenBaseActivity>
        implements EarningsApi {
    /**
     * Kotlin's default lazy mode synchronizes the first creation, so concurrent first calls to
     * getIncomeModel() still get one shared EarningApiImpl, reused afterwards.
     */
    public final Lazy incomeModelLazy;

    public EarningsPresenter(EarningsView iView, UenBaseActivity iContext) {
        super(iView, iContext);
        // Only the factory is created here; EarningApiImpl is not constructed until
        // getIncomeModel() first reads the Lazy.
        this.incomeModelLazy = LazyKt.lazy(new IncomeModelFactory(iContext));
    }

    /**
     * The cast requires the lazily built EarningApiImpl to be an EarningApi; otherwise the first
     * call throws ClassCastException.
     */
    public final EarningApi getIncomeModel() {
        return (EarningApi)incomeModelLazy.getValue();
    }

    /**
     * Loads the earning total through the model's getEarningTotalSummary, not the model's
     * getEarningTotal, which getRateInfo uses; both results reach the view through
     * showEarningTotal.
     */
    @Override
    public void getEarningTotal(RateInfoRequest param) {
        // invoke casts its argument to CallbackDispatcher before handleResult attaches any
        // listener, so an argument of another type throws ClassCastException and no listener is
        // set.
        final class EarningTotalCallback extends Lambda implements Function1 {
            /**
             * Registers one separate handler object for start, next and error; they share nothing
             * but the enclosing presenter, whose view they each look up on their own.
             */
            public final void handleResult(final CallbackDispatcher<CommonResponse<EarningTotalResponse>> $receiver) {
                final class EarningTotalStartHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        // The unchecked cast throws ClassCastException if the dispatcher passes
                        // anything other than a Disposable.
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        // The view is fetched at event time rather than captured when the request
                        // starts, so a view that is null by then is skipped instead of
                        // dereferenced.
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public EarningTotalStartHandler() {
                        // Arity 1 matches Function1; every handler and callback class in this
                        // presenter passes the same arity to Lambda.
                        super(1);
                    }
                }
                // The start handler is registered through setStartListener, the same way in
                // every request of this presenter.
                $receiver.setStartListener(new EarningTotalStartHandler());
                final class EarningTotalSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        // The cast to CommonResponse is raw, so the payload type is not checked
                        // here; a mismatched payload would only fail where the view reads it.
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Loading is hidden before the data is shown, so showEarningTotal runs with
                     * the indicator already dismissed.
                     */
                    public final void handleSuccess(CommonResponse<EarningTotalResponse> it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        // getView() is read again rather than reusing the earlier value; if it is
                        // null now the response is dropped without an exception.
                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showEarningTotal(it);
                        }

                    }

                    public EarningTotalSuccessHandler() {
                        super(1);
                    }
                }
                $receiver.setNextListener(new EarningTotalSuccessHandler());
                final class EarningTotalErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Errors always end the loading state first, so a failed request never leaves
                     * the indicator showing while the view is attached.
                     */
                    public final void handleError(ApiException it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            // A null exception sends a null message rather than the text "null";
                            // otherwise the exception's toString() is passed as it is.
                            view.showMessage(it != null ? it.toString() : null);
                        }

                    }

                    public EarningTotalErrorHandler() {
                        super(1);
                    }
                }
                $receiver.setErrorListener(new EarningTotalErrorHandler());
            }

            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            public EarningTotalCallback () {
                super(1);
            }
        }

        // The model receives this callback object; when it invokes it decides when the listeners
        // get registered.
        getIncomeModel().getEarningTotalSummary(param, new EarningTotalCallback());
    }

    /**
     * Loads one page of earning records through listEarningRecords; the local classes capture
     * page, so success and error both report the page that was requested.
     */
    @Override
    public void getEarnings(EarningRequest param, int page,
                            int pageSize, boolean showDialog) {
        final class EarningsCallback extends Lambda implements Function1 {
            public final void handleResult(final CallbackDispatcher<CommonResponse<List<EarningResponse>>> $receiver) {
                final class EarningsStartHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }

                    public EarningsStartHandler() {
                        super(1);
                    }
                }
                $receiver.setStartListener(new EarningsStartHandler());
                final class EarningsSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The declared List payload is passed on through a raw cast, because
                     * showEarnings takes a CommonResponse typed on ArrayList; the cast checks
                     * neither the list class nor its elements at run time.
                     */
                    public final void handleSuccess(CommonResponse<? extends
                            List<EarningResponse>> it) {
                        EarningsView view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            // Besides the response, the view gets the requested page.
                            view.showEarnings((CommonResponse) it, page);
                        }

                    }

                    public EarningsSuccessHandler() {
                        super(1);
                    }
                }
                $receiver.setNextListener(new EarningsSuccessHandler());
                final class EarningsErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * This is the only error handler in this presenter that also calls
                     * showEarningsError: loading is hidden, then the failed page is reported, then
                     * the message is shown.
                     */
                    public final void handleError(ApiException it) {
                        EarningsView view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            // The page reported here is the captured request argument, so for
                            // example a failure on page 3 calls showEarningsError(3).
                            view.showEarningsError(page);
                        }

                        view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null ? it.toString() : null);
                        }

                    }

                    public EarningsErrorHandler() {
                        super(1);
                    }
                }
                $receiver.setErrorListener(new EarningsErrorHandler());
            }

            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            public EarningsCallback() {
                super(1);
            }
        }

        // A new callback per call keeps each request's page separate even when several pages are
        // loading at once.
        EarningsCallback callback = new EarningsCallback();
        getIncomeModel().listEarningRecords(param, page, pageSize, callback);
    }

    /**
     * Same flow as getEarnings, but through the model's listEarnings, and its error path shows
     * only the message, without showEarningsError.
     */
    @Override
    public void getDirectEarnings(EarningRequest request, int page, int pageSize, boolean showDialog) {
        final class DirectEarningsCallback extends Lambda implements Function1 {
            public final void handleResult(final CallbackDispatcher<CommonResponse<List<EarningResponse>>> $receiver) {
                final class DirectEarningsStartHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public DirectEarningsStartHandler() {
                        super(1);
                    }
                }
                $receiver.setStartListener(new DirectEarningsStartHandler());
                final class DirectEarningsSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleSuccess(CommonResponse<? extends List<EarningResponse>> it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            // Direct earnings reuse showEarnings, so the view receives them
                            // through the same method as getEarnings results, together with the
                            // requested page.
                            view.showEarnings((CommonResponse) it,page);
                        }

                    }

                    public DirectEarningsSuccessHandler() {
                        super(1);
                    }
                }
                $receiver.setNextListener(new DirectEarningsSuccessHandler());
                final class DirectEarningsErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleError(ApiException it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showMessage(it != null ? it.toString() : null);
                        }

                    }

                    public DirectEarningsErrorHandler() {
                        super(1);
                    }
                }
                $receiver.setErrorListener(new DirectEarningsErrorHandler());
            }

            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            public DirectEarningsCallback() {
                super(1);
            }
        }

        DirectEarningsCallback callback = new DirectEarningsCallback();
        // page and pageSize are forwarded unchanged; no bounds are checked in the presenter.
        getIncomeModel().listEarnings(request, page, pageSize, callback);
    }

    /**
     * Loads one page of direct earning sort entries through listDirectEarningSort and passes the
     * result with the requested page to showDirectEarningSort.
     */
    @Override
    public void getDirectEarningSort(DirectEarningSortRequest request,
                                     int page, int pageSize, boolean showDialog) {
        final class DirectEarningSortCallback extends Lambda implements Function1 {
            public final void handleResult(final CallbackDispatcher<CommonResponse<List<DirectEarningSortResponse>>> $receiver) {
                final class DirectEarningSortStartHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public DirectEarningSortStartHandler() {
                        super(1);
                    }
                }
                $receiver.setStartListener(new DirectEarningSortStartHandler());
                final class DirectEarningSortSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleSuccess(CommonResponse<? extends List<DirectEarningSortResponse>> it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            // The raw cast lets the List-typed payload match the ArrayList-typed
                            // parameter of showDirectEarningSort.
                            view.showDirectEarningSort((CommonResponse) it, page);
                        }

                    }

                    public DirectEarningSortSuccessHandler() {
                        super(1);
                    }
                }
                $receiver.setNextListener(new DirectEarningSortSuccessHandler());
                final class DirectEarningSortErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    /**
                     * On failure only loading is hidden and the message shown;
                     * showDirectEarningSort is not called for the failed page.
                     */
                    public final void handleError(ApiException it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showMessage(it != null ? it.toString() : null);
                        }

                    }

                    public DirectEarningSortErrorHandler() {
                        super(1);
                    }
                }
                $receiver.setErrorListener(new DirectEarningSortErrorHandler());
            }

            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            public DirectEarningSortCallback() {
                super(1);
            }
        }

        DirectEarningSortCallback callback = new DirectEarningSortCallback();
        getIncomeModel().listDirectEarningSort(request, page, pageSize, callback);
    }

    /**
     * Uses the model's getEarningTotal. Success also lands in showEarningTotal, so the view cannot
     * tell from that call whether this request or getEarningTotal produced the response.
     */
    @Override
    public void getRateInfo(RateInfoRequest param) {
        final class RateInfoCallback extends Lambda implements Function1 {
            public final void handleResult(final CallbackDispatcher<CommonResponse<EarningTotalResponse>> $receiver) {
                final class RateInfoStartHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleStart((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleStart(Disposable it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public RateInfoStartHandler() {
                        super(1);
                    }
                }
                $receiver.setStartListener(new RateInfoStartHandler());
                final class RateInfoSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleSuccess((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleSuccess(CommonResponse<EarningTotalResponse> it) {
                        EarningsView view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView)EarningsPresenter.this.getView();
                        if(view != null) {
                            view.showEarningTotal(it);
                        }

                    }

                    public RateInfoSuccessHandler() {
                        super(1);
                    }
                }
                $receiver.setNextListener(new RateInfoSuccessHandler());
                final class RateInfoErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object arg) {
                        this.handleError((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    public final void handleError(ApiException it) {
                        EarningsView view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (EarningsView) EarningsPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null ? it.toString() : null);
                        }

                    }

                    public RateInfoErrorHandler() {
                        super(1);
                    }
                }
                $receiver.setErrorListener(new RateInfoErrorHandler());
            }

            @Override
            public Object invoke(Object arg) {
                this.handleResult((CallbackDispatcher)arg);
                return Unit.INSTANCE;
            }

            public RateInfoCallback() {
                super(1);
            }
        }

        RateInfoCallback callback = new RateInfoCallback();
        getIncomeModel().getEarningTotal(param, callback);
    }

}
