/*
 * Runs two requests for the standard-range screen on one lazily built service: fetching the range
 * and updating a configuration. Each request gets its own callback, which installs start, success
 * and error listeners. The fetch ignores its start event, while the update shows loading at start
 * and hides it on success or failure.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.ActivityApi;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import presenter.BasePresenter;

public final class StandardRangePresenter extends BasePresenter<StandardRangeView, UenBaseActivity> implements StandardRangeActions {
    // Property metadata of the lazily created model
    public static final KProperty<?>[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StandardRangePresenter.class), "model", "getModel()Lcom/talnevel/dgj/service/model/IActivityModel;"))};
    public final Lazy modelLazy$delegate;

    public StandardRangePresenter(StandardRangeView standardRangeView, UenBaseActivity mActivity) {
        super(standardRangeView, mActivity);
        Intrinsics.checkParameterIsNotNull(standardRangeView, "view");
        Intrinsics.checkParameterIsNotNull(mActivity, "activity");
        // The service is not built until the first request, so constructing the presenter does no
        // service work.
        this.modelLazy$delegate = LazyKt.lazy(new StandardRangeModelProvider(mActivity));
    }

    public final ActivityApi getModel() {
        Lazy lazy = this.modelLazy$delegate;
        KProperty property = delegates[0];
        // The provider's ActivityConfigService must be an ActivityApi, or the first request throws
        // at this cast.
        return (ActivityApi) lazy.getValue();
    }

    @Override
    public void fetchStandardRange(StandardRangeRequest requestData) {
        // A null request throws here, before the service is built or called.
        Intrinsics.checkParameterIsNotNull(requestData, "data");
        this.getModel().getStandardRange(requestData, new StandardRangeCallback(this));
    }

    @Override
    public void updateConfiguration(UpdateConfigurationRequest requestData) {
        Intrinsics.checkParameterIsNotNull(requestData, "data");
        // The update uses its own callback chain, separate from the fetch, and shows loading at
        // start.
        this.getModel().updateConfiguration(requestData, new UpdateConfigurationCallback(this));
    }
}
