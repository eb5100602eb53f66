/*
 * Passes the result inside a successful standard-range response to the view when one is attached,
 * not the whole response wrapper.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StandardRangeSuccessCallback extends Lambda implements Function1 {
    final StandardRangeCallback parent;

    public final void handle(CommonResponse<StandardRangeResponse> it) {
        // A null response throws here; whatever getResult returns is passed on unchanged.
        Intrinsics.checkParameterIsNotNull(it, "it");
        StandardRangeView view = (StandardRangeView) this.parent.presenter.getView();
        if (view != null) {
            view.showStandardRange(it.getResult());
        }
    }

    StandardRangeSuccessCallback(StandardRangeCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object response) {
        this.handle((CommonResponse) response);
        return Unit.INSTANCE;
    }
}
