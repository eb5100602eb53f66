/*
 * Installs the start, success and failure listeners for one institution query and holds the
 * per-request values they read. All three listeners share showProgress, so loading is shown and
 * hidden only when the caller asked for it.
 */
package app.activity.presenter;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstitutionRequestCallback extends Lambda implements Function1 {
    public final InstitutionPresenter presenter;
    /**
     * Set from shouldShowLoading; when false, neither showLoading nor hideLoading is called for
     * this request.
     */
    public final boolean showProgress;
    /**
     * The page number passed to the service, echoed to the view on success and on failure.
     */
    public final int page;

    public final void handle(CallbackDispatcher<CommonResponse<List<MyInstitutionResponse>>> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Each listener gets this object as its parent, which is how the listeners reach the
        // presenter, the flag and the page.
        $receiver.setStartListener((Function1)(new InstitutionStartCallback(this)));
        $receiver.setNextListener((Function1)(new InstitutionSuccessCallback(this)));
        $receiver.setErrorListener((Function1)(new InstitutionFailureCallback(this)));
    }

    public InstitutionRequestCallback(InstitutionPresenter presenter, boolean showProgress, int page) {
        super(1);
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.page = page;
    }

    @Override
    public Object invoke(Object receiver) {
        this.handle((CallbackDispatcher) receiver);
        return Unit.INSTANCE;
    }
}
