/*
 * Presenter that fetches one performance-detail record through PerformanceApi and drives an
 * OrgPerformanceDetailView through loading, success and failure. The API is created lazily on the
 * first call to getPerformanceModel and then reused. Each of the five public request methods
 * passes its request plus a configuration lambda to a different API call, and that lambda
 * registers start, next and error listeners on the CallbackDispatcher it receives. All five route
 * success to showOrgPerformanceDetail and failure to showMessage plus onLoadFailed, so the view
 * cannot tell which request produced a result. Every view call re-reads getView and is skipped
 * when it returns null.
 */
package performance;

import app.callback.CallbackDispatcher;
import app.service.PerformanceApi;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AccountPerformanceDetailWithRequestTypeRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceDetailWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class OrgPerformanceDetailPresenter extends BasePresenter<OrgPerformanceDetailView, UenBaseActivity> {

    /**
     * Kotlin property descriptor for performanceModel, kept in a one-element array;
     * getPerformanceModel indexes slot 0, so that entry must stay first.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrgPerformanceDetailPresenter.class), "performanceModel",
            "getPerformanceModel()Lcom/talnevel/dgj/service/model/PerformanceModel;"))};

    /**
     * Holds the Kotlin Lazy that produces the PerformanceApi; it is final and assigned once in the
     * constructor, after the base constructor has run.
     */
    public final Lazy performanceModel$delegate;

    /**
     * Returns the shared PerformanceApi: the first call runs OrgPerformanceDetailModelProvider
     * through Lazy.getValue, and later calls return the same cached instance. Kotlin's default
     * lazy is synchronized, so concurrent first calls still build only one API.
     */
    public final PerformanceApi getPerformanceModel() {
        Lazy lazy = this.performanceModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (PerformanceApi) lazy.getValue();
    }

    /**
     * Requests an organization detail through getOrgDetail. The request is handed over unchanged;
     * the lambda only wires callbacks, and results reach the view solely through the listeners
     * registered below.
     */
    public void reloadOrgPerformanceDetail(final OrgPerformanceDetailWithBusinessTypeRequest orgPerformanceDetailWithBusinessTypeRequest) {
        Intrinsics.checkParameterIsNotNull(orgPerformanceDetailWithBusinessTypeRequest, "params");
        getPerformanceModel().getOrgDetail(orgPerformanceDetailWithBusinessTypeRequest, new Function1<CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> callbackDispatcher) {
                // PerformanceApi calls this lambda with the dispatcher as its receiver, hence the
                // "$receiver" name checked here; a null dispatcher throws before any listener is
                // set.
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                // The start listener ignores its Disposable and only turns on the loading
                // indicator.
                callbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // On success the indicator is hidden before the result is shown, so data never
                // appears under a spinner; getResult is passed through as returned, with no check
                // here.
                callbackDispatcher.setNextListener(new Function1<CommonResponse<OrgPerformanceDetailResponse>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<OrgPerformanceDetailResponse> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showOrgPerformanceDetail(commonResponse.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Failure hides the indicator, shows the exception's toString text, or null when
                // no exception object arrived, then calls onLoadFailed; the view receives both
                // calls in that order.
                callbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException apiException) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView3 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView3 != null) {
                            orgPerformanceDetailView3.onLoadFailed();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Unit.INSTANCE satisfies the Function1 return type; the value carries no data.
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same flow as reloadOrgPerformanceDetail but for a shop, through getShopDetail; the response
     * type is still OrgPerformanceDetailResponse, so shop and organization results reach the same
     * showOrgPerformanceDetail method.
     */
    public void reloadShopPerformanceDetail(final ShopPerformanceDetailRequest shopPerformanceDetailRequest) {
        Intrinsics.checkParameterIsNotNull(shopPerformanceDetailRequest, "params");
        getPerformanceModel().getShopDetail(shopPerformanceDetailRequest, new Function1<CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> callbackDispatcher) {
                // The receiver check runs before listener setup, so a null dispatcher fails here
                // rather than on the first setter.
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                // Start: show the loading indicator; the view changes again only when next or
                // error fires.
                callbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Each getView call is repeated instead of cached, so if the view becomes null
                // between hideLoading and the show call, the show is skipped.
                callbackDispatcher.setNextListener(new Function1<CommonResponse<OrgPerformanceDetailResponse>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<OrgPerformanceDetailResponse> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showOrgPerformanceDetail(commonResponse.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // The message comes from ApiException.toString; Throwable.toString gives the class
                // name followed by the message unless ApiException overrides it, whereas the
                // not-active presenter shows getErrorMessage.
                callbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException apiException) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView3 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView3 != null) {
                            orgPerformanceDetailView3.onLoadFailed();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Java requires the super call first, so BasePresenter receives view and activity before the
     * null checks below run; a null argument then throws from Intrinsics. Only the Lazy wrapper is
     * created here, and no PerformanceApi exists until a load or reload method runs.
     */
    public OrgPerformanceDetailPresenter(OrgPerformanceDetailView orgPerformanceDetailView, UenBaseActivity uenBaseActivity) {
        super(orgPerformanceDetailView, uenBaseActivity);
        Intrinsics.checkParameterIsNotNull(orgPerformanceDetailView, "view");
        Intrinsics.checkParameterIsNotNull(uenBaseActivity, "activity");
        // The provider captures the activity, which later becomes the constructor argument of
        // PerformanceApi.
        this.performanceModel$delegate = LazyKt.lazy(new OrgPerformanceDetailModelProvider(uenBaseActivity));
    }

    /**
     * Loads one account's detail through getAccountPerformanceDetail. Calling it again before the
     * first finishes starts a second request with its own listeners, and nothing here orders their
     * results, so the last reply to arrive is what the view shows.
     */
    public void loadAccountPerformanceDetail(final AccountPerformanceDetailWithRequestTypeRequest accountPerformanceDetailWithRequestTypeRequest) {
        Intrinsics.checkParameterIsNotNull(accountPerformanceDetailWithRequestTypeRequest, "params");
        getPerformanceModel().getAccountPerformanceDetail(accountPerformanceDetailWithRequestTypeRequest, new Function1<CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> callbackDispatcher) {
                // Rejects a null dispatcher before any listener is attached.
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                // Shows loading when the dispatcher reports the start; the Disposable is not kept.
                callbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Success path for the account request: hide loading, then show the result through
                // the same method the organization and shop loads use.
                callbackDispatcher.setNextListener(new Function1<CommonResponse<OrgPerformanceDetailResponse>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<OrgPerformanceDetailResponse> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showOrgPerformanceDetail(commonResponse.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Failure path: hide loading, show the exception text, then signal onLoadFailed so
                // the view can react to the missing detail.
                callbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException apiException) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView3 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView3 != null) {
                            orgPerformanceDetailView3.onLoadFailed();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Loads an organization detail through getPerformanceDetail, whereas
     * reloadOrgPerformanceDetail takes the same request type but calls getOrgDetail; which
     * endpoint each reaches is decided inside PerformanceApi.
     */
    public void loadOrgPerformanceDetail(final OrgPerformanceDetailWithBusinessTypeRequest orgPerformanceDetailWithBusinessTypeRequest) {
        Intrinsics.checkParameterIsNotNull(orgPerformanceDetailWithBusinessTypeRequest, "params");
        getPerformanceModel().getPerformanceDetail(orgPerformanceDetailWithBusinessTypeRequest, new Function1<CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> callbackDispatcher) {
                // The same receiver check as every other request method here, guarding the
                // listener setup that follows.
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                // Start listener: loading indicator on.
                callbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Success: hideLoading comes first so the indicator is gone before
                // showOrgPerformanceDetail renders the result.
                callbackDispatcher.setNextListener(new Function1<CommonResponse<OrgPerformanceDetailResponse>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<OrgPerformanceDetailResponse> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showOrgPerformanceDetail(commonResponse.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Error: three separate getView lookups, each skipped on null, give hideLoading,
                // showMessage and onLoadFailed in that order.
                callbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException apiException) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView3 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView3 != null) {
                            orgPerformanceDetailView3.onLoadFailed();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Loads a shop detail through getMerchantPerformanceDetail, the counterpart of
     * reloadShopPerformanceDetail's getShopDetail with the same ShopPerformanceDetailRequest type.
     */
    public void loadShopPerformanceDetail(final ShopPerformanceDetailRequest shopPerformanceDetailRequest) {
        Intrinsics.checkParameterIsNotNull(shopPerformanceDetailRequest, "params");
        getPerformanceModel().getMerchantPerformanceDetail(shopPerformanceDetailRequest, new Function1<CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>>, Unit>() {

            @Override
            public Unit invoke(CallbackDispatcher<CommonResponse<OrgPerformanceDetailResponse>> callbackDispatcher) {
                // Guards against a null dispatcher before listeners are registered.
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                // Start listener: loading indicator on, Disposable ignored.
                callbackDispatcher.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Success: hide loading, then pass the response's result to
                // showOrgPerformanceDetail.
                callbackDispatcher.setNextListener(new Function1<CommonResponse<OrgPerformanceDetailResponse>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<OrgPerformanceDetailResponse> commonResponse) {
                        Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showOrgPerformanceDetail(commonResponse.getResult());
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Error: hide loading, show the toString text or null, then call onLoadFailed.
                callbackDispatcher.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException apiException) {
                        OrgPerformanceDetailView orgPerformanceDetailView = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView != null) {
                            orgPerformanceDetailView.hideLoading();
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView2 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView2 != null) {
                            orgPerformanceDetailView2.showMessage(apiException != null ? apiException.toString() : null);
                        }
                        OrgPerformanceDetailView orgPerformanceDetailView3 = (OrgPerformanceDetailView) OrgPerformanceDetailPresenter.this.getView();
                        if (orgPerformanceDetailView3 != null) {
                            orgPerformanceDetailView3.onLoadFailed();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
