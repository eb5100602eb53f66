/*
 * Loads one page of turnover detail rows through PerformanceTurnApi and hands the outcome to
 * PerformanceTurnView. loadTurnList gives the API a Kotlin Function1 that fills in the
 * CallbackDispatcher's start, next and error listeners. Each listener rereads getView() when it
 * fires, because it can return null by then, and then does nothing. The same RequestPage goes back
 * to the view on both success and failure, so the view knows which page the answer belongs to.
 */
package performance;

import app.callback.CallbackDispatcher;
import app.service.PerformanceTurnApi;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.PerformanceTurnRequest;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import presenter.BasePresenter;

/**
 * 交易额分布明细：按页加载，结果交给 PerformanceTurnView.showTurnList，失败时 showPageIndex 结束刷新。
 */
public final class TurnoverPresenter extends BasePresenter<PerformanceTurnView, UenBaseActivity> {

    /**
     * Built once from the activity in the constructor and reused for every page load.
     */
    private final PerformanceTurnApi turnApi;

    public TurnoverPresenter(PerformanceTurnView view, UenBaseActivity activity) {
        super(view, activity);
        this.turnApi = new PerformanceTurnApi(activity);
    }

    /**
     * showLoading decides whether the loading dialog is shown and hidden around the request.
     */
    public void loadTurnList(PerformanceTurnRequest params, final RequestPage page, final boolean showLoading) {
        // The API calls this function with its dispatcher so the listeners below can be attached;
        // it returns Unit because it is a Kotlin function type implemented from Java.
        turnApi.listPerformanceTurnDetails(params, page, new Function1<CallbackDispatcher<CommonResponse<List<PerformanceTurnResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<List<PerformanceTurnResponse>>> receiver) {
                // Shows the dialog only when asked, so a load with showLoading false leaves the
                // screen as it is while the request runs.
                receiver.setStartListener(disposable -> {
                    PerformanceTurnView view = getView();
                    if (showLoading && view != null) {
                        view.showLoading();
                    }
                    return Unit.INSTANCE;
                });
                receiver.setNextListener(response -> {
                    PerformanceTurnView view = getView();
                    if (view != null) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // getPageNumber() is read when the answer arrives, from the RequestPage
                        // object passed in, so a change the caller makes to it in the meantime is
                        // what the view receives.
                        view.showTurnList(response, page.getPageNumber());
                    }
                    return Unit.INSTANCE;
                });
                receiver.setErrorListener((ApiException exception) -> {
                    PerformanceTurnView view = getView();
                    if (view != null) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // A null exception gives showMessage a null text rather than the string
                        // "null".
                        view.showMessage(exception != null ? exception.toString() : null);
                        // Sent after the message, with the page of the failed request, so the view
                        // can settle its paging state for that page.
                        view.showPageIndex(page.getPageNumber());
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        });
    }
}
