/*
 * Loads a page of transfer agents through a lazily built TerminalApiClient and routes the outcome
 * to a TransferAgentsView. getTransferAgents creates a TransferAgentsCallback holding flag and
 * page. When invoked with a CallbackDispatcher, that callback installs the start, next and error
 * listeners. flag decides whether loading is shown and hidden, and page is handed back to the view
 * with the data or the failure. Every view access is null-checked, so events arriving after the
 * view is gone are dropped.
 */
package app.terminal;

import app.callback.CallbackDispatcher;
import app.service.TerminalApi;
import app.service.TerminalApiClient;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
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

import java.util.List;

public final class TransferAgentsPresenterImpl extends BasePresenter<TransferAgentsView, UenBaseActivity> implements TransferAgentsPresenter{

    /**
     * Holds the TerminalApiClient factory; the client is built on the first getTerminalModel call,
     * not in the constructor.
     */
    public final Lazy terminalModelLazy$delegate;

    /**
     * Property metadata for terminalModel. getTerminalModel reads entry 0 but does not use it to
     * obtain the value.
     */
    public static final KProperty[] terminalModelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransferAgentsPresenterImpl.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

    public TransferAgentsPresenterImpl(TransferAgentsView transferAgentsView, UenBaseActivity uenBaseActivity) {
        super(transferAgentsView, uenBaseActivity);
        // ModelFactory keeps the activity so the client can be created from it later.
        this.terminalModelLazy$delegate = LazyKt.lazy(new ModelFactory(uenBaseActivity));
    }

    @Override
    public void getTransferAgents(TransferAgentsRequest request, int page, int pageSize, boolean flag) {
        // flag and page are captured per call, so overlapping requests for different pages each
        // report their own page number.
        getTerminalModel().getTransferAgents(request, page, pageSize, new TransferAgentsCallback(this, flag, page));
    }

    public final TerminalApi getTerminalModel() {
        Lazy lazy = terminalModelLazy$delegate;
        KProperty kProperty = terminalModelProperties[0];
        // The first call runs ModelFactory, and later calls return the same cached client.
        return (TerminalApi) lazy.getValue();
    }

    /**
     * Zero-argument factory that creates a TerminalApiClient for the stored activity.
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
     * One-argument callback that receives the request's CallbackDispatcher. Its nested listeners
     * read $flag, $page and this$0 through receiver$0.
     */
    public static final class TransferAgentsCallback extends Lambda implements Function1 {
        /**
         * When true, start shows loading and both next and error hide it. When false, loading is
         * never touched.
         */
        public final boolean $flag;
        public final int $page;
        public final TransferAgentsPresenterImpl this$0;

        public TransferAgentsCallback(TransferAgentsPresenterImpl transferAgentsPresenterImpl, boolean z, int i) {
            super(1);
            this.this$0 = transferAgentsPresenterImpl;
            this.$flag = z;
            this.$page = i;
        }

        /**
         * Start shows loading, next delivers the agents and error reports the failure.
         */
        public final void configureSubscriber(CallbackDispatcher<CommonResponse<List<TransferAgentsResponse>>> callbackDispatcher) {
            callbackDispatcher.setStartListener(new ShowLoading(this));
            callbackDispatcher.setNextListener(new OnSuccess(this));
            callbackDispatcher.setErrorListener(new OnError(this));
        }

        @Override
        public Object invoke(Object obj) {
            // The cast fixes the argument type; anything other than a CallbackDispatcher fails
            // here with ClassCastException.
            configureSubscriber((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        public static final class ShowLoading extends Lambda implements Function1 {
            public final TransferAgentsCallback receiver$0;

            public ShowLoading(TransferAgentsCallback transferAgentsCallback) {
                super(1);
                this.receiver$0 = transferAgentsCallback;
            }

            @Override
            public Object invoke(Object obj) {
                // Bridges the untyped Function1 call to the typed overload below. The Disposable
                // itself is not used.
                this.invoke((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable disposable) {
                if (this.receiver$0.$flag) {
                    TransferAgentsView view = this.receiver$0.this$0.getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }
            }
        }

        public static final class OnError extends Lambda implements Function1 {
            public final TransferAgentsCallback receiver$0;

            public OnError(TransferAgentsCallback transferAgentsCallback) {
                super(1);
                this.receiver$0 = transferAgentsCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((ApiException) obj);
                return Unit.INSTANCE;
            }

            /**
             * Steps run in order: hide loading (only if flag), report the failing page, then show
             * the error text.
             */
            public final void invoke(ApiException apiException) {
                if (this.receiver$0.$flag) {
                    TransferAgentsView view = this.receiver$0.this$0.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // getView is read again for each step rather than cached, so each step checks for
                // null on its own.
                TransferAgentsView view2 = this.receiver$0.this$0.getView();
                if (view2 != null) {
                    // The view's errorCode parameter receives the page number here. For example, a
                    // failed request for page 2 calls showTransferAgentsError(2).
                    view2.showTransferAgentsError(this.receiver$0.$page);
                }
                TransferAgentsPresenterImpl transferAgentsPresenterImpl = this.receiver$0.this$0;
                TransferAgentsView view3 = transferAgentsPresenterImpl.getView();
                if (view3 != null) {
                    // The message is the exception's toString, or null when the error arrives as
                    // null.
                    view3.showMessage(apiException != null ? apiException.toString() : null);
                }
            }
        }

        public static final class OnSuccess extends Lambda implements Function1 {
            public final TransferAgentsCallback receiver$0;

            public OnSuccess(TransferAgentsCallback transferAgentsCallback) {
                super(1);
                this.receiver$0 = transferAgentsCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(CommonResponse<? extends List<TransferAgentsResponse>> commonResponse) {
                // With flag false, the view goes straight to showTransferAgents without a
                // hideLoading call.
                if (this.receiver$0.$flag) {
                    TransferAgentsView view = this.receiver$0.this$0.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                TransferAgentsPresenterImpl transferAgentsPresenterImpl = this.receiver$0.this$0;
                TransferAgentsView view2 = transferAgentsPresenterImpl.getView();
                if (view2 != null) {
                    // The raw CommonResponse cast bridges the listener's List type to the view's
                    // ArrayList parameter. page tells the view which page the data belongs to.
                    view2.showTransferAgents((CommonResponse) commonResponse, this.receiver$0.$page);
                }
            }
        }
    }

}
