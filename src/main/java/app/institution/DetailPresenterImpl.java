/*
 * Runs the detail screen's three network requests and sends their outcome to a DetailView. Each
 * public method hands its request object to a lazily created institution or merchant service,
 * together with a function that configures a CallbackDispatcher by registering start, next and
 * error listeners. The start listener shows a loading indicator. The next listener hides it and
 * passes the response's result to the matching show method, and the error listener hides it and
 * shows the exception text. Both services are built from the constructor's activity, on the first
 * call that needs them.
 */
package app.institution;

import app.service.InstitutionService;
import app.service.MerchantService;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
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

public final class DetailPresenterImpl extends BasePresenter<DetailView, UenBaseActivity> implements DetailPresenter {

    //机构服务
    public final Lazy institutionModel;

    //商户服务
    public final Lazy merchantModel;


    public DetailPresenterImpl(DetailView view, UenBaseActivity activity) {
        super(view, activity);
        // LazyKt.lazy with no mode argument is synchronized, so each factory runs at most once
        // even if two threads read the value at the same time.
        institutionModel = LazyKt.lazy(new DetailInstitutionFactory(activity));
        merchantModel = LazyKt.lazy(new DetailMerchantFactory(activity));
    }

    @Override
    public void unbindTerminal(@NotNull TerminalUnbindRequest data) {

        // The anonymous Function1 only registers listeners on the dispatcher the service supplies;
        // it does no view work itself and returns Unit.
        getMerchantModel().unbindTerminal(data, new Function1<CallbackDispatcher<CommonResponse<TerminalUnbindResponse>>, Unit>() {
            @Override
            public Unit invoke(@NotNull CallbackDispatcher<CommonResponse<TerminalUnbindResponse>> $receiver) {

                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        // getView can return null, so every view call is guarded and showLoading
                        // is skipped when no view is returned.
                        DetailView view = getView();
                        if (view != null) view.showLoading();
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setNextListener(new Function1<CommonResponse<TerminalUnbindResponse>, Unit>() {
                    @Override
                    public Unit invoke(@NotNull CommonResponse<TerminalUnbindResponse> commonResponse) {

                        DetailView view = getView();
                        if (view != null) view.hideLoading();

                        // The view is read again rather than reused, so the result goes to
                        // whatever getView returns at this moment.
                        view = getView();
                        // Only getResult of the response wrapper reaches the view; no other
                        // CommonResponse field is inspected here.
                        if (view != null) view.showTerminalUnbound(commonResponse.getResult());
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {

                        DetailView view = getView();
                        if (view != null) view.hideLoading();

                        view = getView();
                        // A null exception produces a null message; otherwise the text shown is
                        // ApiException.toString().
                        if (view != null) view.showMessage(e == null ? null : e.toString());
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });

    }


    @Override
    public void queryInstitutionDetails(@NotNull CommonOrgIdReq data) {

        // Same listener pattern as unbindTerminal, but it runs against the institution service and
        // ends in showInstitutionDetails.
        getInstitutionModel().getInstitutionsDetails(data, new Function1<CallbackDispatcher<CommonResponse<InstitutionsDetailsResponse>>, Unit>() {

            @Override
            public Unit invoke(@NotNull CallbackDispatcher<CommonResponse<InstitutionsDetailsResponse>> $receiver) {

                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        DetailView view = getView();
                        if (view != null) view.showLoading();
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setNextListener(new Function1<CommonResponse<InstitutionsDetailsResponse>, Unit>() {
                    @Override
                    public Unit invoke(@NotNull CommonResponse<InstitutionsDetailsResponse> commonResponse) {

                        DetailView view = getView();
                        if (view != null) view.hideLoading();

                        view = getView();
                        if (view != null) view.showInstitutionDetails(commonResponse.getResult());
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {

                        DetailView view = getView();
                        if (view != null) view.hideLoading();

                        view = getView();
                        if (view != null) view.showMessage(e == null ? null : e.toString());
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }


    @Override
    public void queryMerchantDetails(@NotNull MerchantDetailsRequest data) {

        // Uses the merchant service, the same lazy instance that unbindTerminal uses, and ends in
        // showMerchantDetails.
        getMerchantModel().getMerchantDetails(data, new Function1<CallbackDispatcher<CommonResponse<MerchantDetailsResponse>>, Unit>() {

            @Override
            public Unit invoke(@NotNull CallbackDispatcher<CommonResponse<MerchantDetailsResponse>> $receiver) {

                $receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStartEvent) {
                        DetailView view = getView();
                        if (view != null) view.showLoading();
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setNextListener(new Function1<CommonResponse<MerchantDetailsResponse>, Unit>() {
                    @Override
                    public Unit invoke(@NotNull CommonResponse<MerchantDetailsResponse> commonResponse) {

                        DetailView view = getView();
                        if (view != null) view.hideLoading();

                        view = getView();
                        if (view != null) view.showMerchantDetails(commonResponse.getResult());
                        return Unit.INSTANCE;
                    }
                });

                $receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {

                        DetailView view = getView();
                        if (view != null) view.hideLoading();

                        view = getView();
                        if (view != null) view.showMessage(e == null ? null : e.toString());
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        });

    }


    /**
     * Reading the Lazy constructs the service on the first call; the cast assumes the object
     * DetailInstitutionFactory builds is an InstitutionService.
     */
    public final InstitutionService getInstitutionModel() {
        return (InstitutionService) institutionModel.getValue();
    }


    /**
     * Returns the cached merchant service, building it through DetailMerchantFactory on the first
     * call.
     */
    public final MerchantService getMerchantModel() {
        return (MerchantService) merchantModel.getValue();
    }
}
