/*
 * Drives the withdrawal screen's three server calls (cash preview, withdrawal and
 * withdrawal-password submission) and turns their outcomes into calls on WithdrawView. Each
 * request method hands the lazily built WithdrawalApi a handler object. The handler's invoke
 * receives a CallbackDispatcher and registers start, success and error callbacks on it. Every
 * callback looks the view up through getView each time and skips the UI call when it is null, so
 * an outcome with no view does nothing. The service is created from the activity on the first
 * getWModel call and shared by all three requests.
 */
package app.withdraw;

import app.service.WithdrawalApi;
import app.service.WithdrawalServiceImpl;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.callback.CallbackDispatcher;

import exception.ApiException;
import exception.ServerException;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class WithdrawPresenter2 extends BasePresenter<WithdrawView, DepositWithdrawActivity> {
    /**
     * Lazy wrapper around ModelProvider. Kotlin's lazy runs the initializer once and caches the
     * result, so every request after the first reuses the same WithdrawalServiceImpl.
     */
    public final Lazy model$delegate;
    /**
     * Reflection metadata for the delegated wModel property, built once in the static block; the
     * service itself always comes from the lazy, not from this array.
     */
    public static final KProperty[] properties;

    public WithdrawPresenter2(WithdrawView view, DepositWithdrawActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Only the activity is captured here; the service is built later, so constructing the
        // presenter does no service work.
        this.model$delegate = LazyKt.lazy(new ModelProvider(activity));
    }

    public final WithdrawalApi getWModel() {
        Lazy lazy = this.model$delegate;
        KProperty property = properties[0];
        // The first call runs ModelProvider.invoke and builds WithdrawalServiceImpl with the
        // activity; later calls return that cached object.
        return (WithdrawalApi) lazy.getValue();
    }

    public void requestWithdrawCashPre(WithdrawCashPreRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The handler is an inner class, so its callbacks reach this presenter's getView.
        getWModel().getWithdrawCashPre(data, new CashPreHandler());
    }

    public void requestWithdrawal(WalletRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Uses the same cached service as the other requests, with the withdrawal callbacks.
        getWModel().getWithdrawal(data, new WithdrawalHandler());
    }

    public void submitWithdrawalPwd(WithdrawalPwdRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Password submission shows and hides loading through SubmitHandler's callbacks.
        getWModel().submitWithdrawalPassword(data, new SubmitHandler());
    }

    static {
        properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WithdrawPresenter2.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};
    }

    /**
     * Callbacks for the cash preview request. Start calls onRequestStart rather than showLoading,
     * success forwards the result, and errors go to a shared no-op, so this request never touches
     * the loading indicator.
     */
    public final class CashPreHandler extends Lambda implements Function1 {
        public final void handle(CallbackDispatcher<CommonResponse<WithdrawCashPreResponse>> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            $receiver.onStart(new CashPreStart());
            $receiver.onSuccess(new CashPreSuccess());
            // The no-op error callback captures nothing, so one static instance serves every
            // request.
            $receiver.onError(CashPreErrorIgnored.INSTANCE);
        }

        final class CashPreStart extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void handle(Disposable it) {
                // getView may return null; each callback checks before touching the view.
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.onRequestStart();
                }
            }

            public CashPreStart() {
                super(1);
            }
        }

        final class CashPreSuccess extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            public final void handle(CommonResponse<WithdrawCashPreResponse> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    // Only the payload from getResult is forwarded, not the response wrapper.
                    view.showCashPreview(it.getResult());
                }
            }

            public CashPreSuccess() {
                super(1);
            }
        }

        public CashPreHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stateless error callback for the cash preview; since it holds no presenter reference it can
     * be static and shared.
     */
    public static final class CashPreErrorIgnored extends Lambda implements Function1 {
        public static final CashPreErrorIgnored INSTANCE = new CashPreErrorIgnored();

        @Override
        public Object invoke(Object obj) {
            handle((ApiException) obj);
            return Unit.INSTANCE;
        }

        public CashPreErrorIgnored() {
            super(1);
        }

        // Errors of the cash preview request are not shown.
        public final void handle(ApiException it) {
        }
    }

    /**
     * Callbacks for the password submission. Loading is shown on start and hidden first on both
     * success and error, so either ending clears the indicator before anything else is shown.
     */
    public final class SubmitHandler extends Lambda implements Function1 {
        public final void handle(CallbackDispatcher<CommonResponse<Object>> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            $receiver.onStart(new SubmitStart());
            $receiver.onSuccess(new SubmitSuccess());
            $receiver.onError(new SubmitError());
        }

        final class SubmitStart extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void handle(Disposable it) {
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            public SubmitStart() {
                super(1);
            }
        }

        final class SubmitSuccess extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            public final void handle(CommonResponse<? extends Object> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The view is fetched again before each UI call instead of being kept in a local,
                // so each call checks for null on its own; hideLoading runs before onPwdSubmitted.
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                WithdrawView view2 = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view2 != null) {
                    view2.onPwdSubmitted();
                }
            }

            public SubmitSuccess() {
                super(1);
            }
        }

        final class SubmitError extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((ApiException) obj);
                return Unit.INSTANCE;
            }

            public final void handle(ApiException it) {
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                // A null exception leaves cause null, so control falls to the final lookup and the
                // view gets showMessage(null).
                Throwable cause = it != null ? it.getCause() : null;
                if (cause != null) {
                    Unit shown;
                    // For a server error, the server's error message is shown rather than the
                    // exception text.
                    if (cause instanceof ServerException) {
                        ServerException ape2 = (ServerException) cause;
                        String code = ape2.getErrorCode();
                        // Only the exact code "apperr.1003" goes to showRetryMessage; a null code
                        // or any other code goes to showMessage. For example, a ServerException
                        // cause with code "apperr.1003" ends in
                        // showRetryMessage(getErrorMessage()).
                        if (code == null || !code.equals("apperr.1003")) {
                            view = (WithdrawView) WithdrawPresenter2.this.getView();
                            if (view != null) {
                                view.showMessage(ape2.getErrorMessage());
                                shown = Unit.INSTANCE;
                            } else {
                                shown = null;
                            }
                        } else {
                            view = (WithdrawView) WithdrawPresenter2.this.getView();
                            if (view != null) {
                                view.showRetryMessage(ape2.getErrorMessage());
                                shown = Unit.INSTANCE;
                            } else {
                                shown = null;
                            }
                        }
                    } else {
                        // A cause of any other type shows the ApiException's own toString, not the
                        // cause's.
                        view = (WithdrawView) WithdrawPresenter2.this.getView();
                        if (view != null) {
                            view.showMessage(it.toString());
                            shown = Unit.INSTANCE;
                        } else {
                            shown = null;
                        }
                    }
                    // shown is null only when getView returned null in the branch taken; otherwise
                    // a message already went out and nothing more is done.
                    if (shown != null) {
                        return;
                    }
                }
                // No cause, or no view took it: show the plain error text.
                view = (WithdrawView) WithdrawPresenter2.this.getView();
                // Reached with a cause only when the view was null a moment earlier; the lookup is
                // repeated and any view present now gets the exception text.
                if (view != null) {
                    view.showMessage(it != null ? it.toString() : null);
                }
            }

            public SubmitError() {
                super(1);
            }
        }

        public SubmitHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Withdrawal callbacks handle loading the same way as the submission ones. Success hands the
     * result to showWithdrawal, and errors always show the ApiException text without inspecting
     * its cause.
     */
    public final class WithdrawalHandler extends Lambda implements Function1 {
        public final void handle(CallbackDispatcher<CommonResponse<WithdrawalResponse>> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            $receiver.onStart(new WithdrawalStart());
            $receiver.onSuccess(new WithdrawalSuccess());
            $receiver.onError(new WithdrawalError());
        }

        final class WithdrawalStart extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void handle(Disposable it) {
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            public WithdrawalStart() {
                super(1);
            }
        }

        final class WithdrawalSuccess extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            public final void handle(CommonResponse<WithdrawalResponse> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                WithdrawView view2 = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view2 != null) {
                    view2.showWithdrawal(it.getResult());
                }
            }

            public WithdrawalSuccess() {
                super(1);
            }
        }

        final class WithdrawalError extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                handle((ApiException) obj);
                return Unit.INSTANCE;
            }

            public final void handle(ApiException it) {
                WithdrawView view = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view != null) {
                    view.hideLoading();
                }
                WithdrawView view2 = (WithdrawView) WithdrawPresenter2.this.getView();
                if (view2 != null) {
                    String str;
                    if (it != null) {
                        str = it.toString();
                    } else {
                        str = null;
                    }
                    // A null exception reaches the view as showMessage(null).
                    view2.showMessage(str);
                }
            }

            public WithdrawalError() {
                super(1);
            }
        }

        public WithdrawalHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Function0 given to LazyKt.lazy; it keeps the activity so the service can be created on
     * demand.
     */
    public static final class ModelProvider extends Lambda<WithdrawalServiceImpl> implements Function0<WithdrawalServiceImpl> {
        public final DepositWithdrawActivity activity;

        public ModelProvider(DepositWithdrawActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final WithdrawalServiceImpl invoke() {
            // Each invoke builds a new instance; the lazy wrapper makes it run only once per
            // presenter.
            return new WithdrawalServiceImpl(this.activity);
        }
    }
}
