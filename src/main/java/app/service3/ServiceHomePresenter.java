/*
 * Loads the service home details for a relation type and organization id and pushes the outcome to
 * the view. loadServiceHome hands the model a function that configures the CallbackDispatcher it
 * is given: start is ignored, a result is shown and progress hidden, and an error is shown as a
 * message and progress hidden. The model is created from the fragment on the first
 * getIServiceModel call and reused after that. Its property metadata sits in delegatedProperties
 * at index 0.
 */
package app.service3;

import app.callback.CallbackDispatcher;

import app.service.ServiceHomeApi;
import app.service.ServiceHomeDetailsServiceImpl;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import exception.ApiException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
public final class ServiceHomePresenter extends BasePresenter<ServiceHomeView, UenBaseFragment> {
    /**
     * Holds a ServiceHomeDetailsServiceImpl once first read; read it through getIServiceModel,
     * which casts it to ServiceHomeApi.
     */
    public final Lazy iServiceModel;

    public ServiceHomePresenter(ServiceHomeView view, UenBaseFragment activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Only wraps the factory; no model exists until getIServiceModel first reads it.
        iServiceModel = LazyKt.lazy(new ServiceModelFactory(activity));
    }

    /**
     * Both arguments must be non-null or Intrinsics throws before any request is made; they are
     * passed unchanged to queryServiceHomeDetails.
     */
    public void loadServiceHome(String relationType, String orgId) {
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        getIServiceModel().queryServiceHomeDetails(relationType, orgId, new Function1<CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>>, Unit>() {
            public final void handle(CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>> receiver$0) {
                Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
                // The Disposable event needs no handling here, so the shared no-op listener is installed.
                receiver$0.setStartListener(NoOpCompleteHandler.INSTANCE);

                receiver$0.setNextListener(new Function1<CommonResponse<ServiceHomeDetailsResponse>, Unit>() {
                    public final void handle(CommonResponse<ServiceHomeDetailsResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // getView is called again for each step and null-checked, so a detached
                        // view simply skips the update; progress is hidden after the result is
                        // shown.
                        ServiceHomeView view = getView();
                        if (view != null) {
                            view.showServiceHome(it.getResult());
                        }
                        ServiceHomeView view1 = getView();
                        if (view1 != null) {
                            view1.hideProgress();
                        }
                    }

                    @Override
                    public Unit invoke(CommonResponse<ServiceHomeDetailsResponse> response) {
                        handle(response);
                        return Unit.INSTANCE;
                    }
                });

                receiver$0.setErrorListener(new Function1<ApiException, Unit>() {
                    public final void handle(ApiException it) {
                        ServiceHomeView view = getView();
                        if (view != null) {
                            // The message is the exception's toString text; a null error gives a
                            // null message.
                            view.showMessage(it != null ? it.toString() : null);
                        }
                        ServiceHomeView view1 = getView();
                        if (view1 != null) {
                            view1.hideProgress();
                        }
                    }

                    @Override
                    public Unit invoke(ApiException error) {
                        handle(error);
                        return Unit.INSTANCE;
                    }
                });

            }

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>> callbackDispatcher) {
                handle(callbackDispatcher);
                return Unit.INSTANCE;
            }
        });
    }

    public final ServiceHomeApi getIServiceModel() {
        Lazy lazy = iServiceModel;
        KProperty kProperty = delegatedProperties[0];
        return (ServiceHomeApi) lazy.getValue();
    }

    /**
     * Stateless, so the one INSTANCE is reused for every load; arity 1 matches the single
     * Disposable argument.
     */
    private static final class NoOpCompleteHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
        public static final NoOpCompleteHandler INSTANCE = new NoOpCompleteHandler();

        public NoOpCompleteHandler() {
            super(1);
        }

        public final void handle(Disposable it) {
        }

        @Override
        public Unit invoke(Disposable requestStartEvent) {
            handle(requestStartEvent);
            return Unit.INSTANCE;
        }
    }

    /**
     * Captures the fragment so the model is created with it on first access; invoke builds a new
     * instance each time it runs, but Lazy runs it once per presenter.
     */
    private static final class ServiceModelFactory extends Lambda<ServiceHomeDetailsServiceImpl> implements Function0<ServiceHomeDetailsServiceImpl> {
        public ServiceModelFactory(UenBaseFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        private final UenBaseFragment fragment;

        @Override
        public final ServiceHomeDetailsServiceImpl invoke() {
            return new ServiceHomeDetailsServiceImpl(fragment);
        }
    }

    /**
     * Single entry, for iServiceModel, read at index 0 by getIServiceModel.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceHomePresenter.class), "iServiceModel", "getIServiceModel()Lcom/talnevel/dgj/service/model/ServiceHomeApi;"))};

}
