/*
 * Loads two read-only views of merchant type data, the type details and their statistics, through
 * one lazily built MerchantService. Each query method passes the service a configuration callback
 * that registers start, next and error listeners on the request's CallbackDispatcher. Those
 * listeners show the loader on start, hide it on success or failure, and forward either the
 * response's result or the error to the MerchantsTypeView. Every view access goes through getView
 * with its own null check, so a null view simply skips that step.
 */
package app.merchant;

import io.reactivex.disposables.Disposable;
import app.callback.CallbackDispatcher;
import app.service.MerchantApiImpl;
import app.service.MerchantService;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import presenter.BasePresenter;

import exception.ApiException;
/**
 * 商户录入费率
 */
public final class MerchantsTypePresenter extends BasePresenter<MerchantsTypeView, UenBaseActivity> {

    /**
     * Service factory; MerchantApiImpl is created from the activity on the first getModel call,
     * and the same instance serves both queries.
     */
    private final Lazy modelLazy;

    public final MerchantService getModel() {
        return (MerchantService) modelLazy.getValue();
    }

    public MerchantsTypePresenter(MerchantsTypeView view, UenBaseActivity activity) {
        super(view, activity);
        modelLazy = LazyKt.lazy(new Function0<MerchantApiImpl>() {
            @Override
            public MerchantApiImpl invoke() {
                return new MerchantApiImpl(activity);
            }
        });
    }

    /**
     * Requests the type details for the rate request; queryMerchantsTypeStat takes the same
     * request type and follows the identical listener pattern.
     */
    public void queryMerchantsType(RateInfoRequest data) {
        this.getModel().getMerchantsType(data, new Function1<CallbackDispatcher<CommonResponse<MerchantsTypeResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<MerchantsTypeResponse>> dispatcher) {
                dispatcher.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable startEvent) {
                        MerchantsTypeView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });

                dispatcher.setNextListener(new Function1<CommonResponse<MerchantsTypeResponse>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<MerchantsTypeResponse> responses) {
                        MerchantsTypeView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // getView is read again instead of reusing the earlier local, so each view
                        // call is guarded on its own.
                        MerchantsTypeView averageView = getView();
                        if (averageView != null) {
                            // Only the unwrapped result is passed on; the response wrapper itself
                            // never reaches the view.
                            averageView.showMerchantsType(responses.getResult());
                        }

                        return Unit.INSTANCE;
                    }
                });

                // Failure order: hide the loader, show the exception's text (null if the exception
                // is null), then signal showStatError.
                dispatcher.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException apiException) {
                        MerchantsTypeView verifyView1 = getView();
                        if (verifyView1 != null) {
                            verifyView1.hideLoading();
                        }
                        MerchantsTypeView verifyView = getView();
                        if (verifyView != null) {
                            verifyView.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        MerchantsTypeView baseverfView = getView();
                        if (baseverfView != null) {
                            // This details query reports failure through showStatError, the same
                            // view hook the statistics query uses, so the view gets one error
                            // signal for both.
                            baseverfView.showStatError();
                        }
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Requests statistics for the rate request and delivers the result through
     * showMerchantsTypeStat.
     */
    public void queryMerchantsTypeStat(RateInfoRequest data) {
        this.getModel().getMerchantsTypeStat(data, new Function1<CallbackDispatcher<CommonResponse<MerchantsTypeStatResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<MerchantsTypeStatResponse>> dispatcher) {
                // The loader is shown when the dispatcher fires its start event; the Disposable it
                // carries is not kept.
                dispatcher.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable startEvent) {
                        MerchantsTypeView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });

                dispatcher.setNextListener(new Function1<CommonResponse<MerchantsTypeStatResponse>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<MerchantsTypeStatResponse> responses) {
                        MerchantsTypeView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        MerchantsTypeView averageView = getView();
                        if (averageView != null) {
                            // The loader was hidden just before this call, so the view is idle
                            // when it renders the statistics.
                            averageView.showMerchantsTypeStat(responses.getResult());
                        }

                        return Unit.INSTANCE;
                    }
                });

                // Same failure sequence as the details query: hide the loader, show the message,
                // then call showStatError.
                dispatcher.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException apiException) {
                        MerchantsTypeView verifyView1 = getView();
                        if (verifyView1 != null) {
                            verifyView1.hideLoading();
                        }
                        MerchantsTypeView verifyView = getView();
                        if (verifyView != null) {
                            verifyView.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        MerchantsTypeView baseverfView = getView();
                        if (baseverfView != null) {
                            baseverfView.showStatError();
                        }
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

}
