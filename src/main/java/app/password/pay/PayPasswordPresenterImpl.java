/*
 * Drives the pay-password screen. Each public action null-checks its arguments, then hands the
 * request to one of two lazily built models along with a callback. Every callback registers the
 * same three listeners on the dispatcher it is given. On start it shows loading; on success it
 * hides loading and calls one action-specific PayPasswordView method; on an ApiException it hides
 * loading and shows the exception text. The account model serves the SMS code request and the
 * password model serves the three password actions, and the view is fetched again at each step so
 * that a null view is skipped.
 */
package app.password.pay;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.service.AccountApi;
import app.service.PasswordService;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;
import presenter.BaseView;

/**
 * Both models are created only when first needed, from the activity passed to the constructor, and
 * then reused for every later request made through this presenter.
 */
public final class PayPasswordPresenterImpl extends BasePresenter<PayPasswordView, UenBaseActivity> implements PayPasswordPresenter {

    /**
     * Lazy holder for the account model; its value is built by AccountApiProvider on the first
     * getAccountModel call and cached afterwards.
     */
    public final Lazy accountModel$delegate;
    /**
     * Lazy holder for the password model; its value comes from WithdrawPwdServiceProvider and is
     * cast to PasswordService when read, so the built object has to implement that type.
     */
    public final Lazy pModel$delegate;
    // Property metadata for the two lazily created models
    public static final KProperty[] $$delegatedProperties = new KProperty[]{
            (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayPasswordPresenterImpl.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/AccountApi;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayPasswordPresenterImpl.class), "pModel", "getPModel()Lcom/talnevel/dgj/service/model/PasswordService;"))};

    /**
     * Sends the request to the password model's verifyPassword; a success response makes the view
     * run onPasswordUpdated, while an error shows the exception text.
     */
    @Override
    public void updatePassword(CommonPasswordRequest data) {
        // A null request throws here, before the model is built and before any loading indicator
        // appears, so the view is left untouched.
        Intrinsics.checkParameterIsNotNull(data, "data");
        // On the first call of any password action this runs WithdrawPwdServiceProvider; later
        // calls get the same cached instance.
        PasswordService passwordModel = this.getPModel();
        // Function object of arity one given to the model; invoke casts its argument to
        // CallbackDispatcher, so anything else fails with ClassCastException, and it always
        // returns Unit.
        final class UpdatePasswordCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.handle((CallbackDispatcher)value);
                return Unit.INSTANCE;
            }

            /**
             * Fills in the dispatcher passed to it by registering one listener each for start,
             * next and error; the class holds no fields, so a new instance per request shares
             * nothing with earlier ones.
             */
            public final void handle(CallbackDispatcher<CommonResponse<Object>> receiver) {
                // The dispatcher must be non-null; a null argument throws before any listener is
                // set.
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                final class StartHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Receives the Disposable for the started request but does not keep it; its
                     * only effect is to show loading.
                     */
                    public final void handle(Disposable it) {
                        // getView can yield null, so every view call in these listeners is guarded
                        // and is skipped rather than failing.
                        BaseView view = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public StartHandler() {
                        super(1);
                    }
                }
                receiver.setStartListener(new StartHandler());
                final class SuccessHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Success path: the response body is not inspected, only its arrival matters
                     * for the view.
                     */
                    public final void handle(CommonResponse<? extends Object> it) {
                        // A null response throws here, before hideLoading runs, so the loading
                        // indicator would stay visible.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The view is read again at each step instead of once, so a view that
                        // becomes null between the two reads only misses the later call.
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        // Cast to PayPasswordView to reach the screen-specific onPasswordUpdated
                        // callback.
                        PayPasswordView view = (PayPasswordView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            // Called only after loading is hidden, so the view sees a finished
                            // state when it reacts.
                            view.onPasswordUpdated();
                        }

                    }

                    public SuccessHandler() {
                        super(1);
                    }
                }
                receiver.setNextListener(new SuccessHandler());
                final class ErrorHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Unlike the success listener, this one does not check its argument, so a null
                     * exception still hides loading and reaches showMessage with null.
                     */
                    public final void handle(ApiException it) {
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        BaseView messageView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(messageView != null) {
                            String message;
                            if(it != null) {
                                // The exception's toString is the text shown to the user.
                                message = it.toString();
                            } else {
                                message = null;
                            }

                            // showMessage receives null when no exception object was delivered.
                            messageView.showMessage(message);
                        }

                    }

                    public ErrorHandler() {
                        super(1);
                    }
                }
                receiver.setErrorListener(new ErrorHandler());
            }

            public UpdatePasswordCallback() {
                super(1);
            }
        }
        // The callback is not stored, so the presenter keeps nothing about the pending request
        // once this returns.
        passwordModel.verifyPassword(data, new UpdatePasswordCallback());
    }

    /**
     * Requests an SMS code from the account model's verifyValidator for the given type and phone
     * number; success calls onSmsCodeSent on the view.
     */
    @Override
    public void sendSmsCode(String type, String phoneNumber) {
        // Both strings must be non-null; type is checked first, so a call with both null reports
        // type.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        // Builds the account model through AccountApiProvider on first use; this is the only
        // action in the presenter that touches it.
        AccountApi accountModel = this.getAccountModel();
        final class SendSmsCodeCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.handle((CallbackDispatcher)value);
                return Unit.INSTANCE;
            }

            /**
             * Here the dispatcher carries a CommonResponse of ValidatorReqAndResp rather than the
             * untyped payload of the password actions.
             */
            public final void handle(CallbackDispatcher<CommonResponse<ValidatorReqAndResp>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                final class StartHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Same start handling as the password actions: the Disposable is ignored and
                     * loading is shown.
                     */
                    public final void handle(Disposable it) {
                        BaseView view = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public StartHandler() {
                        super(1);
                    }
                }
                receiver.setStartListener(new StartHandler());
                final class SuccessHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The ValidatorReqAndResp in the response is not forwarded; the view only
                     * learns that the send succeeded.
                     */
                    public final void handle(CommonResponse<ValidatorReqAndResp> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        PayPasswordView view = (PayPasswordView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            view.onSmsCodeSent();
                        }

                    }

                    public SuccessHandler() {
                        super(1);
                    }
                }
                receiver.setNextListener(new SuccessHandler());
                final class ErrorHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The failure path matches the other actions: loading is hidden, then the
                     * exception text, or null, is shown.
                     */
                    public final void handle(ApiException it) {
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        BaseView messageView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(messageView != null) {
                            String message;
                            if(it != null) {
                                message = it.toString();
                            } else {
                                message = null;
                            }

                            messageView.showMessage(message);
                        }

                    }

                    public ErrorHandler() {
                        super(1);
                    }
                }
                receiver.setErrorListener(new ErrorHandler());
            }

            public SendSmsCodeCallback() {
                super(1);
            }
        }
        // type and phoneNumber go to the model unchanged, in that order.
        accountModel.verifyValidator(type, phoneNumber, new SendSmsCodeCallback());
    }

    /**
     * Sends the request to the password model's resetPassword; success calls onPasswordVerified on
     * the view.
     */
    @Override
    public void verifyPassword(CommonPasswordRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        PasswordService passwordModel = this.getPModel();
        final class VerifyPasswordCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.handle((CallbackDispatcher)value);
                return Unit.INSTANCE;
            }

            /**
             * Listener setup is the same as in the other actions; only the view callback chosen on
             * success differs.
             */
            public final void handle(CallbackDispatcher<CommonResponse<Object>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                final class StartHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable it) {
                        BaseView view = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public StartHandler() {
                        super(1);
                    }
                }
                receiver.setStartListener(new StartHandler());
                final class SuccessHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(CommonResponse<? extends Object> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        PayPasswordView view = (PayPasswordView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            // This is the view callback that marks this action as done.
                            view.onPasswordVerified();
                        }

                    }

                    public SuccessHandler() {
                        super(1);
                    }
                }
                receiver.setNextListener(new SuccessHandler());
                final class ErrorHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(ApiException it) {
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        BaseView messageView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(messageView != null) {
                            String message;
                            if(it != null) {
                                message = it.toString();
                            } else {
                                message = null;
                            }

                            messageView.showMessage(message);
                        }

                    }

                    public ErrorHandler() {
                        super(1);
                    }
                }
                receiver.setErrorListener(new ErrorHandler());
            }

            public VerifyPasswordCallback() {
                super(1);
            }
        }
        // The request object is passed to the model unchanged.
        passwordModel.resetPassword(data, new VerifyPasswordCallback());
    }

    /**
     * Sends the request to the password model's changePassword; success calls onPasswordReset on
     * the view.
     */
    @Override
    public void resetPassword(CommonPasswordRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        PasswordService passwordModel = this.getPModel();
        final class ResetPasswordCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.handle((CallbackDispatcher)value);
                return Unit.INSTANCE;
            }

            public final void handle(CallbackDispatcher<CommonResponse<Object>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                final class StartHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Disposable it) {
                        BaseView view = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }

                    public StartHandler() {
                        super(1);
                    }
                }
                receiver.setStartListener(new StartHandler());
                final class SuccessHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(CommonResponse<? extends Object> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        PayPasswordView view = (PayPasswordView)PayPasswordPresenterImpl.this.getView();
                        if(view != null) {
                            view.onPasswordReset();
                        }

                    }

                    public SuccessHandler() {
                        super(1);
                    }
                }
                receiver.setNextListener(new SuccessHandler());
                final class ErrorHandler extends Lambda implements Function1 {

                    @Override
                    public Object invoke(Object value) {
                        this.handle((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    public final void handle(ApiException it) {
                        BaseView loadingView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        BaseView messageView = (BaseView)PayPasswordPresenterImpl.this.getView();
                        if(messageView != null) {
                            String message;
                            if(it != null) {
                                message = it.toString();
                            } else {
                                message = null;
                            }

                            messageView.showMessage(message);
                        }

                    }

                    public ErrorHandler() {
                        super(1);
                    }
                }
                receiver.setErrorListener(new ErrorHandler());
            }

            public ResetPasswordCallback() {
                super(1);
            }
        }
        // As in the other actions, the callback is handed over without being kept.
        passwordModel.changePassword(data, new ResetPasswordCallback());
    }

    /**
     * Reads the account model from its lazy holder; a Kotlin lazy created without a thread-safety
     * mode is synchronized, so concurrent first reads still build one instance.
     */
    public final AccountApi getAccountModel() {
        Lazy delegate = this.accountModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (AccountApi)delegate.getValue();
    }

    /**
     * Reads the password model; the first read runs WithdrawPwdServiceProvider, and the cast to
     * PasswordService happens on every read.
     */
    public final PasswordService getPModel() {
        Lazy delegate = this.pModel$delegate;
        KProperty property = $$delegatedProperties[1];
        return (PasswordService)delegate.getValue();
    }

    /**
     * The base class gets view and activity before the null checks run, because super must come
     * first; no model is built here.
     */
    public PayPasswordPresenterImpl(PayPasswordView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Both providers capture the same activity and pass it to the model they build.
        this.accountModel$delegate = LazyKt.lazy(new AccountApiProvider(activity));
        this.pModel$delegate = LazyKt.lazy(new WithdrawPwdServiceProvider(activity));
    }
}
