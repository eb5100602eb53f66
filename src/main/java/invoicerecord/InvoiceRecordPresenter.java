/*
 * Sends an invoice-record query through AccountApiImpl and routes its start, result and error
 * events to the view held by BasePresenter. Each listener fetches the view again with getView().
 * When that returns null the event does nothing, so no listener ever touches a missing view.
 */
package invoicerecord;

import app.service.AccountApiImpl;

import com.talnevel.dgj.entity.request.InvoiceRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Unit;
import presenter.BasePresenter;

/**
 * 开票记录页控制器：按筛选条件查询开票记录
 */
public final class InvoiceRecordPresenter extends BasePresenter<InvoiceRecordView, UenBaseActivity> {
    private final AccountApiImpl accountModel;

    public InvoiceRecordPresenter(InvoiceRecordView view, UenBaseActivity activity) {
        super(view, activity);
        this.accountModel = new AccountApiImpl(activity);
    }

    public void requestInvoices(InvoiceRequest request) {
        accountModel.getInvoiceRecords(request, dispatcher -> {
            dispatcher.setStartListener(disposable -> {
                InvoiceRecordView view = getView();
                if (view != null) {
                    view.showLoading();
                }
                return Unit.INSTANCE;
            });
            dispatcher.setNextListener(response -> {
                InvoiceRecordView view = getView();
                if (view != null) {
                    // initData ends the loading before the list is shown; only the error path also
                    // calls finishRefresh.
                    view.initData();
                    view.showInvoices(response.getResult());
                }
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener(error -> {
                InvoiceRecordView view = getView();
                if (view != null) {
                    view.initData();
                    view.finishRefresh();
                    // A null error passes a null message on to showToast.
                    view.showToast(error != null ? error.toString() : null);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
