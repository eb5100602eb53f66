/*
 * Runs a paged balance query for a BalanceView. The constructor sets up a lazy account API built
 * by AccountModelProvider, so the API object is created on the first getAccountModel call and
 * reused after that. queryBalance gives the API a QueryCallback, which fills the API's
 * CallbackDispatcher with three listeners: a no-op start handler, a success handler that passes
 * the response and page index to the view, and an error handler that shows the exception text and
 * reports the failed page. Each handler reads getView() when it fires and does nothing if it
 * returns null.
 */
package app.balance;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.ui.business.service.balance.BalanceActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbackDispatcher;
import exception.ApiException;
import app.service.AccountApi;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import presenter.BasePresenter;

public final class BalancePresenter extends BasePresenter<BalanceView, BalanceActivity> {

    public BalancePresenter(BalanceView view, BalanceActivity activity) {
        super(view, activity);
        // The lazy is created here but resolved only by getAccountModel, so building the presenter
        // does not yet construct the account API.
        accountModel$delegate = LazyKt.lazy(new AccountModelProvider(activity));
    }

    public static final KProperty[] PROPERTIES = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BalancePresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))};
    public final Lazy accountModel$delegate;

    /**
     * Returns the single account API held by the lazy: the first call runs AccountModelProvider,
     * and later calls get the same object.
     */
    public final AccountApi getAccountModel() {
        Lazy lazy = this.accountModel$delegate;
        KProperty kProperty = PROPERTIES[0];
        return (AccountApi) lazy.getValue();
    }

    /**
     * The four strings must be non-null, or the Kotlin check throws before any request is made.
     * pageIndex goes both to the request and to the callback, so results and failures are tagged
     * with the page they belong to.
     */
    public void queryBalance(String orgId, String direction, String startTime, String endTime, int pageIndex, int pageSize) {
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(direction, "direction");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        getAccountModel().getBalanceList(orgId, direction, startTime, endTime, pageIndex, pageSize, new QueryCallback(pageIndex));
    }

    /**
     * Configuration block for the API's CallbackDispatcher. It keeps the requested page index so
     * the view can tell which page a response or error is for.
     */
    final class QueryCallback extends Lambda implements Function1 {
        QueryCallback(int pageIndex) {
            super(1);
            this.pageIndex = pageIndex;
        }

        @Override
        public Unit invoke(Object p1) {
            // The caller must pass a CallbackDispatcher; any other object fails this cast with a
            // ClassCastException.
            subscribe((CallbackDispatcher) p1);
            return Unit.INSTANCE;
        }

        public final void subscribe(CallbackDispatcher<CommonResponse<List<BalanceResponse>>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener(EmptyResultHandler.instance);
            final class SuccessHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p1) {
                    onSuccess((CommonResponse) p1);
                    return Unit.INSTANCE;
                }

                public final void onSuccess(CommonResponse<? extends List<BalanceResponse>> it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // The view is fetched when the response arrives, not when the request was
                    // made, so a view that is gone by then is skipped.
                    BalanceView view = getView();
                    if (view != null) {
                        view.showBalanceList((CommonResponse<? extends ArrayList<BalanceResponse>>) it, pageIndex);
                    }
                }

                public SuccessHandler() {
                    super(1);
                }
            }
            receiver.setNextListener(new SuccessHandler());
            final class ErrorHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p1) {
                    onError((ApiException) p1);
                    return Unit.INSTANCE;
                }

                public final void onError(ApiException apiException) {
                    BalanceView view = getView();
                    if (view != null) {
                        // A null exception is passed on as a null message rather than failing
                        // here.
                        view.showMessage(apiException != null ? apiException.toString() : null);
                    }
                    // The view is read again, so onError still runs with the request's page index
                    // after the message has been shown.
                    BalanceView view2 = getView();
                    if (view2 != null) {
                        view2.onError(pageIndex);
                    }
                }

                public ErrorHandler() {
                    super(1);
                }
            }
            receiver.setErrorListener(new ErrorHandler());
        }

        private final int pageIndex;
    }

}
