/*
 * Backs the add-bank-card screen with three network calls: uploading an image, adding a card and
 * looking up bank info for a card. Each call passes the model a block that installs start, next
 * and error listeners on a CallbackDispatcher. Start shows loading, next hides it and hands the
 * result to the view, and error hides it and shows the exception's message. The view is fetched
 * through getView at each step and skipped when it is null. The two API objects are built lazily
 * on first use of their getters.
 */
package bankcard;

import io.reactivex.disposables.Disposable;
import app.service.AgentAccountApi;
import app.service.BankRemote;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AddBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import exception.ApiException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BaseView;
import presenter.BasePresenter;

import app.callback.CallbackDispatcher;

/**
 * @Desc: 添加银行卡页面的Presenter
 */
public final class AddBankCardPresenter extends BasePresenter<AddBankCardView, AddBankCardActivity> {
    /**
     * Index 0 describes authModel and index 1 describes commonModel, matching the order the two
     * getters read them.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddBankCardPresenter.class), "authModel",
                    "getAuthModel()Lcom/talnevel/dgj/service/model/AgentAccountApi;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddBankCardPresenter.class), "commonModel",
                    "getCommonModel()Lcom/talnevel/dgj/service/model/BankRemote;"))};
    /**
     * Set in the constructor with a provider; kotlin's lazy runs the provider on the first
     * getValue and returns that same instance afterwards.
     */
    public final Lazy authModel$delegate;
    public final Lazy commonModel$delegate;

    /**
     * The first call builds an AgentAccountApi for the activity given to the constructor; later
     * calls reuse it.
     */
    public final AgentAccountApi getAuthModel() {
        Lazy delegate = this.authModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (AgentAccountApi)delegate.getValue();
    }

    /**
     * Built lazily like the auth model but from its own delegate, so using one model never builds
     * the other.
     */
    public final BankRemote getCommonModel() {
        Lazy delegate = this.commonModel$delegate;
        KProperty property = $$delegatedProperties[1];
        return (BankRemote)delegate.getValue();
    }

    /**
     * type is captured as final and handed back unchanged to showRnImage, so the view receives the
     * same value the caller passed.
     */
    public void uploadRnImage(AddRnImageRequest rnImageRequest, final String type) {
        Intrinsics.checkParameterIsNotNull(rnImageRequest, "data");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // The generic invoke(Object) only casts its argument and returns Unit, forwarding to the
        // typed invoke below; the same bridge shape repeats in every listener.
        this.getAuthModel().addRnImage(rnImageRequest, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((CallbackDispatcher<CommonResponse<RnImageResponse>>)value);
                return Unit.INSTANCE;
            }

            // The listeners only take effect once registered on the dispatcher; when each one
            // fires is decided by addRnImage.
            public final void invoke(CallbackDispatcher<CommonResponse<RnImageResponse>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    // The Disposable is not kept, so this presenter cannot cancel the request
                    // itself.
                    public final void invoke(Disposable it) {
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }));
                $receiver.setNextListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((CommonResponse<RnImageResponse>)value);
                        return Unit.INSTANCE;
                    }

                    // Loading is hidden before the result is shown, so a view that opens another
                    // screen in showRnImage does not leave the spinner up.
                    public final void invoke(CommonResponse<RnImageResponse> response) {
                        Intrinsics.checkParameterIsNotNull(response, "it");
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        // The view is read and null-checked again, so each step is skipped on its
                        // own when no view is attached.
                        view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            ((AddBankCardView)view).showRnImage((RnImageResponse)response.getResult(), type);
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    // it may be null, and showMessage then receives null instead of a message.
                    public final void invoke(ApiException it) {
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null?it.getErrorMessage():null);
                        }

                    }
                }));
            }
        }));
    }

    /**
     * For example, start shows loading, a success hides it and calls onAddCardSuccess, and a
     * failure hides it and shows getErrorMessage().
     */
    public void addBankCard(AddBankCardRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.getAuthModel().addBankCard(data, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((CallbackDispatcher<CommonResponse<Object>>)value);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackDispatcher<CommonResponse<Object>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Disposable it) {
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }));
                // The response body is not read; reaching this listener alone counts as success.
                $receiver.setNextListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((CommonResponse<?>)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(CommonResponse<?> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            ((AddBankCardView)view).onAddCardSuccess();
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(ApiException it) {
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null?it.getErrorMessage():null);
                        }

                    }
                }));
            }
        }));
    }

    /**
     * Goes through the common model rather than the auth model, so this call does not build
     * AgentAccountApi.
     */
    public void queryBankInfo(BankCardInfoRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.getCommonModel().getBankCardInfo(data, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((CallbackDispatcher<CommonResponse<BankInfoResponse>>)value);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackDispatcher<CommonResponse<BankInfoResponse>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Disposable it) {
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                    }
                }));
                $receiver.setNextListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((CommonResponse<BankInfoResponse>)value);
                        return Unit.INSTANCE;
                    }

                    // getResult() is cast to BankInfoResponse without a null check, so
                    // showBankInfo can receive null.
                    public final void invoke(CommonResponse<BankInfoResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            ((AddBankCardView)view).showBankInfo((BankInfoResponse)it.getResult());
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    // Same error path as the other two calls: loading is hidden first and the
                    // message is shown after it.
                    public final void invoke(ApiException it) {
                        BaseView view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = (BaseView)AddBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null?it.getErrorMessage():null);
                        }

                    }
                }));
            }
        }));
    }

    /**
     * Java requires super first, so the base class receives view and activity before they are
     * null-checked.
     */
    public AddBankCardPresenter(AddBankCardView view, AddBankCardActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Each provider only keeps the activity; no API object exists until its getter is first
        // called.
        this.authModel$delegate = LazyKt.lazy(new AuthModelProvider(activity));
        this.commonModel$delegate = LazyKt.lazy(new CommonModelProvider(activity));
    }
}
