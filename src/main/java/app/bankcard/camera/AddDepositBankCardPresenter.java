/*
 * Drives the add-settlement-card screen: each of three public methods sends one request through a
 * lazily built service and reports back through the view. Each request passes its service a
 * callback that fills a CallbackDispatcher with start, success and error handlers. Start shows
 * loading. Success and error both hide it; success then hands the result to a BankCardView method,
 * and error shows the exception message. Every handler reads the view again from getView() and
 * skips the call when that returns null. The three services are built by the provider classes on
 * the first getter call and then reused.
 */
package app.bankcard.camera;

import app.callback.CallbackDispatcher;
import app.service.AgentAccountApi;
import app.service.BankRemote;
import app.service.WithdrawalServiceImpl;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.response.AddDepositBankCardResponse;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import presenter.BasePresenter;
import presenter.BaseView;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type arguments tie getView() to BankCardView, so success handlers can call the card-specific
 * methods without a cast.
 */
public final class AddDepositBankCardPresenter extends BasePresenter<BankCardView, AddDepositBankCardActivity> {


    public AddDepositBankCardPresenter(@NotNull BankCardView view,
                                       @NotNull AddDepositBankCardActivity activity) {
        super(view, activity);
        // the models are created on first use
        authModel$delegate = LazyKt.lazy(new AuthModelProvider(activity));
        commonModel$delegate = LazyKt.lazy(new CommonModelProvider(activity));
        // Each provider keeps the activity and passes it to its service constructor, so all three
        // services are bound to this screen's activity.
        withdrawalModel$delegate = LazyKt.lazy(new WithdrawalModelProvider(activity));
    }

    /**
     * Holds the AgentAccountApi factory from AuthModelProvider; Kotlin's lazy runs it once, on the
     * first getValue.
     */
    public final Lazy authModel$delegate;

    @NotNull
    public final AgentAccountApi getAuthModel() {
        Lazy localLazy = authModel$delegate;
        // Index 0 lines up with the authModel entry of $$delegatedProperties; the other getters
        // use 1 and 2 in the same order.
        KProperty localKProperty = $$delegatedProperties[0];
        // The first call builds the service and later calls return that same instance, so all
        // requests share one AgentAccountApi.
        return (AgentAccountApi) localLazy.getValue();
    }

    public final Lazy commonModel$delegate;

    @NotNull
    public final BankRemote getCommonModel() {
        Lazy localLazy = commonModel$delegate;
        KProperty localKProperty = $$delegatedProperties[1];
        return (BankRemote) localLazy.getValue();
    }

    public final Lazy withdrawalModel$delegate;

    @NotNull
    public final WithdrawalServiceImpl getWithdrawalModel() {
        Lazy localLazy = withdrawalModel$delegate;
        KProperty localKProperty = $$delegatedProperties[2];
        return (WithdrawalServiceImpl) localLazy.getValue();
    }


