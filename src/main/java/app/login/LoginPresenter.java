/*
 * Drives a login screen by sending account, institution and policy requests through three lazily
 * built service objects and routing each reply to the view or to in-memory caches. Each public
 * request method hands its service a callback object that, when invoked on a CallbackDispatcher,
 * registers start, next and error listeners on it. Listeners that touch the view fetch it through
 * getMBaseView and skip the UI call when it is null, while stateless listeners are shared static
 * singletons. Login and policy replies update only PolicyCache and UserCache, while user-info
 * replies also post a refresh event and tell the view that login succeeded.
 */
package app.login;

import org.greenrobot.eventbus.EventBus;
import config.PolicyCache;
import app.callback.CallbackDispatcher;
import app.service.AccountApi;
import app.service.AccountApiImpl;
import app.service.ActivityApi;
import app.service.ActivityConfigService;
import app.service.InstitutionRemote;
import app.service.InstitutionService;
import app.session.UserCache;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import presenter.BasePresenter;
import presenter.BaseView;

public final class LoginPresenter extends BasePresenter<LoginView, UenBaseActivity> implements LoginContract {

    /**
     * Holds the account service built from the activity on the first getAccountModel call;
     * Kotlin's default lazy builds it at most once.
     */
    public final Lazy accountModel$delegate;

    /**
     * Holds the institution service, built on the first getInstitutionsModel call.
     */
    public final Lazy institutionsModel$delegate;

    /**
     * Holds the activity-config service, built on the first getIActivityModel call.
     */
    public final Lazy iActivityModel$delegate;

    /**
     * Wires the listeners for loginByPassword; it is an inner class so its error listener can
     * reach this presenter's view.
     */
    private final class LoginCallback extends Lambda<Unit> implements Function1<CallbackDispatcher<CommonResponse<LoginResponse>>, Unit> {
        LoginCallback() {
            super(1);
        }

        public Unit invoke(CallbackDispatcher<CommonResponse<LoginResponse>> dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
            // The handler that takes a Disposable is registered through
            // setStartListener, as in every wiring below.
            dispatcher.setStartListener(LoginPresenter.LoginStartHandler.INSTANCE);
            // A successful login only updates the caches; nothing in this wiring calls the view on
            // success.
            dispatcher.setNextListener(LoginPresenter.LoginResultHandler.INSTANCE);
            // A new error handler is built for each wiring because it is an inner class bound to
            // this presenter instance, unlike the shared static start and result handlers.
            dispatcher.setErrorListener((Function1)(new LoginPresenter.LoginCallback.LoginErrorHandler()));
            return Unit.INSTANCE;
        }

        final class LoginErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            LoginErrorHandler() {
                super(1);
            }

            public Unit invoke(ApiException error) {
                onLoginFail(error);
                return Unit.INSTANCE;
            }

