/*
 * Finishes a successful institution query by hiding loading if the query showed it, then giving
 * the whole response and the requested page to the view. Each step reads the view again and is
 * skipped when no view is attached.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstitutionSuccessCallback extends Lambda implements Function1 {
    public final InstitutionRequestCallback parent;

    public final void handle(CommonResponse<? extends List<MyInstitutionResponse>> it) {
        // A null response throws here, before loading is hidden.
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (this.parent.showProgress) {
            InstitutionView view = (InstitutionView)this.parent.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }

        InstitutionView resultView = (InstitutionView)this.parent.presenter.getView();
        if (resultView != null) {
            // Unlike the default-activity result, the full response wrapper is passed, not just
            // its result.
            resultView.showInstitutions((CommonResponse) it, this.parent.page);
        }

    }

    public InstitutionSuccessCallback(InstitutionRequestCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object response) {
        this.handle((CommonResponse) response);
        return Unit.INSTANCE;
    }
}
