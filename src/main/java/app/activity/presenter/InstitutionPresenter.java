/*
 * Sends paged institution queries to a lazily built service and delivers the results through a
 * callback that carries the page number and whether loading should be shown. The service is built
 * from the activity the first time getIModel is called, not in the constructor. The view and the
 * activity must be non-null.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.InstitutionService;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import presenter.BasePresenter;

public final class InstitutionPresenter extends BasePresenter<InstitutionView, UenBaseActivity> implements InstitutionActions {
    // Property metadata of the lazily created model
    public static final KProperty<?>[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InstitutionPresenter.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};
    public final Lazy iModelLazy$delegate;

    public InstitutionPresenter(InstitutionView institutionView, UenBaseActivity mActivity) {
        super(institutionView, mActivity);
        Intrinsics.checkParameterIsNotNull(institutionView, "view");
        Intrinsics.checkParameterIsNotNull(mActivity, "activity");
        this.iModelLazy$delegate = LazyKt.lazy(new InstitutionModelProvider(mActivity));
    }

    public final InstitutionService getIModel() {
        Lazy lazy = this.iModelLazy$delegate;
        KProperty property = delegates[0];
        // The provider returns an InstitutionRemote, so it must be an InstitutionService or this
        // cast throws on first use.
        return (InstitutionService) lazy.getValue();
    }

    @Override
    public void fetchInstitutions(MyInstitutionRequest requestData, int pageNum, int pageSize, boolean shouldShowLoading) {
        Intrinsics.checkParameterIsNotNull(requestData, "data");
        // A new callback for each call fixes that call's page and loading flag, so overlapping
        // queries for different pages do not share state.
        this.getIModel().queryMyInstitutions(requestData, pageNum, pageSize, new InstitutionRequestCallback(this, shouldShowLoading, pageNum));
    }
}
