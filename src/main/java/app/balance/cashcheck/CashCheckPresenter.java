/*
 * Runs the two requests of the cash-check screen: a bank-card check and a withdrawal. Each submit
 * method passes its request and a callback to a lazily built WithdrawalServiceImpl. The model
 * hands that callback a CallbackDispatcher, and the callback registers a start, a next and an
 * error listener on it. Start shows the loading indicator. Next hides it and passes the result to
 * the view. Error hides it and shows the exception text. The view is fetched again inside every
 * listener and null-checked, so a callback arriving with no view attached does nothing.
 */
package app.balance.cashcheck;

import app.callback.CallbackDispatcher;
import exception.ApiException;
import app.service.WithdrawalApi;
import app.service.WithdrawalServiceImpl;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.ui.business.service.balance.cashcheck.CashCheckActivity;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import io.reactivex.disposables.Disposable;
public final class CashCheckPresenter extends BasePresenter<CashCheckView, CashCheckActivity> {
    public static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CashCheckPresenter.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};

    /**
     * Set once in the constructor; holds a ModelFactory, so the WithdrawalServiceImpl is built
     * with the activity on the first getModel call.
     */
    public final Lazy modelLazy;

    /**
     * Throws at once on a null request; the network result arrives later through the listeners set
     * up in BankCheckCallback.
     */
    public void submitBankCheck(BankCheckFourAuthRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Invoked by the model with the dispatcher for this request; it only registers listeners,
        // and when they fire is up to the model and dispatcher.
        final class BankCheckCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                handleBankCheckResult((CallbackDispatcher) o);
                return Unit.INSTANCE;
            }

            public final void handleBankCheckResult(CallbackDispatcher<CommonResponse<BankCheckFourAuthResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                final class BankCheckErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onBankCheckError((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Registered as the start listener, so the loading indicator appears when the
                     * request is subscribed; the Disposable is not kept or used.
                     */
                    public final void onBankCheckError(Disposable event) {
                        CashCheckView mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.showLoading();
                        }

                    }

                    BankCheckErrorHandler() {
                        super(1);
                    }
                }
                receiver.setStartListener(new BankCheckErrorHandler());
                final class BankCheckSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onBankCheckSuccess((CommonResponse) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Hides loading before delivering the result, so the view's success handler
                     * can show new UI without the indicator on top; getResult may be passed on as
                     * null.
                     */
                    public final void onBankCheckSuccess(CommonResponse<BankCheckFourAuthResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        CashCheckView mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        CashCheckView view = (CashCheckView) CashCheckPresenter.this.getView();
                        if (view != null) {
                            view.onBankCheckSuccess(it.getResult());
                        }
                    }

                    BankCheckSuccessHandler() {
                        super(1);
                    }
                }
                receiver.setNextListener(new BankCheckSuccessHandler());
                final class BankCheckFailureHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onBankCheckFailure((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Error path: a null exception leads to a null message, not a thrown
                     * NullPointerException.
                     */
                    public final void onBankCheckFailure(ApiException it) {
                        CashCheckView mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.showMessage(it != null ? it.toString() : null);
                        }
                    }

                    BankCheckFailureHandler() {
                        super(1);
                    }
                }
                receiver.setErrorListener(new BankCheckFailureHandler());
            }

            BankCheckCallback() {
                super(1);
            }
        }
        // getModel builds the service on the first call; later calls reuse the same instance.
        getModel().getBankCheckFourAuth(data, new BankCheckCallback());
    }

    // 提现
    public void submitWithdrawal(WalletRequest data) {
        // Same listener flow as submitBankCheck, but the result goes to onWithdrawalSuccess.
        Intrinsics.checkParameterIsNotNull(data, "data");
        final class WithdrawalCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                handleWithdrawalResult((CallbackDispatcher) o);
                return Unit.INSTANCE;
            }

            public final void handleWithdrawalResult(CallbackDispatcher<CommonResponse<WithdrawalResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                final class WithdrawalErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onWithdrawalError((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Start listener, as in the bank check: shows the loading indicator and
                     * ignores the Disposable.
                     */
                    public final void onWithdrawalError(Disposable event) {
                        CashCheckView mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.showLoading();
                        }

                    }

                    WithdrawalErrorHandler() {
                        super(1);
                    }
                }
                receiver.setStartListener(new WithdrawalErrorHandler());
                final class WithdrawalSuccessHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onWithdrawalSuccessResult((CommonResponse) o);
                        return Unit.INSTANCE;
                    }
                    /**
                     * Loading is hidden first, then the withdrawal result is handed to the view if
                     * one is still attached.
                     */
                    public final void onWithdrawalSuccessResult(CommonResponse<WithdrawalResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        CashCheckView mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        CashCheckView view = (CashCheckView) CashCheckPresenter.this.getView();
                        if (view != null) {
                            view.onWithdrawalSuccess(it.getResult());
                        }
                    }

                    WithdrawalSuccessHandler() {
                        super(1);
                    }
                }
                receiver.setNextListener(new WithdrawalSuccessHandler());
                final class WithdrawalFailureHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onWithdrawalFailure((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Every failure ends the loading state and shows the exception's toString
                     * text, or null if no exception was given.
                     */
                    public final void onWithdrawalFailure(ApiException it) {
                        CashCheckView mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        mView = (CashCheckView) CashCheckPresenter.this.getView();
                        if (mView != null) {
                            mView.showMessage(it != null ? it.toString() : null);
                        }
                    }

                    WithdrawalFailureHandler() {
                        super(1);
                    }
                }
                receiver.setErrorListener(new WithdrawalFailureHandler());
            }

            WithdrawalCallback() {
                super(1);
            }

        }
        getModel().getWithdrawal(data, new WithdrawalCallback());
    }

    /**
     * Reads the lazy model, creating WithdrawalServiceImpl on the first call and returning the
     * cached one after that.
     */
    public final WithdrawalApi getModel() {
        Lazy lazy = this.modelLazy;
        KProperty property = properties[0];
        return (WithdrawalApi) lazy.getValue();
    }

    /**
     * super must run first, so the null checks come after it; the lazy only keeps the activity,
     * and no service is built yet.
     */
    public CashCheckPresenter(final CashCheckView view, final CashCheckActivity activity) {

        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.modelLazy = LazyKt.lazy(new ModelFactory(activity));
    }

    /**
     * Lazy initializer that holds the activity until the first getModel call, then creates the
     * service bound to it.
     */
    public static final class ModelFactory extends Lambda<WithdrawalServiceImpl> implements Function0<WithdrawalServiceImpl> {
        public final CashCheckActivity activity;

        @Override
        public final WithdrawalServiceImpl invoke() {
            return new WithdrawalServiceImpl(activity);
        }

        public ModelFactory(CashCheckActivity activity) {
            super(0);
            this.activity = activity;
        }
    }

}
