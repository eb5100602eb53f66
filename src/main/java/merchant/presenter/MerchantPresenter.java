/*
 * Connects merchant actions to a lazily created service and reports each call's progress to a
 * MerchantView. Each action passes its request to the service together with a callback that
 * registers start, success and error handlers on the dispatcher it is given. The start handler
 * shows the loading indicator, and the success and error handlers both hide it before showing a
 * result or a message. The service is built by MerchantModelInitializer on the first
 * getMerchantModel call, and the same instance is reused after that.
 */
package merchant.presenter;

import app.service.MerchantService;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import presenter.BasePresenter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MerchantPresenter extends BasePresenter<MerchantView, UenBaseActivity> implements MerchantActions {
    public static final KProperty[] delegatedProperties;
    public final Lazy merchantModelLazy;

    static {
        // Builds the one-element property array that describes the merchantModel property which
        // merchantModelLazy backs.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantPresenter.class), "merchantModel", "getMerchantModel()Lcom/talnevel/dgj/service/model/IMerchantModel;");
        delegatedProperties = new KProperty[]{Reflection.property1(propertyReference1Impl)};
    }

    public MerchantPresenter(MerchantView view, UenBaseActivity activity) {
        super(view, activity);
        // Only the initializer is stored here; no service object exists until getMerchantModel
        // first runs.
        this.merchantModelLazy = LazyKt.lazy(new MerchantModelInitializer(activity));
    }

    public final MerchantService getMerchantModel() {
        Lazy lazy = this.merchantModelLazy;
        KProperty kProperty = delegatedProperties[0];
        // The first call runs MerchantModelInitializer and caches its result, and later calls
        // return that same instance cast to MerchantService.
        return (MerchantService) lazy.getValue();
    }

    public void submitMerchant(GetOrCheckCodeRequest request) {
        // Submitting goes through the service's checkVerificationCode call, while updateMerchant
        // goes through sendVerificationCode.
        getMerchantModel().checkVerificationCode(request, dispatcher -> {
            dispatcher.onStart(event -> {
                getView().showLoading();
                return Unit.INSTANCE;
            });
            dispatcher.onSuccess(response -> {
                getView().hideLoading();
                getView().showSubmitSuccess();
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

    public void updateMerchant(GetOrCheckCodeRequest request) {
        getMerchantModel().sendVerificationCode(request, dispatcher -> {
            dispatcher.onStart(event -> {
                getView().showLoading();
                return Unit.INSTANCE;
            });
            dispatcher.onSuccess(response -> {
                getView().hideLoading();
                getView().showUpdateSuccess();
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
}
