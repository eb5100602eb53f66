/*
 * Presenter for the withdrawal screen. Each public method sends one request through the lazily
 * created WithdrawalApi, passing a block that fills the request's CallbackDispatcher with start,
 * success and error listeners. Every listener reads getView() again and skips the call when it is
 * null, so callbacks that arrive after the view is gone do nothing. Wallet-withdraw and password
 * submission show and later hide a loading state. Cash preview and bank cards call onRequestStart
 * and never hide a loading state. Password errors are routed by the code of a ServerException
 * cause.
 */
package app.withdraw;

import app.callback.CallbackDispatcher;

import app.service.WithdrawalApi;
import app.service.WithdrawalServiceImpl;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;

import io.reactivex.disposables.Disposable;
import exception.ApiException;
import exception.ServerException;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import presenter.BasePresenter;

public final class WithdrawPresenter extends BasePresenter<WithdrawView, DepositWithdrawActivity> {
    // Lazily created withdrawal model
    public final Lazy wModelLazy;
    
    public WithdrawPresenter(WithdrawView view, DepositWithdrawActivity activity) {
        super(view, activity);
        this.wModelLazy = LazyKt.lazy(new WithdrawModelProvider(activity));
    }
    
    public void submitWalletWithdraw(WalletRequest data) {
        // The block receives the request's CallbackDispatcher, as the cast in invoke shows, and
        // only registers listeners on it.
        getWithdrawModel().getWithdrawal(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                configure((CallbackDispatcher<CommonResponse<WithdrawalResponse>>) o);
                // Function1 must return a value; Unit.INSTANCE stands for Kotlin's no-result.
                return Unit.INSTANCE;
            }
            
            public final void configure(CallbackDispatcher<CommonResponse<WithdrawalResponse>> receiver) {
                receiver.setStartListener((Function1<Disposable, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onStart((Disposable) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onStart(Disposable it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                });
                receiver.setNextListener((Function1<CommonResponse<WithdrawalResponse>, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onSuccess((CommonResponse) o);
                        return Unit.INSTANCE;
                    }
                    
                    // Loading is hidden before the result is shown; the view is fetched again for
                    // each call.
                    public final void onSuccess(CommonResponse<WithdrawalResponse> it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        WithdrawView view1 = WithdrawPresenter.this.getView();
                        if (view1 != null) {
                            view1.showWithdrawal(it.getResult());
                        }
                    }
                });
                receiver.setErrorListener((Function1<ApiException, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onError((ApiException) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onError(ApiException it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        WithdrawView view1 = WithdrawPresenter.this.getView();
                        if (view1 != null) {
                            // The message is the exception's toString, or null when no exception
                            // object arrives.
                            view1.showMessage(it != null ? it.toString() : null);
                        }
                    }
                });
            }
        });
    }
    
