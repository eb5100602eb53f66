/*
 * Sends a terminal transfer request through a lazily built TerminalApiClient and reports the
 * outcome to a TransferTerminalView. transferTerminal hands the model a TransferTerminalCallback,
 * which installs start, next and error listeners on the CallbackDispatcher it receives. Loading is
 * always shown on start and hidden on success or failure. Success carries no data to the view,
 * only the showTransferSuccess signal.
 */
package app.terminal;

import app.callback.CallbackDispatcher;
import app.service.TerminalApi;
import app.service.TerminalApiClient;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;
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

public final class TransferTerminalPresenterImpl extends BasePresenter<TransferTerminalView, UenBaseActivity> implements TransferTerminalPresenter{

    /**
     * Holds the TerminalApiClient factory; the client is built on the first getTerminalModel call.
     */
    public final Lazy terminalModelLazy$delegate;

    /**
     * Property metadata for terminalModel. Its single entry is read but not used to obtain the
     * value.
     */
    public static final KProperty[] terminalModelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransferTerminalPresenterImpl.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

    public TransferTerminalPresenterImpl(TransferTerminalView transferTerminalView, UenBaseActivity uenBaseActivity) {
        super(transferTerminalView, uenBaseActivity);
        // Client creation is deferred: ModelFactory only stores the activity until
        // getTerminalModel first runs.
        this.terminalModelLazy$delegate = LazyKt.lazy(new ModelFactory(uenBaseActivity));
    }

    @Override
    public void transferTerminal(TransferTerminalRequest request) {

        // Only the presenter is captured, since a transfer has no page or loading switch.
        getTerminalModel().transferTerminal(request, new TransferTerminalCallback(this));
    }

    public final TerminalApi getTerminalModel() {
        Lazy lazy = terminalModelLazy$delegate;
        KProperty kProperty = terminalModelProperties[0];
        // The first call runs ModelFactory; subsequent calls return the cached client.
        return (TerminalApi) lazy.getValue();
    }

    /**
     * Zero-argument factory that builds a TerminalApiClient for the stored activity.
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
     * One-argument callback given the request's CallbackDispatcher. Its listeners reach the
     * presenter via receiver$0.this$0.
     */
    private static final class TransferTerminalCallback extends Lambda implements Function1 {
        final TransferTerminalPresenterImpl this$0;

        TransferTerminalCallback(TransferTerminalPresenterImpl transferTerminalPresenterImpl) {
            super(1);
            this.this$0 = transferTerminalPresenterImpl;
        }

        /**
         * Start shows loading, next reports success and error shows the message. None of these
         * check getView for null, so a view must be attached.
         */
        public final void configureSubscriber(CallbackDispatcher<CommonResponse<TransferTerminalResponse>> callbackDispatcher) {
            callbackDispatcher.setStartListener(new ShowLoading(this));
            callbackDispatcher.setNextListener(new OnSuccess(this));
            callbackDispatcher.setErrorListener(new OnError(this));
        }

        @Override
        public Object invoke(Object obj) {
            // A non-CallbackDispatcher argument fails this cast with ClassCastException.
            configureSubscriber((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        private static final class OnError extends Lambda implements Function1 {
            final TransferTerminalCallback receiver$0;

            OnError(TransferTerminalCallback transferTerminalCallback) {
                super(1);
                this.receiver$0 = transferTerminalCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((ApiException) obj);
                return Unit.INSTANCE;
            }

            /**
             * Hides loading before showing the exception's toString, which is null when the error
             * is null.
             */
            public final void invoke(ApiException apiException) {
                TransferTerminalPresenterImpl transferTerminalPresenterImpl = this.receiver$0.this$0;
                transferTerminalPresenterImpl.getView().hideLoading();;
                TransferTerminalPresenterImpl transferTerminalPresenterImpl2 = this.receiver$0.this$0;
                transferTerminalPresenterImpl2.getView().showMessage(apiException != null ? apiException.toString() : null);
            }
        }

        private static final class ShowLoading extends Lambda implements Function1 {
            final TransferTerminalCallback receiver$0;

            ShowLoading(TransferTerminalCallback transferTerminalCallback) {
                super(1);
                this.receiver$0 = transferTerminalCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((Disposable) obj);
                return Unit.INSTANCE;
            }

            /**
             * The Disposable is not used; only the loading indicator is shown.
             */
            public final void invoke(Disposable disposable) {
                this.receiver$0.this$0.getView().showLoading();
            }
        }

        private static final class OnSuccess extends Lambda implements Function1 {
            final TransferTerminalCallback receiver$0;

            OnSuccess(TransferTerminalCallback transferTerminalCallback) {
                super(1);
                this.receiver$0 = transferTerminalCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            /**
             * The response body is not read, so even a null commonResponse reaches
             * showTransferSuccess after loading is hidden.
             */
            public final void invoke(CommonResponse<TransferTerminalResponse> commonResponse) {
                this.receiver$0.this$0.getView().hideLoading();
                this.receiver$0.this$0.getView().showTransferSuccess();
            }
        }
    }

}
