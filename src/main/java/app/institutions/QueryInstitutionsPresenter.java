/*
 * queryInstitutions hands InstitutionService a setup callback that fills the CallbackDispatcher
 * with three listeners. Start shows the loading view, success hides it and passes the result list
 * on, and failure hides it and shows the error text. The listeners reach the view through
 * getView() each time they fire.
 */
package app.institutions;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import app.service.InstitutionRemote;
import app.service.InstitutionService;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import presenter.BasePresenter;

/**
 * Loads the institutions linked to the login (InstitutionService.listInstitutions) into the picker.
 */
public final class QueryInstitutionsPresenter extends BasePresenter<QueryInstitutionsView, UenBaseActivity> implements QueryInstitutionsActions {
    private final InstitutionService model;

    public QueryInstitutionsPresenter(QueryInstitutionsView view, UenBaseActivity activity) {
        super(view, activity);
        this.model = new InstitutionRemote(activity);
    }

    @Override
    public void queryInstitutions() {
        model.listInstitutions(dispatcher -> {
            dispatcher.setStartListener((Disposable d) -> {
                getView().showLoading();
                // Returning Unit.INSTANCE is how a Java lambda satisfies the Kotlin function types
                // these listeners use.
                return Unit.INSTANCE;
            });
            dispatcher.setNextListener((CommonResponse<List<Institutions>> it) -> {
                getView().hideLoading();
                getView().showInstitutions(it.getResult());
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener((ApiException e) -> {
                getView().hideLoading();
                // A null exception still closes the loading view and shows a null message.
                getView().showMessage(e == null ? null : e.toString());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
