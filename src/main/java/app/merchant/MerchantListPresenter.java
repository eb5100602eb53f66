/*
 * Runs a paged merchant query through a lazily built service and relays its lifecycle to a
 * MerchantListView. requestMerchants hands the service a configuration callback that registers
 * start, next and error listeners on the request's CallbackDispatcher. Those listeners drive the
 * loader and pass the page number back, so the view can tell which page succeeded or failed.
 */
package app.merchant;

import io.reactivex.disposables.Disposable;
import app.callback.CallbackDispatcher;
import app.service.MerchantApiImpl;
import app.service.MerchantService;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import presenter.BasePresenter;

import exception.ApiException;
public final class MerchantListPresenter extends BasePresenter<MerchantListView, UenBaseActivity> implements MerchantListActions {

    /**
     * Holds the service factory; the MerchantApiImpl is built on the first getModel call and
     * reused afterwards.
     */
    private final Lazy modelLazy;

    public final MerchantService getModel() {
        return (MerchantService) modelLazy.getValue();
    }

    public MerchantListPresenter(MerchantListView view, UenBaseActivity activity) {
        super(view, activity);
        modelLazy = LazyKt.lazy(new Function0<MerchantApiImpl>() {
            @Override
            public MerchantApiImpl invoke() {
                return new MerchantApiImpl(activity);
            }
        });
    }

    /**
     * withLoading gates only the loader calls; results and errors reach the view either way, each
     * tagged with currentPage.
     */
    public void requestMerchants(MyMerchantRequest data, final int currentPage, int pageSize, final boolean withLoading) {
        this.getModel().queryMyMerchants(data, currentPage, pageSize, new Function1<CallbackDispatcher<CommonResponse<List<MyMerchantResponse>>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<List<MyMerchantResponse>>> commonResponseCallbackDispatcher) {
                commonResponseCallbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable startEvent) {
                        // The loader appears when the dispatcher fires its start event.
                        if (withLoading) getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackDispatcher.setNextListener(new Function1<CommonResponse<List<MyMerchantResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<List<MyMerchantResponse>> commonResponse) {
                        if (withLoading) getView().hideLoading();

                        // The raw cast lets the List-typed response reach the view method, which
                        // declares an ArrayList element type.
                        getView().showMerchants((CommonResponse) commonResponse, currentPage);
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException apiException) {
                        if (withLoading) getView().hideLoading();

                        getView().showError(currentPage);
                        // A null exception yields a null message instead of a call on null;
                        // otherwise the exception's toString is shown.
                        String message = apiException != null ? apiException.toString() : null;
                        getView().showMessage(message);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
