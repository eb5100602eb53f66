/*
 * Runs the institution rate screen. Each of the three RateEditPresenter entry points rejects a
 * null request and hands it to a lazily built InstitutionService, together with a Function1
 * callback. That callback fills the CallbackDispatcher it receives with start, next and error
 * listeners that update the RateEditView. The modify and full-rate queries show loading at start
 * and hide it on either outcome. The interval query installs the shared no-op start listener, so
 * it never shows loading. The service object is created on the first getIModel call and reused by
 * every later request from this presenter.
 */
package app.institution;

import app.service.InstitutionService;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * 机构费率相关
 */
public final class InstitutionRatePresenter extends BasePresenter<RateEditView, UenBaseActivity> implements RateEditPresenter {

    // Property metadata of the lazily created model
    public static final KProperty[] modelDelegates = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(InstitutionRatePresenter.class), "iModel",
            "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};

    /**
     * Kotlin Lazy built from an InstitutionsModelProvider; it creates the remote model for the
     * activity only when first read.
     */
    public final Lazy iModel$delegate;

    /**
     * Runs the provider on the first call only and casts the cached object to InstitutionService;
     * the cast succeeds only if that object implements the interface.
     */
    public final InstitutionService getIModel() {
        Lazy lazy = this.iModel$delegate;
        KProperty kProperty = modelDelegates[0];
        return (InstitutionService) lazy.getValue();
    }

    /**
     * Java requires the super call first, so BasePresenter receives view and activity before the
     * null checks run; no network object is built here, only the Lazy that will build it.
     */
    public InstitutionRatePresenter(RateEditView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.iModel$delegate = LazyKt.lazy(new InstitutionsModelProvider(activity));
    }

    /**
     * Sets up the dispatcher for a rate change. The listener set as complete takes a
     * Disposable and shows loading; success and error both hide it.
     */
    final class ModifyRateCallback extends Lambda implements Function1 {

        /**
         * Installed as the start listener: it ignores the Disposable it receives and only calls
         * showLoading on the view.
         */
        final class HideLoadingAction extends Lambda implements Function1 {
            HideLoadingAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // A null argument passes this cast and is ignored by onStart; any other
                // non-Disposable throws ClassCastException.
                onStart((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void onStart(Disposable event) {
                InstitutionRatePresenter.this.getView().showLoading();
            }
        }

        final class OnModifySuccessCallback extends Lambda implements Function1 {
            OnModifySuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSuccess((CommonResponse) o);
                return Unit.INSTANCE;
            }

            /**
             * The response body is never read, so any result type is accepted; loading is hidden
             * before the view's rate info is cleared.
             */
            public final void onSuccess(CommonResponse<? extends Object> it) {
                // A null response throws here, before hideLoading, so in that case the indicator
                // stays shown.
                Intrinsics.checkParameterIsNotNull(it, "it");
                InstitutionRatePresenter.this.getView().hideLoading();
                InstitutionRatePresenter.this.getView().clearRateInfo();
            }
        }

        final class OnModifyErrorCallback extends Lambda implements Function1 {
            OnModifyErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onError((ApiException) o);
                return Unit.INSTANCE;
            }

            /**
             * Hides loading, then shows the exception's toString text, or null when the error
             * listener receives no exception object.
             */
            public final void onError(ApiException exception) {
                InstitutionRatePresenter.this.getView().hideLoading();
                InstitutionRatePresenter.this.getView().showMessage(exception != null ? exception.toString() : null);
            }
        }

        ModifyRateCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // Function1 entry point: casts its single argument to CallbackDispatcher and returns
            // Unit, as Kotlin's Function1 contract expects.
            configure((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        /**
         * Each call creates new listener objects, so dispatchers for separate requests share no
         * listener instances; the listeners hold only the outer presenter reference.
         */
        public final void configure(CallbackDispatcher<CommonResponse<Object>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener(new HideLoadingAction());
            receiver.setNextListener(new OnModifySuccessCallback());
            receiver.setErrorListener(new OnModifyErrorCallback());
        }
    }



    /**
     * Callback for addRateInfo: the start listener is the shared IgnoreResult, so this query shows
     * no loading, and both outcomes go straight to the view.
     */
    final class QueryRateIntervalCallback extends Lambda implements Function1 {

        final class OnRateIntervalSuccessCallback extends Lambda implements Function1 {
            OnRateIntervalSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSuccess((CommonResponse) o);
                return Unit.INSTANCE;
            }

            /**
             * Passes the response's result to showRateInterval unchanged; loading is neither shown
             * nor hidden here.
             */
            public final void onSuccess(CommonResponse<InstitutionRateIntervalResponse> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                InstitutionRatePresenter.this.getView().showRateInterval(it.getResult());
            }
        }

        final class OnRateIntervalErrorCallback extends Lambda implements Function1 {
            OnRateIntervalErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onError((ApiException) o);
                return Unit.INSTANCE;
            }

            /**
             * Only shows the message; no hideLoading call is made because the start listener for
             * this query never showed loading.
             */
            public final void onError(ApiException exception) {
                InstitutionRatePresenter.this.getView().showMessage(exception != null ? exception.toString() : null);
            }
        }

        QueryRateIntervalCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            configure((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackDispatcher<CommonResponse<InstitutionRateIntervalResponse>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // IgnoreResult.INSTANCE holds no state, so this one object can serve every interval
            // dispatcher.
            receiver.setStartListener(IgnoreResult.INSTANCE);
            receiver.setNextListener(new OnRateIntervalSuccessCallback());
            receiver.setErrorListener(new OnRateIntervalErrorCallback());
        }
    }



    /**
     * Callback for editRateInfo: same loading pattern as ModifyRateCallback, but success delivers
     * the fetched institution rate to the view.
     */
    final class QueryInstitutionsRateCallback extends Lambda implements Function1 {

        final class HideLoadingActionForRate extends Lambda implements Function1 {
            HideLoadingActionForRate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onStart((Disposable) o);
                return Unit.INSTANCE;
            }

            /**
             * The Disposable is not stored, so this presenter keeps no handle through which it
             * could cancel the request.
             */
            public final void onStart(Disposable event) {
                InstitutionRatePresenter.this.getView().showLoading();
            }
        }

        final class OnInstitutionsRateSuccessCallback extends Lambda implements Function1 {
            OnInstitutionsRateSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSuccess((CommonResponse) o);
                return Unit.INSTANCE;
            }

            /**
             * Hides loading first, then hands the response result to showInstitutionRate; a null
             * response fails the check before either call.
             */
            public final void onSuccess(CommonResponse<InstitutionsRateResponse> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                InstitutionRatePresenter.this.getView().hideLoading();
                InstitutionRatePresenter.this.getView().showInstitutionRate(it.getResult());
            }
        }

        final class OnInstitutionsRateErrorCallback extends Lambda implements Function1 {
            OnInstitutionsRateErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onError((ApiException) o);
                return Unit.INSTANCE;
            }

            public final void onError(ApiException exception) {
                InstitutionRatePresenter.this.getView().hideLoading();
                InstitutionRatePresenter.this.getView().showMessage(exception != null ? exception.toString() : null);
            }
        }

        QueryInstitutionsRateCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            configure((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackDispatcher<CommonResponse<InstitutionsRateResponse>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener(new HideLoadingActionForRate());
            receiver.setNextListener(new OnInstitutionsRateSuccessCallback());
            receiver.setErrorListener(new OnInstitutionsRateErrorCallback());
        }
    }



    @Override
    public void modifyInstitutionRate(ModifyInstitutionsRateRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        getIModel().modifyInstitutionsRate(data, new ModifyRateCallback());
    }

    @Override
    public void addRateInfo(RateInfoRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        getIModel().getInstitutionRateInterval(data, new QueryRateIntervalCallback());
    }

    @Override
    public void editRateInfo(RateInfoRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        getIModel().getInstitutionsRate(data, new QueryInstitutionsRateCallback());
    }
}