    /**
     * 上传商户证件信息
     */
    public void uploadRnImage(@NotNull AddRnImageRequest data, @NotNull String type) {
        // The type argument is never sent with the request; the anonymous callback captures it and
        // hands it back to showRnImage with the result, so the view receives both together.
        getAuthModel().addRnImage(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                handle((CallbackDispatcher) o);
                return Unit.INSTANCE;
            }

            public void handle(@NotNull CallbackDispatcher dispatcher) {
                // Throws before any handler is registered if the dispatcher is null.
                Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
                // The Disposable passed to onStart is ignored; starting only shows the loading
                // indicator.
                dispatcher.onStart(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(Disposable it) {
                        BaseView view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                });
                dispatcher.onSuccess(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((CommonResponse) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(@NotNull CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BankCardView view$iv;
                        BaseView view;
                        // The view is fetched again for each step and null-checked each time, so a
                        // null view turns each step into a no-op.
                        view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view$iv = AddDepositBankCardPresenter.this.getView();
                        // The result is cast to RnImageResponse; a null result reaches the view as
                        // null, and a result of another type fails the cast.
                        if (view$iv != null)
                            view$iv.showRnImage((RnImageResponse) it.getResult(), type);
                    }
                });
                dispatcher.onError(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(@Nullable ApiException it) {
                        BaseView view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            // A null exception yields a null message rather than throwing.
                            view.showMessage(it != null ? it.getMessage() : null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加结算卡
     */
    public void addDepositBankCard(@NotNull AddDepositBankCardRequest data) {
        // Unlike the other two requests, success here still depends on the response code inside
        // the result.
        getWithdrawalModel().addDepositBankCard(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                handle((CallbackDispatcher) o);
                return Unit.INSTANCE;
            }

            public void handle(@NotNull CallbackDispatcher dispatcher) {
                Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
                dispatcher.onStart(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(Disposable it) {
                        BaseView view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                });
                dispatcher.onSuccess(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((CommonResponse) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(@NotNull CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BankCardView view$iv;
                        BaseView view;
                        view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        AddDepositBankCardResponse result = (AddDepositBankCardResponse) it.getResult();
                        // Intrinsics.areEqual tolerates null, so a null result or a null code
                        // takes the else branch. For example, rspCod "00" calls showNoBankInfo,
                        // while rspCod "05" shows that result's rspMsg.
                        if (Intrinsics.areEqual(result != null ? result.getRspCod() : null, "00")) {
                            view$iv = (BankCardView) AddDepositBankCardPresenter.this.getView();
                            if (view$iv != null)
                                view$iv.showNoBankInfo();
                        } else {
                            view = (BaseView) AddDepositBankCardPresenter.this.getView();
                            if (view != null) {
                                // The result is read again from the response; when it is null,
                                // showMessage receives null.
                                AddDepositBankCardResponse failure = (AddDepositBankCardResponse) it.getResult();
                                view.showMessage(failure != null ? failure.getRspMsg() : null);
                            }
                        }
                    }
                });
                dispatcher.onError(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(@Nullable ApiException it) {
                        BaseView view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            // Transport or API failures show the exception message, not rspMsg,
                            // which only arrives inside a successful response.
                            view.showMessage(it != null ? it.getMessage() : null);
                        }
                    }
                });
            }
        });
    }


    /**
     * 查询银行卡信息
     */
    public void queryBankCardInfo(@NotNull BankCardInfoRequest data) {
        // The lookup runs through the BankRemote service; the card details come back to the view
        // through showBankInfo.
        getCommonModel().getBankCardInfo(data, new Function1() {
            @Override
            public Object invoke(Object o) {
                handle((CallbackDispatcher) o);
                return Unit.INSTANCE;
            }

            public void handle(@NotNull CallbackDispatcher dispatcher) {
                Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
                dispatcher.onStart(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((Disposable) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(Disposable it) {
                        BaseView view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                });
                dispatcher.onSuccess(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((CommonResponse) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(@NotNull CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        BankCardView view$iv;
                        BaseView view;
                        view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view$iv = AddDepositBankCardPresenter.this.getView();
                        // The result is cast to BankInfoResponse and passed on as is, null
                        // included.
                        if (view$iv != null)
                            view$iv.showBankInfo((BankInfoResponse) it.getResult());
                    }
                });
                dispatcher.onError(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        handle((ApiException) o);
                        return Unit.INSTANCE;
                    }

                    public void handle(@Nullable ApiException it) {
                        BaseView view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = AddDepositBankCardPresenter.this.getView();
                        if (view != null) {
                            view.showMessage(it != null ? it.getMessage() : null);
                        }
                    }
                });
            }
        });
    }


    /**
     * Each entry is a descriptor for one lazily delegated property, in the order 0 authModel, 1
     * commonModel, 2 withdrawalModel. The getters look them up by that index.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddDepositBankCardPresenter.class), "authModel",
                    "getAuthModel()Lcom/talnevel/dgj/service/model/AuthModel;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddDepositBankCardPresenter.class), "commonModel",
                    "getCommonModel()Lcom/talnevel/dgj/service/model/CommonModel;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddDepositBankCardPresenter.class), "withdrawalModel",
                    "getWithdrawalModel()Lcom/talnevel/dgj/service/model/WithdrawalModel;"))};
}
