/*
 * Loads the details of one terminal transfer order through a lazily built TerminalApiClient and
 * shows them on a TransferTerminalDetailView. getTransferTerminalOrderInfo passes a
 * TerminalDetailCallback that installs start, next and error listeners on the CallbackDispatcher.
 * There is no flag or page: loading is always shown on start and hidden on success or error.
 * getView is dereferenced without null checks, so a view must be attached whenever a listener
 * runs.
 */
package app.terminal;

import app.callback.CallbackDispatcher;
import app.service.TerminalApi;
import app.service.TerminalApiClient;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import presenter.BasePresenter;

public final class TransferTerminalOrderPresenterImpl extends BasePresenter<TransferTerminalDetailView, UenBaseActivity> implements TransferTerminalOrderPresenter{

    /**
     * Holds the TerminalApiClient factory; the client is built on the first getTerminalModel call.
     */
    public final Lazy terminalModelLazy$delegate;

    /**
     * Property metadata for terminalModel; getTerminalModel reads entry 0 without using it.
     */
    public static final KProperty[] terminalModelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransferTerminalOrderPresenterImpl.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

    public TransferTerminalOrderPresenterImpl(TransferTerminalDetailView transferTerminalDetailView, UenBaseActivity uenBaseActivity) {
        super(transferTerminalDetailView, uenBaseActivity);
        // The activity is captured in ModelFactory for later client creation.
        this.terminalModelLazy$delegate = LazyKt.lazy(new ModelFactory(uenBaseActivity));
    }

    @Override
    public void getTransferTerminalOrderInfo(TransferTerminalOrderInfoRequest request) {

        // The callback carries only the presenter, since this request has no paging or loading
        // switch.
        getTerminalModel().getTransferTerminalOrderInfo(request, new TerminalDetailCallback(this));
    }

    public final TerminalApi getTerminalModel() {
        Lazy lazy = terminalModelLazy$delegate;
        KProperty kProperty = terminalModelProperties[0];
        // Creates the client on first access and reuses it afterwards.
        return (TerminalApi) lazy.getValue();
    }

    /**
     * Zero-argument factory that builds a TerminalApiClient from the stored activity.
     */
    public static final class ModelFactory extends Lambda<TerminalApiClient> implements Function0<TerminalApiClient> {
        public final UenBaseActivity receiver$0;

        public ModelFactory(UenBaseActivity uenBaseActivity) {
            super(0);
            this.receiver$0 = uenBaseActivity;
        }

        @Override
        public final TerminalApiClient invoke() {
            return new TerminalApiClient(this.receiver$0);
        }
    }

    /**
     * One-argument callback invoked with the request's CallbackDispatcher; its listeners reach the
     * presenter through receiver$0.receiver$0.
     */
    private static final class TerminalDetailCallback extends Lambda implements Function1 {
        final TransferTerminalOrderPresenterImpl receiver$0;

        TerminalDetailCallback(TransferTerminalOrderPresenterImpl transferTerminalOrderPresenterImpl) {
            super(1);
            this.receiver$0 = transferTerminalOrderPresenterImpl;
        }

        /**
         * Start shows loading unconditionally, next delivers the detail and error shows the
         * message.
         */
        public final void configureSubscriber(CallbackDispatcher<CommonResponse<TransferTerminalDetailResponse>> callbackDispatcher) {
            callbackDispatcher.setStartListener(new ShowLoading(this));
            callbackDispatcher.setNextListener(new OnSuccess(this));
            callbackDispatcher.setErrorListener(new OnError(this));
        }

        @Override
        public Object invoke(Object obj) {
            configureSubscriber((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        private static final class ShowLoading extends Lambda implements Function1 {
            final TerminalDetailCallback receiver$0;

            ShowLoading(TerminalDetailCallback terminalDetailCallback) {
                super(1);
                this.receiver$0 = terminalDetailCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable disposable) {
                // The Disposable is ignored. The view must be non-null here, or this throws
                // NullPointerException.
                this.receiver$0.receiver$0.getView().showLoading();
            }
        }

        private static final class OnError extends Lambda implements Function1 {
            final TerminalDetailCallback receiver$0;

            OnError(TerminalDetailCallback terminalDetailCallback) {
                super(1);
                this.receiver$0 = terminalDetailCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((ApiException) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(ApiException apiException) {
                // Hides loading, then shows the exception's toString, or null if the error is
                // null. No separate error callback exists on this view.
                this.receiver$0.receiver$0.getView().hideLoading();
                this.receiver$0.receiver$0.getView().showMessage(apiException != null ? apiException.toString() : null);
            }
        }

        private static final class OnSuccess extends Lambda implements Function1 {
            final TerminalDetailCallback receiver$0;

            OnSuccess(TerminalDetailCallback terminalDetailCallback) {
                super(1);
                this.receiver$0 = terminalDetailCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            /**
             * The caller must pass a non-null commonResponse, since getResult is called on it
             * directly.
             */
            public final void invoke(CommonResponse<TransferTerminalDetailResponse> commonResponse) {
                this.receiver$0.receiver$0.getView().hideLoading();
                // Loading is hidden first. A null result then leaves the view with no detail and
                // no message.
                TransferTerminalDetailResponse result = commonResponse.getResult();
                if (result != null) {
                    this.receiver$0.receiver$0.getView().showTransferTerminalDetail(result);
                }
            }
        }
    }

}
