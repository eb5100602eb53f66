/*
 * Runs both terminal-rate requests through a TerminalApiClient and turns each request's start,
 * result and error events into calls on the TerminalRateView. Both methods wire the same three
 * listeners. showProgress runs when the request starts. reloadData runs before either the result
 * or the error toast, so the progress is ended on both paths before anything else is shown.
 */
package contract;

import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.trello.rxlifecycle2.LifecycleProvider;

import app.service.TerminalApi;
import app.service.TerminalApiClient;
import kotlin.Unit;

/**
 * 费率区间交给 onRateRangeLoaded，修改成功交给 onModifySuccess；失败时提示错误信息
 */
public final class TerminalRatePresenterImpl implements TerminalRatePresenter {
    private final TerminalRateView view;
    private final TerminalApi model;

    public TerminalRatePresenterImpl(TerminalRateView view, LifecycleProvider<?> lifecycleProvider) {
        this.view = view;
        // The client is built from the lifecycle provider passed in here; the presenter keeps no
        // other reference to that provider.
        this.model = new TerminalApiClient(lifecycleProvider);
    }

    @Override
    public void queryRateRange(MerchantRateRangeRequest request) {
        model.getMerchantRateRange(request, dispatcher -> {
            dispatcher.setStartListener(disposable -> {
                view.showProgress();
                return Unit.INSTANCE;
            });
            dispatcher.setNextListener(response -> {
                view.reloadData();
                // Only response.getResult() reaches the view; the rest of the response is not
                // passed on.
                view.onRateRangeLoaded(response.getResult());
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener(error -> {
                view.reloadData();
                view.showToast(error.toString());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void modifyTerminalRate(ModifyTerminalRateRequest request) {
        model.modifyTerminalRate(request, dispatcher -> {
            dispatcher.setStartListener(disposable -> {
                view.showProgress();
                return Unit.INSTANCE;
            });
            dispatcher.setNextListener(response -> {
                view.reloadData();
                // A successful change passes no data to the view; the response body is not read.
                view.onModifySuccess();
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener(error -> {
                view.reloadData();
                view.showToast(error.toString());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
