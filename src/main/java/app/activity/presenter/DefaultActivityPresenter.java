/*
 * Turns the default-activity view's actions into service calls and routes the results back through
 * a callback object built per request. The service comes from a lazy delegate built from the
 * activity, so it is created on the first request, not in the constructor. Each call builds a
 * fresh callback that installs start, success and error listeners on the service's dispatcher.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.ActivityApi;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import presenter.BasePresenter;

public final class DefaultActivityPresenter extends BasePresenter<DefaultActivityView, UenBaseActivity> implements DefaultActivityActions {
    // Property metadata of the lazily created model
    public static final KProperty<?>[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DefaultActivityPresenter.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IActivityModel;"))};
    /**
     * Holds the lazily built service; getModel reads it, and its initializer keeps the activity
     * passed in.
     */
    public final Lazy modelLazy$delegate;

    public DefaultActivityPresenter(DefaultActivityView defaultActivityView, UenBaseActivity mActivity) {
        super(defaultActivityView, mActivity);
        Intrinsics.checkParameterIsNotNull(defaultActivityView, "view");
        Intrinsics.checkParameterIsNotNull(mActivity, "activity");
        // Kotlin's lazy uses synchronized initialization by default, so concurrent first calls
        // still build one service.
        this.modelLazy$delegate = LazyKt.lazy(new DefaultActivityModelProvider(mActivity));
    }

    public final ActivityApi getModel() {
        Lazy lazy = this.modelLazy$delegate;
        KProperty property = delegates[0];
        // The cast requires the provider's ActivityConfigService to be an ActivityApi; otherwise
        // the first request throws ClassCastException.
        return (ActivityApi) lazy.getValue();
    }

    @Override
    public void submitDefaultActivity(DefaultActivityRequest requestData) {
        // A null request throws here, before the service is created or called.
        Intrinsics.checkParameterIsNotNull(requestData, "data");
        this.getModel().getDefaultActivity(requestData, new DefaultActivityCallback(this));
    }

    @Override
    public void queryConfigurations(DefaultActivityRequest requestData, int pageNum, int pageSize) {
        Intrinsics.checkParameterIsNotNull(requestData, "data");
        // pageNum is also captured in the callback so the view can match a result or an error to
        // the page it asked for; pageSize goes only to the service.
        this.getModel().getConfigurationList(requestData, pageNum, pageSize, new ConfigurationListCallback(this, pageNum));
    }
}
