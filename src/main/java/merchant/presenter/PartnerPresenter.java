/*
 * Connects partner and sub-team actions to a lazily created TeamService and reports each call's
 * progress to a PartnerView. Each action hands its request to one service call along with a
 * callback that registers start, success and error handlers on the dispatcher it is given. Start
 * shows loading, and success and error both hide it, then show a result or the error's text. The
 * service comes from PartnerModelInitializer on the first getPartnerModel call and is reused for
 * every later action.
 */
package merchant.presenter;

import app.service.TeamService;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import presenter.BasePresenter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PartnerPresenter extends BasePresenter<PartnerView, UenBaseActivity> implements PartnerActions {
    public static final KProperty[] delegatedProperties;
    public final Lazy partnerModelLazy;

    static {
        // Describes the partnerModel property that partnerModelLazy backs; getPartnerModel indexes
        // slot 0 of the resulting array.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PartnerPresenter.class), "partnerModel", "getPartnerModel()Lcom/talnevel/dgj/service/model/IPartnerModel;");
        delegatedProperties = new KProperty[]{Reflection.property1(propertyReference1Impl)};
    }

    public PartnerPresenter(PartnerView view, UenBaseActivity activity) {
        super(view, activity);
        // Nothing is built here but the initializer; the RegisterApiImpl is created when an action
        // first calls getPartnerModel.
        this.partnerModelLazy = LazyKt.lazy(new PartnerModelInitializer(activity));
    }

    public final TeamService getPartnerModel() {
        Lazy lazy = this.partnerModelLazy;
        KProperty kProperty = delegatedProperties[0];
        // The first call runs PartnerModelInitializer and caches the result, and later calls
        // return the same instance cast to TeamService.
        return (TeamService) lazy.getValue();
    }

    public void submitSubTeam(RegisterSubTeamRequest request) {
        // Registration goes through registerSubTeam, and only this action passes response data on
        // to the view.
        getPartnerModel().registerSubTeam(request, dispatcher -> {
            dispatcher.onStart(event -> {
                getView().showLoading();
                return Unit.INSTANCE;
            });
            dispatcher.onSuccess(response -> {
                getView().hideLoading();
                // Hands the response's result to the view; its type is the
                // OpenOrgOrDirectlyResponse that showOpenResult accepts.
                getView().showOpenResult(response.getResult());
                return Unit.INSTANCE;
            });
            dispatcher.onError(error -> {
                getView().hideLoading();
                // A null error passes null to showMessage, not the text "null".
                getView().showMessage(error != null ? error.toString() : null);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public void submitPartner(GetOrCheckCodeRequest request) {
        // Uses the service's checkVerificationCode call, and on success reports through
        // showSubTeamSuccess.
        getPartnerModel().checkVerificationCode(request, dispatcher -> {
            dispatcher.onStart(event -> {
                getView().showLoading();
                return Unit.INSTANCE;
            });
            dispatcher.onSuccess(response -> {
                getView().hideLoading();
                getView().showSubTeamSuccess();
                return Unit.INSTANCE;
            });
            dispatcher.onError(error -> {
                getView().hideLoading();
                getView().showMessage(error != null ? error.toString() : null);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public void updatePartner(GetOrCheckCodeRequest request) {
        // Uses sendVerificationCode, and on success reports through showPartnerUpdateSuccess.
        getPartnerModel().sendVerificationCode(request, dispatcher -> {
            dispatcher.onStart(event -> {
                getView().showLoading();
                return Unit.INSTANCE;
            });
            dispatcher.onSuccess(response -> {
                getView().hideLoading();
                getView().showPartnerUpdateSuccess();
                return Unit.INSTANCE;
            });
            dispatcher.onError(error -> {
                getView().hideLoading();
                // A null error passes null to showMessage, not the text "null".
                getView().showMessage(error != null ? error.toString() : null);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