    /**
     * On success the response body is ignored, and only onPwdSubmitted is signalled.
     */
    public void submitWithdrawalPwd(WithdrawalPwdRequest data) {
        getWithdrawModel().submitWithdrawalPassword(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                configure((CallbackDispatcher<CommonResponse<Object>>) o);
                return Unit.INSTANCE;
            }
            
            public final void configure(CallbackDispatcher<CommonResponse<Object>> receiver) {
                receiver.setStartListener((Function1<Disposable, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onStart((Disposable) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onStart(Disposable it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                });
                receiver.setNextListener((Function1<CommonResponse<Object>, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onSuccess((CommonResponse) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onSuccess(CommonResponse<?> it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        WithdrawView view1 = WithdrawPresenter.this.getView();
                        if (view1 != null) {
                            view1.onPwdSubmitted();
                        }
                    }
                });
                receiver.setErrorListener((Function1<ApiException, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onError((ApiException) o);
                        return Unit.INSTANCE;
                    }
                    
                    // Routes by the cause. For a ServerException with code apperr.1003,
                    // showRetryMessage gets its error message. Any other ServerException goes to
                    // showMessage with its error message, and any other cause goes to showMessage
                    // with the exception text. With no cause, or when the view was null inside a
                    // branch, control falls to the final showMessage.
                    public final void onError(ApiException it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        Unit unit = null;
                        Throwable cause = it != null ? it.getCause() : null;
                        if (cause != null) {
                            if (cause instanceof ServerException) {
                                ServerException e2 = (ServerException) cause;
                                String code = e2.getErrorCode();
                                // error code apperr.1003 goes to its own view callback
                                if (code != null && code.hashCode() == 2017366124 && code.equals("apperr.1003")) {
                                    WithdrawView view1 = WithdrawPresenter.this.getView();
                                    if (view1 != null) {
                                        view1.showRetryMessage(e2.getErrorMessage());
                                        unit = Unit.INSTANCE;
                                    }
                                } else {
                                    WithdrawView view2 = WithdrawPresenter.this.getView();
                                    if (view2 != null) {
                                        view2.showMessage(e2.getErrorMessage());
                                        unit = Unit.INSTANCE;
                                    }
                                }
                            } else {
                                WithdrawView view3 = WithdrawPresenter.this.getView();
                                if (view3 != null) {
                                    view3.showMessage(it.toString());
                                    unit = Unit.INSTANCE;
                                }
                            }
                            // unit is set only when a view call happened, so the fallback message
                            // is skipped only then.
                            if (unit != null) return;
                        }
                        WithdrawView view4 = WithdrawPresenter.this.getView();
                        if (view4 != null) {
                            view4.showMessage(it != null ? it.toString() : null);
                            Unit unit2 = Unit.INSTANCE;
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Failures are dropped silently by IgnoreErrorHandler, so after onRequestStart the view hears
     * nothing on error.
     */
    public void requestCashPreview(WithdrawCashPreRequest data) {
        getWithdrawModel().getWithdrawCashPre(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                configure((CallbackDispatcher<CommonResponse<WithdrawCashPreResponse>>) o);
                return Unit.INSTANCE;
            }
            
            public final void configure(CallbackDispatcher<CommonResponse<WithdrawCashPreResponse>> receiver) {
                receiver.setStartListener((Function1<Disposable, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onStart((Disposable) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onStart(Disposable it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            // Calls onRequestStart here, not showLoading as the submit methods do.
                            view.onRequestStart();
                        }
                    }
                });
                receiver.setNextListener((Function1<CommonResponse<WithdrawCashPreResponse>, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onSuccess((CommonResponse) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onSuccess(CommonResponse<WithdrawCashPreResponse> it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            // The preview payload is passed as returned, with no null check on the
                            // result.
                            view.showCashPreview(it.getResult());
                        }
                    }
                });
                receiver.setErrorListener(IgnoreErrorHandler.INSTANCE);
            }
        });
    }

    /**
     * Errors reach the view as a plain message, without any loading call before or after.
     */
    public void loadBankCards(CommonOrgIdReq data) {
        getWithdrawModel().getBankCardList(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                configure((CallbackDispatcher<CommonResponse<List<BankCardListResponse>>>) o);
                return Unit.INSTANCE;
            }
            
            public final void configure(CallbackDispatcher<CommonResponse<List<BankCardListResponse>>> receiver) {
                receiver.setStartListener((Function1<Disposable, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onStart((Disposable) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onStart(Disposable it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.onRequestStart();
                        }
                    }
                });
                receiver.setNextListener((Function1<CommonResponse<List<BankCardListResponse>>, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onSuccess((CommonResponse) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onSuccess(CommonResponse<? extends List<BankCardListResponse>> it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            // The bank-card list is passed to the view as received.
                            view.showBankCards(it.getResult());
                        }
                    }
                });
                receiver.setErrorListener((Function1<ApiException, Unit>) new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onError((ApiException) o);
                        return Unit.INSTANCE;
                    }
                    
                    public final void onError(ApiException it) {
                        WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null ? it.toString() : null);
                        }
                    }
                });
            }
        });
    }
    
    /**
     * The first call runs WithdrawModelProvider; later calls return that same instance. The cast
     * is needed because the field is a raw Lazy.
     */
    public final WithdrawalApi getWithdrawModel() {
        Lazy lazy = this.wModelLazy;
        return (WithdrawalApi) lazy.getValue();
    }

    /**
     * Factory for the Lazy; super(0) declares the lambda's arity of zero arguments.
     */
    public final class WithdrawModelProvider extends Lambda<WithdrawalServiceImpl> implements Function0<WithdrawalServiceImpl> {
        private final DepositWithdrawActivity activity;

        WithdrawModelProvider(DepositWithdrawActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final WithdrawalServiceImpl invoke() {
            // The service is bound to the activity captured at construction.
            return new WithdrawalServiceImpl(this.activity);
        }
    }

    // Error callback that ignores the error
    static final class IgnoreErrorHandler extends Lambda implements Function1 {
        /**
         * Stateless, so a single instance serves every presenter.
         */
        public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

        IgnoreErrorHandler() {
            // Arity 1 matches Function1's single error argument.
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onError((ApiException) o);
            return Unit.INSTANCE;
        }

        /**
         * Intentionally empty: errors are consumed without any view update.
         */
        public final void onError(ApiException it) {
        }
    }
}