            /**
             * Shows the error's toString text; a null error gives a null message, and a null view
             * skips the display entirely.
             */
            public final void onLoginFail(ApiException error) {
                BaseView view = LoginPresenter.this.getMBaseView();
                if (view != null) {
                    view.showMessage(error != null ? error.toString() : null);
                }
            }
        }
    }

    /**
     * No-op start listener for login; it keeps no state, so one static instance serves every login
     * request.
     */
    public static final class LoginStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
        public static final LoginStartHandler INSTANCE = new LoginStartHandler();

        public LoginStartHandler() {
            super(1);
        }

        public Unit invoke(Disposable event) {
            onStart(event);
            return Unit.INSTANCE;
        }

        public final void onStart(Disposable event) {
        }
    }

    public static final class LoginResultHandler extends Lambda<Unit> implements Function1<CommonResponse<LoginResponse>, Unit> {
        public static final LoginResultHandler INSTANCE = new LoginResultHandler();

        public LoginResultHandler() {
            super(1);
        }

        public Unit invoke(CommonResponse<LoginResponse> it) {
            onLoginSuccess(it);
            return Unit.INSTANCE;
        }

        /**
         * Stores the same response in both caches, policy cache first; a null response fails the
         * parameter check before either cache is touched.
         */
        public final void onLoginSuccess(CommonResponse<LoginResponse> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // set cache for local data
            PolicyCache.INSTANCE.saveLoginResponse(it);
            UserCache.INSTANCE.setLoginResponse(it);
        }
    }

    /**
     * Wires the listeners for logout; inner so its error handler can reach the view.
     */
    private final class LogoutCallback extends Lambda<Unit> implements Function1<CallbackDispatcher<CommonResponse<Object>>, Unit> {
        LogoutCallback() {
            super(1);
        }

        public Unit invoke(CallbackDispatcher<CommonResponse<Object>> dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
            dispatcher.setStartListener(LoginPresenter.LogoutStartHandler.INSTANCE);
            // Logout success does nothing beyond the non-null check, so only failures reach the
            // view.
            dispatcher.setNextListener(LoginPresenter.LogoutResultHandler.INSTANCE);
            dispatcher.setErrorListener((Function1)(new LoginPresenter.LogoutCallback.LogoutErrorHandler()));
            return Unit.INSTANCE;
        }

        final class LogoutErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            LogoutErrorHandler() {
                super(1);
            }

            public Unit invoke(ApiException error) {
                onLoginFail(error);
                return Unit.INSTANCE;
            }

            /**
             * Shows the logout error text the same way the login failure handler does, with a null
             * error giving a null message.
             */
            public final void onLoginFail(ApiException error) {
                BaseView view = LoginPresenter.this.getMBaseView();
                if (view != null) {
                    view.showMessage(error != null ? error.toString() : null);
                }
            }
        }
    }

    /**
     * Stateless no-op start listener for logout, shared as one static instance.
     */
    public static final class LogoutStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
        public static final LogoutStartHandler INSTANCE = new LogoutStartHandler();

        public LogoutStartHandler() {
            super(1);
        }

        public Unit invoke(Disposable event) {
            onStart(event);
            return Unit.INSTANCE;
        }

        public final void onStart(Disposable event) {
        }
    }

    public static final class LogoutResultHandler extends Lambda<Unit> implements Function1<CommonResponse<Object>, Unit> {
        public static final LogoutResultHandler INSTANCE = new LogoutResultHandler();

        public LogoutResultHandler() {
            super(1);
        }

        public Unit invoke(CommonResponse<Object> it) {
            onSuccess(it);
            return Unit.INSTANCE;
        }

        /**
         * Rejects a null response and otherwise ignores the reply body.
         */
        public final void onSuccess(CommonResponse<Object> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
        }
    }

    /**
     * Wires listeners for listing institutions; all three are inner classes because each one
     * touches the view.
     */
    private final class InstitutionsCallback extends Lambda<Unit> implements Function1<CallbackDispatcher<CommonResponse<List<Institutions>>>, Unit> {
        InstitutionsCallback() {
            super(1);
        }

        public Unit invoke(CallbackDispatcher<CommonResponse<List<Institutions>>> dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
            dispatcher.setStartListener((Function1)(new LoginPresenter.InstitutionsCallback.InstitutionsStartHandler()));
            dispatcher.setNextListener((Function1)(new LoginPresenter.InstitutionsCallback.InstitutionsSuccessHandler()));
            dispatcher.setErrorListener((Function1)(new LoginPresenter.InstitutionsCallback.InstitutionsErrorHandler()));
            return Unit.INSTANCE;
        }

        final class InstitutionsStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
            InstitutionsStartHandler() {
                super(1);
            }

            public Unit invoke(Disposable event) {
                onStart(event);
                return Unit.INSTANCE;
            }

            /**
             * Shows the spinner when the request starts; the success and error handlers each hide
             * it again, so these three must stay paired.
             */
            public final void onStart(Disposable event) {
                BaseView view = LoginPresenter.this.getMBaseView();
                if (view != null) {
                    view.showLoading();
                }
            }
        }

        final class InstitutionsSuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<List<Institutions>>, Unit> {
            InstitutionsSuccessHandler() {
                super(1);
            }

            public Unit invoke(CommonResponse<List<Institutions>> t) {
                onSuccess(t);
                return Unit.INSTANCE;
            }

            /**
             * Hides the spinner, then hands the result list to the view; the view is fetched
             * twice, once as BaseView and once as LoginView, and each fetch is null-checked.
             */
            public final void onSuccess(CommonResponse<List<Institutions>> t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                BaseView view = LoginPresenter.this.getMBaseView();
                if (view != null) {
                    view.hideLoading();
                }
                LoginView loginView = LoginPresenter.this.getMBaseView();
                if (loginView != null) {
                    loginView.showInstitutions(t.getResult());
                }
            }
        }

        final class InstitutionsErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            InstitutionsErrorHandler() {
                super(1);
            }

            public Unit invoke(ApiException error) {
                onError(error);
                return Unit.INSTANCE;
            }

            /**
             * Hides the spinner before showing the error text, mirroring the success path so a
             * failed request does not leave the spinner shown.
             */
            public final void onError(ApiException error) {
                BaseView view = LoginPresenter.this.getMBaseView();
                if (view != null) {
                    view.hideLoading();
                }
                BaseView messageView = LoginPresenter.this.getMBaseView();
                if (messageView != null) {
                    messageView.showMessage(error != null ? error.toString() : null);
                }
            }
        }
    }

    /**
     * Wires listeners for the policy query; only the error handler needs the view, so only it is
     * an inner class.
     */
    private final class PolicyQueryCallback extends Lambda<Unit> implements Function1<CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>>, Unit> {
        PolicyQueryCallback() {
            super(1);
        }

        public Unit invoke(CallbackDispatcher<CommonResponse<List<SelectPolicyInfoResponse>>> dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
            dispatcher.setStartListener(LoginPresenter.PolicyStartHandler.INSTANCE);
            dispatcher.setNextListener(LoginPresenter.PolicyResultHandler.INSTANCE);
            dispatcher.setErrorListener((Function1)(new LoginPresenter.PolicyQueryCallback.PolicyErrorHandler()));
            return Unit.INSTANCE;
        }

        final class PolicyErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            PolicyErrorHandler() {
                super(1);
            }

            public Unit invoke(ApiException error) {
                onLoginFail(error);
                return Unit.INSTANCE;
            }

            /**
             * Shows the policy query's error text; a null error gives a null message.
             */
            public final void onLoginFail(ApiException error) {
                BaseView view = LoginPresenter.this.getMBaseView();
                if (view != null) {
                    view.showMessage(error != null ? error.toString() : null);
                }
            }
        }
    }

    /**
     * Stateless no-op start listener for the policy query, shared as one static instance.
     */
    public static final class PolicyStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
        public static final PolicyStartHandler INSTANCE = new PolicyStartHandler();

        public PolicyStartHandler() {
            super(1);
        }

        public Unit invoke(Disposable event) {
            onStart(event);
            return Unit.INSTANCE;
        }

        public final void onStart(Disposable event) {
        }
    }

    public static final class PolicyResultHandler extends Lambda<Unit> implements Function1<CommonResponse<List<SelectPolicyInfoResponse>>, Unit> {
        public static final PolicyResultHandler INSTANCE = new PolicyResultHandler();

        public PolicyResultHandler() {
            super(1);
        }

        public Unit invoke(CommonResponse<List<SelectPolicyInfoResponse>> it) {
            onSuccess(it);
            return Unit.INSTANCE;
        }

        /**
         * Replaces the cached policy detail with the reply's result list; the view is not told of
         * success.
         */
        public final void onSuccess(CommonResponse<List<SelectPolicyInfoResponse>> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            PolicyCache.INSTANCE.setPolicyDetail(it.getResult());
        }
    }

    /**
     * Static, unlike the other wiring classes, so it keeps the outer presenter and the showLoading
     * flag in fields set at construction, and its inner handlers read both.
     */
    public static final class SendCodeCallback extends Lambda<Unit> implements Function1<CallbackDispatcher<CommonResponse<UserInfo>>, Unit> {
        /**
         * When false, the start, success and error handlers all skip the spinner, so it is neither
         * shown nor hidden; for example, sendSmsCode(phone, false) runs with no loading UI but
         * still reports errors through showMessage.
         */
        public final boolean $showLoading;
        public final LoginPresenter this$0;

        public SendCodeCallback(LoginPresenter outer, boolean showLoading) {
            super(1);
            this.this$0 = outer;
            this.$showLoading = showLoading;
        }

        public Unit invoke(CallbackDispatcher<CommonResponse<UserInfo>> dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
            dispatcher.setStartListener((Function1)(new LoginPresenter.SendCodeCallback.SendCodeStartHandler()));
            dispatcher.setNextListener((Function1)(new LoginPresenter.SendCodeCallback.SendCodeSuccessHandler()));
            dispatcher.setErrorListener((Function1)(new LoginPresenter.SendCodeCallback.SendCodeErrorHandler()));
            return Unit.INSTANCE;
        }

        public final class SendCodeStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
            public SendCodeStartHandler() {
                super(1);
            }

            public Unit invoke(Disposable event) {
                onStart(event);
                return Unit.INSTANCE;
            }

            /**
             * Shows the spinner only when requested, matching the hide calls in the success and
             * error handlers.
             */
            public final void onStart(Disposable event) {
                if ($showLoading) {
                    BaseView view = this$0.getMBaseView();
                    if (view != null) {
                        view.showLoading();
                    }
                }
            }
        }

        public final class SendCodeSuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<UserInfo>, Unit> {
            public SendCodeSuccessHandler() {
                super(1);
            }

            public Unit invoke(CommonResponse<UserInfo> it) {
                onSuccess(it);
                return Unit.INSTANCE;
            }

            /**
             * Order matters here: the spinner is hidden, the user info is cached, then
             * CODE_REFRESH_USER_INFO is posted on the default EventBus, so any subscriber handling
             * the event finds the cache already updated, and last the view is told that login
             * succeeded.
             */
            public final void onSuccess(CommonResponse<UserInfo> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                if ($showLoading) {
                    BaseView view = this$0.getMBaseView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                // set cache for local data
                UserCache.INSTANCE.setUserInfo(it);
                EventBus.getDefault().post(new CommonEvent(EventCode.CODE_REFRESH_USER_INFO, null, null));
                LoginView loginView = this$0.getMBaseView();
                if (loginView != null) {
                    loginView.onLoginSuccess();
                }
            }
        }

        public final class SendCodeErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            public SendCodeErrorHandler() {
                super(1);
            }

            public Unit invoke(ApiException error) {
                onError(error);
                return Unit.INSTANCE;
            }

            /**
             * Hides the spinner only if it was shown, then always passes the error text to a
             * non-null view.
             */
            public final void onError(ApiException error) {
                if ($showLoading) {
                    BaseView view = this$0.getMBaseView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                BaseView messageView = this$0.getMBaseView();
                if (messageView != null) {
                    messageView.showMessage(error != null ? error.toString() : null);
                }
            }
        }
    }

    /**
     * Checks both arguments after the super call; the activity is handed to the three factories,
     * which hold it until each service is first built.
     */
    public LoginPresenter(@NotNull LoginView view, @NotNull UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.accountModel$delegate = LazyKt.lazy(new LoginPresenter.AccountModelFactory(activity));
        this.institutionsModel$delegate = LazyKt.lazy(new LoginPresenter.InstitutionsModelFactory(activity));
        this.iActivityModel$delegate = LazyKt.lazy(new LoginPresenter.ActivityModelFactory(activity));
    }

    @Override
    public void sendSmsCode(@NotNull String phoneNum, boolean showLoading) {
        Intrinsics.checkParameterIsNotNull(phoneNum, "phoneNum");

        this.getAccountModel().getUserInfo(phoneNum, (Function1)(new LoginPresenter.SendCodeCallback(this, showLoading)));
    }

    @Override
    public void queryPolicyInfo(@NotNull final CommonOrgIdReq data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        this.getIActivityModel().getSelectPolicyInfo(data, (Function1)(new LoginPresenter.PolicyQueryCallback()));
    }

    @Override
    public void logout() {
        this.getAccountModel().logout((Function1)(new LoginPresenter.LogoutCallback()));
    }

    @Override
    public void loadInstitutions() {
        this.getInstitutionsModel().listInstitutions((Function1)(new LoginPresenter.InstitutionsCallback()));
    }

    @Override
    public void login(@NotNull String phoneNumber, @NotNull String userId) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(userId, "userId");

        this.getAccountModel().loginByPassword(phoneNumber, userId, (Function1)(new LoginPresenter.LoginCallback()));
    }

    /**
     * The first call constructs AccountApiImpl with the activity through the lazy delegate, and
     * later calls return that same object.
     */
    public final AccountApi getAccountModel() {
        Lazy delegate = this.accountModel$delegate;
        return (AccountApi)delegate.getValue();
    }

    /**
     * Returns the lazily built ActivityConfigService, typed as ActivityApi.
     */
    public final ActivityApi getIActivityModel() {
        Lazy delegate = this.iActivityModel$delegate;
        return (ActivityApi)delegate.getValue();
    }

    /**
     * Returns the lazily built InstitutionRemote, typed as InstitutionService.
     */
    public final InstitutionService getInstitutionsModel() {
        Lazy delegate = this.institutionsModel$delegate;
        return (InstitutionService)delegate.getValue();
    }

    /**
     * Supplies the account service to the lazy delegate; invoke runs on first access and builds
     * the service with the stored activity.
     */
    public static final class AccountModelFactory extends Lambda<AccountApiImpl> implements Function0<AccountApiImpl> {
        public final UenBaseActivity activity;

        public AccountModelFactory(UenBaseActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final AccountApiImpl invoke() {
            return new AccountApiImpl(this.activity);
        }
    }

    /**
     * Supplies the institution service to its lazy delegate from the stored activity.
     */
    public static final class InstitutionsModelFactory extends Lambda<InstitutionRemote> implements Function0<InstitutionRemote> {
        public final UenBaseActivity activity;

        public InstitutionsModelFactory(UenBaseActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final InstitutionRemote invoke() {
            return new InstitutionRemote(this.activity);
        }
    }

    /**
     * Supplies the activity-config service to its lazy delegate from the stored activity.
     */
    public static final class ActivityModelFactory extends Lambda<ActivityConfigService> implements Function0<ActivityConfigService> {
        public final UenBaseActivity activity;

        public ActivityModelFactory(UenBaseActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final ActivityConfigService invoke() {
            return new ActivityConfigService(this.activity);
        }
    }
}
