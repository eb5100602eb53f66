/*
 * Runs an account authentication screen by sending requests to one of two lazily built remote
 * services and turning each reply into calls on the view. Each public request method first rejects
 * a null argument. It then passes the service a Function1 whose configure step registers start,
 * next and error listeners on the call's CallbackDispatcher. Start listeners show a loading
 * indicator; next and error listeners hide it before handing over a result, a success or progress
 * signal, or an error message. Each view call re-reads getView() and is skipped when that returns
 * null, so a callback that arrives after the view is gone does nothing.
 */
package app.auth;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.service.AgentAccountApi;
import app.service.BankRemote;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BankCardAuthRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.request.IdCardAuthRequest;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.OcrResultResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import presenter.BasePresenter;

/**
 * BasePresenter holds the view contract and the hosting fragment; getView() is always null-checked
 * here because it can return null.
 */
public final class AuthPresenter extends BasePresenter<AccountAuthenticationView, UenBaseFragment> {

    /**
     * Kotlin delegated-property descriptors: index 0 belongs to the account API getter and index 1
     * to the bank service getter below.
     */
    public static final KProperty[] propertyRefs = new KProperty[]
            {
                    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthPresenter.class), "authModel", "getAuthModel()Lcom/talnevel/dgj/service/model/AuthModel;")),
                    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthPresenter.class), "commonModel", "getCommonModel()Lcom/talnevel/dgj/service/model/CommonModel;"))
            };

    /**
     * Built with AuthModelFactory, so no AgentAccountApi exists until getAuthModel() is first
     * called; LazyKt.lazy's default mode runs the initializer once and caches the result.
     */
    public final Lazy<AgentAccountApi> authModelLazy;
    /**
     * Same lazy pattern for the bank service, fed by CommonModelFactory; each Lazy owns exactly
     * one service instance for this presenter's lifetime.
     */
    public final Lazy<BankRemote> commonModelLazy;


    /**
     * Only wraps the fragment in factory lambdas here; neither service is created during
     * construction.
     */
    public AuthPresenter(AccountAuthenticationView view, UenBaseFragment fragment) {
        super(view, fragment);
        authModelLazy = LazyKt.lazy(new AuthModelFactory(fragment));
        commonModelLazy  = LazyKt.lazy(new CommonModelFactory(fragment));
    }

    /**
     * Sends an ID card verification through the bank service and reports success only when the
     * reply's result carries response code "00".
     */
    public void verifyIdCard(@NotNull IdCardAuthRequest data) {
        // Throws IllegalArgumentException before any request is made when data is null, because
        // @NotNull is only a hint to Java callers.
        Intrinsics.checkParameterIsNotNull(data, "data");

        // The anonymous Function1 stands in for a Kotlin receiver lambda: invoke forwards the
        // dispatcher to configure, which registers the three listeners on it.
        getCommonModel().idCardAuth(data, new Function1<CallbackDispatcher<CommonResponse<OcrResultResponse>>, Unit>() {

            public final void configure(@NotNull CallbackDispatcher<CommonResponse<OcrResultResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                // The Disposable passed to the start listener is not kept here; the listener only
                // turns on the loading indicator.
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public final void handle(@Nullable Disposable it) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    // invoke adapts the typed handle method to the Function1 contract by returning
                    // Unit.INSTANCE, Kotlin's counterpart of void.
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        handle(requestStartEvent);
                        return Unit.INSTANCE;
                    }
                });

                // The next listener receives the parsed reply; it must clear loading itself,
                // because nothing else here hides the indicator on success.
                receiver.setNextListener(new Function1<CommonResponse<OcrResultResponse>, Unit>() {
                    public final void handle(@NotNull CommonResponse<OcrResultResponse> response) {
                        Intrinsics.checkParameterIsNotNull(response, "it");

                        // Loading is hidden before the code check, so the indicator clears
                        // whichever branch below runs.
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // 检验认证接口是否成功
                        if (Intrinsics.areEqual(response.getResult() != null ? response.getResult().getRspCod() : null, "00")) {
                            AccountAuthenticationView view1 = getView();
                            if (view1 != null) {
                                view1.onSubmitSucceeded();
                            }

                        } else {
                            // Shows the server's rspMsg; when there is no result the view receives
                            // null, so showMessage has to accept a null text.
                            AccountAuthenticationView view1 = getView();
                            if (view1 != null) {
                                view1.showMessage(response.getResult() != null ? response.getResult().getRspMsg() : null);
                            }
                        }
                    }

                    @Override
                    public Unit invoke(CommonResponse<OcrResultResponse> ocrResultResponseCommonResponse) {
                        handle(ocrResultResponseCommonResponse);
                        return Unit.INSTANCE;
                    }
                });

                // Failures reported as ApiException land here; a null exception also leads to
                // showMessage(null).
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public final void handle(@Nullable ApiException it) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // Re-reads the view after hiding loading instead of reusing the earlier
                        // reference, matching the pattern used in every listener.
                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            view1.showMessage(it != null ? it.getErrorMessage() : null);
                        }
                    }



                    @Override
                    public Unit invoke(ApiException e) {
                        handle(e);
                        return Unit.INSTANCE;
                    }
                });
            }

            // Entry point the service calls with its dispatcher; all listener setup happens inside
            // configure.
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OcrResultResponse>> commonResponseCallbackDispatcher) {
                configure(commonResponseCallbackDispatcher);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Uploads an image through the account API and hands the reply's result to showRnImage along
     * with the caller's type tag.
     */
    public void uploadRnImage(@NotNull AddRnImageRequest data, @NotNull String type) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // type is not part of the request; it only travels through the listener closure so the
        // view gets back the tag the upload was started with.
        Intrinsics.checkParameterIsNotNull(type, "type");

        getAuthModel().addRnImage(data, new Function1<CallbackDispatcher<CommonResponse<RnImageResponse>>, Unit>() {

            public final void configure(@NotNull CallbackDispatcher<CommonResponse<RnImageResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // Loading is shown when the dispatcher reports that the upload has started.
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public final void handle(@Nullable Disposable it) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        handle(requestStartEvent);
                        return Unit.INSTANCE;
                    }
                });

                // No response code is checked for uploads; any reply delivered to this listener is
                // treated as usable.
                receiver.setNextListener(new Function1<CommonResponse<RnImageResponse>, Unit>() {
                    public final void handle(@NotNull CommonResponse<RnImageResponse> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");

                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            // getResult() is passed without a null check, so showRnImage must
                            // handle a null result.
                            view1.showRnImage(commonResponse.getResult(), type);
                        }
                    }

                    @Override
                    public Unit invoke(CommonResponse<RnImageResponse> rnImageResponseCommonResponse) {
                        handle(rnImageResponseCommonResponse);
                        return Unit.INSTANCE;
                    }
                });

                // Upload errors follow the same sequence as the other methods: hide loading, then
                // show the exception's message, or null when there is no exception.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public final void handle(@Nullable ApiException e) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            view1.showMessage(e != null ? e.getErrorMessage() : null);
                        }
                    }

                    @Override
                    public Unit invoke(ApiException e) {
                        handle(e);
                        return Unit.INSTANCE;
                    }
                });
            }

            // Forwards the dispatcher to configure so the three upload listeners are registered
            // before the result is returned.
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<RnImageResponse>> commonResponseCallbackDispatcher) {
                configure(commonResponseCallbackDispatcher);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends the account authentication request through the account API; the reply is typed
     * CommonResponse<Object> and its contents are never inspected.
     */
    public void authAccount(@NotNull AccountAuthRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        getAuthModel().accountAuth(data, new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {

            public final void configure(@NotNull CallbackDispatcher<CommonResponse<Object>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                // The start event's Disposable is ignored; only the loading indicator reacts.
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public final void handle(@Nullable Disposable event) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        handle(requestStartEvent);
                        return Unit.INSTANCE;
                    }
                });

                // Any delivered reply counts as accepted here: unlike verifyIdCard, no rspCod
                // comparison is made.
                receiver.setNextListener(new Function1<CommonResponse<Object>, Unit>() {
                    public final void handle(@NotNull CommonResponse<Object> response) {

                        Intrinsics.checkParameterIsNotNull(response, "it");

                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            // showProgress is the only success signal for this request, and it is
                            // sent after loading has been hidden.
                            view1.showProgress();
                        }
                    }

                    @Override
                    public Unit invoke(CommonResponse<Object> objectCommonResponse) {
                        handle(objectCommonResponse);
                        return Unit.INSTANCE;
                    }
                });

                // Error messages come from ApiException.getErrorMessage(), the same source the
                // other methods use.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public final void handle(@Nullable ApiException e) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            view1.showMessage(e != null ? e.getErrorMessage() : null);
                        }
                    }

                    @Override
                    public Unit invoke(ApiException e) {
                        handle(e);
                        return Unit.INSTANCE;
                    }
                });
            }

            // invoke is what the account API calls to hand over its dispatcher.
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<Object>> commonResponseCallbackDispatcher) {
                configure(commonResponseCallbackDispatcher);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Submits a bank card authentication through the bank service, using the same listener layout
     * and "00" response-code check as verifyIdCard.
     */
    public void authBankCard(@NotNull BankCardAuthRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        getCommonModel().bankCardAuth(data, new Function1<CallbackDispatcher<CommonResponse<OcrResultResponse>>, Unit>() {

            public final void configure(@NotNull CallbackDispatcher<CommonResponse<OcrResultResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                // Shows loading when the bank card request starts.
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public final void handle(@Nullable Disposable it) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }

                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        handle(requestStartEvent);
                        return Unit.INSTANCE;
                    }
                });

                // Hides loading first, then branches on the response code found in the reply's
                // result.
                receiver.setNextListener(new Function1<CommonResponse<OcrResultResponse>, Unit>() {
                    public final void handle(@NotNull CommonResponse<OcrResultResponse> response) {
                        Intrinsics.checkParameterIsNotNull(response, "it");
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // 检验认证接口是否成功
                        if (Intrinsics.areEqual(response.getResult() != null ? response.getResult().getRspCod() : null, "00")) {
                            AccountAuthenticationView view1 = getView();
                            if (view1 != null) {
                                view1.onSubmitFailed();
                            }

                        } else {
                            // A result whose rspCod is not "00", or no result at all, shows the
                            // server's rspMsg (or null) instead.
                            AccountAuthenticationView view1 = getView();
                            if (view1 != null) {
                                view1.showMessage(response.getResult() != null ? response.getResult().getRspMsg() : null);
                            }
                        }
                    }

                    @Override
                    public Unit invoke(CommonResponse<OcrResultResponse> ocrResultResponseCommonResponse) {
                        handle(ocrResultResponseCommonResponse);
                        return Unit.INSTANCE;
                    }
                });

                // Errors clear loading and show the exception's message so the screen is not left
                // in a loading state.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public final void handle(@Nullable ApiException e) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            view1.showMessage(e != null ? e.getErrorMessage() : null);
                        }
                    }

                    @Override
                    public Unit invoke(ApiException e) {
                        handle(e);
                        return Unit.INSTANCE;
                    }
                });
            }

            // Hands the dispatcher to configure so the bank card listeners are in place.
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OcrResultResponse>> commonResponseCallbackDispatcher) {
                configure(commonResponseCallbackDispatcher);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Looks up card details through the bank service and hands getResult() straight to
     * showBankInfo, without checking any response code.
     */
    public void queryBankCardInfo(@NotNull BankCardInfoRequest data) {

        Intrinsics.checkParameterIsNotNull(data, "data");

        getCommonModel().getBankCardInfo(data, new Function1<CallbackDispatcher<CommonResponse<BankInfoResponse>>, Unit>() {

            public final void configure(@NotNull CallbackDispatcher<CommonResponse<BankInfoResponse>> receiver) {

                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

                // Loading is shown as soon as the lookup starts.
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    public final void handle(@Nullable Disposable it) {
                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        handle(requestStartEvent);
                        return Unit.INSTANCE;
                    }
                });

                // Forwards the lookup result, which may be null, to the view after hiding loading.
                receiver.setNextListener(new Function1<CommonResponse<BankInfoResponse>, Unit>() {
                    public final void handle(@NotNull CommonResponse<BankInfoResponse> response) {
                        Intrinsics.checkParameterIsNotNull(response, "it");

                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        AccountAuthenticationView view1 = getView();
                        if (view1 != null) {
                            view1.showBankInfo(response.getResult());
                        }
                    }

                    @Override
                    public Unit invoke(CommonResponse<BankInfoResponse> bankInfoResponseCommonResponse) {
                        handle(bankInfoResponseCommonResponse);
                        return Unit.INSTANCE;
                    }
                });

                // Lookup failures hide loading first, then show the error text.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    public final void handle(@Nullable ApiException e) {
                        AccountAuthenticationView aView = getView();
                        if (aView != null) {
                            aView.hideLoading();
                        }

                        AccountAuthenticationView view = getView();
                        if (view != null) {
                            view.showMessage(e != null ? e.getErrorMessage() : null);
                        }
                    }

                    @Override
                    public Unit invoke(ApiException e) {
                        handle(e);
                        return Unit.INSTANCE;
                    }
                });
            }

            // Entry point through which the bank service hands over its dispatcher.
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<BankInfoResponse>> commonResponseCallbackDispatcher) {
                configure(commonResponseCallbackDispatcher);
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * The first call runs AuthModelFactory.invoke to create the AgentAccountApi; later calls
     * return the same cached instance. The cast is needed because the local is a raw Lazy.
     */
    public final AgentAccountApi getAuthModel() {
        Lazy lazy = authModelLazy;
        KProperty property = propertyRefs[0];
        return (AgentAccountApi) lazy.getValue();
    }

    /**
     * The first call builds the BankRemote through CommonModelFactory; after that, the cached
     * instance is returned on every call.
     */
    public final BankRemote getCommonModel() {
        Lazy lazy = commonModelLazy;
        KProperty property = propertyRefs[1];
        return (BankRemote) lazy.getValue();
    }
}
