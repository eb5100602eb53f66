/*
 * Fetches a page of transfer history through a TerminalApiClient created on first use and delivers
 * the outcome to a TransferHistoryView. getTransferRecords hands the model a
 * TransferHistoryCallback that captures flag and page. Once invoked with a CallbackDispatcher, it
 * sets the start, next and error listeners. flag gates the loading indicator, and page is returned
 * to the view with both records and failures. Each view lookup is null-checked, so events after
 * detachment are ignored.
 */
package app.terminal;

import app.callback.CallbackDispatcher;
import app.service.TerminalApi;
import app.service.TerminalApiClient;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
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

public final class TransferHistoryPresenterImpl extends BasePresenter<TransferHistoryView, UenBaseActivity> implements TransferHistoryPresenter{

    /**
     * Holds the TerminalApiClient factory; the client is built on the first getTerminalModel call.
     */
    public final Lazy terminalModelLazy$delegate;

    /**
     * Property metadata for terminalModel. Entry 0 is read in getTerminalModel but plays no part
     * in producing the value.
     */
    public static final KProperty[] terminalModelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransferHistoryPresenterImpl.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

    public TransferHistoryPresenterImpl(TransferHistoryView transferHistoryView, UenBaseActivity uenBaseActivity) {
        super(transferHistoryView, uenBaseActivity);
        // The activity is kept inside ModelFactory, so no client exists until it is first needed.
        this.terminalModelLazy$delegate = LazyKt.lazy(new ModelFactory(uenBaseActivity));
    }

    @Override
    public void getTransferRecords(TransferHistoryRequest request, int page, int pageSize, boolean flag) {
        // The request goes to getTransferHistory on the model. flag and page are bound into this
        // callback, so concurrent page loads stay distinguishable.
        getTerminalModel().getTransferHistory(request, page, pageSize, new TransferHistoryCallback(this, flag, page));
    }

    public final TerminalApi getTerminalModel() {
        Lazy lazy = terminalModelLazy$delegate;
        KProperty kProperty = terminalModelProperties[0];
        // The first call runs ModelFactory, and every later call returns that same client.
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
     * One-argument callback invoked with the request's CallbackDispatcher. Its nested listeners
     * reach $flag, $page and this$0 through receiver$0.
     */
    public static final class TransferHistoryCallback extends Lambda implements Function1 {
        /**
         * True means start shows loading and next or error hide it. False leaves the indicator
         * alone in all three.
         */
        public final boolean $flag;
        public final int $page;
        public final TransferHistoryPresenterImpl this$0;

        public TransferHistoryCallback(TransferHistoryPresenterImpl transferHistoryPresenterImpl, boolean z, int i) {
            super(1);
            this.this$0 = transferHistoryPresenterImpl;
            this.$flag = z;
            this.$page = i;
        }

        /**
         * Start shows loading, next delivers the records and error reports the failure.
         */
        public final void configureSubscriber(CallbackDispatcher<CommonResponse<List<TransferHistoryInfo>>> callbackDispatcher) {
            callbackDispatcher.setStartListener(new ShowLoading(this));
            callbackDispatcher.setNextListener(new OnSuccess(this));
            callbackDispatcher.setErrorListener(new OnError(this));
        }

        @Override
        public Object invoke(Object obj) {
            // Anything passed here that is not a CallbackDispatcher fails the cast with
            // ClassCastException.
            configureSubscriber((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        public static final class ShowLoading extends Lambda implements Function1 {
            public final TransferHistoryCallback receiver$0;

            public ShowLoading(TransferHistoryCallback transferHistoryCallback) {
                super(1);
                this.receiver$0 = transferHistoryCallback;
            }

            @Override
            public Object invoke(Object obj) {
                // Forwards the untyped argument to the Disposable overload, which ignores it.
                this.invoke((Disposable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable disposable) {
                if (this.receiver$0.$flag) {
                    TransferHistoryView view = this.receiver$0.this$0.getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }
            }
        }

        public static final class OnError extends Lambda implements Function1 {
            public final TransferHistoryCallback receiver$0;

            public OnError(TransferHistoryCallback transferHistoryCallback) {
                super(1);
                this.receiver$0 = transferHistoryCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((ApiException) obj);
                return Unit.INSTANCE;
            }

            /**
             * Steps run in order: hide loading when flag is set, report the failed page, then show
             * the error text.
             */
            public final void invoke(ApiException apiException) {
                if (this.receiver$0.$flag) {
                    TransferHistoryView view = this.receiver$0.this$0.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // Each step fetches the view again and skips itself when it is null.
                TransferHistoryView view2 = this.receiver$0.this$0.getView();
                if (view2 != null) {
                    // The errorCode parameter receives the page, so a failed load of page 3 calls
                    // showTransferRecordsError(3).
                    view2.showTransferRecordsError(this.receiver$0.$page);
                }
                TransferHistoryPresenterImpl transferHistoryPresenterImpl = this.receiver$0.this$0;
                TransferHistoryView view3 = transferHistoryPresenterImpl.getView();
                if (view3 != null) {
                    // Shows the exception's toString, or null if the error value is null.
                    view3.showMessage(apiException != null ? apiException.toString() : null);
                }
            }
        }

        public static final class OnSuccess extends Lambda implements Function1 {
            public final TransferHistoryCallback receiver$0;

            public OnSuccess(TransferHistoryCallback transferHistoryCallback) {
                super(1);
                this.receiver$0 = transferHistoryCallback;
            }

            @Override
            public Object invoke(Object obj) {
                this.invoke((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(CommonResponse<? extends List<TransferHistoryInfo>> commonResponse) {
                // Without flag, the records are shown with no preceding hideLoading.
                if (this.receiver$0.$flag) {
                    TransferHistoryView view = this.receiver$0.this$0.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                TransferHistoryPresenterImpl transferHistoryPresenterImpl = this.receiver$0.this$0;
                TransferHistoryView view2 = transferHistoryPresenterImpl.getView();
                if (view2 != null) {
                    // The raw cast reconciles the listener's List type with the view's ArrayList
                    // parameter, and the page travels with the records.
                    view2.showTransferRecords((CommonResponse) commonResponse, this.receiver$0.$page);
                }
            }
        }
    }

}
