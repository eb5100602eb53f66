/*
 * Runs the rate screen's two queries and sends their outcome to a RateView. Each method sends its
 * request through a lazily built institution or merchant service and registers start, next and
 * error listeners on the CallbackDispatcher it receives. The start listener shows loading. The
 * next listener hides it and shows the result of the CommonResponse, and the error listener hides
 * it and shows the exception text.
 */
package app.institution;

import app.service.InstitutionService;
import app.service.MerchantService;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.callback.CallbackDispatcher;

import io.reactivex.disposables.Disposable;
import exception.ApiException;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class RatePresenterImpl extends BasePresenter<RateView, UenBaseActivity> implements RatePresenter {


    /**
     * Lazy holding the institution service; RateInstitutionFactory builds it on the first
     * getInstitutionModel call, and it is reused after that.
     */
    public final Lazy institutionModel;

    /**
     * Lazy holding the merchant service, built by RateMerchantFactory on the first
     * getMerchantModel call.
     */
    public final Lazy merchantModel;

    public RatePresenterImpl(RateView view, UenBaseActivity activity) {
        super(view, activity);
        // Only the factories are created here; no service object exists until a query method reads
        // its Lazy.
        institutionModel = LazyKt.lazy(new RateInstitutionFactory(activity));
        merchantModel = LazyKt.lazy(new RateMerchantFactory(activity));
    }

    @Override
    public void queryInstitutionRates(final RateInfoRequest data) {

        this.getInstitutionModel().getInstitutionsRate(data, new Function1<CallbackDispatcher<CommonResponse<InstitutionsRateResponse>>, Unit>() {

            @Override
            public Unit invoke(@NotNull CallbackDispatcher<CommonResponse<InstitutionsRateResponse>> $receiver) {

                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        // getView() is used without a null check, so a view must be attached
                        // whenever this listener runs; the same holds for every listener in this
                        // class.
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<InstitutionsRateResponse>, Unit>() {
                    @Override
                    public Unit invoke(@NotNull CommonResponse<InstitutionsRateResponse> it) {

                        getView().hideLoading();
                        // The loading indicator is hidden first, then only getResult() of the
                        // response is passed to the view.
                        getView().showInstitutionRates(it.getResult());
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {

                        getView().hideLoading();
                        // A null exception yields a null message; otherwise the text shown is
                        // ApiException.toString().
                        getView().showMessage(e == null ? null : e.toString());
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void queryMerchantRates(@NotNull CommonShopIdReq data) {

        // Same listener sequence as queryInstitutionRates, but it runs against the merchant
        // service and ends in showMerchantRates.
        this.getMerchantModel().getMerchantsRate(data, new Function1<CallbackDispatcher<CommonResponse<MerchantsRateResponse>>, Unit>() {

            @Override
            public Unit invoke(@NotNull CallbackDispatcher<CommonResponse<MerchantsRateResponse>> $receiver) {

                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                $receiver.setNextListener(new Function1<CommonResponse<MerchantsRateResponse>, Unit>() {
                    @Override
                    public Unit invoke(@NotNull CommonResponse<MerchantsRateResponse> it) {

                        getView().hideLoading();
                        getView().showMerchantRates(it.getResult());
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {

                        getView().hideLoading();
                        getView().showMessage(e == null ? null : e.toString());
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });

    }


    /**
     * The first call triggers RateInstitutionFactory; later calls return the same cached instance,
     * cast to InstitutionService.
     */
    public final InstitutionService getInstitutionModel() {
        return (InstitutionService) this.institutionModel.getValue();
    }

    /**
     * Returns the cached merchant service, cast to MerchantService, and builds it on the first
     * call.
     */
    public final MerchantService getMerchantModel() {
        return (MerchantService) this.merchantModel.getValue();
    }
}
