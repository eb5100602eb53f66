/*
 * Passes a successful configuration list response to the view when one is attached, together with
 * the page number the parent callback captured.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfigurationListSuccessCallback extends Lambda implements Function1 {
    final ConfigurationListCallback parent;

    public final void handle(CommonResponse<? extends List<ConfigurationListResponse>> it) {
        // A null response throws here, before the view is touched.
        Intrinsics.checkParameterIsNotNull(it, "it");
        DefaultActivityView view = (DefaultActivityView) this.parent.presenter.getView();
        if (view != null) {
            // The page comes from the value captured when the query was issued, so responses for
            // different pages stay distinguishable.
            view.showConfigurations((CommonResponse) it, this.parent.page);
        }
    }

    ConfigurationListSuccessCallback(ConfigurationListCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object response) {
        this.handle((CommonResponse) response);
        return Unit.INSTANCE;
    }
}
