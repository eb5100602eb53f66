/*
 * Runs terminal list and terminal details requests for a screen and forwards the results to its
 * view. Each query builds a block that registers start, next and error listeners on the dispatcher
 * the API passes in. It then hands the parameters and that block to the API client, which is
 * created lazily. The listeners toggle loading only when showLoading is true. Each listener
 * fetches the view again when it fires and skips the update if getView returns null. List results
 * and list failures carry the requested page.
 */
package app.terminal.query;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.service.TerminalApi;
import app.service.TerminalApiClient;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

public final class TerminalQueryPresenter extends BasePresenter<TerminalDetailsView, UenBaseActivity> implements TerminalQuery {

    /**
     * Lazy holder for the API client. The client is built from the activity on first use and
     * reused by every later query.
     */
    public final Lazy terminal$delegate;

    public TerminalQueryPresenter(TerminalDetailsView view, final UenBaseActivity activity) {
        super(view, activity);
        // The lambda captures the constructor's activity. It runs only when getTerminal2 first
        // asks for the value.
        this.terminal$delegate = LazyKt.lazy(new Function0<TerminalApiClient>() {

            @Override
            public TerminalApiClient invoke() {
                return new TerminalApiClient(activity);
            }
        });
    }


    @Override
    public void queryTerminalList(final String relationType, final String orgId,
                                  final String orderType, final int page, final int pageSize, final boolean showLoading) {
        // A null relationType, orgId or orderType throws here, before any listener is set up or
        // any request is sent.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        TerminalApi terminal = this.getTerminal2();
        // This block only configures listeners. It takes effect only when the API invokes it with
        // a dispatcher, so nothing here runs on its own.
        Function1<CallbackDispatcher<CommonResponse<List<TerminalDetails>>>, Unit> callbacks =
                new Function1<CallbackDispatcher<CommonResponse<List<TerminalDetails>>>, Unit>() {
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<List<TerminalDetails>>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable event) {
                        // The subscription handle is ignored. The loading indicator appears only
                        // if the caller asked for it.
                        if (showLoading) {
                            TerminalDetailsView view = (TerminalDetailsView) getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1<CommonResponse<List<TerminalDetails>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<List<TerminalDetails>> it) {
                        // A null response throws here, before the loading indicator is hidden or
                        // the view is updated.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showLoading) {
                            TerminalDetailsView loadingView = (TerminalDetailsView) getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }

                        // The page comes from the call, not from the response. A call for page 3
                        // reports showTerminalList with 3.
                        TerminalDetailsView view = (TerminalDetailsView) getView();
                        if (view != null) {
                            view.showTerminalList(it, page);
                        }
                        return Unit.INSTANCE;
                    }
                });
                // On failure: hide loading if it was shown, then show the error text, then tell
                // the view which page failed. All three steps run in that order.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException error) {
                        if (showLoading) {
                            TerminalDetailsView loadingView = (TerminalDetailsView) getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }

                        TerminalDetailsView messageView = (TerminalDetailsView) getView();
                        if (messageView != null) {
                            // A null error produces a null message rather than a crash.
                            messageView.showMessage(error != null ? error.toString() : null);
                        }
                        TerminalDetailsView view = (TerminalDetailsView) getView();
                        if (view != null) {
                            view.onListFailed(page);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        };
        // Sends the request. The API decides when each listener configured above fires.
        terminal.getTerminalDetailsList(relationType, orgId, orderType, page, pageSize, callbacks);
    }


    /**
     * Same flow as queryTerminalList but without paging. Failures only show a message and never
     * call onListFailed.
     */
    @Override
    public void queryTerminalDetails(final String relationType, final String orgId,
                                     final String orderType, final boolean showLoading) {
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        // Shares the client instance that list queries use.
        TerminalApi terminal = this.getTerminal2();
        Function1<CallbackDispatcher<CommonResponse<TerminalDetailsResponse>>, Unit> callbacks =
                new Function1<CallbackDispatcher<CommonResponse<TerminalDetailsResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<TerminalDetailsResponse>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable event) {
                        if (showLoading) {
                            TerminalDetailsView view = (TerminalDetailsView) getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setNextListener(new Function1<CommonResponse<TerminalDetailsResponse>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<TerminalDetailsResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showLoading) {
                            TerminalDetailsView loadingView = (TerminalDetailsView) getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }

                        TerminalDetailsView view = (TerminalDetailsView) getView();
                        if (view != null) {
                            // The whole response goes to the view unchanged.
                            view.showTerminalDetails(it);
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException error) {
                        if (showLoading) {
                            TerminalDetailsView loadingView = (TerminalDetailsView) getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }

                        TerminalDetailsView view = (TerminalDetailsView) getView();
                        if (view != null) {
                            // Same null handling for the error text as in the list query.
                            view.showMessage(error != null ? error.toString() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        };
        // Sends the details request with this callback block.
        terminal.getTerminalDetails(relationType, orgId, orderType, callbacks);
    }


    /**
     * Returns the client typed as TerminalApi. The first call constructs a TerminalApiClient with
     * the activity given to the constructor.
     */
    public final TerminalApi getTerminal2() {
        Lazy delegate = this.terminal$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TerminalApi) delegate.getValue();
    }

    /**
     * Property descriptor for terminal, built once when the class loads.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TerminalQueryPresenter.class), "terminal", "getTerminal()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
    }
}
